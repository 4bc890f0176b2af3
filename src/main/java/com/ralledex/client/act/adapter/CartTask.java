/*
 * Holds the shared state of one add-to-cart request: CartTaskRunnable fills result on a worker
 * thread, then CartTaskHandler reads it.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;

import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.data.ApiResult;

final class CartTask {
		final CourseBuyListAdapter adapter;
		
		Handler handler;
		Runnable task;
		
		Thread thread;

		ApiResult result;
		CertHelper api;
		String courseId;
		
		CartTask(CourseBuyListAdapter courselistadapter , String courseid) {
			adapter = courselistadapter;
			
			// Handler() binds to the Looper of the constructing thread, so building this in a
			// click listener makes the reply run on the UI thread.
			handler = new CartTaskHandler(this);
			task =  new CartTaskRunnable(this);
			api = new CertHelper(adapter.adapterContext);
			
			courseId = courseid;
			result = new ApiResult();
		}
	}
