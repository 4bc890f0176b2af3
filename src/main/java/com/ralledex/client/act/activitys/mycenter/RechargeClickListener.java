/*
 * Validates the typed recharge amount. When it is a positive integer, the listener shows the
 * progress dialog and submits RechargeTask action 0 to create the recharge.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.view.View;
import android.widget.Toast;

final class RechargeClickListener implements View.OnClickListener {
	final XZRechargeActivity activity;

	RechargeClickListener(XZRechargeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		activity.amount = activity.amountInput.getText().toString();
		if (activity.amount.length() > 0) {
			// Empty input and values of 0 or less get the same prompt.
			if (Integer.parseInt(activity.amountInput.getText().toString()) > 0) {
				activity.progressDialog.show();
				activity.executor
						.submit(new RechargeTask(activity, 0));
			} else {
				Toast.makeText(this.activity.context, "请输入大于1的整数", 0).show();
			}
		} else {
			Toast.makeText(this.activity.context, "请输入大于1的整数", 0).show();
		}
	}
}
