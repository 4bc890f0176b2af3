/*
 * Opens the course purchase screen for the course shown on the detail screen, passing the whole
 * course object as a serializable extra under the "course" key, with the same enter and exit
 * animations as the other screens here.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.CourseBuyAct;

final class IHMACourseStudyNewBuyListener implements View.OnClickListener {
    final IHMACourseStudyDetailNewAct activity;

    IHMACourseStudyNewBuyListener(IHMACourseStudyDetailNewAct act) {
        super();
        activity = act;
    }

    public final void onClick(View v) {
        Intent i = new Intent(activity.context, CourseBuyAct.class);
        Bundle b = new Bundle();
        b.putSerializable("course", activity.course);
        i.putExtras(b);
        activity.context.startActivity(i);
        ((Activity)activity.context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
