/*
 * Applies pre-exam request results on the UI thread after dismissing the loading dialog. Message 1
 * builds the question grid and pager, and 2 shows the error. Message 3 shows the error, then posts
 * showAnswersTask after one second. Message 4 confirms the skip, then posts finishTask after one
 * second.
 */
package com.ralledex.client.act.activitys.smart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PreExamHandler extends Handler {
    final PreExamAct activity;

    PreExamHandler(PreExamAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 2:
                Toast.makeText(this.activity.context, this.activity.apiResult.errMsg, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Toast.makeText(this.activity.context, this.activity.apiResult.errMsg, Toast.LENGTH_SHORT).show();
                this.activity.handler.postDelayed(this.activity.showAnswersTask, 1000);
                return;
            case 4:
                Toast.makeText(this.activity.context, "跳过课前测试成功", Toast.LENGTH_SHORT).show();
                this.activity.handler.postDelayed(this.activity.finishTask, 1000);
                return;
            case 1:
                // With no questions, a course under 10 progress is skipped through query mode 3,
                // the same request the skip confirm button sends. Otherwise the screen closes
                // after one second. Progress must be an integer string or parseInt throws.
                if (this.activity.questions.size() == 0) {
                    Toast.makeText(this.activity.context, "该课程没有课前测试...", Toast.LENGTH_LONG).show();
                    if (Integer.parseInt(this.activity.course.getProgress()) < 10) {
                        this.activity.loadingDialog.show();
                        this.activity.executor.submit(new PreExamQueryTask(this.activity, 3));
                    } else {
                        this.activity.handler.postDelayed(this.activity.finishTask, 1000);
                    }
                }
                // These run even when the list is empty, so the grid and pager are built with no
                // pages.
                this.activity.initGridPopup();
                this.activity.initViewPager();
                return;
            default:
                return;
        }
    }
}
