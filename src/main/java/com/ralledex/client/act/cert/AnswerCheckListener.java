/*
 * Stores the checked answer button's tag as the owning question's selected answer, then asks that
 * fragment to save it.
 */
package com.ralledex.client.act.cert;

import android.widget.CompoundButton;

final class AnswerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final QuestionFragment owner;

    AnswerCheckListener(QuestionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton elem, boolean isChecked) {
        // Unchecking keeps selectedAnswer unchanged, but saveAnswer still runs for both states.
        if (isChecked)
            this.owner.selectedAnswer = ("" + elem.getTag());
        QuestionFragment.saveAnswer(this.owner);
    }
}
