/*
 * Cancel-button listener that only dismisses the host activity's submitDialog and does nothing
 * else.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

/**
 * 提交确认框的“取消”：关闭对话框，继续答题
 */
final class ReExamSubmitCancelListener implements View.OnClickListener {
	private final ReExamAct reExam;

	ReExamSubmitCancelListener(ReExamAct reExam) {
		this.reExam = reExam;
	}

	public void onClick(View button) {
		reExam.submitDialog.dismiss();
	}
}
