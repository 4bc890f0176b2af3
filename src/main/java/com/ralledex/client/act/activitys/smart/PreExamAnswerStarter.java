/*
 * Posted task that moves from the pre-exam screen to PreExamAnswerAct. It passes the course, a
 * certificate for tags 1 and 2, the tag, action "0" and the question count under "selectpage". It
 * then finishes the pre-exam screen with the open animation.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

final class PreExamAnswerStarter implements Runnable {
    final PreExamAct activity;

    PreExamAnswerStarter(PreExamAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, PreExamAnswerAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("course", this.activity.course);
        // Tag 1 sends the certificate and tag 2 the training certificate, both under "cert". Other
        // tags send no certificate.
        if (this.activity.tag.equals("1")) {
            bundle.putSerializable("cert", this.activity.certificate);
        }
        if (this.activity.tag.equals("2")) {
            bundle.putSerializable("cert", this.activity.trainingCert);
        }
        intent.putExtras(bundle);
        intent.putExtra("tag", this.activity.tag);
        intent.putExtra("action", "0");
        intent.putExtra("selectpage", this.activity.questions.size());
        this.activity.startActivity(intent);
        this.activity.finish();
        ((Activity) this.activity.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }
}
