/*
 * Drives the cart, checkout, single-course purchase and favourites screens under Robolectric, then
 * checks their effects through CertHelper and UserApi. Both act for the same logged-in user. Each
 * test first sets up server state by direct calls (cart items, recharges, favourites), then opens
 * a screen. It clicks rows that it finds by their text and reads totals, toasts and dialogs. The
 * asserted totals show how prices work: course 101 costs 99 coins, course 102 costs 60 and course
 * 104 is free. A week costs 35 % of the price and two months cost 150 %.
 */
package com.ralledex.client.act.activitys.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.activitys.MainActivity;
import com.ralledex.client.act.activitys.smart.CourseBuyAct;
import com.ralledex.client.act.activitys.smart.SmartCourseAddListAct;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.Order;
import com.ralledex.client.act.data.OrderDetail;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart, checkout, buying one course and favourites, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen: every row of these short lists on it
public class CartPurchaseJobsTest extends ScreenTest {
	/**
	 * Made in setUp after the login. It adds cart courses and reads the bought-course list.
	 */
	private CertHelper shop;
	/**
	 * Made in setUp after the login. It reads and changes the cart, recharges, orders and
	 * favourites.
	 */
	private UserApi user;

	@Before
	public void setUpScreens() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Screens.logIn();
		shop = new CertHelper(app);
		user = new UserApi(app);
	}

	/** The row of a list on screen that shows the text (a frame lets the list lay its rows out). */
	private static View row(Activity screen, int listId, String text) {
		// PullToRefreshListView wraps the real ListView. Only the rows that have been laid out are
		// its children, which is why the class asks for a tall screen.
		ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
		// A one-slot array carries the match out of the lambda, because a lambda cannot assign a
		// local variable.
		View[] found = new View[1];
		Screens.waitFor(() -> {
			// Advancing the main looper by 20 ms lets a layout pass add rows before each scan of
			// the children.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			for (int i = 0; i < list.getChildCount(); i++) {
				if (Screens.text(list.getChildAt(i)).contains(text)) {
					found[0] = list.getChildAt(i);
					return true;
				}
			}
			return false;
		});
		// Stays null if no laid-out row shows the text before waitFor stops.
		return found[0];
	}

	private static String toastAfter(Runnable click) {
		// The reset comes first, so a toast from an earlier step cannot satisfy the wait. The
		// toast returned is the one the click produced.
		ShadowToast.reset();
		click.run();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Lists each cart entry by its getCourseName value. The tests compare these values to course
	 * ids such as "102".
	 */
	private List<String> cart() {
		List<String> ids = new ArrayList<>();
		for (Object d : user.getCart().items) {
			ids.add(((OrderDetail) d).getCourseName());
		}
		return ids;
	}

	private boolean owns(String courseId) {
		// Only the first page of bought courses is searched (getBuyList with "" and page 1). A
		// course on a later page would read as not owned.
		for (Object c : (List<?>) shop.getBuyList("", 1).data) {
			if (((Course) c).getCourseId().equals(courseId)) {
				return true;
			}
		}
		return false;
	}

	/** From the course library's row to CourseBuyAct, then the study period chosen there. */
	private Activity buyFromLibrary(String title, int period) throws Exception {
		Activity library = Screens.open(SmartCourseAddListAct.class);
		// The row's course_btn starts CourseBuyAct. buy_label then opens a dialog whose item index
		// picks the period, for example 3 for two months and 4 for three months, as the callers
		// note.
		row(library, R.id.course_list, title).findViewById(R.id.course_btn).performClick();
		Activity buy = Screens.open(Screens.next(library));
		buy.findViewById(R.id.buy_label).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(period);
		return buy;
	}

	@Test
	public void cartRowsSelectTakeAPeriodAndAreRemovedOrFavourited() throws Exception {
		// Status 1 means the server took the item. Both courses are in the cart before the screen
		// loads it.
		assertEquals(1, shop.addCartCourses("101", "1").status);
		assertEquals(1, shop.addCartCourses("102", "1").status);
		Activity cart = Screens.open(MyCartListActivity.class);
		// Selecting course 101's row alone gives one item checked and 99.00.
		row(cart, R.id.refresh_list, "前台接待礼仪").findViewById(R.id.root).performClick();
		assertEquals("结算(1)", text(cart, R.id.title_cart_checkout));
		assertEquals("合计：￥ 99.00", text(cart, R.id.title_cart_total));
		// Select-all toggles. The first click selects both rows (99 + 60 = 159), and the second
		// clears both back to 0.
		cart.findViewById(R.id.cart_select_all).performClick();
		assertEquals("结算(2)", text(cart, R.id.title_cart_checkout));
		assertEquals("合计：￥ 159.00", text(cart, R.id.title_cart_total));
		cart.findViewById(R.id.cart_select_all).performClick();
		assertEquals("结算(0)", text(cart, R.id.title_cart_checkout));
		assertEquals("合计：￥ 0.00", text(cart, R.id.title_cart_total));

		// a week of 客房清洁标准流程 costs 35 % of its 60 coins, and choosing it selects the row
		row(cart, R.id.refresh_list, "客房清洁标准流程").findViewById(R.id.hours11).performClick();
		// Item 0 is one week: 60 × 0.35 = 21.00. Choosing it also selects the row, so its price is
		// the whole total.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertNotNull(row(cart, R.id.refresh_list, "一周"));
		assertEquals("合计：￥ 21.00", text(cart, R.id.title_cart_total));

		// remove asks first and takes the course out on the server; favourite marks the row
		row(cart, R.id.refresh_list, "前台接待礼仪").findViewById(R.id.score).performClick();
		// Removal waits behind a confirm dialog. Its positive button sends the delete, and the
		// delete brings the toast.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		assertEquals("删除成功", toastAfter(() -> confirm.findViewById(R.id.positiveButton).performClick()));
		// Only 102 is left on the server. Its row stays selected, so checkout still counts 1.
		assertEquals(List.of("102"), cart());
		assertEquals("结算(1)", text(cart, R.id.title_cart_checkout));
		View favourite = row(cart, R.id.refresh_list, "客房清洁标准流程").findViewById(R.id.favorite);
		assertEquals("收藏成功", toastAfter(() -> favourite.performClick()));
		assertNotNull(row(cart, R.id.refresh_list, "已收藏"));
		// Favourite type "1" holds courses, and the first one must be 102.
		assertEquals("102", ((Course) user.getFavoriteCourses("1", 1).items.get(0)).getCourseId());
	}

	@Test
	public void cartCheckoutPaidWithCoinsMakesTheCourseMine() throws Exception {
		// recharge returns an order id. The server's confirmPayment settles that order, crediting
		// 100 coins.
		String recharge = (String) user.recharge("100").data;
		assertTrue(server.confirmPayment(recharge)); // the test's own confirmation: 100 coins
		assertEquals(1, shop.addCartCourses("102", "1").status);
		Activity cart = Screens.open(MyCartListActivity.class);
		row(cart, R.id.refresh_list, "客房清洁标准流程").findViewById(R.id.hours11).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // two months: 150 % of 60
		// Checkout becomes clickable once a row is selected. Choosing the period selected this
		// one.
		assertTrue(cart.findViewById(R.id.title_cart_checkout).isClickable());
		cart.findViewById(R.id.title_cart_checkout).performClick();
		Activity orders = Screens.open(Screens.next(cart));
		assertTrue(Screens.shown(orders), Screens.shown(orders).contains("客房清洁标准流程"));
		assertTrue(Screens.shown(orders), Screens.shown(orders).contains("￥ 90.00"));
		orders.findViewById(R.id.btn_submit).performClick();
		// Submitting makes the order and starts the pay screen with tag "2", the cart's path to
		// it.
		Intent next = Screens.next(orders);
		assertEquals("2", next.getStringExtra("tag"));

		Activity pay = Screens.open(next);
		assertTrue(Screens.waitFor(() -> Screens.shown(pay).contains("100先之币")));
		assertEquals("￥0.00", text(pay, R.id.course_sale_price)); // nothing left to pay online
		assertEquals(List.of(), cart()); // the order took it out of the cart
		pay.findViewById(R.id.pay_button).performClick();
		Intent main = Screens.awaitNext(pay);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertTrue(owns("102"));
		// 100 − 90 = 10 coins are left, so the coins alone paid for the two months.
		assertEquals("10", user.getXzCoin().data); // the server charged the two months
	}

	@Test
	public void buyingTheFreeCourseFromTheLibraryMakesItMine() throws Exception {
		Activity buy = buyFromLibrary("酒店收益管理入门", 4); // three months
		// Course 104 is free, so even three months total "0".
		assertEquals("0", text(buy, R.id.order_total_price));
		buy.findViewById(R.id.pay_button).performClick();
		Activity pay = Screens.open(Screens.next(buy));
		// The pay screen shows the user's balance. 0 coins here is enough for a zero total.
		assertTrue(Screens.waitFor(() -> Screens.shown(pay).contains("0先之币")));
		pay.findViewById(R.id.pay_button).performClick();
		assertEquals(MainActivity.class.getName(), Screens.awaitNext(pay).getComponent().getClassName());
		assertTrue(owns("104"));
	}

	@Test
	public void aPricedCourseWithTooFewCoinsGoesToThePaymentServiceAndStaysUnpaid() throws Exception {
		Activity buy = buyFromLibrary("前台接待礼仪", 3); // two months: 150 % of 99
		// 99 × 150 % = 148.5. The order screen shows "148", and the pay screen below shows
		// "￥148.0".
		assertEquals("148", text(buy, R.id.order_total_price));
		buy.findViewById(R.id.pay_button).performClick();
		Activity pay = Screens.open(Screens.next(buy));
		assertTrue(Screens.waitFor(() -> Screens.shown(pay).contains("0先之币")));
		assertEquals("￥148.0", text(pay, R.id.course_sale_price));
		// With 0 coins the pay button goes to the payment service. It toasts a failure, starts no
		// next screen and leaves course 101 unowned.
		assertEquals("支付失败", toastAfter(() -> pay.findViewById(R.id.pay_button).performClick()));
		assertNull(Screens.next(pay));
		assertFalse(owns("101"));
		// The order made on the way stays at status "0", unpaid.
		Order order = (Order) user.getOrders(1).items.get(0);
		assertEquals("0", order.getOrderStatus());
	}

	@Test
	public void aPriceWithCentsOpensTheOrderScreen() throws Exception {
		Course course = (Course) new CourseCertApi(app).getCourseDetail("101").data;
		course.setAuthorTitle("99.50"); // a price as the pay screen reads it, with its cents
		Activity buy = Screens.open(new Intent(app, CourseBuyAct.class).putExtra("course", course));
		// The buy screen keeps the cents when it prints the price.
		assertEquals("￥99.50", text(buy, R.id.order_total_price));
	}

	@Test
	public void aRecycledFavouriteRowShowsNoCoverForACourseWithNone() throws Exception {
		assertEquals(1, user.addFavorite("1", "101").status);
		assertEquals(1, user.addFavorite("1", "103").status); // a course with no cover
		Activity favs = Screens.open(MyFavoriteActivity.class);
		View none = row(favs, R.id.refresh_list, "餐厅督导管理实务");
		View recycled = row(favs, R.id.refresh_list, "前台接待礼仪");
		ImageView cover = (ImageView) recycled.findViewById(R.id.leftImageView);
		// Waits until the covered row's image is set, so finding it empty later is a real change.
		assertTrue(Screens.waitFor(() -> cover.getDrawable() != null));
		ListView list = ((PullToRefreshListView) favs.findViewById(R.id.refresh_list)).getRefreshableView();
		// The covered row is passed as convertView for the coverless course's position. The
		// adapter must clear the old cover instead of leaving it.
		list.getAdapter().getView(list.getPositionForView(none), recycled, list); // bound again, as a scroll does
		assertNull(cover.getDrawable());
	}

	@Test
	public void favouritesListOpenAndRemoveCoursesAndCertificates() throws Exception {
		assertEquals(1, user.addFavorite("1", "101").status);
		// Favourite type "3" holds certificates. 501 appears on the certificate tab.
		assertEquals(1, user.addFavorite("3", "501").status);
		Activity favs = Screens.open(MyFavoriteActivity.class);
		View course = row(favs, R.id.refresh_list, "前台接待礼仪");
		// contentRL opens the detail screen, while view2 removes the favourite after a confirm
		// dialog.
		course.findViewById(R.id.contentRL).performClick();
		Activity detail = Screens.open(Screens.next(favs));
		assertTrue(Screens.waitFor(() -> Screens.shown(detail).contains("前台接待礼仪")));
		course.findViewById(R.id.view2).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("删除成功", toastAfter(() -> confirm.findViewById(R.id.positiveButton).performClick()));
		assertEquals(0, user.getFavoriteCourses("1", 1).items.size());

		// The certificate tab has its own list, cert_list, which the same row helper searches.
		favs.findViewById(R.id.cert_tab).performClick();
		View cert = row(favs, R.id.cert_list, "前厅客房服务专业证书");
		cert.findViewById(R.id.contentRL).performClick();
		Activity certDetail = Screens.open(Screens.next(favs));
		assertTrue(Screens.shown(certDetail).contains("前厅客房服务专业证书"));
		cert.findViewById(R.id.view2).performClick();
		Dialog confirmCert = ShadowDialog.getLatestDialog();
		assertEquals("删除成功", toastAfter(() -> confirmCert.findViewById(R.id.positiveButton).performClick()));
		assertEquals(0, user.getFavoriteCertificates("3", 1).items.size());
	}

}
