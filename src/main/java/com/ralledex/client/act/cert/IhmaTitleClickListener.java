package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.ihma.IHMAApplyCategoryAct;

final class IhmaTitleClickListener implements View.OnClickListener {
    final IhmaCertFragment host;

    IhmaTitleClickListener(IhmaCertFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent categoryIntent = new Intent(host.context, IHMAApplyCategoryAct.class);
        host.startActivity(categoryIntent);
        ((Activity) host.context).overridePendingTransition(R.anim.activity_anim_in, R.anim.activity_anim_forward_out);
    }
}
