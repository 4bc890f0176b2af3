/*
 * Asks for confirmation before deleting an order by showing the adapter's single shared
 * ConfirmDialog.
 */
package com.ralledex.client.act.adapter;

import android.view.View;

import com.ralledex.client.act.data.Order;

final class DeleteOrderClickListener implements View.OnClickListener {
		final OrderListAdapter adapter;
		private final Order order;
		private final int position;

		DeleteOrderClickListener(OrderListAdapter orderlistadapter,
				Order order,
				int position) {
			adapter = orderlistadapter;
			this.order = order;
			this.position = position;
		}
	
		public void onClick(View arg0) {
			if (!adapter.confirmDialog.isShowing()) {
				if (adapter.confirmDialog != null)
					adapter.confirmDialog.show();
			}
	
			// Both buttons are rebound on every tap because all rows share the dialog; this makes
			// the positive button act on the order and position of the row tapped last.
			adapter.confirmDialog.setNegativeButton("取消", new DialogDismissListener(this));
			// 确定后删除该订单
			adapter.confirmDialog.setPositiveButton("确定", new DeleteOrderConfirmListener(this, order, position));
		}
	}
