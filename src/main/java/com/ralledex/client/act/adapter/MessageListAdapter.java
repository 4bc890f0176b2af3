/*
 * Binds UserMessage items to message rows, showing sender, time and title, greying read messages
 * and attaching a MessageClickListener that carries the item and its position.
 */
package com.ralledex.client.act.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.data.UserMessage;
import com.ralledex.client.act.R;

import java.util.List;

/**
 * 消息
 *
 *
 */
public final class MessageListAdapter extends DataListAdapter {

	public MessageListAdapter(Context context, List items,
			PullToRefreshListView listView) {
		super(context, items, listView);

	}

	@Override
	public final int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Unlike in the course and cert adapters, the holder here is a local variable, taken from
		// the recycled view's tag.
		MessageViewHolder holder;
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.datalist_one_item_with_data, null);
			holder.root = convertView.findViewById(R.id.relativelayout);
			holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
			// timeView is the view with id status and statusView the one with id descView, so the
			// add time appears under status and the title under descView.
			holder.timeView = (TextView) convertView.findViewById(R.id.status);
			holder.statusView = (TextView) convertView.findViewById(R.id.descView);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		if (items != null) {
			UserMessage item = (UserMessage) items.get(position);
			if (item != null) {
				holder.titleView.setText(item.getSender());
				holder.timeView.setText(item.getAddTime());
				holder.statusView.setText(item.getTitle());
				// Colours are set in both branches because rows are recycled: without the black
				// branch, an unread message could keep the hui3 grey of a read row bound earlier.
				// getIsRead() must be non-null, and only "1" counts as read.
				if (item.getIsRead().equals("1")) {
					holder.titleView.setTextColor(context.getResources()
							.getColor(R.color.hui3));
					holder.timeView.setTextColor(context.getResources()
							.getColor(R.color.hui3));
					holder.statusView.setTextColor(context.getResources()
							.getColor(R.color.hui3));
				} else {
					holder.titleView.setTextColor(Color.BLACK);
					holder.timeView.setTextColor(Color.BLACK);
					holder.statusView.setTextColor(Color.BLACK);
				}
				holder.root
						.setOnClickListener(new MessageClickListener(this, item,
								position));
			}
		}
		return convertView;
	}

	@Override
	public final int getViewTypeCount() {
		return super.getViewTypeCount();
	}
}
