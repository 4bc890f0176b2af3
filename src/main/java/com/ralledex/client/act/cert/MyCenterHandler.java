/*
 * Applies on the UI side the result codes that UserInfoLoader posts through
 * MyCenterFragment.postMessage: 1 (first load) and 2 (sign-in) redraw the views, 275 ends the
 * pull-to-refresh and redraws, and 274 shows a failure toast and ends the refresh.
 */
package com.ralledex.client.act.cert;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ralledex.client.act.ui.DialogUtils;

final class MyCenterHandler extends Handler {
	final MyCenterFragment fragment;

	MyCenterHandler(MyCenterFragment myCenterFragment) {
		fragment=myCenterFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 首次加载成功
			MyCenterFragment.updateViews(fragment);
			// Only the first load caches the nickname and mobile number in the private "userinfo"
			// preferences, written synchronously with commit().
			SharedPreferences userinfoPreferences = fragment.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			String nickname =MyCenterFragment.currentUser.getName(); 
			String number = MyCenterFragment.currentUser.getMobileNumber();
			SharedPreferences.Editor editor = userinfoPreferences.edit();
			editor.putString("name", nickname);
			editor.putString("phone", number);
			editor.commit();
			break;
		case 2: // 签到成功
			MyCenterFragment.updateViews(fragment);
			break;
		case 275: // 刷新成功
			fragment.pullRefreshView.onRefreshComplete();
			MyCenterFragment.updateViews(fragment);
			break;
		case 274: // 刷新失败
			DialogUtils.showToast(fragment.context,
					"刷新失败！");
			// The refresh is completed on failure too; otherwise the pull indicator would keep
			// showing.
			fragment.pullRefreshView
					.onRefreshComplete();
			break;
		}
	}
}
