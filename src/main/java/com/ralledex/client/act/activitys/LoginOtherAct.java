/*
 * Third-party login through a WebView. The tag extra picks the URL: "1" loads qqLoginUrl and
 * anything else loads weiboLoginUrl. JavaScript is enabled with a LoginOtherRef bridge named
 * local_obj, and navigation goes through LoginOtherWebClient with caching off. parseLoginResult
 * turns a JSON reply into an ApiResult, sendResponseMessage posts message 273 to a
 * LoginOtherHandler, and markLoginDone sets loginDone.
 */
package com.ralledex.client.act.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.R;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.ApiResult;
import com.ralledex.client.act.ui.CustomTitleBar;
import com.ralledex.client.act.ui.DialogUtils;
import common.util.AppUtil;

import org.json.JSONObject;

@SuppressLint("JavascriptInterface")
public class LoginOtherAct extends BaseActionActivity {

	/**
	 * Defaults to empty so the equals checks in onCreate work when the tag extra is absent.
	 */
	String tag = "";

	private CustomTitleBar titleBar;

	private WebView webView;

	private final String qqLoginUrl = "https://sso.account.example/connect/link/qq?return_type=json&unset_cookie=1";

	private final String weiboLoginUrl = "https://sso.account.example/connect/link/weibo?return_type=json&unset_cookie=1";

	String lastUrl;
	String responseJson;
	boolean loginDone = false;
	Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.webview);
		Intent intent = getIntent();
		if (intent.hasExtra("tag")) {
			tag = intent.getStringExtra("tag");
		}

		loadingDialog = DialogUtils.createLoadingDialog(context, "更新中");
		titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("用户授权");
		titleBar.setRightButtonVisibility(View.GONE);
		if (!tag.equals("1")) {
			// Session cookies are cleared for every tag except "1", before the page loads.
			clearCookies(context);

		}
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new LoginOtherRef(this), "local_obj");
		webView.setWebViewClient(new LoginOtherWebClient(this));
		// The cache is cleared and disabled so each login page is fetched fresh.
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (tag.equals("1")) {
			webView.loadUrl(qqLoginUrl);

		} else {
			webView.loadUrl(weiboLoginUrl);

		}

	}

	/**
	 * Built with this activity when the field initialises, before onCreate runs.
	 */
	Handler handler = new LoginOtherHandler(this);

	/**
	 * With a data object, errMsg takes data.flag and data takes data.ticket as a String. Without
	 * it, errMsg takes the top-level flag and data becomes a CertBase: type from
	 * connect_cooperate, ids from connect_code. Example: {"flag":"x","connect_code":"7"} gives
	 * errMsg "x" and a CertBase with ids "7" and no type. Empty input returns an empty ApiResult.
	 * A parse error is printed, and whatever was set before it is returned.
	 */
	public static ApiResult parseLoginResult(String s) {
		ApiResult playRecordResult = new ApiResult();
		CertBase certBase = new CertBase();
		if (!AppUtil.isEmpty(s)) {

			JSONObject js;
			try {
				js = new JSONObject(s);
				// 用户登陆后返回数据
				if (js.has("data")) {
					JSONObject e = js.getJSONObject("data");
					if (e.has("flag")) {
						playRecordResult.errMsg = e.getString("flag");
					}
					if (e.has("ticket")) {
						playRecordResult.data = e.getString("ticket");
					}
				} else {
					// 未绑定状态返回数据
					if (js.has("flag")) {
						playRecordResult.errMsg = js.getString("flag");

					}
					if (js.has("connect_cooperate")) {

						certBase.setType(js.getString("connect_cooperate"));
					}
					if (js.has("connect_code")) {
						certBase.setIds(js.getString("connect_code"));
					}

					playRecordResult.data = certBase;

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return playRecordResult;
	}

	public static void clearCookies(Context context) {

		// The sync manager is created before CookieManager is used. Only session cookies are
		// removed, and the sync writes that removal out.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();

		CookieSyncManager.getInstance().sync();

	}

	static void sendResponseMessage(LoginOtherAct act) {
		Message message = act.handler.obtainMessage();
		message.what = 273;
		act.handler.sendMessage(message);
	}

	static void markLoginDone(LoginOtherAct act) {
		act.loginDone = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginOtherAct");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginOtherAct");
		MobclickAgent.onResume(this);
	}
}
