/*
 * Routes clicks on the phone registration screen by view id: taps on a field toggle its clear
 * icon, the captcha view reloads the captcha, the send-code text starts an SMS request and the
 * next button submits the registration.
 */
package com.ralledex.client.act.activitys;

import android.view.View;

import com.ralledex.client.act.R;

final class RegisteredPhoneClickListener implements View.OnClickListener {
    final RegisteredPhoneActivity phoneActivity;
    RegisteredPhoneClickListener(RegisteredPhoneActivity activity){
        this.phoneActivity = activity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.register_edit_phone:
            // The icon appears only for two or more characters; a field with one character or none
            // shows no icon.
            if (phoneActivity.phoneEdit.length() > 1) {
                phoneActivity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, phoneActivity.clearIcon, null);
            } else {
                phoneActivity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            break;
        case R.id.register_txt_captcha:
            phoneActivity.fetchCaptcha();
            break;
        case R.id.register_get_code_txt:
            // Reset before the request so that, once RegisteredPhoneHandler starts
            // CodeCountdownTask, the displayed count begins at 59.
            phoneActivity.countdownSeconds = 60;
            RegisteredPhoneActivity.requestVerifyCode(phoneActivity);
            break;
        case R.id.register_edit_code: {
            // Same two-character rule as the phone field.
            if (phoneActivity.codeEdit.length() > 1) {
                phoneActivity.codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, phoneActivity.clearIcon, null);
            } else {
                phoneActivity.codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            break;
        }
        case R.id.register_next_button:
            RegisteredPhoneActivity.submitRegister(phoneActivity);
            break;
        case R.id.register_edit_pwd:
            // Same two-character rule as the phone field.
            if (phoneActivity.passwordEdit.length() > 1) {
                phoneActivity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, phoneActivity.clearIcon, null);
            } else {
                phoneActivity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            break;
        default:
            break;
        }

       
    }
}
