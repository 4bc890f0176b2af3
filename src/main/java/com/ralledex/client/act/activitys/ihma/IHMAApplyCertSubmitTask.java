/*
 * Background job that enrolls the user in the certificate with the name and phone the submit
 * listener stored, then sends 273 on status 1 or 272 otherwise.
 */
package com.ralledex.client.act.activitys.ihma;

final class IHMAApplyCertSubmitTask implements Runnable {
    final IHMAApplyCertSignAct activity;

    IHMAApplyCertSubmitTask(IHMAApplyCertSignAct act) {
        super();
        activity = act;
    }

    public final void run() {
        activity.response = activity.dataLoader.enrollCert(activity.cert.getId(), activity.userName, activity.phone);
        if(activity.response.status == 1) {
            activity.sendMessage(273);
        }
        else {
            activity.sendMessage(272);
        }
    }
}
