/*
 * Applies the study result load on the UI thread. Each message first dismisses the loading dialog.
 * Then 273 renders the study stats, and 272 shows the server's error message as a long toast.
 */
package com.ralledex.client.act.activitys.smart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CourseStudyStep4Handler extends Handler {
    final CourseStudyStep4Act activity;

    CourseStudyStep4Handler(CourseStudyStep4Act activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 272:
                Toast.makeText(this.activity.context, this.activity.dataHolder.errMsg, Toast.LENGTH_LONG).show();
                return;
            case 273:
                this.activity.showStudyStats();
                return;
            default:
                return;
        }
    }
}
