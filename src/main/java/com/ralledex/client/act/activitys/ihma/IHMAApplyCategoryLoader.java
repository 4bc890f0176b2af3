package com.ralledex.client.act.activitys.ihma;

import java.util.List;

final class IHMAApplyCategoryLoader implements Runnable {
    final IHMAApplyCategoryAct activity;
    private int stage;

    IHMAApplyCategoryLoader(IHMAApplyCategoryAct arg1) {
        activity = arg1;
        stage = 1;
    }

    public final void run() {
        if(stage == 1) {
            activity.result = activity.dataLoader.loadCertCategories();
            activity.categoryList = (List)activity.result.data;
            if(activity.result.status == 1) {
                activity.sendHandlerMessage(1);
            }
            else {
                activity.sendHandlerMessage(3);
            }
        }

        if(stage == 2) {
            System.out.println("00000");
            activity.result = activity.dataLoader.loadCertCategories();
            activity.categoryList = (List)activity.result.data;
            if(activity.result.status == 1) {
                activity.sendHandlerMessage(2);
            }
        }
    }
}
