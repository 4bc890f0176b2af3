package com.ralledex.client.act.cert;

import android.view.View;

final class SubmitClickListener2 implements View.OnClickListener {
    final AnswerCardFragment fragment;

    SubmitClickListener2(AnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onSubmit();
    }
}
