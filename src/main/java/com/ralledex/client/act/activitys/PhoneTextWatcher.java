/*
 * Keeps the phone field's clear icon in step with its content: the icon is shown on the right
 * while there is text and dropped when the field is empty. The before and after callbacks are left
 * empty.
 */
package com.ralledex.client.act.activitys;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {
    final RegisteredPhoneActivity phoneActivity;
    PhoneTextWatcher(RegisteredPhoneActivity view){
        this.phoneActivity = view;
    }
    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i,
            int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j,
            int k) {
        // This is checked on each change, so pasting text shows the icon and clearing the field
        // removes it right away.
        if (!TextUtils.isEmpty(charsequence)) {
            phoneActivity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, phoneActivity.clearIcon, null);
        } else {
            phoneActivity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    
    }
}
