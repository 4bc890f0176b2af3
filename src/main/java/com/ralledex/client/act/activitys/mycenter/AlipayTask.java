/*
 * Runs the Alipay SDK payment for one order string off the main thread and hands the raw result
 * string to the recharge activity's pay handler.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayTask implements Runnable {
	final RechargeHandler handler;
	private final String orderInfo;

	AlipayTask(RechargeHandler handler, String orderInfo) {
		this.handler = handler;
		this.orderInfo = orderInfo;
	}

	public final void run() {
		PayTask alipay = new PayTask(this.handler.activity);
		// pay blocks until the SDK finishes, so RechargeHandler starts this task on its own
		// Thread.
		String result = alipay.pay(orderInfo);
		System.out.println("result::==" + result);
		Message msg = new Message();
		msg.what = 7;
		msg.obj = result;
		// What 7 matches the recharge-result case in PayResultHandler.
		this.handler.activity.payHandler.sendMessage(msg);
	}
}
