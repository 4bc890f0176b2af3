/*
 * Handles the result of the certificate enrollment on the handler's thread: it first closes the
 * loading dialog, then for message 1 either reports success and returns to the caller or shows the
 * server's error text.
 */
package com.ralledex.client.act.activitys.cert;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.cert.CertFragment;

final class CertAddInfoHandler extends Handler {
    final CertAddInfoAct activity;

    CertAddInfoHandler(CertAddInfoAct act) {
        super();
        activity = act;
    }

    @Override
    public final void handleMessage(Message msg) {
        Intent i;
        // Closed before the switch so the dialog goes away whatever the message code.
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {

            case 1:
                // status 1 counts as success; any other value falls to the error toast, which
                // shows errMsg.
                if (activity.response.status == 1) {
                    Toast.makeText(activity.context, "补充信息成功", Toast.LENGTH_SHORT)
                            .show();
                    i = new Intent(
                            activity.context,
                            CertFragment.class);
                    i.putExtra("from", "CertAddInfoAct");
                    // Result code 1117 and the "from" extra let the caller's onActivityResult
                    // recognise that this screen completed.
                    activity.setResult(1117, i);
                    activity.finish();
                } else {
                    Toast.makeText(activity.context,
                            activity.response.errMsg, Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }
}
