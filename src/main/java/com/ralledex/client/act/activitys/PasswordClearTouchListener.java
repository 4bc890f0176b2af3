/*
 * Touch handler for the password field that treats a finger lift near the right edge as a tap on
 * the clear icon: it empties the field and hides the icon.
 */
package com.ralledex.client.act.activitys;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class PasswordClearTouchListener implements View.OnTouchListener {
    final RegisteredPhoneActivity activity;

    PasswordClearTouchListener(RegisteredPhoneActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        boolean isConsumed = false;

        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                final int x = (int) event.getX();
                // The hit zone is the rightmost 38 pixels of the view; with a width of 400, only x
                // above 362 counts.
                if (x > v.getWidth() - 38) {
                    // Nothing happens on an empty field, and the event is then left unconsumed.
                    if (!TextUtils.isEmpty(this.activity.passwordEdit.getText())) {
                        // Clear the text
                        this.activity.passwordEdit.setText("");
                        this.activity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        this.activity.passwordEdit.getInputType();
                        // Let the view handle the event
                        this.activity.passwordEdit.onTouchEvent(event);
                        this.activity.passwordEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // Consume touch event
                        isConsumed = true;
                    }
                }
            default:
        }
        // True only when the text was cleared, so every other touch goes on to the field's normal
        // handling.
        return isConsumed;
    }
}
