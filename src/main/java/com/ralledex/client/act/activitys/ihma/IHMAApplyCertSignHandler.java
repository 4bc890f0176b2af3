/*
 * Handles the enrollment submit result on the handler's thread: 272 shows the server's error,
 * while 273 shows a success toast, sets result code 111 for the detail screen and closes the form.
 */
package com.ralledex.client.act.activitys.ihma;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class IHMAApplyCertSignHandler extends Handler {
    final IHMAApplyCertSignAct activity;

    IHMAApplyCertSignHandler(IHMAApplyCertSignAct act) {
        super();
        activity = act;
    }

    public final void handleMessage(Message msg) {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        switch(msg.what) {
            case 272: {
                Toast.makeText(activity.context, activity.response.errMsg, Toast.LENGTH_LONG).show();
                break;
            }

            case 273: {
                Toast.makeText(activity.context, "报名成功", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(activity.context, IHMAApplyCertDetailAct.class);
                // The detail screen started this form with request code 111; the form sets result
                // code 111 here before finishing.
                activity.setResult(111, i);
                activity.finish();
            }
        }
    }
}
