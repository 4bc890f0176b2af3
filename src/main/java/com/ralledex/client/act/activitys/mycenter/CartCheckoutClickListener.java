/*
 * Starts checkout from the cart: it wraps the selected cart lines in a new Order and opens
 * MyCartToOrdersActivity with it under the "order" extra, using the open-transition animations.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.data.Order;

final class CartCheckoutClickListener implements View.OnClickListener {
	final MyCartListActivity activity;

	CartCheckoutClickListener(MyCartListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent cartToOrders = new Intent(this.activity.context,
				MyCartToOrdersActivity.class);
		final Order order = new Order();
		// The order carries only the items in selectedItems, so checkout uses whatever the
		// selection callback last left there.
		order.setDetails(activity.selectedItems);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		cartToOrders.putExtras(bundle);
		this.activity.context.startActivity(cartToOrders);
		activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
