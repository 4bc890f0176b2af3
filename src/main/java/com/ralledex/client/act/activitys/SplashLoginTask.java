/*
 * Logs in with the account and password saved on the splash activity, then tells its handler where
 * to go. The constructor sets step to 1, so run always takes the login branch.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.format.AppPrefs;

final class SplashLoginTask implements Runnable{
    final SplashActivity activity;
    private int step=0;

    public SplashLoginTask(SplashActivity activity){
        this.activity = activity;
        this.step = 1;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 1:
                this.activity.apiResult = this.activity.dataManager.login(this.activity.savedAccount, this.activity.savedPassword);
                // Status 1 stores the returned data as the ticket and sends 2. Status 0 saves the
                // account with an empty password and a false flag, then sends 3.
                if (this.activity.apiResult.status == 1) {
                    AppPrefs.saveTicket(this.activity.context,(String) this.activity.apiResult.data);
                    SplashActivity.sendHandlerMessage(this.activity, 2);
                }
                // Any status other than 0 or 1 sends no message, so the splash handler gets
                // nothing to act on.
                if (this.activity.apiResult.status == 0) {
                    AppPrefs.saveLogin(this.activity.context, this.activity.savedAccount, "", false);
                    SplashActivity.sendHandlerMessage(this.activity, 3);
                }
                break;
            default:
                break;
        }
    }
}
