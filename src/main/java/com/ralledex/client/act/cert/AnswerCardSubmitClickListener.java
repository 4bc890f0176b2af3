/*
 * Passes a tap on the answer card's submit button straight to the fragment callback's onSubmit,
 * with no checks of its own.
 */
package com.ralledex.client.act.cert;

import android.view.View;

final class AnswerCardSubmitClickListener implements View.OnClickListener {
    final AnswerCardFragment fragment;

    AnswerCardSubmitClickListener(AnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onSubmit();
    }
}
