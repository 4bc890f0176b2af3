/*
 * Loads one page of messages on a worker thread, stores the response and its items on the
 * activity, then signals MessageListHandler. Mode 1 (next page) reports 277 or 276. Mode 2
 * (refresh) reports 275 or 274. Mode 3 (first load) resets page to 1 and always reports 1, leaving
 * the handler to check status.
 */
package com.ralledex.client.act.activitys.mycenter;

final class MessageLoadTask implements Runnable {
	final MessageListActivity activity;

	MessageLoadTask(MessageListActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	public final void run() {
		if (this.mode == 1) {
			activity.messageRequest = activity.messageService.getMessages(activity.page);
			activity.messages = activity.messageRequest.items;
			if (activity.messageRequest.status == 1)
				MessageListActivity.sendHandlerMessage(this.activity, 277);
			else
				MessageListActivity.sendHandlerMessage(this.activity, 276);
		}
		if (this.mode == 2) {
			activity.messageRequest = activity.messageService.getMessages(activity.page);
			activity.messages = activity.messageRequest.items;
			if (activity.messageRequest.status == 1)
				MessageListActivity.sendHandlerMessage(this.activity, 275);
			else
				MessageListActivity.sendHandlerMessage(this.activity, 274);
		}
		if (this.mode == 3) {
			activity.page = 1;
			activity.messageRequest = activity.messageService.getMessages(activity.page);
			activity.messages = activity.messageRequest.items;
			MessageListActivity.sendHandlerMessage(this.activity, 1);
		}
	}

	private int mode;
}
