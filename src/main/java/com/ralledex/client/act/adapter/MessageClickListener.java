package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.AppInstance;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.mycenter.MessageDetailActivity;
import com.ralledex.client.act.data.UserMessage;

final class MessageClickListener implements View.OnClickListener {		
		final MessageListAdapter owner;
		private final UserMessage message;
		private final int position;

		MessageClickListener(MessageListAdapter adapter,
				UserMessage item, int position) {
			owner=adapter;
			message = item;
			this.position = position;
		}

		public void onClick(View arg0) {
			Intent intent = new Intent(owner.context, MessageDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("message", message);

			// 先set message is read as 1
			// set item to new message
			if (!message.getIsRead().equals("1")) {
				// not read
				message.setIsRead("1");
				owner.setItem(position, message);
				// 全局未读数减一，仅当其不等于0的时候
				if (!AppInstance.unreadMsgCount.equals("0")) {
					// The count is kept as a decimal string; a non-numeric value throws
					// NumberFormatException. The "0" check stops it from dropping below zero.
					int e = Integer.parseInt(AppInstance.unreadMsgCount);
					e = e - 1;
					AppInstance.unreadMsgCount = String.valueOf(e);
				}
				// Tells the detail screen the message was unread before this tap. Already-read
				// messages send no isread extra.
				intent.putExtra("isread", "0");
			}
			intent.putExtras(bundle);
			owner.context.startActivity(intent);
			((Activity) owner.context).overridePendingTransition(R.anim.open_right_in, R.anim.open_left_out);
		}
	}
