/*
 * Forwards a tapped answer-sheet cell's zero-based index, read from its Integer tag, to the
 * fragment's callback.
 */
package com.ralledex.client.act.cert;

import android.view.View;

final class AnswerSheetItemClickListener implements View.OnClickListener{
	final AnswerSheetFragment fragment;
	
	AnswerSheetItemClickListener(AnswerSheetFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.callback.onQuestionSelected(((Integer) v.getTag()).intValue());
	}
}
