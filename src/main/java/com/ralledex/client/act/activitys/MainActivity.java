package com.ralledex.client.act.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.ralledex.client.act.AppInstance;
import com.ralledex.client.act.DownloadService;
import com.ralledex.client.act.LocalBinder;
import com.ralledex.client.act.R;
import com.ralledex.client.act.adapter.MainTabPagerAdapter;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.VersionInfo;
import com.ralledex.client.act.format.AppPrefs;
import com.ralledex.client.act.format.CourseClassNames;
import common.util.AppUtil;
import common.util.NetworkUtil;
import common.util.TaskRunner;

import java.util.ArrayList;

/**
 * Hosts the five-tab pager. It also starts push, optionally checks for an update, and exits on a
 * double back press.
 */
public class MainActivity extends FragmentActivity {
	Context appContext;
	private  String downloadUrl ;// 更新升级定义下载链接
	Dialog updateDialog;
	LocalBinder updateHelper;
	UserApi presenter;
	private ArrayList pages;

	VersionInfo versionInfo = null;
	private TextView tabFirst;
	private TextView tabSecond;
	private TextView tabThird;
	private TextView tabFourth;
	private TextView tabFifth;
	private TextView badgeText;
	/**
	 * Pages kept alive on each side of the current one. Five is enough for all five tabs to stay
	 * loaded.
	 */
	private  int pageLimit = 5;// 缓存页面数
	private  int selectedPage = 0;
	private  long lastBackPressTime;
	public  MainTabPagerAdapter pagerAdapter;
	public  ViewPager viewPager;
	Handler handler = new MainActivityCheckHandler(this);
	/** called when the activity is first created */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		PushManager.getInstance().initialize(appContext);
		ScreenMetrics.loadMetrics(this);
		presenter = new UserApi(appContext);
		new CourseClassNames();
		setContentView(R.layout.activity_main);
		Intent intent = this.getIntent();
		if (intent.hasExtra("selectpage")) {
			// Expected range is 0–4. highlightTab maps any other value to the first tab, while
			// setCurrentItem clamps it to the pager's range.
			selectedPage = intent.getIntExtra("selectpage", 0);
		}
		tabFirst = (TextView) findViewById(R.id.radio_button_1);
		tabSecond = (TextView) findViewById(R.id.radio_button_2);
		tabFifth = (TextView) findViewById(R.id.radio_button_5);
		tabFourth = (TextView) findViewById(R.id.radio_button_4);
		tabThird = (TextView) findViewById(R.id.radio_button_3);
		badgeText = (TextView) findViewById(R.id.badge_view);
		tabFirst.setOnClickListener(new MainActivityTabClickListener(this, 0));
		tabSecond.setOnClickListener(new MainActivityTabClickListener(this, 1));
		tabThird.setOnClickListener(new MainActivityTabClickListener(this, 2));
		tabFourth.setOnClickListener(new MainActivityTabClickListener(this, 3));
		tabFifth.setOnClickListener(new MainActivityTabClickListener(this, 4));
		viewPager = (ViewPager) findViewById(R.id.viewPage);
		pagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(pageLimit);
		pages = pagerAdapter.getTabs();
		viewPager.setOnPageChangeListener(new MainActivityPageListener(this));
		highlightTab(selectedPage);
		viewPager.setCurrentItem(selectedPage);
		// The update check runs only when the stored status is "1" and a network is available.
		if (AppPrefs.getUpdateStatus(appContext).equals("1") && NetworkUtil.isNetworkAvailable( appContext)) {			
			TaskRunner.execute(new MainActivityInitTask(this));
		}
	}

	/**
	 * First resets all five tabs to the interactive icon and white text. Then it marks the
	 * selected one with the normal icon and red text. Tag 0 or any unknown value marks the first
	 * tab. The badge is hidden with INVISIBLE, keeping its space, when the count is "0"; otherwise
	 * it shows the count string as is.
	 */
	void highlightTab(int tag) {
		if (AppInstance.unreadMsgCount.equals("0")) {
			badgeText.setVisibility(View.INVISIBLE);
		} else {
			badgeText.setVisibility(View.VISIBLE);
			badgeText.setText(AppInstance.unreadMsgCount);
		}
		if (tabFirst != null) {
			tabFirst.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.icon_1_interactive), null, null);
			tabFirst.setTextColor(getResources().getColorStateList(R.color.text_white));
		}
		if (tabSecond != null) {
			tabSecond.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.icon_2_interactive), null, null);
			tabSecond.setTextColor(getResources().getColorStateList(R.color.text_white));
		}
		if (tabThird != null) {
			tabThird.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.icon_3_interactive), null, null);
			tabThird.setTextColor(getResources().getColorStateList(R.color.text_white));
		}
		if (tabFourth != null) {
			tabFourth.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.icon_4_interactive), null, null);
			tabFourth.setTextColor(getResources().getColorStateList(R.color.text_white));
		}
		if (tabFifth != null) {
			tabFifth.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
					.getDrawable(R.drawable.icon_5_interactive), null, null);
			tabFifth.setTextColor(getResources().getColorStateList(R.color.text_white));
		}
		switch (tag) {
		case 1:
			if (tabSecond != null) {
				tabSecond.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
						.getDrawable(R.drawable.icon_2_normal), null, null);
				tabSecond.setTextColor(getResources()
						.getColorStateList(R.color.text_red));
			}
			break;
		case 2:
			if (tabThird != null) {
				tabThird.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
						.getDrawable(R.drawable.icon_3_normal), null, null);
				tabThird.setTextColor(getResources()
						.getColorStateList(R.color.text_red));
			}
			break;
		case 3:
			if (tabFourth != null) {
				tabFourth.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
						.getDrawable(R.drawable.icon_4_normal), null, null);
				tabFourth.setTextColor(getResources()
						.getColorStateList(R.color.text_red));
			}
			break;
		case 4:
			if (tabFifth != null) {
				tabFifth.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
						.getDrawable(R.drawable.icon_5_normal), null, null);
				tabFifth.setTextColor(getResources()
						.getColorStateList(R.color.text_red));
			}
			break;
		default:
			if (tabFirst != null) {
				tabFirst.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
						.getDrawable(R.drawable.icon_1_normal), null, null);
				tabFirst.setTextColor(getResources()
						.getColorStateList(R.color.text_red));
			}
			break;
		}
	}
	// 弹出版本更新对话框
	static void showUpdateDialog(MainActivity activity) {
		// Built once and reused, so the title and update log are fixed at first creation.
		// versionInfo must be set before the first call.
		if (activity.updateDialog == null) {
			activity.updateDialog = new AlertDialog.Builder(activity)
					.setTitle("当前版本:" + AppUtil.getVersionName(activity.appContext))
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(Html.fromHtml(activity.versionInfo.getUpdateLog()))
					.setPositiveButton("立即更新", new MainActivityUpdateListener(activity))
					.setNegativeButton("稍后更新", new MainActivityDismissListener(activity)).create();
		}
		// Prevents a second show while the dialog is already on screen.
		if (!activity.updateDialog.isShowing()) {
			activity.updateDialog.show();
		}
	}
	/**
	 * versionInfo must be set. The service is both started and bound: starting keeps it running
	 * independently of the binding, and binding delivers the connection callbacks.
	 */
	public final void startDownload() {
		downloadUrl = versionInfo.getAppUrl();
		Intent intent = new Intent( appContext, DownloadService.class);
		intent.putExtra("url", downloadUrl);
		intent.putExtra("version", versionInfo.getLatestVersion());
		appContext.startService(intent);
		appContext.bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
	}
	private ServiceConnection downloadConnection = new MainActivityServiceConnection(this);
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the pager only when data carries "from" and none of the cases
		// below match. Results without data or without "from" are dropped.
		if (null != data && data.hasExtra("from")) {
			String from = data.getStringExtra("from");
			if (from.equals("CertAddInfoAct")) {
				return;
			}
			if (from.equals("CourseDetailAct")) {
				return;
			}
			// 262159 is compared with both requestCode and resultCode. A match on either skips
			// forwarding.
			if (requestCode == 262159) {
				return;
			}
			if (resultCode == 262159) {
				return;
			}
			if (null != pagerAdapter) {
				pagerAdapter.forwardActivityResult(requestCode,resultCode, data);
			}
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPressTime starts at 0, so the first press always shows the toast. A second
			// press within 2000 ms finishes the activity. Returning true consumes the key in both
			// cases.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
