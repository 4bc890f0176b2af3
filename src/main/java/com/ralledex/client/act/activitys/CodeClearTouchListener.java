/*
 * Clears the activity's code field when a finger lifts on its right edge, where the clear icon is
 * drawn. Only an ACTION_UP inside that edge strip of a non-empty field is consumed. Any other
 * touch returns false, so the field handles it as usual.
 */
package com.ralledex.client.act.activitys;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class CodeClearTouchListener implements View.OnTouchListener {
    final RegisteredPhoneActivity activity;

    CodeClearTouchListener(RegisteredPhoneActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        boolean isConsumed = false;
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                // The hot zone is measured back from the view's right edge: for a view 400 pixels
                // wide, only x values above 362 count.
                if (x > v.getWidth() - 38) {
                    if (!TextUtils.isEmpty(this.activity.codeEdit.getText())) {
                        // Clear the text
                        this.activity.codeEdit.setText("");
                        this.activity.codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        int inputType = this.activity.codeEdit.getInputType();    // Backup the input type
                        this.activity.codeEdit.setInputType(InputType.TYPE_NULL);    // Disable standard keyboard
                        this.activity.codeEdit.onTouchEvent(event);    // Let the view handle the event
                        this.activity.codeEdit.setInputType(inputType);    // Restore input type
                        this.activity.codeEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // Consume touch event
                        isConsumed = true;
                    }
                }
            default:
        }
        // Returning false leaves the touch unconsumed, so the EditText's own touch handling still
        // runs for every touch outside the clear action.
        return isConsumed;
    }
}
