/*
 * Caches the root, title, time and status views of one message row for reuse by its
 * MessageListAdapter.
 */
package com.ralledex.client.act.adapter;

import android.view.View;
import android.widget.TextView;

final class MessageViewHolder {
		final MessageListAdapter owner;
		
		View root;
		TextView titleView;
		TextView timeView;
		TextView statusView;
		MessageViewHolder(MessageListAdapter adapter)
		{
			super();
			owner = adapter;
		}
	}
