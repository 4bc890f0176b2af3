/*
 * Shows a list of CertProduct rows, each with a title and a network image, and recycles views
 * through a SimpleViewHolder kept as the view's tag.
 */
package com.ralledex.client.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.CertProduct;
import com.ralledex.client.act.ui.NetImageView;

import java.util.ArrayList;
import java.util.List;

public final class ItemListAdapter extends BaseAdapter{	
	private List items = new ArrayList();
	/**
	 * A single holder field serves all rows and is overwritten in each getView call, so it only
	 * refers to the row being bound.
	 */
	private SimpleViewHolder holder;
	private Context context;

	public ItemListAdapter(Context context,List items){
		super();
		this.context = context;
		this.items = items;
	}
	
	public final int getCount(){
		return items.size();
	}
	
    /**
     * Always returns null, and getItemId always returns 0, so callers cannot look up items or
     * stable ids through this adapter.
     */
    public final Object getItem(int position){return null;}
	
	public final long getItemId(int position){
		return 0;
	}
	
	public final View getView(int position,View v,ViewGroup parent){//每个item的实例
		if(v==null){
			holder = new SimpleViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.say_listitem_layout, null);
			holder.title = (TextView) v.findViewById(R.id.summary);
			holder.image = (NetImageView) v.findViewById(R.id.cert_image);
			v.setTag(holder);
		}else{
			holder = (SimpleViewHolder) v.getTag();
		}
		
		holder.title.setText(((CertProduct)items.get(position)).getTitle());
		
		// The image URL is read from getCourseId(); values of length 0 or 1 clear the image so a
		// recycled row drops its old picture.
		if(((CertProduct)items.get(position)).getCourseId().length()>1){
			holder.image.setImageUrl(((CertProduct)items.get(position)).getCourseId());
		}else{
			holder.image.setImageDrawable(null);
		}
		
		return v;
	}
}
