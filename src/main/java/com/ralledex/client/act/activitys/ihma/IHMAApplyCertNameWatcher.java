/*
 * Strips disallowed characters from the name field as the user types, so the field only ever holds
 * characters the pattern allows.
 */
package com.ralledex.client.act.activitys.ihma;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class IHMAApplyCertNameWatcher implements TextWatcher {
    final IHMAApplyCertSignAct activity;

    IHMAApplyCertNameWatcher(IHMAApplyCertSignAct act) {
        super();
        activity = act;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.nameInput.getText().toString();
        // Keeps only whitespace, dots, Latin letters and CJK characters
        String regEx = "[^\\s.a-zA-Z\u4e00-\u9fa5]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        String filtered = m.replaceAll("");
        // Rewriting only when something was removed stops a loop: setText fires this watcher
        // again, but the second pass finds nothing to strip. For example "Ann2 Lee" becomes "Ann
        // Lee", and the cursor is moved to its end.
        if(!text.equals(filtered)) {
            activity.nameInput.setText(filtered);
            activity.nameInput.setSelection(filtered.length());
        }
    }
}
