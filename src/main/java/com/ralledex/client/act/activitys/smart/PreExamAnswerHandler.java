/*
 * Handles PreExamAnswerAct's result codes on the looper of the thread that created this handler.
 * It closes the loading dialog first, then acts on message.what.
 */
package com.ralledex.client.act.activitys.smart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PreExamAnswerHandler extends Handler {

    final PreExamAnswerAct activity;

    PreExamAnswerHandler(PreExamAnswerAct preExamAnswerAct) {
        activity = preExamAnswerAct;
    }

    @Override
    public final void handleMessage(Message message) {
        // The dialog is dismissed for every message, unknown codes included, so no outcome leaves
        // it on screen.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (message.what) {
        // Code 1 follows a successful load. The pager is built before the grid popup that jumps
        // into it.
        case 1:
            activity.initViewPager();
            activity.initGridPopup();
            break;

        case 2:
            System.out.println(activity.apiResult.errMsg);
            Toast.makeText(activity.context, activity.apiResult.errMsg, Toast.LENGTH_SHORT).show();
            break;

        // Codes 3 and 4 show a toast and post finishTask 1000 ms later, so the toast is visible
        // before the screen closes.
        case 3:
            Toast.makeText(activity.context, activity.apiResult.errMsg, Toast.LENGTH_SHORT).show();
            activity.handler.postDelayed(activity.finishTask, 1000L);
            break;

        case 4:
            Toast.makeText(activity.context, "\u8DF3\u8FC7\u8BFE\u524D\u6D4B\u8BD5\u6210\u529F", Toast.LENGTH_SHORT).show();
            activity.handler.postDelayed(activity.finishTask, 1000L);
            break;

        default:
            break;
        }
    }
}
