/*
 * Handles login-completion messages for LoginAct. Every message first closes a visible login
 * dialog. Only code 273 goes on to LoginAct.handleLoginResult; any other code just closes the
 * dialog.
 */
package com.ralledex.client.act.activitys;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
    final LoginAct loginAct;

    LoginHandler(LoginAct loginAct) {
        this.loginAct = loginAct;
    }

    public final void handleMessage(Message message) {
        // if there is a dialog, clear it first!
        if (this.loginAct.loginDialog != null && this.loginAct.loginDialog.isShowing()) {
            this.loginAct.loginDialog.dismiss();
        }

        switch (message.what) {
            case 273:
               LoginAct.handleLoginResult(this.loginAct);
               break;
            default:
                break;
        }
    }
}
