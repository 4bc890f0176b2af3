/*
 * Shows a toast with the outcome of an add-to-cart request once CartTaskRunnable signals that it
 * has finished.
 */
package com.ralledex.client.act.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.ui.DialogUtils;

final class CartTaskHandler extends Handler {
		final CartTask task;

		CartTaskHandler(CartTask carttask) {
			task = carttask;
		}

		public void handleMessage(Message message) {
			// Status 1 gives the fixed success toast, and any other status shows the server's
			// errMsg instead.
			if(task.result.status == 1)
			{
				DialogUtils.showToast(
						task.adapter.context,
						"添加购物车成功", Toast.LENGTH_LONG);
								
			}
			else
			{
				DialogUtils.showToast(
						task.adapter.context,
						task.result.errMsg, Toast.LENGTH_SHORT);
			}
		}
	}
