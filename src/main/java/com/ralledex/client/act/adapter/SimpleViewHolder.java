/*
 * Holds a thumbnail view and a title view for one row, with no adapter reference.
 */
package com.ralledex.client.act.adapter;

import android.widget.TextView;

import com.ralledex.client.act.ui.NetImageView;

final class SimpleViewHolder {
	NetImageView image;
	TextView title;

	SimpleViewHolder() {
	}
}
