/*
 * Applies a finished course delete on the thread whose Looper built the handler. It dismisses the
 * loading dialog if it is showing. Status 1 in mode 1 toasts success and removes the row at the
 * task's position, status 0 toasts errMsg, and other statuses only close the dialog.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;

final class CourseDeleteHandler extends Handler {
	final CourseDeleteTask task;
	CourseDeleteHandler(final CourseDeleteTask task){
		this.task=task;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (task.owner.loadingDialog != null
				&& task.owner.loadingDialog.isShowing())
			task.owner.loadingDialog.dismiss();
		
		if (task.result.status == 1&&task.mode==1) {
    			DialogUtils.showToast(task.owner.context, "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT);
    			task.owner.removeItem(task.position);
		}
		       if (task.result.status == 0) {
				DialogUtils.showToast(task.owner.context, task.result.errMsg, Toast.LENGTH_SHORT);
			}
	}
}
