/*
 * Per-request state for one certificate delete, shared by CertDeleteRunnable, which fills result
 * on a worker thread, and CertDeleteHandler, which reads it when the message arrives. The
 * constructor builds the handler, the runnable and the API client, and fixes mode at 1; the caller
 * creates and starts the thread.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;

import com.ralledex.client.act.data.CertProduct;

 final class CertDeleteTask {
	// service
	private String action;
	com.ralledex.client.act.api.UserApi service;
	final CertListAdapter owner;
	// result
	com.ralledex.client.act.data.ApiResult result;

	Thread thread;
	Handler handler;
	Runnable runnable;
	//temp
	int position;
	CertProduct cert;
	// flag
	int mode;

CertDeleteTask(final CertListAdapter owner, String action, int position, CertProduct cert) {
		this.owner=owner;
	// The no-argument Handler binds to the constructing thread's Looper, so the task must be built
	// on a thread that has one.
	this.handler = new CertDeleteHandler(this);
		this.runnable = new CertDeleteRunnable(this);
		
		this.service = new com.ralledex.client.act.api.UserApi(owner.adapterContext);
		this.action = action;
		mode = 1;
		this.position=position;
		this.cert=cert;
	this.result = new com.ralledex.client.act.data.ApiResult();
	}
}
