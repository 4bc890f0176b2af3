/*
 * Applies message-list load results on the UI thread, dismissing any visible progress dialog
 * first. Message 1 creates the adapter or shows the server error. Message 275 replaces the rows
 * after a refresh, and 277 appends the next page. Messages 274, 276 and 5 close the refresh
 * indicator. The page counter is moved by MessageListRefreshListener, not here.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.MessageListAdapter;
import com.ralledex.client.act.ui.DialogUtils;

final class MessageListHandler extends Handler {
	final MessageListActivity activity;

	MessageListHandler(MessageListActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			if (activity.messageRequest.status == 1) {
				activity.adapter = new MessageListAdapter(this.activity.context,
						activity.messages, activity.listView);
				activity.listView.setAdapter(activity.adapter);
			}
			if (activity.messageRequest.status == 0) {
				Toast.makeText(this.activity.context,
						activity.messageRequest.errMsg, Toast.LENGTH_SHORT).show();
			}
			break;
		case 275:
			// A refresh or next-page result that arrives before an adapter exists only ends the
			// refresh animation.
			if (activity.adapter != null) {
				activity.adapter.clear();
				activity.adapter.addItems(activity.messages);
			}
			activity.listView.onRefreshComplete();
			break;
		case 274:
			DialogUtils.showToast(this.activity.context, "下拉刷新失败！");
			activity.listView.onRefreshComplete();
			break;
		case 277:
			if (activity.adapter != null) {
				activity.adapter.addItems(activity.messages);
			}
			activity.listView.onRefreshComplete();
			break;
		case 276:
			DialogUtils.showToast(this.activity.context, "加载失败！");
			activity.listView.onRefreshComplete();
			break;
		case 5:
			activity.listView.onRefreshComplete();
		}
	}
}
