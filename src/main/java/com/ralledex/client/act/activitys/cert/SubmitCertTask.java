/*
 * Runs on the executor: it sends the form fields to certService.enroll, stores the response and
 * its data on the activity, then posts message 1 so CertAddInfoHandler can react on the handler's
 * thread.
 */
package com.ralledex.client.act.activitys.cert;

import android.os.Message;

import com.ralledex.client.act.data.CertProduct;

final class SubmitCertTask implements Runnable {

	final CertAddInfoAct activity;

	private int taskType;

	public SubmitCertTask(CertAddInfoAct act) {
		activity = act;
		// The only constructor sets 0, so the enroll branch is always the one that runs.
		taskType = 0;
	}

	@Override
	public final void run() {
		switch (taskType) {
		case 0:
			activity.response = activity.certService.enroll(activity.certId,
					activity.productId, activity.phoneEdit.getText().toString(),
					activity.nameEdit.getText().toString(),
					(new StringBuilder()).append(activity.gender).toString(),
					activity.emailEdit.getText().toString(),
					activity.idCardEdit.getText().toString(),
					activity.postcodeEdit.getText().toString(),
					activity.addressEdit.getText().toString());
			activity.certResult = (CertProduct) activity.response.data;
			Message msg;
			msg = activity.handler.obtainMessage();
			// Code 1 is the only case CertAddInfoHandler handles.
			msg.what = 1;
			activity.handler.sendMessage(msg);
			break;
		}
	}
}
