/*
 * Shows a list of text choices and marks at most one of them, the row at selectedPosition, with a
 * check icon.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralledex.client.act.R;

import java.util.List;

public final class SingleChoiceAdapter extends ArrayAdapter{
	private List items = null;
	/**
	 * -1 marks no row, since no position equals it.
	 */
	private int selectedPosition = -1;
	private ChoiceViewHolder holder;
	private Activity activity;

	/**
	 * The cast needs an Activity context, and every item must be a CharSequence or getView throws
	 * ClassCastException; resource 0 is never inflated because getView is overridden.
	 */
	public SingleChoiceAdapter(Context context,List items){		
		super(context,0,items);
		this.items = items;
		this.activity = (Activity)context;
	}
	
	/**
	 * Only stores the index; rows change when they are next bound, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position){
		selectedPosition = position;
	}
	
	@Override
	public View getView(int position,View v,ViewGroup parent){//每个item的实例
		
		if(v==null){
			holder = new ChoiceViewHolder();
			v = activity.getLayoutInflater().inflate(R.layout.single_choice_item, null);
			
			holder.textView =(TextView)v.findViewById(R.id.text);
			holder.checkIcon = (ImageView)v.findViewById(R.id.check_icon);
			
			v.setTag(holder);
		}else{
			holder = (ChoiceViewHolder) v.getTag();
		}
		
		// The else branch hides the icon so a recycled row that was checked does not stay checked.
		if(position == selectedPosition){
			holder.checkIcon.setBackgroundResource(R.drawable.choice_checked);
			holder.checkIcon.setVisibility(View.VISIBLE);
		}else{
			holder.checkIcon.setVisibility(View.GONE);
		}
		
		holder.textView.setText(((CharSequence)items.get(position)));
			
		return v;
	}
}
