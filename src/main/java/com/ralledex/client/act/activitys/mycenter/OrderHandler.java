/*
 * Handles message 1 from the order load on the UI thread. Status 1 lets the activity render its
 * order items, status 0 shows the server's error text, and other message codes are ignored.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class OrderHandler extends Handler {
	final MyCartToOrdersActivity activity;

	OrderHandler(MyCartToOrdersActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.orderRequest.status == 1) {
				activity.showOrderItems();
			}
			if (activity.orderRequest.status == 0) {
				Toast.makeText(this.activity.context,
						activity.orderRequest.errMsg, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
