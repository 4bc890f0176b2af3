/*
 * Handles a tap that cancels one order: shows the adapter's shared loading dialog, then runs an
 * OrderTask with action 2 on a new background thread.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.Order;

final class CancelOrderClickListener implements View.OnClickListener {
		final OrderListAdapter adapter;
		private final Order order;
		private final int position;

		CancelOrderClickListener(OrderListAdapter orderlistadapter,
				Order item, int position) {
			adapter = orderlistadapter;
			order = item;
			this.position = position;
		}

		public void onClick(View arg0) {
			// The dialog is shown before the request starts, and OrderTaskHandler dismisses it
			// when the result arrives.
			adapter.loadingDialog.show();
			OrderTask task = new OrderTask(
					adapter, order.getOrderNum(), position, order, 2);
			task.thread = new Thread(task.task);
			task.thread.start();
		}
	}
