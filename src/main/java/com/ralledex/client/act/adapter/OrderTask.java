/*
 * Holds the state of one order request: OrderTaskRunnable calls the API chosen by action on a
 * worker thread and stores result, then OrderTaskHandler reads result, position and order on the
 * thread that built this object.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;

import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.Order;
import com.ralledex.client.act.data.ApiResult;

final class OrderTask {
		final OrderListAdapter adapter;
		
		Handler handler;
		Runnable task;
		
		Thread thread;

		ApiResult result;
		UserApi api;
		String orderId;
		/**
		 * 1 deletes the order and 2 cancels it, as chosen in OrderTaskRunnable.
		 */
		int action;
		int position;
		Order order;
		
		OrderTask(OrderListAdapter orderlistadapter ,String order_id, int position, Order order,int action) {
			adapter = orderlistadapter;
			handler = new OrderTaskHandler(this);
			task =  new OrderTaskRunnable(this);
			api = new UserApi(adapter.adapterContext);
			
			orderId = order_id;
			this.action = action;
			this.position = position;
			this.order = order;
			
			result = new ApiResult();
		}
	}
