/*
 * Worker body for a FavoriteTask. Mode 1 calls removeCartCourses(courseName, type), and mode 2
 * calls addFavorite(type, courseName) with the argument order reversed. Any other mode keeps the
 * ApiResult made in the constructor. Message 0 is then sent to the handler.
 */
package com.ralledex.client.act.adapter;

import android.os.Message;

 final class FavoriteTaskRunnable implements Runnable {
	 final FavoriteTask task;
	 FavoriteTaskRunnable(final FavoriteTask task){
		 this.task=task;
	 }
		@Override
		public final void run() {
		
				if (task.mode == 1) {
					task.result = task.service.removeCartCourses(task.item.getCourseName(), task.item.getType());
			
				}
				if(task.mode==2){
					task.result = task.service.addFavorite(task.item.getType(), task.item.getCourseName());
					
				}
			Message msg = task.handler.obtainMessage();
			msg.what = 0;
			task.handler.sendMessage(msg);
		}
	}
