/*
 * Runs an Alipay payment off the UI thread and sends the raw result string to the activity's
 * payHandler as message 7. PayTask.pay blocks until the payment flow returns, which is why this
 * runs on its own thread.
 */
package com.ralledex.client.act.activitys.smart;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayRunnable implements Runnable {
    final CourseBuyPayHandler handler;
    private final String payData;

    AlipayRunnable(CourseBuyPayHandler handler, String payData) {
        this.handler = handler;
        this.payData = payData;
    }

    @Override
    public final void run() {
        String result = new PayTask(this.handler.activity).pay(this.payData);
        System.out.println("result::==" + result);
        Message msg = new Message();
        msg.what = 7;
        msg.obj = result;
        this.handler.activity.payHandler.sendMessage(msg);
    }
}
