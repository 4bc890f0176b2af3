/*
 * Submit-button listener that calls the exam grid fragment's onSubmit callback without checks of
 * its own.
 */
package com.ralledex.client.act.cert;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final ExamGridFragment owner;

    SubmitClickListener(ExamGridFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.callback.onSubmit();
    }
}
