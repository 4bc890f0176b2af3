/*
 * View holder for one certificate row, caching its click area, image and text views so recycled
 * rows skip findViewById lookups.
 */
package com.ralledex.client.act.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralledex.client.act.ui.NetImageView;

  final class CertItemHolder{
	    View view;
		NetImageView image;
		TextView titleView;
		TextView actionView;
		TextView dateView;
		final CertListAdapter owner;

		CertItemHolder(final CertListAdapter owner) {
			this.owner=owner;
		}
	}
