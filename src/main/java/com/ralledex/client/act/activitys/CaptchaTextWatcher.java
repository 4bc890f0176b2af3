/*
 * Shows the activity's clear icon at the right end of the captcha field while it holds any text,
 * and removes it once the field is empty; only onTextChanged does work.
 */
package com.ralledex.client.act.activitys;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CaptchaTextWatcher implements TextWatcher {
    final RegisteredPhoneActivity phoneActivity;
    CaptchaTextWatcher(RegisteredPhoneActivity view){
        this.phoneActivity = view;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i,
            int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j,
            int k) {
        // Checked after every edit, so one typed character shows the icon and deleting the last
        // one hides it.
        if (!TextUtils.isEmpty(charsequence)) {
            phoneActivity.captchaEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, phoneActivity.clearIcon, null);
        } else {
            phoneActivity.captchaEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
