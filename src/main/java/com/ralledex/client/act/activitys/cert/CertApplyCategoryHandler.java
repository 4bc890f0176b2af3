/*
 * Handles the result messages posted after the category load task runs. Code 273 means the
 * categories were stored and are now drawn, and code 272 means the call failed and its error
 * message is shown.
 */
package com.ralledex.client.act.activitys.cert;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CertApplyCategoryHandler extends Handler {
	CertApplyCategoryHandler(CertApplyCategoryActivity act) {
		activity = act;	
	}
	
	final CertApplyCategoryActivity activity;	// 外部类实例引用
	
	@Override
	public final void handleMessage(Message msg) {		
		// The dialog is closed before the switch, so it goes away whatever code arrives, including
		// codes with no case.
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		switch(msg.what) {
		case 273:
			// 数据获取成功
			System.out.println(activity.categories.toString());
			CertApplyCategoryActivity.fillCategories(activity);
			break;
		case 272:
			// 做提示
			Toast.makeText(activity.context, activity.response.errMsg, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
