/*
 * Background job that loads certificates of the current certificate's type into applyList and
 * signals the handler. The stage chosen at construction decides whether success is reported as
 * code 1 (first load) or code 2 (refresh), and a status other than 1 is reported as code 3 in both
 * stages.
 */
package com.ralledex.client.act.activitys.ihma;

import java.util.List;

final class IHMAApplyListLoader implements Runnable {
    final IHMAApplyListAct activity;
    // 1 = first load, 2 = pull-to-refresh
    private int stage;

    IHMAApplyListLoader(IHMAApplyListAct act, int type) {
        super();
        activity = act;
        stage = type;
    }

    public final void run() {
        if(stage == 1) {
            activity.response = activity.dataLoader.getCertListByType(activity.cert.getType());
            // applyList is replaced even when status is not 1, before the handler is told.
            activity.applyList = (List)activity.response.data;
            if(activity.response.status == 1) {
                activity.sendMessage(1);
            }
            else {
                activity.sendMessage(3);
            }
        }

        if(stage == 2) {
            activity.response = activity.dataLoader.getCertListByType(activity.cert.getType());
            activity.applyList = (List)activity.response.data;
            if(activity.response.status == 1) {
                activity.sendMessage(2);
            }
            else {
                activity.sendMessage(3);
            }
        }
    }
}
