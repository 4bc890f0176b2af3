/*
 * Confirms a deletion: closes the shared confirmation dialog, shows the loading dialog, and runs
 * an OrderTask with action 1 on a new thread; OrderTaskHandler later hides the loading dialog and
 * removes the row.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.Order;

final class DeleteOrderConfirmListener implements View.OnClickListener {
		final DeleteOrderClickListener owner;
		
		private final Order order;
		private final int position;
		
		DeleteOrderConfirmListener(DeleteOrderClickListener c, 
				Order order,
				int position) {
			owner = c;
			this.order = order;
			this.position = position;
		}

		public void onClick(View arg0) {
			owner.adapter.confirmDialog.dismiss();
			owner.adapter.loadingDialog.show();
			
			OrderTask task = new OrderTask(
					owner.adapter, order.getOrderNum(), position, order, 1);
			task.thread = new Thread(task.task);
			task.thread.start();	
		}
	}
