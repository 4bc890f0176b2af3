/*
 * Records a true/false answer. When a button becomes checked, its tag ("1" for A, "0" for B)
 * becomes the owner's answer. On every change, checked or not, the current answer is stored in
 * ReExamAct.answers at the owner's position.
 */
package com.ralledex.client.act.cert;

import android.widget.CompoundButton;

import com.ralledex.client.act.activitys.smart.ReExamAct;

final class JudgeAnswerListener implements CompoundButton.OnCheckedChangeListener {
	final ExamQuestionFragment owner;

	JudgeAnswerListener(ExamQuestionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.owner.answer = ("" + buttonView.getTag());
		}
		ReExamAct.answers.set(this.owner.position, this.owner.answer);
		System.out.println("**************answer:" + ReExamAct.answers.toString());
	}
}
