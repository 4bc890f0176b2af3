/*
 * Shows the activity's clearIcon at the right of the code field while it has text, and removes the
 * icon once the field is empty.
 */
package com.ralledex.client.act.activitys;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class CodeTextWatcher implements TextWatcher {
    final RegisteredPhoneActivity activity;

    CodeTextWatcher(RegisteredPhoneActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        // This runs after every edit, so deleting the last character hides the icon at once.
        // TextUtils.isEmpty treats null and a zero-length text alike.
        if (!TextUtils.isEmpty(s)){
            this.activity.codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.clearIcon, null);
        }else{
            this.activity.codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
