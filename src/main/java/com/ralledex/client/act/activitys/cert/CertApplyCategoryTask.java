/*
 * Background job that fetches the certificate categories and keeps the response on the activity.
 * On status 1 it also stores the data list, then posts 273 or 272 so the handler can update the
 * UI.
 */
package com.ralledex.client.act.activitys.cert;

import java.util.List;

import com.ralledex.client.act.data.CertBase;

final class CertApplyCategoryTask implements Runnable {

    CertApplyCategoryTask(CertApplyCategoryActivity act) {
        activity = act;               
    }

    final CertApplyCategoryActivity activity;

    // 任务执行线程
    @Override
    public final void run() {
        // 获取分类数据
        activity.response = activity.certService.getClassroomCert();        
        // Any status other than 1 counts as failure, and the categories field is left unchanged.
        if(activity.response.status == 1) {
            activity.categories = (List<CertBase>)activity.response.data;
            CertApplyCategoryActivity.sendMessage(activity, 273);
        }else{
            CertApplyCategoryActivity.sendMessage(activity, 272);
        }
    }
}
