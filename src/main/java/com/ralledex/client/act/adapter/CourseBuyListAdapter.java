/*
 * Binds course rows in a pull-to-refresh list, showing title, cover, audience, a struck-through
 * old price and the current price. Each bind attaches three fresh click listeners, for detail, buy
 * and add-to-cart, so they capture the course now in the row. Rows are recycled through a
 * CourseBuyViewHolder kept as the view's tag. A course whose getCourseDesc() is "1" hides buy and
 * cart and, when tapped, opens a different detail screen.
 */
package com.ralledex.client.act.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.ui.NetImageView;

import java.util.List;

public final class CourseBuyListAdapter extends DataListAdapter{
	
	/**
	 * Kept for CartTask, which builds its CertHelper from this context.
	 */
	Context adapterContext;
	
	// 加入购物车时提交的标记
	static String cartType = "1";
	
	public CourseBuyListAdapter(Context context,List items,PullToRefreshListView ptr){
		super(context,items,ptr);
		adapterContext = context  ;
	}	
	
	/**
	 * On first use the layout is inflated and its views are cached in a holder; a recycled view
	 * reuses the holder from its tag, so every field below must be reset on each call.
	 */
	public final View getView(int position,View v,ViewGroup parent){//每个item的实例
		 CourseBuyViewHolder holder;
		
		if(v==null){
			holder = new CourseBuyViewHolder(this);
			v = inflater.inflate(R.layout.hot_spec_item_layout, null);
			
			holder.container = (LinearLayout) v.findViewById(R.id.container);
			holder.coverView = (NetImageView) v.findViewById(R.id.covar_image);
			holder.titleView = (TextView) v.findViewById(R.id.course_title);
			holder.studentView = (TextView) v.findViewById(R.id.course_student);			
			holder.oldPriceView = (TextView) v.findViewById(R.id.course_old_price);	
			holder.priceView = (TextView) v.findViewById(R.id.course_price);
			holder.cartView = (TextView) v.findViewById(R.id.course_cart);
			holder.buyButton = (Button) v.findViewById(R.id.course_btn);			
			
			v.setTag(holder);
		}else{
			holder = (CourseBuyViewHolder) v.getTag();
		}
	
		if(items!=null){
			Course course = (Course)items.get(position);
			
			// A null entry leaves a recycled row showing its previous course.
			if(course!=null){
				//干货标题
				holder.titleView.setText(course.getCourseTitle());
				
				
				//课程封面
				if(course.getThumb().length()>1){
					// Thumbs of length 0 or 1 clear the image instead, so a recycled row never
					// keeps the previous cover; a null thumb throws NullPointerException.
					holder.coverView.setImageUrl(course.getThumb());
				}else{
					holder.coverView.setImageDrawable(null);
				}
				//学习对象
				 holder.studentView.setText("学习对象："+course.getCourseLanguage());
				 
				//原价 
				holder.oldPriceView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				holder.oldPriceView.setText("￥"+course.getAuthorAvatar());


				// 现价
				holder.priceView
						.setText("￥"+course.getAuthorTitle());
				
				// A null desc throws NullPointerException; "1" hides both purchase controls, and
				// any other value shows them again so recycled rows are reset.
				if(course.getCourseDesc().equals("1")){
					holder.buyButton.setVisibility(View.INVISIBLE);
					holder.cartView.setVisibility(View.INVISIBLE);
				}
				else
				{
					holder.buyButton.setVisibility(View.VISIBLE);
					holder. cartView.setVisibility(View.VISIBLE);
					
				}
				
				//详情
				holder.container.setOnClickListener(new CourseDetailClickListener(this, course));				
				
				//购买
				holder.buyButton.setOnClickListener(new CourseBuyClickListener(this, course));						
				
				//加入购物车
				holder.cartView.setOnClickListener(new CourseCartClickListener(this, course));	
			}
		}
		return v;
	}
}
