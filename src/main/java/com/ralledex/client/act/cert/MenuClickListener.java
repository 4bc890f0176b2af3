/*
 * Routes clicks on the personal-center menu rows to their screens: the clicked view's id picks the
 * activity, which is started from the fragment's context. One listener instance can serve every
 * row, and ids not listed fall through and do nothing. Only the reset-password entry passes data
 * to the activity it opens.
 */
package com.ralledex.client.act.cert;

import android.content.Intent;
import android.view.View;

import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.mycenter.MessageListActivity;
import com.ralledex.client.act.activitys.mycenter.MyCartListActivity;
import com.ralledex.client.act.activitys.mycenter.MyFavoriteActivity;
import com.ralledex.client.act.activitys.mycenter.MyOrderListActivity;
import com.ralledex.client.act.activitys.mycenter.ResetPasswordActivity;
import com.ralledex.client.act.activitys.mycenter.XZRechargeActivity;

final class MenuClickListener implements View.OnClickListener {
	final MyCenterFragment fragment;

	MenuClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.md_mycenter_item_message: {
			Intent intent = new Intent(fragment.context, MessageListActivity.class);
			fragment.context.startActivity(intent);
			break;
		}
		case R.id.md_mycenter_item_order:{
			Intent intent = new Intent(fragment.context, MyOrderListActivity.class);
			fragment.context.startActivity(intent);
			break;
		}
		// view_recharge is named unlike the md_mycenter_item_ ids but is handled the same way.
		case R.id.view_recharge:{
			Intent intent = new Intent(fragment.context,XZRechargeActivity.class);
			fragment.context.startActivity(intent);
			break;
		}
		case R.id.md_mycenter_item_favorite: {
			Intent intent = new Intent(fragment.context,MyFavoriteActivity.class);
			fragment.context.startActivity(intent);
			break;
		}
		case R.id.md_mycenter_item_cart: {
			Intent intent = new Intent(fragment.context,MyCartListActivity.class);
			fragment.context.startActivity(intent);
			break;
		}
		case R.id.md_mycenter_item_reset_password:{
			Intent intent = new Intent(fragment.context,ResetPasswordActivity.class);
			// Reads the static currentUser, so user info must have been loaded first; if it is
			// still null this line throws a NullPointerException.
			intent.putExtra("username", MyCenterFragment.currentUser.getUserName());
			fragment.context.startActivity(intent);
			break;
		}
		}

	}
}
