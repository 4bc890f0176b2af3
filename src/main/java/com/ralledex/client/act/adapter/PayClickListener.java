/*
 * Opens the payment screen for an order, passing the Serializable order, tag "4" and the adapter's
 * xzCoin as "xzb", then applies the right-in, left-out transition.
 */
package com.ralledex.client.act.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.CourseBuyPayAct;
import com.ralledex.client.act.data.Order;

final class PayClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final Order order;

	PayClickListener(OrderListAdapter orderlistadapter,
			Order order) {
		adapter = orderlistadapter;
		this.order = order;
	}

	public void onClick(View arg0) {
		System.out.println("pay"+order.getOrderNum());
		Intent intent = new Intent(adapter.adapterContext, CourseBuyPayAct.class);
		Bundle bundle = new Bundle();				
		bundle.putSerializable("order", order);
		intent.putExtra("tag",	"4");
		// xzCoin comes from the first order in the list when the adapter was built, not from this
		// order, and may be null.
		intent.putExtra("xzb", adapter.xzCoin);
		
		intent.putExtras(bundle);		
		
		// The transition call casts adapterContext to Activity, so the adapter needs an Activity
		// context.
		adapter.adapterContext.startActivity(intent);
		((Activity) adapter.adapterContext).overridePendingTransition(
				R.anim.open_right_in, R.anim.open_left_out);	
	}
}
