/*
 * Opens the course detail screen for the tapped course row, passing the row view's tag as the
 * course id and the certificate's class type.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralledex.client.act.R;

final class IHMAApplyCertCourseClickListener implements View.OnClickListener {
    final IHMAApplyCertDetailAct activity;

    IHMAApplyCertCourseClickListener(IHMAApplyCertDetailAct act) {
        super();
        activity = act;
    }

    public final void onClick(View v) {
        Intent i = new Intent(activity.context, IHMACourseStudyDetailNewAct.class);
        // The tag must be a String set on each course row; a tag of any other type fails this
        // cast.
        i.putExtra("id", (String)v.getTag());
        i.putExtra("type", activity.cert.getClassType());
        activity.context.startActivity(i);
        ((Activity)activity.context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }
}
