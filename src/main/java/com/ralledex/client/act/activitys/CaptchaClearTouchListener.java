/*
 * Clears the captcha field on the phone-registration screen when a touch is released over the
 * clear icon at its right edge. On release inside the last 38 pixels of a non-empty field, it
 * empties the text, removes the icon, and still passes the touch to the field. Any other touch is
 * not consumed.
 */
package com.ralledex.client.act.activitys;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class CaptchaClearTouchListener implements View.OnTouchListener {
    final RegisteredPhoneActivity phoneActivity;

    CaptchaClearTouchListener(RegisteredPhoneActivity activity) {
        this.phoneActivity = activity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag = false;
        switch (motionevent.getAction()) {
        default:
            break;
        case MotionEvent.ACTION_UP:
            // getX is relative to the view, so in a 300-pixel-wide field only a release at x 263
            // or more counts.
            if ((int) motionevent.getX() > view.getWidth() - 38 && !TextUtils.isEmpty(phoneActivity.captchaEdit.getText())) {
                phoneActivity.captchaEdit.setText("");
                phoneActivity.captchaEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The field handles the release while its input type is TYPE_NULL, and then the
                // saved type is restored.
                int i = phoneActivity.captchaEdit.getInputType();
                phoneActivity.captchaEdit.setInputType(InputType.TYPE_NULL);
                phoneActivity.captchaEdit.onTouchEvent(motionevent);
                phoneActivity.captchaEdit.setInputType(i);
                flag = true;
            }
            break;
        }
        return flag;
    }
}
