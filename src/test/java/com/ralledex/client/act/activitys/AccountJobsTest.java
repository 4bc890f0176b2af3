/*
 * Drives the account screens under Robolectric against the in-process backend that ScreenTest
 * starts for each test. The screens covered are launch and guide, password login, web-based
 * third-party login with account binding, phone and username registration, the main shell's pager
 * and tabs, and the update download. Screens are opened as the system would open them, and each
 * hop follows the next started activity's intent, so a test asserts which screen a click leads to.
 * Results are checked in the app through toasts, views and prefs, and on the server through the
 * user a saved ticket maps to, the captcha and SMS codes it issued, and the logins it accepts.
 */
package com.ralledex.client.act.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ralledex.client.act.DownloadService;
import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.User;
import com.ralledex.client.act.format.AppPrefs;
import com.ralledex.client.act.ui.CustomViewPager;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ScreenTest {

	@Before
	public void setUpScreens() throws Exception {
		// Update status 0 is the default for these tests; the update test switches it to 1 before
		// opening MainActivity and then expects the dialog.
		AppPrefs.saveUpdateStatus(app, "0");
	}

	private static void type(Activity act, int id, String text) {
		((TextView) act.findViewById(id)).setText(text);
	}

	/**
	 * Clicks the view and follows the activity it starts after any background work; returns null
	 * when none starts within Screens.waitFor's 10 s.
	 */
	private static Activity click(Activity act, int id) throws Exception {
		act.findViewById(id).performClick();
		Intent next = Screens.awaitNext(act);
		return next == null ? null : Screens.open(next);
	}

	private static void assertOpens(Class<?> type, Activity act) {
		// Compares classes, so a null activity fails showing the expected type instead of throwing
		// a NullPointerException.
		assertEquals(type, act == null ? null : act.getClass());
	}

	/** The name the saved ticket belongs to, as the server knows it. */
	private String ticketUser() {
		// Asks the server for the user behind the saved ticket, so the check covers what the
		// server accepted and not only local prefs.
		return ((User) new UserApi(app).getUserInfo().data).getUserName();
	}

	private Activity splash() throws Exception {
		// The launcher activity starts the splash synchronously, which is why next is read without
		// waiting.
		return Screens.open(Screens.next(Screens.open(CheckVitamioActivity.class)));
	}

	@Test
	public void guideSwipedPastItsLastPageLeadsToLoginAndLaterStartsLogInOnlyWhenRemembered() throws Exception {
		// On a fresh install the splash starts the guide at once.
		Activity guide = Screens.open(Screens.next(splash()));
		CustomViewPager pager = guide.findViewById(R.id.banner_content);
		assertEquals(3, pager.getAdapter().getCount());
		// Jumps to the last of three pages; the drag below, from x 400 to x 50 in 50 ms, asks to
		// go past it, and the pager opens login.
		pager.setCurrentItem(2, false);
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 100, 0));
		assertOpens(LoginAct.class, Screens.open(Screens.next(guide)));

		// Each splash() builds a new launcher, so the login prefs are read again on every start.
		assertOpens(LoginAct.class, Screens.open(Screens.awaitNext(splash()))); // nothing remembered
		AppPrefs.saveLogin(app, "demo", "demo123", true); // a login with "remember" checked
		assertOpens(MainActivity.class, Screens.open(Screens.awaitNext(splash()))); // auto-login
		assertEquals("demo", ticketUser());

		// A remembered password that no longer matches must fall back to login and clear the
		// remember flag.
		AppPrefs.saveLogin(app, "demo", "changed1", true); // the remembered password no longer holds
		assertOpens(LoginAct.class, Screens.open(Screens.awaitNext(splash())));
		assertFalse(AppPrefs.isRememberLogin(app));
	}

	@Test
	public void passwordLoginSavesWhatTheCheckboxSaysAndRefusesAWrongPassword() throws Exception {
		Activity login = Screens.open(LoginAct.class);
		type(login, R.id.edit_num, "demo");
		type(login, R.id.edit_psw, "wrong12");
		login.findViewById(R.id.button_login).performClick();
		assertTrue(Screens.waitFor(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()))); // the server's refusal
		// After the refusal no screen opens and login stays open.
		assertNull(Screens.next(login));
		assertFalse(login.isFinishing());

		type(login, R.id.edit_psw, "demo123");
		((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(false);
		Activity main = click(login, R.id.button_login);
		assertOpens(MainActivity.class, main);
		// Masking with both flags checks that each one is set; any other flags on the intent do
		// not affect the check.
		int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(newTask, main.getIntent().getFlags() & newTask); // login is not left behind it
		// Reads the prefs file directly, so the stored keys are checked and not only AppPrefs'
		// view of them.
		SharedPreferences prefs = app.getSharedPreferences("login", Context.MODE_PRIVATE);
		assertEquals("demo", prefs.getString("name", null));
		assertEquals("", prefs.getString("password", null));
		assertFalse(AppPrefs.isRememberLogin(app));
		assertEquals("demo", ticketUser());
	}

	/** The host's part of the web page: the person authorises on the QQ/Weibo page, which redirects; the WebView reports the redirect. */
	private Activity authorise(int button, String kind, String account) throws Exception {
		Activity other = click(Screens.open(LoginAct.class), button);
		assertOpens(LoginOtherAct.class, other);
		// Plays the person authorising on the provider page: the server answers the link request
		// with a redirect, which is read here instead of followed.
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/connect/link/" + kind + "?account=" + account).openConnection();
		// Without this, HttpURLConnection would follow the redirect and the Location header would
		// never be seen.
		c.setInstanceFollowRedirects(false);
		String redirect = c.getHeaderField("Location");
		WebView web = other.findViewById(R.id.webview);
		// The web screen must first have loaded the provider's authorisation page for this kind.
		assertEquals("https://sso.account.example/connect/link/" + kind + "?return_type=json&unset_cookie=1", shadowOf(web).getLastLoadedUrl());
		// Handing the redirect to the WebViewClient is how the screen receives the authorisation
		// result.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
		Intent next = Screens.awaitNext(other);
		return next == null ? null : Screens.open(next);
	}

	@Test
	public void anExpiredAuthorisationIsRefusedAndLogsNobodyIn() throws Exception {
		Activity other = click(Screens.open(LoginAct.class), R.id.btn_qq_login);
		WebView web = other.findViewById(R.id.webview);
		// A hand-built redirect carrying an expired code, which the server must refuse.
		String redirect = "http://sso.portal.example/user/login?connect_cooperate=qq&connect_code=expired&return_type=json&unset_cookie=1";
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
		assertTrue(Screens.waitFor(() -> "用户票据过期".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(Screens.next(other));
		assertFalse(other.isFinishing());
	}

	@Test
	public void qqLoginRegistersAndBindsANewAccountThenLogsStraightIn() throws Exception {
		Activity bind = authorise(R.id.btn_qq_login, "qq", "qq-fan");
		assertOpens(LoginRegBandAct.class, bind);
		assertTrue(Screens.shown(bind).contains("将为您创建一个新账号，与QQ账号绑定"));
		type(bind, R.id.user_name, "qqfan");
		type(bind, R.id.user_password, "qqpass1");
		type(bind, R.id.user_password_2, "qqpass1");
		type(bind, R.id.user_email, "qqfan@example.com");
		assertOpens(MainActivity.class, click(bind, R.id.login_button));
		assertEquals("qqfan", ticketUser());

		// Clearing the ticket logs out, so the second authorisation has to log in through the
		// binding just made.
		AppPrefs.saveTicket(app, "");
		assertOpens(MainActivity.class, authorise(R.id.btn_qq_login, "qq", "qq-fan")); // bound now
		assertEquals("qqfan", ticketUser());
	}

	@Test
	public void weiboLoginBindsAnExistingAccount() throws Exception {
		Activity bind = authorise(R.id.btn_weibo_login, "weibo", "wb-fan");
		assertOpens(LoginRegBandAct.class, bind);
		bind.findViewById(R.id.tab_bind).performClick();
		// The bind tab hides the registration rows, leaving only name and password to fill in.
		assertEquals(View.GONE, bind.findViewById(R.id.register_row_one).getVisibility());
		type(bind, R.id.user_name, "demo");
		type(bind, R.id.user_password, "demo123");
		assertOpens(MainActivity.class, click(bind, R.id.login_button));
		assertEquals("demo", ticketUser());
	}

	@Test
	public void phoneRegistrationRefusesAnEmptyNumberThenRegistersWithTheSmsCode() throws Exception {
		RegisteredPhoneActivity reg = (RegisteredPhoneActivity) click(Screens.open(LoginAct.class), R.id.button_register);
		// Waits for the captcha image and for the server to know the key the screen holds, so the
		// captcha's text can be read back.
		assertTrue(Screens.waitFor(() -> reg.captchaImage.getDrawable() != null && server.captchaText(reg.captchaKey) != null));
		reg.findViewById(R.id.register_get_code_txt).performClick();
		// An empty number is refused at once, before any request is made.
		assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());

		String mobile = "13912345678";
		type(reg, R.id.register_edit_phone, mobile);
		// Reads the captcha answer from the server, as a person would read it off the image.
		type(reg, R.id.register_edit_captcha, server.captchaText(reg.captchaKey));
		reg.findViewById(R.id.register_get_code_txt).performClick();
		// Waits both for a code issued to this number and for the success toast.
		assertTrue(Screens.waitFor(() -> server.smsCode(mobile) != null && "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast())));
		type(reg, R.id.register_edit_code, server.smsCode(mobile));
		type(reg, R.id.register_edit_pwd, "phone123");
		assertOpens(MainActivity.class, click(reg, R.id.register_next_button));
		// The phone number becomes the user name.
		assertEquals(mobile, ticketUser());
		// Status 1 means the new password is accepted for a login.
		assertEquals(1, new UserApi(app).login(mobile, "phone123").status);
	}

	/** Chooses row `row` on RegisterSelectAct opened from RegisterAct's layout `layout`, then RegisterAct shows again. */
	private void choose(ActivityController<RegisterAct> reg, int layout, int row) throws Exception {
		Activity select = click(reg.get(), layout);
		assertOpens(RegisterSelectAct.class, select);
		ListView list = select.findViewById(R.id.choice_list);
		// A fresh row view from the adapter is enough, since performItemClick passes the position
		// to the list's item listener.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		select.findViewById(R.id.right_btn).performClick();
		assertTrue(select.isFinishing());
		// Pausing and resuming RegisterAct replays its return to the front after the chooser
		// finishes.
		reg.pause().resume();
	}

	@Test
	public void usernameRegistrationChoosesDepartmentAndPositionAndCreatesTheUser() throws Exception {
		// Built through a controller so that choose can pause and resume this same instance.
		ActivityController<RegisterAct> reg = Robolectric.buildActivity(RegisterAct.class).setup();
		RegisterAct act = reg.get();
		// Choices are made only after the departments have loaded.
		assertTrue(Screens.waitFor(() -> act.departments != null));
		choose(reg, R.id.register_select_department_layout, 2);
		choose(reg, R.id.register_select_position_layout, 1);
		String shown = Screens.shown(act);
		// Rows 2 and 1 of the two lists must show these names; on failure the message lists
		// everything the screen showed.
		assertTrue(shown, shown.contains("前厅客房") && shown.contains("客房服务"));
		type(act, R.id.register_username_edit, "newbie");
		type(act, R.id.register_password_edit, "newbie123");
		type(act, R.id.register_confirm_password_edit, "newbie123");
		type(act, R.id.register_email_edit, "newbie@example.com");
		assertOpens(MainActivity.class, click(act, R.id.register_submit_button));
		assertEquals("newbie", ticketUser());
		assertEquals(1, new UserApi(app).login("newbie", "newbie123").status);
	}

	private static int colour(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void mainShellKeepsPagerAndTabsInStepAndShowsTheUnreadCount() throws Exception {
		Screens.logIn();
		server.addMessage("demo", "课程更新", "新课程已上线");
		// The expected badge count is read from the server after the message is added, not
		// assumed.
		String unread = ((User) new UserApi(app).getUserInfo().data).getUnreadMsgCount();
		MainActivity main = (MainActivity) Screens.open(MainActivity.class);
		// Five pages sit behind the tab buttons.
		assertEquals(5, main.pagerAdapter.getCount());
		assertTrue(Screens.waitFor(() -> Screens.shown(main).contains("我的消息 | " + unread)));
		int red = app.getResources().getColor(R.color.text_red), white = app.getResources().getColor(R.color.text_white);

		// The fourth tab button selects page index 3, turns red and turns the first button white.
		main.findViewById(R.id.radio_button_4).performClick();
		assertEquals(3, main.viewPager.getCurrentItem());
		assertEquals(red, colour(main, R.id.radio_button_4));
		assertEquals(white, colour(main, R.id.radio_button_1));
		TextView badge = main.findViewById(R.id.badge_view);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(unread, badge.getText().toString());

		// Moving the pager must move the tab highlight too, so the two stay in step in both
		// directions.
		main.viewPager.setCurrentItem(1); // a swipe to the second page
		assertEquals(red, colour(main, R.id.radio_button_2));
		assertEquals(white, colour(main, R.id.radio_button_4));
	}

	@Test
	public void updateCheckOffersTheNewerVersionAndDownloadsItOrWaits() throws Exception {
		// Status 1 makes MainActivity check for an update when it opens.
		AppPrefs.saveUpdateStatus(app, "1");
		Screens.logIn();
		Screens.open(MainActivity.class);
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		// Declining with the negative button must start no download service.
		later.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(Screens.waitFor(() -> !later.isShowing()));
		assertNull(shadowOf(app).getNextStartedService());

		// Clears the first dialog, so the wait below sees only the one the second open shows.
		ShadowAlertDialog.reset();
		Screens.open(MainActivity.class);
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("课程测试支持补考；修复若干问题", shadowOf(dialog).getMessage().toString());
		// the host's part: the system's service instance, its binder the answer to the app's bind
		DownloadService service = Robolectric.buildService(DownloadService.class).get();
		// Created by hand, because the test plays the system's part for this service.
		service.onCreate();
		Intent bind = new Intent(app, DownloadService.class);
		// Registers the service's binder as the answer to any bind to DownloadService.
		shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent start = null;
		for (int i = 0; i < 100 && start == null; i++) { // up to the service's start; the bind's answer is still queued
			shadowOf(Looper.getMainLooper()).runOneTask();
			start = shadowOf(app).getNextStartedService();
		}
		// The start intent carries the version the server offered.
		assertEquals("2.1.0", start.getStringExtra("version"));
		// Delivering the start command by hand runs the download.
		service.onStartCommand(start, 0, 1);
		Intent[] started = new Intent[1];
		// When the download finishes, the app starts a view intent on the file to install it.
		assertTrue(Screens.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
		Intent install = started[0];
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The downloaded file must have the full expected length of 22 bytes.
		assertEquals(22, new File(install.getData().getPath()).length());
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		// Inflating the notification's RemoteViews is the only way to read its rate field, which
		// must say 100% once the download is done.
		assertEquals("100%", ((TextView) n.contentView.apply(app, null).findViewById(R.id.rate)).getText().toString());
	}
}
