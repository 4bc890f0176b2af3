/*
 * Binds order rows: number, time, status text, total price, and one child row per order detail,
 * with pay, cancel and delete controls shown according to the status. The constructor builds one
 * loading dialog and one delete-confirmation dialog that every row's listeners share, and it takes
 * xzCoin from the first order. Tapping an action starts an OrderTask, and that task's handler then
 * updates this adapter's list.
 */
package com.ralledex.client.act.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.data.Order;
import com.ralledex.client.act.data.OrderDetail;
import com.ralledex.client.act.ui.ConfirmDialog;
import com.ralledex.client.act.ui.DialogUtils;

import java.text.DecimalFormat;
import java.util.List;

public final class OrderListAdapter extends DataListAdapter{

	/**
	 * Shared by all rows and overwritten in each getView call, so it only refers to the row
	 * currently being bound.
	 */
	OrderViewHolder holder = null;
	Context adapterContext;
	/**
	 * Read by PayClickListener and sent as the "xzb" extra; it stays null when the list is empty
	 * at construction.
	 */
	String xzCoin;
	Dialog loadingDialog;
	ConfirmDialog confirmDialog;		

	public OrderListAdapter(Context context,List items,PullToRefreshListView ptr){
		super(context,items,ptr);
		adapterContext = context  ;
		
		// A null list throws NullPointerException here; only the first order is read.
		if(items.size()>0){
			xzCoin = ((Order)items.get(0)).getPayTime();
		}      
    	loadingDialog = DialogUtils.createLoadingDialog(context, "更新中");
    	
    	// 初始化删除确认对话框
		confirmDialog = new ConfirmDialog(adapterContext);
		confirmDialog.setTitle("是否删除该记录？");    	
    	confirmDialog.setContent("删除该记录后将不可恢复！");
	}
	
	/**
	 * Both view-type methods simply defer to the superclass.
	 */
	public final int getItemViewType(int position)
	{
		return super.getItemViewType(position);
	}
	
	public final View getView(int position,View v,ViewGroup parent){//每个item的实例
		
		// A recycled view keeps its holder in the tag, so everything below must be reset on each
		// bind.
		if(v==null){
			holder = new OrderViewHolder(this);
			v = inflater.inflate(R.layout.personal_course_order_item, null);
			
			holder.orderNoView =(TextView)(v.findViewById(R.id.order_num));
			holder.statusView =(TextView)(v.findViewById(R.id.order_status));
			holder.timeView =(TextView)(v.findViewById(R.id.order_date));
			holder.priceView =(TextView)(v.findViewById(R.id.order_money));
			holder.itemsContainer =(LinearLayout)(v.findViewById(R.id.course_items));
			holder.payView =(TextView)(v.findViewById(R.id.order_pay));	
			holder.cancelView = (TextView)(v.findViewById(R.id.order_cancel));
			holder.deleteView = (TextView)(v.findViewById(R.id.order_delete));
			v.setTag(holder);
		}else{
			holder = (OrderViewHolder)v.getTag();
		}
	
		if(items!=null){
			Order order = (Order)items.get(position);
			if(order!=null){
				holder.orderNoView.setText(order.getOrderNum());	
				
				holder.timeView.setText("订单时间："+order.getAddTime());
									
				// The four checks are independent: a status outside "0" to "3" keeps the status
				// text and button visibility from whichever order the recycled row showed before.
				// Status "0" shows pay and deleteView, while "1", "2" and "3" show only
				// cancelView.
				if (order.getOrderStatus().equals("0")) {
					holder.statusView.setText("待支付");
					holder.payView.setVisibility(View.VISIBLE);
					holder.cancelView.setVisibility(View.GONE);
					holder.deleteView.setVisibility(View.VISIBLE);
				}
								
				if (order.getOrderStatus().equals("1")) {
					holder.statusView.setText("已付款");
					holder.payView.setVisibility(View.GONE);
					holder.cancelView.setVisibility(View.VISIBLE);
					holder.deleteView.setVisibility(View.GONE);
				}
				
				if (order.getOrderStatus().equals("2")) {
					holder.statusView.setText("已取消");
					holder.payView.setVisibility(View.GONE);
					holder.cancelView.setVisibility(View.VISIBLE);
					holder.deleteView.setVisibility(View.GONE);
				}
				
				if (order.getOrderStatus().equals("3")) {
					holder.statusView.setText("已过期");
					holder.payView.setVisibility(View.GONE);
					holder.cancelView.setVisibility(View.VISIBLE);
					holder.deleteView.setVisibility(View.GONE);				
				}
				
				// New listeners are made on each bind so they capture this row's order and
				// position.
				holder.payView.setOnClickListener(new PayClickListener(this, order));
				holder.cancelView.setOnClickListener(new DeleteOrderClickListener(this, order, position));
				holder.deleteView.setOnClickListener(new CancelOrderClickListener(this, order, position));
				
				//总金额
				float n = Float.parseFloat(order.getPayXzCoin()) + Float.parseFloat(order.getPayType());
				
				// The total adds getPayXzCoin() and getPayType() as floats; "12.5" and "3" give
				// 15.5, shown as "￥15.50", and 0.5 shows as "0.50" because the pattern keeps one
				// integer digit. A non-numeric or null string throws out of getView.
				DecimalFormat df = new DecimalFormat("##0.00");
				holder.priceView.setText("￥"+df.format(n));
				
				// Child rows from the previous bind must be cleared first, or a recycled row would
				// also list the old order's details.
				holder.itemsContainer.removeAllViews();
				
				// Each detail gets a freshly inflated child view with no recycling, and
				// getDetails() is called again on each pass.
				for(int i=0; i<order.getDetails().size(); i++)
				{
					View v1 = View.inflate(adapterContext, R.layout.personal_course_order_item_child, null);
					TextView titleView =(TextView)(v1.findViewById(R.id.course_title));
					TextView priceView =(TextView)(v1.findViewById(R.id.course_price));
					TextView teacherView =(TextView)(v1.findViewById(R.id.course_teacher));
					TextView hourView =(TextView)(v1.findViewById(R.id.course_hour));
					
					// Html.fromHtml renders the font tag, so the label after the getPrice() text
					// appears in red; type "1" picks one label and any other type picks the other.
					titleView.setText(Html.fromHtml(((OrderDetail)order.getDetails().get(i)).getPrice() + 
							"<font color='#ff0000'>" + (((OrderDetail)order.getDetails().get(i)).getType().equals("1")?"(专业证书)":"(精品课)") +"</font>"));
							
					priceView.setText("￥"+((OrderDetail)order.getDetails().get(i)).getCoursePayFee());
					
					teacherView.setText("课程讲师："+((OrderDetail)order.getDetails().get(i)).getTeacherName());
					
					hourView.setText("课程时长："+((OrderDetail)order.getDetails().get(i)).getHours()+"分钟");
					
					// Type "1" rows hide the teacher and duration lines, and other types show
					// them.
					if (((OrderDetail)order.getDetails().get(i)).getType().equals("1")) {
						teacherView.setVisibility(View.GONE);
						hourView.setVisibility(View.GONE);
					}
					else
					{
						teacherView.setVisibility(View.VISIBLE);
						hourView.setVisibility(View.VISIBLE);						
					}
					
					
					holder.itemsContainer.addView(v1);
				}
				
				
			}
		}
		return v;
	}
	
	@Override
	public int getViewTypeCount(){
		return  super.getViewTypeCount();
	}	
}
