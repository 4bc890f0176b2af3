/*
 * Handles the password-change result. On status 1 it confirms the change and opens LoginAct in a
 * new task with the old task cleared. On status 0 it re-enables the submit button and shows the
 * server's message.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.activitys.LoginAct;

final class ResetPasswordHandler extends Handler {
	final ResetPasswordActivity activity;

	ResetPasswordHandler(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}

			if (activity.accountRequest.status == 1) {
				Toast.makeText(this.activity.context, "修改密码成功，请重新登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(activity.context, LoginAct.class);
				// NEW_TASK with CLEAR_TASK finishes the existing activities, so Back cannot return
				// to the screens left behind.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.context.startActivity(intent);
			}
			if (activity.accountRequest.status == 0) {
				activity.submitButton.setClickable(true);
				Toast.makeText(this.activity.context,
						activity.accountRequest.errMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
