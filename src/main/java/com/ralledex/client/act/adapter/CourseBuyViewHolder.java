/*
 * Caches the views of one course-purchase row so CourseBuyListAdapter.getView finds them without
 * repeated findViewById calls; adapter points back to the owning list.
 */
package com.ralledex.client.act.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralledex.client.act.ui.NetImageView;

final class CourseBuyViewHolder {
		final CourseBuyListAdapter adapter;
		
		LinearLayout container;
		NetImageView coverView;
		TextView titleView;
		TextView studentView;

		TextView oldPriceView;

		TextView priceView;
		TextView cartView;
		Button buyButton; 
		
		CourseBuyViewHolder(CourseBuyListAdapter adapter){
			super();
			this.adapter = adapter;
		}
	}
