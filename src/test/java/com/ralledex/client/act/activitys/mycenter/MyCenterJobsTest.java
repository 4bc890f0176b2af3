/*
 * Tests the "my center" tab and its screens under Robolectric: profile, daily sign-in, avatar
 * capture and crop, messages, recharge, orders and password change. Each test starts with mounted
 * external storage and a logged-in user. It sets up server state through UserApi or the test's
 * server, then drives screens with clicks, touch drags and faked activity results. It checks the
 * outcome by reading the profile or orders back from the server. Media answers as the media
 * provider, so a camera intent that names a file can be given a content uri.
 */
package com.ralledex.client.act.activitys.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.AppInstance;
import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.activitys.LoginAct;
import com.ralledex.client.act.activitys.MainActivity;
import com.ralledex.client.act.activitys.smart.CourseBuyPayAct;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.cert.MyCenterFragment;
import com.ralledex.client.act.data.Order;
import com.ralledex.client.act.data.User;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "my center" jobs, each from its screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class MyCenterJobsTest extends ScreenTest {

	@Before
	public void setUpScreens() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage, where the avatar is kept
		Screens.logIn();
	}

	/** The device's media provider, as far as a camera intent naming a file needs it: the file's content uri. */
	public static class Media extends ContentProvider {
		/**
		 * Set by call to the file path passed as arg, so a test can check which file the app asked
		 * to have scanned.
		 */
		static File scanned;

		@Override
		public Bundle call(String method, String arg, Bundle in) {
			scanned = new File(arg);
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		/**
		 * The other provider operations do nothing and return true, null or 0.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private User me() {
		// Reads the profile straight from the server, not from what the screen shows.
		return (User) new UserApi(app).getUserInfo().data;
	}

	private static void await(BooleanSupplier condition) {
		assertTrue(Screens.waitFor(condition));
	}

	private static boolean toast(String text) {
		// False when no toast has been shown, because getTextOfLatestToast is then null.
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** The main screen on the "my center" tab, once the profile has loaded. */
	private Activity myCenter() throws Exception {
		// selectpage 3 is the my center tab. The balance label only appears once the profile has
		// loaded.
		Intent intent = new Intent(app, MainActivity.class).putExtra("selectpage", 3);
		Activity main = Screens.open(intent);
		await(() -> Screens.shown(main).contains("我的余额"));
		return main;
	}

	/** A finger drag on a pull-to-refresh view: down (dy > 0) refreshes, up loads the next page. */
	private static void drag(View v, float dy) {
		// Lays the view out first, so its width and height place the touch points.
		frame();
		long t = SystemClock.uptimeMillis();
		// A downward drag starts 20 px below the top and an upward one 20 px above the bottom, so
		// the start stays inside the view.
		float x = v.getWidth() / 2f, y = dy > 0 ? 20 : v.getHeight() - 20;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Twenty moves of dy/20 each, 10 ms apart. With dy = 600 that is 30 px per step, and the
		// final UP at t + 300 reaches the full 600.
		for (int i = 1; i <= 20; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Lets the next frame lay the screen out (the main looper's clock stands still otherwise). */
	private static void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The list's i-th row as laid out (row 0 is the pull header). */
	private static View row(PullToRefreshListView list, int i) {
		frame();
		// getChildAt counts laid-out children, so index 1 is the first data row under the header.
		return list.getRefreshableView().getChildAt(i);
	}

	/** An unpaid order for a course, as checking out leaves it. */
	private void buyOrder(String courseId) {
		HashMap<String, String> p = new HashMap<>();
		// The list[0][...] keys describe a one-item order: 30 days of product type "1".
		p.put("list[0][course_id]", courseId);
		p.put("list[0][days]", "30");
		p.put("list[0][product_type]", "1");
		assertEquals(1, new UserApi(app).createOrder(p).status);
	}

	private List<Order> orders() {
		// The cast takes items to hold Order objects. Only page 1 is read.
		return (List<Order>) new UserApi(app).getOrders(1).items;
	}

	@Test
	public void profileShowsUserinfoAndPullRefreshesIt() throws Exception {
		assertTrue(server.confirmPayment((String) new UserApi(app).recharge("50").data)); // 50 coins, and a message
		Activity main = myCenter();
		String shown = Screens.shown(main);
		assertTrue(shown, shown.contains("演示学员 | 0 | 0 | LV.1 | ")); // nickname, credit, experience, level
		assertTrue(shown, shown.contains("我的消息 | 3 | ") && shown.contains("我的余额：50先之币"));
		// This message is added only on the server, so the badge reaching 4 proves that the drag
		// refreshed the profile.
		server.addMessage("demo", "课程更新", "新课程已上线");
		// Dragging 600 px down on the scroll view triggers its pull refresh.
		drag(main.findViewById(R.id.pull_refresh_scrollview), 600);
		await(() -> Screens.shown(main).contains("我的消息 | 4 | "));
	}

	@Test
	public void aFailedRefreshKeepsTheUserItHad() throws Exception {
		Activity main = myCenter();
		new UserApi(app).logout(); // the ticket ends: the server now refuses the profile
		drag(main.findViewById(R.id.pull_refresh_scrollview), 600);
		await(() -> toast("刷新失败！"));
		// The reset-password screen still receives "demo", which shows the user loaded before the
		// failed refresh was kept.
		main.findViewById(R.id.md_mycenter_item_reset_password).performClick();
		assertEquals("demo", Screens.next(main).getStringExtra("username"));
	}

	@Test
	public void dailySignInMarksSignedAndTheServerRefusesASecond() throws Exception {
		Activity main = myCenter();
		assertFalse(Screens.shown(main).contains("已签到"));
		// Signing in changes the screen to "已签到" and sets the server's todaySign. A second signIn
		// then returns status 0.
		main.findViewById(R.id.ibtn_mark).performClick();
		await(() -> Screens.shown(main).contains("已签到"));
		assertTrue(me().getTodaySign());
		assertEquals(0, new UserApi(app).signIn().status);
	}

	@Test
	public void avatarPickedCroppedAndUploadedIsWhatTheProfileShowsNext() throws Exception {
		Activity main = myCenter();
		// The part after the last '/' of the avatar url is the file name the app stores under
		// DFWS/Pic.
		String before = me().getAvatarUrl(), first = before.substring(before.lastIndexOf('/') + 1);
		await(() -> new File(Environment.getExternalStorageDirectory(), "DFWS/Pic/" + first).exists()); // the avatar it showed
		main.findViewById(R.id.imageView110).performClick();
		// Registers Media under MediaStore's authority, so the app's scan of the output file
		// reaches Media.call.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		// the file the app names as the camera's output is fixed when MyCenterFragment first loads, here maybe in
		// an earlier test's storage: its folder is made as the app's folder stands on a device
		Field named = MyCenterFragment.class.getDeclaredField("userPicUrl");
		named.setAccessible(true);
		// userPicUrl is a static uri string, and its path is the file named as the camera's
		// output.
		File photo = new File(Uri.parse((String) named.get(null)).getPath());
		photo.getParentFile().mkdirs();
		// Cleared so that a value left from an earlier test cannot pass the check below.
		Media.scanned = null;
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle).performClick(); // take a photo
		IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(photo, Media.scanned); // named as the camera's output, Android created it and had it scanned
		// A 300 × 300 PNG is written where the camera saves its shot, then RESULT_OK is fed back.
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", photo); // the camera's shot
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		// The camera result makes the app start a crop of that same file.
		assertEquals(Uri.fromFile(photo), crop.intent.getData());
		// The crop hands its bitmap back in the "data" extra. The upload that follows changes the
		// server's avatar url.
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(photo.getPath())));
		await(() -> !me().getAvatarUrl().equals(before));
		String after = me().getAvatarUrl(), name = after.substring(after.lastIndexOf('/') + 1);
		drag(main.findViewById(R.id.pull_refresh_scrollview), 600);
		// After a refresh the new avatar is stored under its file name and saved in the "userpic"
		// prefs. It decodes at the shot's width of 300.
		await(() -> new File(Environment.getExternalStorageDirectory(), "DFWS/Pic/" + name).exists());
		assertEquals(name, app.getSharedPreferences("userpic", 0).getString("url", null));
		assertEquals(300, BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/DFWS/Pic/" + name).getWidth());

		main.findViewById(R.id.imageView110).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessage).performClick(); // or pick one from the gallery
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The picked uri must reach the crop intent unchanged.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, shadowOf(main).getNextStartedActivityForResult().intent.getData()); // to be cropped
	}

	@Test
	public void avatarCroppedAfterItsFolderWasClearedIsSavedAndUploaded() throws Exception {
		Activity main = myCenter();
		String before = me().getAvatarUrl(), shown = before.substring(before.lastIndexOf('/') + 1);
		// DFWS is the app's folder in external storage, and its Pic folder holds the avatar files.
		File folder = new File(Environment.getExternalStorageDirectory(), "DFWS");
		await(() -> new File(folder, "Pic/" + shown).exists());
		// the app's folder is cleared from the device's storage
		assertTrue(new File(folder, "Pic/" + shown).delete() && new File(folder, "Pic").delete() && folder.delete());
		main.findViewById(R.id.imageView110).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessage).performClick(); // from the gallery
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		await(() -> !me().getAvatarUrl().equals(before));
	}

	@Test
	public void messagesPageAndOpeningOneMarksItRead() throws Exception {
		for (int i = 0; i < 10; i++) {
			// Ten more messages. The badge then reads 12, so the account already had two.
			server.addMessage("demo", "通知" + i, "内容" + i);
		}
		// Built with a controller instead of Screens.open, so the test can pause and resume it
		// later.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("selectpage", 3)).setup();
		Activity main = home.get();
		await(() -> Screens.shown(main).contains("我的消息 | 12 | "));
		main.findViewById(R.id.md_mycenter_item_message).performClick();
		MessageListActivity list = (MessageListActivity) Screens.open(Screens.next(main));
		// One page holds 10 messages. Dragging up loads the other 2.
		await(() -> list.adapter != null && list.adapter.getCount() == 10);
		drag(list.listView, -600);
		await(() -> list.adapter.getCount() == 12);
		// Row 1 is the first message under the pull header.
		row(list.listView, 1).performClick();
		Intent detail = Screens.next(list);
		assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
		Activity read = Screens.open(detail);
		assertTrue(Screens.shown(read).contains("查看消息"));
		// Opening a message marks it read on the server (12 → 11) and in
		// AppInstance.unreadMsgCount.
		await(() -> me().getUnreadMsgCount().equals("11"));
		assertEquals("11", AppInstance.unreadMsgCount);
		home.pause().resume(); // back on my center, the badge shows the new count
		assertTrue(Screens.shown(main).contains("我的消息 | 11 | "));
	}

	@Test
	public void rechargeCallsThePaymentSdkWhichLeavesItUnpaid() throws Exception {
		Activity recharge = Screens.open(XZRechargeActivity.class);
		recharge.findViewById(R.id.btn_submit).performClick(); // an empty amount
		// The toast is checked without waiting, so the screen refuses an empty amount before any
		// request.
		assertTrue(toast("请输入大于1的整数"));
		((TextView) recharge.findViewById(R.id.et_input)).setText("50");
		recharge.findViewById(R.id.btn_submit).performClick();
		await(() -> toast("支付失败"));
		Order order = orders().get(0);
		assertEquals(1, orders().size());
		assertEquals("50", order.getPayTime()); // a recharge order of 50 coins, unpaid
		assertEquals("0", order.getOrderStatus());
		// Coins stay at 0 because the payment never completed.
		assertEquals("0", me().getXzCoin());
	}

	@Test
	public void ordersPage() throws Exception {
		// Twelve recharge orders: a first page of 10 and two more on the next. A third drag finds
		// none and toasts.
		for (int i = 0; i < 12; i++) {
			new UserApi(app).recharge("" + (i + 1));
		}
		MyOrderListActivity list = (MyOrderListActivity) Screens.open(MyOrderListActivity.class);
		await(() -> list.adapter != null && list.adapter.getCount() == 10);
		drag(list.listView, -600);
		await(() -> list.adapter.getCount() == 12);
		drag(list.listView, -600);
		await(() -> toast("没有更多啦"));
	}

	@Test
	public void cancelAnUnpaidOrderThenDeleteItsRecord() throws Exception {
		buyOrder("101");
		MyOrderListActivity list = (MyOrderListActivity) Screens.open(MyOrderListActivity.class);
		await(() -> list.adapter != null && list.adapter.getCount() == 1);
		// A fresh unpaid order's row offers cancel. After the cancel its status is "2", and the
		// same row then offers delete.
		View row = row(list.listView, 1);
		row.findViewById(R.id.order_delete).performClick(); // "取消订单"
		await(() -> toast("取消订单成功"));
		assertEquals("2", orders().get(0).getOrderStatus());
		View again = row(list.listView, 1);
		again.findViewById(R.id.order_cancel).performClick(); // "删除记录", then confirm
		// Deleting asks first. The dialog's positive button sends the delete.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		await(() -> toast("删除订单成功"));
		assertEquals(0, orders().size());
	}

	@Test
	public void payAnOrderThroughThePaymentSdkElseWithCoinsThatCoverIt() throws Exception {
		buyOrder("102"); // 60 coins; the user has none
		MyOrderListActivity list = (MyOrderListActivity) Screens.open(MyOrderListActivity.class);
		await(() -> list.adapter != null && list.adapter.getCount() == 1);
		row(list.listView, 1).findViewById(R.id.order_pay).performClick();
		Intent pay = Screens.next(list);
		// Paying from the order list passes tag "4" to CourseBuyPayAct.
		assertEquals("4", pay.getStringExtra("tag"));
		CourseBuyPayAct act = (CourseBuyPayAct) Screens.open(pay);
		await(() -> Screens.shown(act).contains("0先之币"));
		act.findViewById(R.id.pay_button).performClick();
		await(() -> toast("支付失败"));
		// The course order stays at "0", unpaid.
		assertEquals("0", orders().get(0).getOrderStatus());

		String recharge = (String) new UserApi(app).recharge("100").data;
		assertTrue(server.confirmPayment(recharge));
		MyOrderListActivity relist = (MyOrderListActivity) Screens.open(MyOrderListActivity.class);
		await(() -> relist.adapter != null && relist.adapter.getCount() == 2); // the paid recharge first
		// Row 2 is the course order, below the paid recharge at row 1.
		row(relist.listView, 2).findViewById(R.id.order_pay).performClick();
		CourseBuyPayAct coins = (CourseBuyPayAct) Screens.open(Screens.next(relist));
		await(() -> Screens.shown(coins).contains("100先之币"));
		coins.findViewById(R.id.pay_button).performClick();
		await(() -> toast("购买成功"));
		// The course order, second in the list, is now paid ("1"). 100 − 60 leaves 40 coins.
		assertEquals("1", orders().get(1).getOrderStatus());
		assertEquals("40", me().getXzCoin());
	}

	@Test
	public void changePasswordChecksTheConfirmationAndTheNewOneLogsIn() throws Exception {
		Activity main = myCenter();
		main.findViewById(R.id.md_mycenter_item_reset_password).performClick();
		Activity reset = Screens.open(Screens.next(main));
		((TextView) reset.findViewById(R.id.et_input)).setText("demo123");
		((TextView) reset.findViewById(R.id.password_new)).setText("newpass1");
		((TextView) reset.findViewById(R.id.password_confirm)).setText("newpass2");
		// The confirmation differs from the new password, so the screen toasts and starts nothing.
		reset.findViewById(R.id.btn_submit).performClick();
		assertTrue(toast("两次密码不一致！"));
		assertNull(Screens.next(reset));
		((TextView) reset.findViewById(R.id.password_confirm)).setText("newpass1");
		reset.findViewById(R.id.btn_submit).performClick();
		// With matching passwords the change is sent and LoginAct opens. After that only the new
		// password logs in.
		assertEquals(LoginAct.class.getName(), Screens.awaitNext(reset).getComponent().getClassName());
		assertEquals(1, new UserApi(app).login("demo", "newpass1").status);
		assertNotEquals(1, new UserApi(app).login("demo", "demo123").status);
	}
}
