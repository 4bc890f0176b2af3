/*
 * Applies the result of a certificate-category load on the handler's thread, after the loader has
 * stored the list and response on the activity. Code 1 builds the list adapter for a first load,
 * code 2 replaces the adapter's items after a pull-to-refresh, and code 3 shows the server's error
 * text and ends the refresh.
 */
package com.ralledex.client.act.activitys.ihma;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.CertAdapter;

final class IHMAApplyCategoryHandler extends Handler {
    final IHMAApplyCategoryAct activity;

    IHMAApplyCategoryHandler(IHMAApplyCategoryAct act) {
        super();
        activity = act;
    }

    public final void handleMessage(Message msg) {
        // The dialog is closed before the switch, so every code, success or error, leaves no
        // spinner showing.
        if((activity.loadingDialog != null) && (activity.loadingDialog.isShowing())) {
            activity.loadingDialog.dismiss();
        }

        switch(msg.what) {
            case 1: {
                activity.adapter = new CertAdapter(activity.context, activity.categories, activity.listView);
                activity.listView.setAdapter(activity.adapter);
                break;
            }

            case 2: {
                if(activity.adapter != null) {
                    activity.adapter.clear();
                    activity.adapter.addItems(activity.categories);
                }

                activity.listView.onRefreshComplete();
                break;
            }

            case 3: {
                Toast.makeText(activity.context, activity.response.errMsg, Toast.LENGTH_SHORT).show();
                activity.listView.onRefreshComplete();
            }
        }
    }
}
