/*
 * Worker task that submits a phone registration with the number, password and SMS code, stores the
 * result in the activity's apiResult and posts message 1, which RegisteredPhoneHandler reads to
 * finish or report failure.
 */
package com.ralledex.client.act.activitys;

final class RegisterByMobileTask implements Runnable {
    final RegisteredPhoneActivity phoneActivity;
    private final String phone;
    private final String password;
    private final String code;
    RegisterByMobileTask(RegisteredPhoneActivity activity, String s, String s1, String s2) {
        this.phoneActivity = activity;
        this.phone = s;
        this.password = s1;
        this.code = s2;
    }
    @Override
    public final void run() {
        phoneActivity.apiResult = phoneActivity.dataManager.registerByMobile(phone, password, code, "6");
        phoneActivity.resultHandler.sendEmptyMessage(1);
    }
}
