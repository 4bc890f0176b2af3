/*
 * Worker task that asks the server to send an SMS code to the phone number, passing the typed
 * captcha and the captchaKey stored by CaptchaLoadTask, then posts message 2 for
 * RegisteredPhoneHandler.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.api.UserApi;

final class RegisterSmsCodeTask implements Runnable {
    final RegisteredPhoneActivity phoneActivity;
    private final String phone;
    private final String code;
    
    RegisterSmsCodeTask(RegisteredPhoneActivity activity, String s, String s1) {
        this.phoneActivity = activity;
        this.phone = s;
        this.code = s1;
    }
    @Override
    public final void run() {
        // If no captcha has loaded yet, captchaKey still holds whatever the activity last had.
        phoneActivity.apiResult = UserApi.requestSmsCode(phone, "6", code, phoneActivity.captchaKey);
        phoneActivity.resultHandler.sendEmptyMessage(2);
    }
}
