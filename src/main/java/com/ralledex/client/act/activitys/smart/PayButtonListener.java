/*
 * Starts payment. The button is disabled and the loading dialog shown until the payment handler's
 * next message undoes both. Then an analytics event is logged and PayOrderTask mode 1 is queued on
 * the executor.
 */
package com.ralledex.client.act.activitys.smart;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class PayButtonListener implements View.OnClickListener {
    final CourseBuyPayAct activity;

    PayButtonListener(CourseBuyPayAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.payButton.setEnabled(false);
        this.activity.loadingDialog.show();
        MobclickAgent.onEvent(this.activity.context, "pay_order");
        System.out.println("pay_order");
        this.activity.executor.submit(new PayOrderTask(this.activity, 1));
    }
}
