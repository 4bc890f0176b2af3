/*
 * Applies the results of the background payment steps to the payment screen, on the looper of the
 * thread that created the handler. Each message first re-enables the pay button, which is disabled
 * on click, and dismisses the loading dialog. The message code then picks the update: 1 shows
 * coupon pricing, 2 reports a fully covered purchase and returns home, 3 shows the server error, 4
 * launches Alipay and 5 shows the coin balance.
 */
package com.ralledex.client.act.activitys.smart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.activitys.MainActivity;

final class CourseBuyPayHandler extends Handler {
    final CourseBuyPayAct activity;

    CourseBuyPayHandler(CourseBuyPayAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.payButton.setEnabled(true);
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 3:
                Toast.makeText(this.activity, this.activity.detailHolder.errMsg, 0).show();
                return;
            case 5:
                this.activity.statusView.setText(String.valueOf(this.activity.extraText) + "先之币");
                return;
            case 4:
                // The Alipay parameters returned for the order are handed to AlipayRunnable on a
                // new thread. The result comes back later through the activity's payHandler, not
                // through this handler.
                new Thread(new AlipayRunnable(this, (String) this.activity.detailHolder.data)).start();
                return;
            default:
                return;
            case 2:
                Toast.makeText(this.activity, "购买成功", 0).show();
                Intent intent = new Intent(this.activity.context, MainActivity.class);
                // The tag picks the MainActivity page: tag 1 opens page 2, tag 2 page 3, tag 3
                // page 1 and tag 4 page 3. Any other tag passes no page.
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
                // New task plus clear task empties the back stack, so back from MainActivity
                // cannot return to the payment screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.context.startActivity(intent);
                return;
            case 1:
                this.activity.statusView.setText(String.valueOf(this.activity.couponData.getType()) + "先之币");
                float realCost = Float.parseFloat(this.activity.amountText);
                float pay = Float.parseFloat(this.activity.couponData.getType());
                // If the coupon value covers the cost, hasDiscount is false and the next pay click
                // only reports success, without Alipay. Example: amountText "50" and type "20"
                // give hasDiscount true and "￥30.0". Type "60" gives "￥0.00". Both strings must
                // parse as floats or parseFloat throws.
                if (pay >= realCost) {
                    this.activity.discountView.setText("￥" + "0.00");
                    this.activity.hasDiscount = false;
                    return;
                }
                this.activity.hasDiscount = true;
                this.activity.discountView.setText("￥" + (realCost - pay));
                return;
        }
    }
}
