/*
 * Turns the Alipay result posted as message 7 into user feedback by parsing the raw string with
 * PayResult and reading resultStatus. Status "9000" shows a success toast and returns to
 * MainActivity's page 3 with FLAG_ACTIVITY_CLEAR_TOP. Status "8000" reports the result as pending,
 * and any other value reports failure. Message 8 shows its object in a toast as a check result.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralledex.client.act.activitys.MainActivity;

final class PayResultHandler extends Handler {
	final XZRechargeActivity activity;

	PayResultHandler(XZRechargeActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		String resultInfo;
		switch (msg.what) {
		case 7: // 充值回调
			resultInfo = (String) msg.obj;
			PayResult payResult = new PayResult(resultInfo);
			String resultStatus = payResult.resultStatus;

			if (TextUtils.equals(resultStatus, "9000")) {
				// The literal 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(this.activity.context, "充值成功", 0).show();
				Intent main = new Intent(this.activity.context,
						MainActivity.class);
				main.putExtra("selectpage", 3);
				main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.activity.context.startActivity(main);
			} else {
				// "8000"代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(this.activity.context, "支付结果确认中", 0).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(this.activity.context, "支付失败", 0).show();

				}
			}
			break;
		case 8:
			Toast.makeText(this.activity.context, "检查结果为：" + msg.obj, 0).show();
		}
	}
}
