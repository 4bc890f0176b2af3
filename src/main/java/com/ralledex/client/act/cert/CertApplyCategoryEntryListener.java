/*
 * Opens the apply-category screen on click with the forward slide animation; it expects no result
 * back, and the host context must be an Activity for the cast to succeed.
 */
package com.ralledex.client.act.cert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.cert.CertApplyCategoryActivity;

final class CertApplyCategoryEntryListener implements View.OnClickListener {
    final CertFragment host;

    CertApplyCategoryEntryListener(CertFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent categoryIntent = new Intent(host.context, CertApplyCategoryActivity.class);
        host.startActivity(categoryIntent);
        ((Activity) host.context).overridePendingTransition(R.anim.activity_anim_in, R.anim.activity_anim_forward_out);
    }
}
