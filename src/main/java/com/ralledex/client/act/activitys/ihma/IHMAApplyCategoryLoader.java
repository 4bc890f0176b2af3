/*
 * Background job that fetches the certificate list into the activity's categories and response
 * fields, then signals the handler: stage 1 reports success as code 1, stage 2 (refresh) reports
 * it as code 2, and a status other than 1 in either stage is code 3.
 */
package com.ralledex.client.act.activitys.ihma;

import java.util.List;

final class IHMAApplyCategoryLoader implements Runnable {
    final IHMAApplyCategoryAct activity;
    private int stage;

    IHMAApplyCategoryLoader(IHMAApplyCategoryAct act, int type) {
        activity = act;
        stage = type;
    }

    public final void run() {
        if(stage == 1) {
            activity.response = activity.dataLoader.getCertList();
            // The list is stored before the status is checked, so on failure categories still
            // holds the response's data.
            activity.categories = (List)activity.response.data;
            if(activity.response.status == 1) {
                activity.sendMessage(1);
            }
            else {
                activity.sendMessage(3);
            }
        }

        if(stage == 2) {
            System.out.println("00000");
            activity.response = activity.dataLoader.getCertList();
            activity.categories = (List)activity.response.data;
            if(activity.response.status == 1) {
                activity.sendMessage(2);
            }
            else {
                activity.sendMessage(3);
            }
        }
    }
}
