package com.ralledex.client.act.activitys.ihma;

import java.util.List;

final class IHMAApplyCertDetailLoader implements Runnable {
    final IHMAApplyCertDetailAct activity;

    IHMAApplyCertDetailLoader(IHMAApplyCertDetailAct arg1) {
        super();
        activity = arg1;
    }

    public final void run() {
        activity.result = activity.dataLoader.loadCertCourses(activity.cert.getId());
        activity.courseList = (List)activity.result.data;
        System.out.println(activity.courseList.size() + "====");
        System.out.println("courseNew" + activity.courseList.toString());
        if(activity.result.status == 1) {
            activity.sendHandlerMessage(273);
        }
        else {
            activity.sendHandlerMessage(272);
        }
    }
}
