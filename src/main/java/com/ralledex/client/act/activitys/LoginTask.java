/*
 * Runs the login call with the activity's username and password, stores the result on LoginAct,
 * then posts the result message. state is set to 0 and never changed, so run always logs in.
 */
package com.ralledex.client.act.activitys;

final class LoginTask implements Runnable {
    final LoginAct loginAct;
    private int state;

    public LoginTask(LoginAct loginAct){
        this.loginAct = loginAct;
        this.state = 0;
    }

    @Override
    public final void run() {
        switch (this.state){
            case 0:
                loginAct.loginResult = loginAct.loginHelper.login(loginAct.username, loginAct.password);
                LoginAct.sendLoginResultMessage(loginAct);
                break;
        }
    }
}
