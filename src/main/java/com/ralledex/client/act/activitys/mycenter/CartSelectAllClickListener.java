/*
 * Toggles the cart's select-all flag and button image, then asks the adapter to resync its rows.
 * It does nothing until an adapter exists, which happens after the first successful load.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.view.View;

import com.ralledex.client.act.R;

final class CartSelectAllClickListener implements View.OnClickListener {
	final MyCartListActivity activity;

	CartSelectAllClickListener(MyCartListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.adapter == null) {
			return;
		}
		// 如果全选，则改为不选
		if (MyCartListActivity.selectAll) {
			activity.selectAllView.setBackgroundResource(R.drawable.my_cart_btn_unselect);
			// selectAll is static, so every MyCartListActivity instance shares it.
			MyCartListActivity.selectAll = false;
			activity.adapter.syncSelection();
			return;
		}
		// 如果不选，则改为全选
		if (!MyCartListActivity.selectAll) {
			activity.selectAllView.setBackgroundResource(R.drawable.my_cart_btn_select);
			MyCartListActivity.selectAll = true;
			activity.adapter.syncSelection();
			return;
		}
	}
}
