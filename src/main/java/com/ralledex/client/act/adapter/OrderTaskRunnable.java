/*
 * Runs the order API call on a worker thread, then posts a message so OrderTaskHandler handles the
 * result.
 */
package com.ralledex.client.act.adapter;

import android.os.Message;

final class OrderTaskRunnable implements Runnable {
		final OrderTask task;

		OrderTaskRunnable(OrderTask ordertask) {
			task = ordertask;
		}

		public void run() {
			
				// 1为删除订单，2为取消订单
			if(task.action == 1)
			{
				task.result = task.api.deleteOrder(task.orderId);
			}
			
			
			// An action other than 1 or 2 calls nothing and leaves the empty ApiResult from the
			// constructor.
			if(task.action == 2)
			{
				task.result = task.api.cancelOrder(task.orderId);
			}
			
		
			Message message = task.handler.obtainMessage();
			message.what = 0;
			task.handler.sendMessage(message);
		}
	}
