/*
 * Fetches orders on a worker thread and stores the response and items on the activity before
 * sending the handler a message code. Mode 1 requests page + 1 and reports 277 or 276. Mode 2
 * always requests page 1 and reports 275 or 274. Mode 3 resets page to 1, requests it and always
 * reports 1.
 */
package com.ralledex.client.act.activitys.mycenter;

final class MyOrderLoadTask implements Runnable {
	final MyOrderListActivity activity;

	MyOrderLoadTask(MyOrderListActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	public final void run() {
		if (this.mode == 1) {
			// With page at 1, this requests page 2.
			activity.orderRequest = activity.orderService
					.getOrders(activity.page + 1);
			activity.orders = activity.orderRequest.items;
			if (activity.orderRequest.status == 1) {
				MyOrderListActivity.sendHandlerMessage(this.activity, 277);
			} else {
				MyOrderListActivity.sendHandlerMessage(this.activity, 276);
			}
		}
		if (this.mode == 2) {
			activity.orderRequest = activity.orderService.getOrders(1);
			activity.orders = activity.orderRequest.items;
			if (activity.orderRequest.status == 1) {
				MyOrderListActivity.sendHandlerMessage(this.activity, 275);
			} else {
				MyOrderListActivity.sendHandlerMessage(this.activity, 274);
			}
		}
		if (this.mode == 3) {
			activity.page = 1;
			activity.orderRequest = activity.orderService
					.getOrders(activity.page);
			activity.orders = activity.orderRequest.items;
			MyOrderListActivity.sendHandlerMessage(this.activity, 1);
		}
	}

	private int mode;
}
