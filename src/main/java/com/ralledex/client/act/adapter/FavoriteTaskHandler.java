/*
 * Applies a finished cart request after hiding the loading dialog. A mode 1 success sets the
 * item's end time to "0", passes it to the adapter's callback and removes its row. A mode 2
 * success sets start time "1" and rewrites the row in place. Status 0 toasts errMsg.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;

 final class FavoriteTaskHandler extends Handler {
	final FavoriteTask task;
	FavoriteTaskHandler(final FavoriteTask task){
		this.task=task;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (task.owner.loadingDialog != null
				&& task.owner.loadingDialog.isShowing())
			task.owner.loadingDialog.dismiss();
		
		if (task.result.status == 1&&task.mode==1) {
    			DialogUtils.showToast(task.owner.context, "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT);
    			task.item.setEndTime("0");
    			// The callback receives the item before the row is removed, while position still
    			// indexes it.
    			task.owner.callback.onSelected(task.item);
    			task.owner.removeItem(task.position);
  
		}
		if (task.result.status == 1&&task.mode==2) {
			DialogUtils.showToast(task.owner.context, "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT);
			task.item.setStartTime("1");
			task.owner.setItem(task.position, task.item);
	
	}
		       if (task.result.status == 0) {
				DialogUtils.showToast(task.owner.context,
						task.result.errMsg, Toast.LENGTH_SHORT);
			}
	}
}
