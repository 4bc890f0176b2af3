/*
 * Runs the add-to-cart call off the UI thread, stores the ApiResult in the shared task, then posts
 * a message so the handler reports it.
 */
package com.ralledex.client.act.adapter;

import android.os.Message;

final class CartTaskRunnable implements Runnable {
		final CartTask task;

		CartTaskRunnable(CartTask carttask) {
			task = carttask;
		}

		public void run() {
			task.result = task.api.addCartCourses(task.courseId, CourseBuyListAdapter.cartType);
			
		
			Message message = task.handler.obtainMessage();
			// The handler never reads what; the message only signals completion.
			message.what = 0;
			task.handler.sendMessage(message);
		}
	}
