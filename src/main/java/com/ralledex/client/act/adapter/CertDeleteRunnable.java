/*
 * Worker body of a certificate delete: in mode 1 it stores deleteFavorites(productId, "3") on the
 * task, then sends message 0 so the handler applies the result.
 */
package com.ralledex.client.act.adapter;

import android.os.Message;

 final class CertDeleteRunnable implements Runnable {
	 final CertDeleteTask task;
	 CertDeleteRunnable(final CertDeleteTask task){
		 this.task=task;
	 }
		@Override
		public final void run() {
		
				if (task.mode == 1) {
					task.result = task.service.deleteFavorites(task.cert.getProductId(),"3" );
				}
			Message msg = task.handler.obtainMessage();
			msg.what = 0;
			task.handler.sendMessage(msg);
		}
	}
