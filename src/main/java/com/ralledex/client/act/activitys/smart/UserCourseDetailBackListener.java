/*
 * Back button that leaves through the activity's finishWithResult instead of calling finish
 * directly.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

final class UserCourseDetailBackListener implements View.OnClickListener {
    final UserCourseDetailAct activity;

    UserCourseDetailBackListener(UserCourseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finishWithResult();
    }
}
