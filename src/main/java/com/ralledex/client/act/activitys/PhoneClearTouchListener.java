/*
 * Empties the phone field when the user lifts a finger on its right-hand edge, where the clear
 * icon sits. The touch is consumed only for an ACTION_UP inside that strip while the field has
 * text. Every other touch returns false and reaches the field unchanged.
 */
package com.ralledex.client.act.activitys;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class PhoneClearTouchListener implements View.OnTouchListener {
    final RegisteredPhoneActivity activity;

    PhoneClearTouchListener(RegisteredPhoneActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        boolean isConsumed = false;
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                // The strip is the last 38 pixels of the view: with a width of 300, a release at x
                // 263 or less is ignored.
                if (x > v.getWidth() - 38) {
                    if (!TextUtils.isEmpty(this.activity.phoneEdit.getText())) {
                        // Clear the text
                        this.activity.phoneEdit.setText("");
                        this.activity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        int inputType = this.activity.phoneEdit.getInputType();    // Backup the input type
                        this.activity.phoneEdit.setInputType(InputType.TYPE_NULL);    // Disable standard keyboard
                        this.activity.phoneEdit.onTouchEvent(event);    // Let the view handle the event
                        this.activity.phoneEdit.setInputType(inputType);    // Restore input type
                        this.activity.phoneEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // Consume touch event
                        isConsumed = true;
                    }
                }
            default:
        }
        // false means not consumed, so the phone field still receives and processes the touch
        // itself.
        return isConsumed;
    }
}
