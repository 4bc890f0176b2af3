/*
 * Keeps a multiple-choice answer in sync with its check boxes. Each toggle stores the box's
 * checked state in the owner's checkedStates slot named by the box's tag, then rebuilds the answer
 * as a comma-joined list of every checked index. It writes that answer into the shared
 * ReExamAct.answers list at the fragment's position.
 */
package com.ralledex.client.act.cert;

import android.widget.CompoundButton;

import com.ralledex.client.act.activitys.smart.ReExamAct;

final class CheckBoxAnswerListener implements
		CompoundButton.OnCheckedChangeListener {
	final ExamQuestionFragment owner;

	CheckBoxAnswerListener(ExamQuestionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.checkedStates.set((Integer) buttonView.getTag(), true);
			String joined = "";
			// The scan covers all seven slots, so the order follows the slot index and not the
			// order of clicks; with tags 1 and 3 checked the loop yields "1,3,".
			for (int i = 0; i < owner.checkedStates.size(); i++) {
				joined += (((Boolean) owner.checkedStates.get(i))
						.booleanValue() ? i + "," : "");
			}
			// This drops the trailing comma, so "1,3," becomes "1,3". When nothing is checked the
			// string stays "" and the answer is cleared.
			joined = joined.length() > 0 ? joined.substring(0,
					joined.length() - 1) : joined;
			owner.answer = joined;
		} else {
			owner.checkedStates.set((Integer) buttonView.getTag(), false);
			String joined = "";
			for (int i = 0; i < owner.checkedStates.size(); i++) {
				joined += (((Boolean) owner.checkedStates.get(i))
						.booleanValue() ? i + "," : "");
			}
			joined = joined.length() > 0 ? joined.substring(0,
					joined.length() - 1) : joined;
			owner.answer = joined;
		}
		// The answer is stored on both check and uncheck. The owner's position must be a valid
		// index in ReExamAct.answers, or set throws.
		ReExamAct.answers.set(owner.position, owner.answer);
		System.out.println("**************answer:" + ReExamAct.answers.toString());
	}
}
