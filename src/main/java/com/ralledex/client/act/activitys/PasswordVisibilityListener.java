/*
 * Switches the registration password between plain text and masked text as a checkable button
 * changes state, then applies moveCursorToEnd to the same field.
 */
package com.ralledex.client.act.activitys;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RegisteredPhoneActivity phoneActivity;

    PasswordVisibilityListener(RegisteredPhoneActivity activity) {
        this.phoneActivity = activity;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton,
            boolean flag) {
        // Checked shows the characters; unchecked masks them again.
        if (flag) {
            phoneActivity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            phoneActivity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        RegisteredPhoneActivity.moveCursorToEnd(phoneActivity.passwordEdit);
    }
}
