/*
 * Calls the order service on a worker thread for one recharge step. Action 0 sends the amount to
 * recharge and, on status 1, signals message 1 so the handler requests Alipay parameters. Action 1
 * passes the previous response's data to requestAlipayParams and signals 2. Status 0 in either
 * step signals 3.
 */
package com.ralledex.client.act.activitys.mycenter;

final class RechargeTask implements Runnable {
	final XZRechargeActivity activity;

	public RechargeTask(XZRechargeActivity activity, int action) {
		this.activity = activity;
		this.action = -1;
		this.action = action;
	}

	public final void run() {
		switch (action) {
		case 0:
			activity.accountRequest = activity.orderService
					.recharge(activity.amount);
			System.out.println((String) activity.accountRequest.data);
			if (activity.accountRequest.status == 1) {
				XZRechargeActivity.sendHandlerMessage(activity, 1);
			}
			if (activity.accountRequest.status == 0) {
				XZRechargeActivity.sendHandlerMessage(activity, 3);
			}
			break;
		case 1:
			activity.accountRequest = activity.orderService
					.requestAlipayParams((String) activity.accountRequest.data);
			System.out.println((String) activity.accountRequest.data);
			if (activity.accountRequest.status == 1) {
				XZRechargeActivity.sendHandlerMessage(activity, 2);
			}
			if (activity.accountRequest.status == 0) {
				XZRechargeActivity.sendHandlerMessage(activity, 3);
			}
			break;
		}
	}

	private int action;
}
