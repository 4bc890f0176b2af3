/*
 * Reacts on the handler's thread to the certificate detail load: code 272 shows the server's error
 * message, and code 273 renders the course list and, when errMsg is "1", marks the apply button as
 * already applied.
 */
package com.ralledex.client.act.activitys.ihma;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.R;

final class IHMAApplyCertDetailHandler extends Handler {
    final IHMAApplyCertDetailAct activity;

    IHMAApplyCertDetailHandler(IHMAApplyCertDetailAct act) {
        super();
        activity = act;
    }

    public final void handleMessage(Message msg) {
        if((activity.loadingDialog != null) && (activity.loadingDialog.isShowing())) {
            activity.loadingDialog.dismiss();
        }

        switch(msg.what) {
            case 272: {
                Toast.makeText(activity.context, activity.response.errMsg, Toast.LENGTH_LONG).show();
                break;
            }

            case 273: {
                activity.showCategories();
                // On success errMsg carries an applied flag rather than an error; "1" makes the
                // button unclickable and swaps its background so the user cannot apply twice.
                if(activity.response.errMsg.equals("1")) {
                    activity.applyButton.setText("已申请");
                    activity.applyButton.setClickable(false);
                    activity.applyButton.setBackgroundResource(R.drawable.btn_pressed3);
                }

                break;
            }
        }
    }
}
