/*
 * Caches the views of one order row, including the container that receives a child view per order
 * detail, for reuse by OrderListAdapter.
 */
package com.ralledex.client.act.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderViewHolder {
	
		final OrderListAdapter owner;
		
		TextView orderNoView;
		TextView statusView;
		TextView timeView;
		TextView priceView;
		LinearLayout itemsContainer;
		TextView payView;
		TextView deleteView;
		TextView cancelView;
		
		OrderViewHolder(OrderListAdapter orderlistadapter){
			super();
			owner = orderlistadapter;
		}
	}
