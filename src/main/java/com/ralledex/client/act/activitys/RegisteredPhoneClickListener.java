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
        case R.id.rg_phone_register_btn:
            if (phoneActivity.phoneEdit.length() > 1) {
                phoneActivity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, phoneActivity.defaultBackground, null);
            } else {
                phoneActivity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            break;
        case R.id.rg_captcha_load_btn:
            phoneActivity.fetchCaptcha();
            break;
        case R.id.rg_send_code_btn:
            phoneActivity.countdownSeconds = 60;
            RegisteredPhoneActivity.access$1600(phoneActivity);
            break;
        case R.id.rg_code_register_btn: {
            if (phoneActivity.codeEdit.length() > 1) {
                phoneActivity.codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, phoneActivity.defaultBackground, null);
            } else {
                phoneActivity.codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            break;
        }
        case R.id.rg_register_btn:
            RegisteredPhoneActivity.access$1700(phoneActivity);
            break;
        case R.id.rg_password_register_btn:
            if (phoneActivity.passwordEdit.length() > 1) {
                phoneActivity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, phoneActivity.defaultBackground, null);
            } else {
                phoneActivity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            break;
        default:
            break;
        }

       
    }
}
