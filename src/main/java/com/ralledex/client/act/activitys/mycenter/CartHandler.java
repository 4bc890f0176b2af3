/*
 * Applies cart load results on the UI thread. Message 1 builds the adapter for the first load.
 * Message 275 refills the adapter after a pull-down refresh. Messages 274 and 5 only end the
 * refresh animation, and 274 also shows a failure toast.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralledex.client.act.adapter.CartListAdapter;

final class CartHandler extends Handler {
	final MyCartListActivity activity;

	CartHandler(MyCartListActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// resetSelection is called before new rows reach the list, on both the first load and
			// a refresh.
			MyCartListActivity.resetSelection(activity);
			if (activity.cartRequest.status == 1) {
				activity.adapter = new CartListAdapter(this.activity.context,
						activity.items, activity.listView, new CartDataListener(this));
				activity.listView.setAdapter(activity.adapter);
			}
			if (activity.cartRequest.status == 0) {
				Toast.makeText(this.activity.context,
						activity.cartRequest.errMsg, Toast.LENGTH_SHORT).show();
			}
			break;
		case 275:
			MyCartListActivity.resetSelection(activity);
			if (activity.adapter != null) {
				activity.adapter.clear();
				activity.adapter.addItems(activity.items);
			}
			activity.listView.onRefreshComplete();
			break;
		// There is no break here, so 274 falls into case 5 and a failed refresh also closes the
		// indicator.
		case 274:
			Toast.makeText(this.activity.context, "下拉刷新失败！", Toast.LENGTH_SHORT).show();
		case 5:
			activity.listView.onRefreshComplete();
			break;
		}
	}
}
