/*
 * Copies the three password fields onto the activity. Only when validatePasswords accepts them
 * does it submit ResetPasswordTask, disable the submit button and show the progress dialog.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.view.View;

final class ResetPasswordClickListener implements View.OnClickListener {
	final ResetPasswordActivity activity;

	ResetPasswordClickListener(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// ResetPasswordTask reads oldPassword and newPassword from the activity, so they are
		// stored before the task is submitted.
		this.activity.oldPassword = this.activity.oldPasswordInput.getText()
				.toString();
		this.activity.newPassword = this.activity.newPasswordInput.getText()
				.toString();
		this.activity.confirmPassword = this.activity.confirmPasswordInput
				.getText().toString();
		if (ResetPasswordActivity.validatePasswords(activity, activity.oldPassword,
				activity.newPassword, activity.confirmPassword)) {
			this.activity.executor.submit(new ResetPasswordTask(this.activity));
			// Repeat taps do nothing until ResetPasswordHandler re-enables the button after a
			// failure.
			this.activity.submitButton.setClickable(false);
			this.activity.progressDialog.show();
		}
	}
}
