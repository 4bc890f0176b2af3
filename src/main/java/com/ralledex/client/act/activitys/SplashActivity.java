/*
 * Acts as the launch screen and decides where to go next. Nothing happens unless
 * VitamioChecker.checkVitamio passes. With no network it shows a toast and finishes. Otherwise the
 * first-launch flag routes it: flag 1 opens GuideActivity, and flag 2 either starts
 * SplashLoginTask with the saved credentials or opens LoginAct, depending on the remember-login
 * preference. For any other flag value, this method starts nothing.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.format.AppPrefs;
import com.ralledex.client.act.ui.DialogUtils;

import common.util.NetworkUtil;

public class SplashActivity extends BaseActionActivity {
	UserApi dataManager;
	ApiResult apiResult;
	String savedPassword;
	String savedAccount;
	private boolean autoLogin;
	/**
	 * Receives messages posted through sendHandlerMessage, typically from SplashLoginTask.
	 */
	Handler handler = new SplashHandler(this);

	/**
	 * 通过handler发送指定what的消息
	 */
	static void sendHandlerMessage(SplashActivity activity, int what) {
		Message message = activity.handler.obtainMessage();
		message.what = what;
		activity.handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		apiResult = new ApiResult();
		dataManager = new UserApi(this);
		setContentView(R.layout.activity_splash);
		if (VitamioChecker.checkVitamio(this)) {
			if (!NetworkUtil.isNetworkAvailable(context)) {
				DialogUtils.showToast(context, "请检查网络连接！",Toast.LENGTH_LONG);
				// finish does not return from onCreate, so the else branch below is what keeps the
				// routing from running.
				finish();
			} else {
				if (AppPrefs.getFirstLaunchFlag(getApplicationContext()) == 1) {
					startActivity(new Intent(context, GuideActivity.class));
					finish();
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				if (AppPrefs.getFirstLaunchFlag(getApplicationContext()) == 2) {
					autoLogin = AppPrefs.isRememberLogin(getApplicationContext());
					if (autoLogin) {
						// The password comes from the private "login" preferences and defaults to
						// an empty string; the account comes from AppPrefs.
						savedPassword = context.getSharedPreferences("login",
								Context.MODE_PRIVATE).getString("password", "");
						savedAccount = AppPrefs
								.getLoginName(context);
						// The login runs on the executor and reads savedAccount and savedPassword,
						// so both are set before it is submitted.
						executor.submit(new SplashLoginTask(this));
					} else {
						startActivity(new Intent(this, LoginAct.class));
						finish();
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashActivity");
		MobclickAgent.onResume(this);
	}

}
