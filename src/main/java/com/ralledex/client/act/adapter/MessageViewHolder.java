package com.ralledex.client.act.adapter;

import android.view.View;
import android.widget.TextView;

final class MessageViewHolder {
		final RecordListAdapter owner;
		
		View root;
		TextView titleView;
		TextView timeView;
		TextView statusView;
		MessageViewHolder(RecordListAdapter recordlistadapter)
		{
			super();
			owner = recordlistadapter;
		}
	}
