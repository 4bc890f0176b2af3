/*
 * Opens CourseBuyPayAct for the order held by MyCartToOrdersActivity. It passes the order as the
 * serializable "order" extra along with tag "2", then applies the open-transition animation.
 */
package com.ralledex.client.act.activitys.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.smart.CourseBuyPayAct;

final class OrderPayClickListener implements View.OnClickListener {
	final MyCartToOrdersActivity activity;

	OrderPayClickListener(MyCartToOrdersActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent pay = new Intent(this.activity.context,
				CourseBuyPayAct.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", activity.order);
		pay.putExtra("tag", "2");
		pay.putExtras(bundle);
		this.activity.context.startActivity(pay);
		((Activity) activity.context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}
}
