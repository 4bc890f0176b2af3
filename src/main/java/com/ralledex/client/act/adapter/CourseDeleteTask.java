/*
 * Holds what one course delete needs, shared between CourseDeleteRunnable, which writes result on
 * a worker thread, and CourseDeleteHandler, which reads it once the message arrives. The
 * constructor creates the handler, so it must run on a Looper thread; mode is fixed at 1, and the
 * caller creates and starts the thread.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;

import com.ralledex.client.act.data.Course;

final class CourseDeleteTask {
	// service
	private String action;
	com.ralledex.client.act.api.UserApi service;
	final CourseListAdapter owner;
	// result
	com.ralledex.client.act.data.ApiResult result;

	Thread thread;
	Handler handler;
	Runnable runnable;
	//temp
	int position;
	Course course;
	// flag
	int mode;

	CourseDeleteTask(final CourseListAdapter owner, String action, int position, Course course) {
		this.owner=owner;
		this.handler = new CourseDeleteHandler(this);
		this.runnable = new CourseDeleteRunnable(this);
		
		this.service = new com.ralledex.client.act.api.UserApi(owner.adapterContext);
		this.action = action;
		mode = 1;
		this.position=position;
		this.course=course;
	this.result = new com.ralledex.client.act.data.ApiResult();
	}
}
