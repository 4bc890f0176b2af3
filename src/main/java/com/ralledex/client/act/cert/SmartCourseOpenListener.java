/*
 * Opens the screen for adding smart courses on click, with the forward slide animation. It uses
 * startActivity, so no result returns to the fragment, and the host context must be an Activity.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.SmartCourseAddListAct;

final class SmartCourseOpenListener implements View.OnClickListener {
    final SmartCourseFragment host;

    SmartCourseOpenListener(SmartCourseFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent smartIntent = new Intent(host.context, SmartCourseAddListAct.class);
        host.startActivity(smartIntent);
        ((Activity) host.context).overridePendingTransition(R.anim.activity_anim_in, R.anim.activity_anim_forward_out);
    }
}
