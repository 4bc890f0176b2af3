/*
 * Opens the sign-up form for the current certificate, handing it over as a serializable extra, and
 * waits for a result under request code 111.
 */
package com.ralledex.client.act.activitys.ihma;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;

final class IHMAApplyCertSignClickListener implements View.OnClickListener {
    final IHMAApplyCertDetailAct activity;

    IHMAApplyCertSignClickListener(IHMAApplyCertDetailAct act) {
        super();
        activity = act;
    }

    public final void onClick(View v) {
        // Only a user certificate status of "0" opens the form; any other status makes the tap do
        // nothing.
        if(activity.cert.getUserCertStatus().equals("0")) {
            Intent i = new Intent(activity.context, IHMAApplyCertSignAct.class);
            Bundle b = new Bundle();
            b.putSerializable("cert", activity.cert);
            i.putExtras(b);
            activity.startActivityForResult(i, 111);
            ((Activity)activity.context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    }
}
