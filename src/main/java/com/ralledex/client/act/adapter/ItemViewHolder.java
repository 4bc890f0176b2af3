/*
 * Caches the root and text views of one CartListAdapter row, so a recycled row can be rebound
 * without new lookups.
 */
package com.ralledex.client.act.adapter;

import android.view.View;
import android.widget.TextView;

final class ItemViewHolder {
	View root;
	TextView titleView;
	TextView priceView;
	TextView countView;
	TextView dateView;
	TextView scoreView;
	TextView statusView;
	TextView timeView;

	final CartListAdapter owner;

	ItemViewHolder(CartListAdapter listAdapter) {
		owner = listAdapter;
	}
}
