/*
 * Applies the apply-list load result on the handler's thread: code 1 creates the list adapter
 * after a first load, code 2 replaces its items after a pull-to-refresh, and code 3 shows the
 * server's error and ends the refresh.
 */
package com.ralledex.client.act.activitys.ihma;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.ApplyAdapter;

final class IHMAApplyListHandler extends Handler {
    final IHMAApplyListAct activity;

    IHMAApplyListHandler(IHMAApplyListAct act) {
        super();
        activity = act;
    }

    public final void handleMessage(Message msg) {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        switch(msg.what) {
            case 1: {
                activity.adapter = new ApplyAdapter(activity.context, activity.applyList, activity.listView);
                activity.listView.setAdapter(activity.adapter);
                break;
            }

            case 2: {
                // The adapter exists only after a successful first load; a refresh before that
                // leaves the list empty but still ends the refresh animation.
                if(activity.adapter != null) {
                    activity.adapter.clear();
                    activity.adapter.addItems(activity.applyList);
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
