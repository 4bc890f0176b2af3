/*
 * Fetches the cart on a worker thread and stores the response and its items on the activity before
 * signalling the handler. Mode 2 is a pull-down refresh and reports 275 or 274 depending on
 * status. Mode 3 is the first load: it resets page to 1 and always reports 1.
 */
package com.ralledex.client.act.activitys.mycenter;

final class CartLoadTask implements Runnable {
	final MyCartListActivity activity;

	CartLoadTask(MyCartListActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	public final void run() {
		if (this.mode == 2) {
			activity.cartRequest = activity.orderService.getCart();
			activity.items = activity.cartRequest.items;
			if (activity.cartRequest.status == 1)
				MyCartListActivity.sendHandlerMessage(this.activity, 275);
			else
				MyCartListActivity.sendHandlerMessage(this.activity, 274);
		}
		if (this.mode == 3) {
			activity.page = 1;
			activity.cartRequest = activity.orderService.getCart();
			activity.items = activity.cartRequest.items;
			MyCartListActivity.sendHandlerMessage(this.activity, 1);
		}
	}

	private int mode;
}
