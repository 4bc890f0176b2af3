/*
 * Background job that fetches one certificate's detail by id, stores the course list in
 * categories, and sends 273 on status 1 or 272 otherwise for the detail handler to act on.
 */
package com.ralledex.client.act.activitys.ihma;

import java.util.List;

final class IHMAApplyCertDetailLoader implements Runnable {
    final IHMAApplyCertDetailAct activity;

    IHMAApplyCertDetailLoader(IHMAApplyCertDetailAct act) {
        super();
        activity = act;
    }

    public final void run() {
        activity.response = activity.dataLoader.getCertDetail(activity.cert.getId());
        activity.categories = (List)activity.response.data;
        System.out.println(activity.categories.size() + "====");
        System.out.println("courseNew" + activity.categories.toString());
        if(activity.response.status == 1) {
            activity.sendMessage(273);
        }
        else {
            activity.sendMessage(272);
        }
    }
}
