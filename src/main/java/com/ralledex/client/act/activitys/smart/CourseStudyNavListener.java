/*
 * Opens the course study detail screen, passing the loaded static courseInfo as the "coursedatail"
 * extra.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.activitys.ihma.IHMACourseStudyDetailAct;

final class CourseStudyNavListener implements View.OnClickListener {
    final UserCourseDetailAct activity;

    CourseStudyNavListener(UserCourseDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // courseInfo is filled by the detail load, so a click before loading finishes does
        // nothing. This avoids opening the study screen without a course.
        if (UserCourseDetailAct.courseInfo != null) {
            Intent intent = new Intent(this.activity, IHMACourseStudyDetailAct.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("coursedatail", UserCourseDetailAct.courseInfo);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
            ((Activity) this.activity.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }
    }
}
