/*
 * Button click listener that calls the owning question fragment's answerListener.onAction; that
 * listener must be set before any click.
 */
package com.ralledex.client.act.cert;

import android.view.View;

/**
 * Retry按钮的监听
 */
final class RetryClickListener implements View.OnClickListener {

    final QuestionFragment owner;

    RetryClickListener(QuestionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.answerListener.onAction();
    }
}
