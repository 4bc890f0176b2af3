/*
 * Runs the recharge steps on the UI thread after dismissing any progress dialog. Message 1 shows
 * the dialog again and runs RechargeTask action 1. Message 2 starts AlipayTask on a new thread
 * with the returned order string. Message 3 shows the server error in a toast.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RechargeHandler extends Handler {
	final XZRechargeActivity activity;

	RechargeHandler(XZRechargeActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			activity.progressDialog.show();
			activity.executor.submit(new RechargeTask(activity, 1));
			break;
		case 2:
			String orderInfo = (String) activity.accountRequest.data;
			AlipayTask ap = new AlipayTask(this, orderInfo);
			new Thread(ap).start();
			break;
		case 3:
			Toast.makeText(this.activity.context,
					activity.accountRequest.errMsg, 0).show();
			break;
		}
	}
}
