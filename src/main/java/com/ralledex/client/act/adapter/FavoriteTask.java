/*
 * Carries one cart-item request for CartListAdapter: mode 1 removes the OrderDetail from the cart
 * and mode 2 adds it to favorites. FavoriteTaskRunnable makes the call on a worker thread and
 * FavoriteTaskHandler applies the result. The constructor creates the handler, so it must run on a
 * Looper thread, and start then launches the runnable on a new thread.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;

final class FavoriteTask {
	// service
	private String action;
	com.ralledex.client.act.api.UserApi service;
	// result
	com.ralledex.client.act.data.ApiResult result;

	Thread thread;
	Handler handler;
	Runnable runnable;
	//temp
	int position;
	com.ralledex.client.act.data.OrderDetail item;
	// flag
	int mode;
	final CartListAdapter owner;

FavoriteTask(final CartListAdapter owner, String action, int position, com.ralledex.client.act.data.OrderDetail item, int mode) {
		this.owner=owner;
	this.handler = new FavoriteTaskHandler(this);
		this.runnable = new FavoriteTaskRunnable(this);
		
		this.service = new com.ralledex.client.act.api.UserApi(owner.adapterContext);
		this.action = action;
		this.mode = mode;
		this.position=position;
		this.item=item;
	this.result = new com.ralledex.client.act.data.ApiResult();
	}

	static void start(FavoriteTask task) {
		task.thread = new Thread(task.runnable);
		task.thread.start();
	}
}
