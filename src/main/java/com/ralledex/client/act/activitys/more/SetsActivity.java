/*
 * Settings screen with two on/off switches. The push switch is server-backed: SetsClickListener
 * flips pushState and submits a PushSettingTask, which reports to SetsHandler, and only that
 * handler saves the value and redraws the icon. The auto-update switch is local: the listener
 * saves it through AppPrefs and redraws it at once.
 */
package com.ralledex.client.act.activitys.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.activitys.BaseActionActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.format.AppPrefs;

public class SetsActivity extends BaseActionActivity {

	private CustomTitleBar titleBar;
	private RelativeLayout pushRow ,autoUpdateRow;
	ImageView pushSwitch,autoUpdateSwitch;
	UserApi apiClient;
	ApiResult result;
	/**
	 * Each holds "0" for off or "1" for on. The listener and handler flip them, and any other
	 * value leaves the switches unchanged.
	 */
	String pushState,autoUpdateState;


	/**
	 * Built in a field initializer, so it exists before onCreate attaches it to both switch
	 * images. Taps on the surrounding rows are not handled.
	 */
	private View.OnClickListener clickListener = new SetsClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sets);
		context=this;
		titleBar = (CustomTitleBar) findViewById(R.id.custom_title_bar);
		pushRow = (RelativeLayout) findViewById(R.id.push_row);
		pushSwitch = (ImageView) findViewById(R.id.push_switch);
		autoUpdateRow= (RelativeLayout) findViewById(R.id.second_row);
		autoUpdateSwitch= (ImageView) findViewById(R.id.second_switch);
		titleBar.setTitle(getString(R.string.title_sets));
		titleBar.setRightButtonVisibility(View.INVISIBLE);
		pushSwitch.setOnClickListener(clickListener);
		autoUpdateSwitch.setOnClickListener(clickListener);
		apiClient = new UserApi(context);
		SharedPreferences sharedPrefs = context.getSharedPreferences("push",android.content.Context.MODE_PRIVATE);
		// Push defaults to "1" (on) when nothing has been stored under the key "on" in the "push"
		// preferences.
		pushState = sharedPrefs.getString("on", "1");
		updatePushIcon(pushState);
		autoUpdateState=AppPrefs.getUpdateStatus(context);
		System.out.println(pushState +"  "+autoUpdateState);
		updateAutoUpdateIcon(autoUpdateState);

	}

	Handler handler = new SetsHandler(this);

	/**
	 * Only "0" and "1" change the image; any other string keeps the current drawable, and a null
	 * state throws.
	 */
	final void updatePushIcon(String state) {

		if (state.equals("0")) {
			pushSwitch.setImageResource(R.drawable.off);
		}
		if (state.equals("1")) {
			pushSwitch.setImageResource(R.drawable.on);
		}
	}
	
	final void updateAutoUpdateIcon(String state) {

		if (state.equals("0")) {
			autoUpdateSwitch.setImageResource(R.drawable.off);
		}
		if (state.equals("1")) {
			autoUpdateSwitch.setImageResource(R.drawable.on);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SetsActivity");
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SetsActivity");
		MobclickAgent.onResume(context);
	}

	
}
