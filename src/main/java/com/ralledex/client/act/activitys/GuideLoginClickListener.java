/*
 * Click handler for the guide screen that opens LoginAct and finishes the guide activity, so
 * pressing back from login does not return to the guide.
 */
package com.ralledex.client.act.activitys;

import android.content.Intent;
import android.view.View;

final class GuideLoginClickListener implements View.OnClickListener {
    final GuideActivity activity;
    GuideLoginClickListener(GuideActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, LoginAct.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
