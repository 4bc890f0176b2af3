/*
 * Broadcast receiver for push SDK events that dispatches on the integer "action" extra. The branch
 * carrying a payload sends a feedback broadcast with the task and message ids when both are
 * present, then logs whether it did and whether the app is in the foreground. The branch carrying
 * a client id stores it in AppInstance.deviceToken and, when the network is available, runs
 * PushDemoReceiverTask through TaskRunner.
 */
package com.ralledex.client.act.activitys;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.ralledex.client.act.AppInstance;
import com.ralledex.client.act.api.UserApi;
import common.util.NetworkUtil;
import common.util.TaskRunner;

import java.util.List;

public class PushDemoReceiver extends BroadcastReceiver {
	UserApi presenter;
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		// The UserApi is created on the first broadcast and reused by later ones delivered to the
		// same receiver instance, while context is refreshed on every call.
		if (null == presenter) {
			presenter = new UserApi(context);
		}
		Bundle bundle = intent.getExtras();
		String actionText = "onReceive() action=" + bundle.getInt("action");
		// A missing action extra reads as 0 and falls through to default, which does nothing.
		switch (bundle.getInt("action")) {
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			PushManager.getInstance();
			// 第三方回执调用接口
			boolean result;
			// Feedback is sent only when both ids are non-null; result only records that for the
			// log line below.
			if (taskid != null && messageid != null) {
				Intent feedbackIntent = new Intent("com.igexin.sdk.action.pushmanager");
				feedbackIntent.putExtra("action", "sendFeedbackMessage");
				feedbackIntent.putExtra("taskid", taskid);
				feedbackIntent.putExtra("messageid", messageid);
				feedbackIntent.putExtra("actionid", String.valueOf(90001));
				context.sendBroadcast(feedbackIntent);
				result = true;
			} else {
				result = false;
			}
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
			System.out.println("isRunningForeground "
					+ (isRunningForeground(this.context)));
			if (payload != null) {
				String data = "Got Payload:" + new String(payload);
			}
			break;
		case 10002:
			String cid = bundle.getString("clientid");
			System.out.println("cid" + cid);
			// The id is stored before the network check, so it is kept even when the task does not
			// run.
			AppInstance.deviceToken = cid;
			if (NetworkUtil.isNetworkAvailable( this.context)) {
				TaskRunner.execute(new PushDemoReceiverTask(this));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reports whether the top activity of the most recent task belongs to this app, judged by
	 * package-name prefix. For example, package com.ralledex.client.act with top class
	 * com.ralledex.client.act.activitys.MainAct gives true. A null or empty task list gives false.
	 */
	private boolean isRunningForeground(Context context) {
		String packageName = context.getPackageName();
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		String className = null;
		if (taskList != null && !taskList.isEmpty()) {
			className = taskList.get(0).topActivity.getClassName();
		}
		return packageName != null && className != null && className.startsWith(packageName);
	}
}
