/*
 * Sends the stored old and new passwords to the account service on a worker thread, keeps the
 * response on the activity and signals the handler to show the result.
 */
package com.ralledex.client.act.activitys.mycenter;

final class ResetPasswordTask implements Runnable {
	final ResetPasswordActivity activity;

	ResetPasswordTask(ResetPasswordActivity activity) {
		this.activity = activity;
		this.step = 0;
	}

	public final void run() {
		if (this.step == 0) {
			activity.accountRequest = activity.accountService.resetPassword(
					activity.oldPassword, activity.newPassword);
			ResetPasswordActivity.sendDoneMessage(this.activity);
		}
	}

	private int step;
}
