/*
 * Turns the raw Alipay result string from message 7 into user feedback. Status "9000" shows the
 * success toast and returns to MainActivity on a page chosen by the tag. "8000" says the result is
 * still being confirmed, and anything else reports failure. Message 8 shows its object as a check
 * result.
 */
package com.ralledex.client.act.activitys.smart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralledex.client.act.activitys.MainActivity;
import com.ralledex.client.act.activitys.mycenter.PayResult;

final class PayResultHandler extends Handler {
    final CourseBuyPayAct activity;

    PayResultHandler(CourseBuyPayAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                // PayResult parses the raw string into resultStatus. TextUtils.equals compares
                // null-safely, so a missing status falls through to the failure toast.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.resultStatus;
                if (TextUtils.equals(resultInfo, "9000")) {
                    Toast.makeText(this.activity.context, "支付成功", 0).show();
                    Intent intent = new Intent(this.activity.context, MainActivity.class);
                    // Same tag-to-page mapping as the fully covered purchase path: 1 → 2, 2 → 3, 3
                    // → 1, 4 → 3. Other tags pass no page.
                    if (this.activity.tag.equals("1")) {
                        intent.putExtra("selectpage", 2);
                    }
                    if (this.activity.tag.equals("2")) {
                        intent.putExtra("selectpage", 3);
                    }
                    if (this.activity.tag.equals("3")) {
                        intent.putExtra("selectpage", 1);
                    }
                    if (this.activity.tag.equals("4")) {
                        intent.putExtra("selectpage", 3);
                    }
                    // Clearing the task leaves MainActivity as the only screen, so back cannot
                    // reach the payment screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.activity.context.startActivity(intent);
                    return;
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    Toast.makeText(this.activity.context, "支付结果确认中", 0).show();
                    return;
                } else {
                    Toast.makeText(this.activity.context, "支付失败", 0).show();
                    return;
                }
            case 8:
                Toast.makeText(this.activity.context, "检查结果为：" + msg.obj, 0).show();
                return;
            default:
                return;
        }
    }
}
