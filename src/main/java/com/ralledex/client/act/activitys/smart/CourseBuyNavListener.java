/*
 * When clicked, replaces the course purchase screen with CourseBuyPayAct. The current course goes
 * in the serializable "course" extra, along with tag "1". The payment screen uses that tag to pick
 * the single-course order branch and the page to open after payment.
 */
package com.ralledex.client.act.activitys.smart;

import com.ralledex.client.act.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class CourseBuyNavListener implements View.OnClickListener {
    final CourseBuyAct activity;

    CourseBuyNavListener(CourseBuyAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity.context, CourseBuyPayAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("course", this.activity.course);
        intent.putExtra("tag", "1");
        intent.putExtras(bundle);
        this.activity.finish();
        this.activity.context.startActivity(intent);
        ((Activity) this.activity.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }
}
