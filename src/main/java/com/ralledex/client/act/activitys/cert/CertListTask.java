/*
 * Background job that loads the product packs for the list's certificate id and keeps the
 * response. On status 1 it stores the items before posting 273; otherwise it posts 272.
 */
package com.ralledex.client.act.activitys.cert;

import java.util.List;

final class CertListTask implements Runnable {

    CertListTask(CertListAct act) {
        listAct = act;               
    }

    final CertListAct listAct;

    // 任务执行线程
    @Override
    public final void run() {
        listAct.response = listAct.certService.getProductPacks(listAct.certId);        
        if(listAct.response.status == 1) {
            listAct.items = (List)listAct.response.data;
            CertListAct.sendMessage(listAct, 273);
        }else{
            CertListAct.sendMessage(listAct, 272);
        }
    }
}
