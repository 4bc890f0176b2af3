/*
 * Turns a tap on a question number into onQuestionSelected, using the zero-based Integer tag that
 * createView put on the number view.
 */
package com.ralledex.client.act.cert;

import android.view.View;

final class AnswerNumberClickListener implements View.OnClickListener {
    final AnswerCardFragment fragment;

    AnswerNumberClickListener(AnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int current = (Integer) v.getTag();
        fragment.callback.onQuestionSelected(current);
    }
}
