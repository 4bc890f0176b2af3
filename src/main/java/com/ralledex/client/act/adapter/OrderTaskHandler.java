/*
 * Finishes an order request on the UI side: it hides the loading dialog, then acts on
 * result.status and action.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;

final class OrderTaskHandler extends Handler {
		final OrderTask task;

		OrderTaskHandler(OrderTask ordertask) {
			task = ordertask;
		}

		public void handleMessage(Message message) {
			if (task.adapter.loadingDialog != null && task.adapter.loadingDialog.isShowing())
				task.adapter.loadingDialog.dismiss();

			// Status 1 with action 1 shows a success toast and removes the row at position; with
			// action 2 it sets the order status to "2" and writes the order back at position.
			if(task.result.status == 1 && task.action == 1)
			{
				DialogUtils.showToast(
						task.adapter.context,
						"删除订单成功", Toast.LENGTH_SHORT);
				task.adapter.removeItem(task.position);
			}
			
			if(task.result.status == 1 && task.action == 2)
			{
				DialogUtils.showToast(
						task.adapter.context,
						"取消订单成功", Toast.LENGTH_SHORT);

				task.order.setOrderStatus("2");
				task.adapter.setItem(task.position, task.order);
			}			
			
			// Status 0 shows the server message; any other status value produces no toast, though
			// the loading dialog is already hidden.
			if(task.result.status == 0)
			{
				DialogUtils.showToast(
						task.adapter.context,
						task.result.errMsg, Toast.LENGTH_SHORT);
			}
		}
	}
