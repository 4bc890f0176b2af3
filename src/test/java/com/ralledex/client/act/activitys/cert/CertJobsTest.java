/*
 * Exercises the certificate tab of MainActivity and the screens reached from it. `ownPacks` buys
 * packs by creating an order through UserApi and confirming its ids with `server`. `certTab` opens
 * MainActivity on pager page 1 and waits until the expected text is on screen. `rows` reduces the
 * course list's adapter to its Course titles, so header items do not count. The tests cover four
 * flows: listing owned packs with the spinner, search, paging and opening a course; the empty tab
 * with no packs; category to pack detail, then cart, favourite, share and buy; and the enrolment
 * form, whose result is handed back to the tab by hand.
 */
package com.ralledex.client.act.activitys.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.activitys.MainActivity;
import com.ralledex.client.act.activitys.ihma.IHMACourseStudyDetailNewAct;
import com.ralledex.client.act.activitys.smart.CourseBuyPayAct;
import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;
import com.ralledex.client.act.api.ClassroomApi;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.CertProduct;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The certificate tab's jobs through its screens: my packs and their courses, category to detail, enrolment. */
@RunWith(RobolectricTestRunner.class)
public class CertJobsTest extends ScreenTest {
	/**
	 * Created after login in setUp, so orders and favourites it reads or writes belong to the
	 * signed-in user.
	 */
	private UserApi api;

	@Before
	public void setUpScreens() throws Exception {
		Screens.logIn();
		api = new UserApi(app);
	}

	/** Buys the packs (an order the payment service confirms). */
	private void ownPacks(String... packs) {
		HashMap<String, String> order = new HashMap<>();
		// Each pack adds two form keys under its own index. For example, packs 501 and 502 give
		// list[0][course_id]=501, list[0][product_type]=3, list[1][course_id]=502 and
		// list[1][product_type]=3.
		for (int i = 0; i < packs.length; i++) {
			order.put("list[" + i + "][course_id]", packs[i]);
			order.put("list[" + i + "][product_type]", "3");
		}
		// The created order's ids are confirmed as paid, so the tab lists the packs as owned; a
		// false result stops the test.
		assertTrue(server.confirmPayment(((CertBase) api.createOrder(order).data).getIds()));
	}

	/** MainActivity on the certificate tab, once it shows what it loaded. */
	private Activity certTab(String expected) throws Exception {
		Activity main = Screens.open(MainActivity.class);
		((MainActivity) main).viewPager.setCurrentItem(1);
		View tab = main.findViewById(R.id.courseContent);
		// The whole root view's text is searched, and the screen's text is the failure message
		// when it never shows.
		assertTrue(Screens.shown(main), Screens.waitFor(() -> Screens.text(tab.getRootView()).contains(expected)));
		return main;
	}

	private static ListView courses(Activity main) {
		// The pull-to-refresh view wraps a ListView, and the adapter is read from that inner list.
		return ((PullToRefreshListView) main.findViewById(R.id.courseListView)).getRefreshableView();
	}

	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items that are not a Course, such as header rows, are skipped. Each title is
			// followed by " | ", so two courses read "A | B | ".
			Object row = list.getAdapter().getItem(i);
			if (row instanceof Course) {
				out.append(((Course) row).getCourseTitle()).append(" | ");
			}
		}
		return out.toString();
	}

	@Test
	public void myPacksListTheirCoursesWhichSearchPageAndOpen() throws Exception {
		ownPacks("501", "502");
		Activity main = certTab("前厅客房服务专业证书");
		ListView list = courses(main);
		// The adapter is set asynchronously, so the wait checks both that it exists and that the
		// second pack course arrived.
		assertTrue(Screens.waitFor(() -> list.getAdapter() != null && rows(list).contains("客房清洁标准流程")));
		assertEquals("前台接待礼仪 | 客房清洁标准流程 | ", rows(list));

		// the spinner: the second pack lists its own course
		main.findViewById(R.id.filterLayout).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The popup's first child holds one view per owned pack, in the order of ownPacks; index 1
		// is the second pack, 502.
		ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
		items.getChildAt(1).performClick();
		assertTrue(Screens.waitFor(() -> rows(courses(main)).equals("餐厅督导管理实务 | ")));
		assertEquals("餐饮督导专业证书", ((TextView) main.findViewById(R.id.selectedText)).getText().toString());
		// Choosing a pack also closes the popup and shows that pack's name as the selected text.
		assertFalse(popup.isShowing());

		// keyword search through the keyboard's Search action
		items.getChildAt(0).performClick();
		assertTrue(Screens.waitFor(() -> rows(courses(main)).startsWith("前台接待礼仪")));
		// The title bar is a sibling of courseContent inside the same parent, not a child of the
		// tab.
		View titleBar = ((View) main.findViewById(R.id.courseContent).getParent()).findViewById(R.id.titleBar);
		titleBar.findViewById(R.id.right_btn).performClick();
		TextView keyword = (TextView) titleBar.findViewById(R.id.aedt_search_keywords);
		keyword.setText("客房");
		// The keyboard's Search action, not a button, starts the keyword query.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(Screens.waitFor(() -> rows(courses(main)).equals("客房清洁标准流程 | ")));

		// paging: the one page is all there is
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2) listener.get(main.findViewById(R.id.courseListView))).onPullUpToRefresh(null);
		// With a single page of results, a pull-up gives the no-more toast instead of loading.
		assertEquals("没有更多啦", ShadowToast.getTextOfLatestToast());

		// a course opens the study hub
		ListView shown = courses(main);
		// Skipping getHeaderViewsCount positions reaches the first real row, the one course left
		// after the keyword search.
		View row = shown.getAdapter().getView(shown.getHeaderViewsCount(), null, shown);
		row.findViewById(R.id.container).performClick();
		Intent hub = Screens.awaitNext(main);
		assertEquals(UserCourseDetailAct.class.getName(), hub.getComponent().getClassName());
		// The hub receives the Course item itself; 102 is the course that matched the keyword.
		assertEquals("102", ((Course) hub.getSerializableExtra("course")).getCourseId());

		// clearing the keyword after a search lists the whole pack again
		titleBar.findViewById(R.id.search_text).performClick();
		assertTrue(Screens.waitFor(() -> rows(courses(main)).equals("前台接待礼仪 | 客房清洁标准流程 | ")));
	}

	@Test
	public void withoutPacksTheEmptyPageAndTheTitleOpenTheCategoriesAndSearchIsRefused() throws Exception {
		// With no packs owned, the tab shows its empty page, waited for by its apply text.
		Activity main = certTab("申请证书");
		main.findViewById(R.id.reloadCourse).performClick();
		assertEquals(CertApplyCategoryActivity.class.getName(), Screens.next(main).getComponent().getClassName());
		View titleBar = ((View) main.findViewById(R.id.courseContent).getParent()).findViewById(R.id.titleBar);
		// Both the empty page's reload button and the title's left button open the category
		// screen.
		titleBar.findViewById(R.id.left_btn).performClick();
		assertEquals(CertApplyCategoryActivity.class.getName(), Screens.next(main).getComponent().getClassName());
		((TextView) titleBar.findViewById(R.id.aedt_search_keywords)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The search action is refused with a toast instead of a query.
		assertEquals("没有可搜索的内容", ShadowToast.getTextOfLatestToast()); // no pack to search in
	}

	@Test
	public void categoryToPackDetailThenCartFavouriteShareAndBuy() throws Exception {
		Activity categories = Screens.open(CertApplyCategoryActivity.class);
		ViewGroup grid = (ViewGroup) categories.findViewById(R.id.cert_apply_category_grid);
		// The grid fills after loading, and the wait expects exactly two categories.
		assertTrue(Screens.waitFor(() -> grid.getChildCount() == 2));
		assertTrue(Screens.shown(categories), Screens.shown(categories).contains("服务技能证书 | 管理能力证书"));
		grid.getChildAt(0).performClick();

		Activity list = Screens.open(Screens.next(categories));
		ListView packs = (ListView) list.findViewById(R.id.lv_cert_list);
		assertTrue(Screens.waitFor(() -> packs.getAdapter() != null && packs.getAdapter().getCount() == 1));
		// performItemClick needs a row view; one is built from the adapter at position 0, the only
		// pack.
		packs.performItemClick(packs.getAdapter().getView(0, null, packs), 0, 0);

		Activity detail = Screens.open(Screens.next(list));
		// ￥258 is the last value to arrive, so the wait uses it before the full line is checked.
		assertTrue(Screens.waitFor(() -> Screens.shown(detail).contains("￥258")));
		String shown = Screens.shown(detail);
		assertTrue(shown, shown.contains("前厅客房服务专业证书 | 前厅与客房一线员工 | 2 | ￥300 | ￥258 | 前台接待礼仪 | 客房清洁标准流程"));
		// The level shown as 2 in the text also selects the cert_level_2 drawable for the icon.
		assertEquals(R.drawable.cert_level_2, shadowOf(detail.findViewById(R.id.levelIcon).getBackground()).getCreatedFromResId());
		((ViewGroup) detail.findViewById(R.id.spec_layout)).getChildAt(1).performClick(); // a course of the pack
		Intent course = Screens.next(detail);
		assertEquals(IHMACourseStudyDetailNewAct.class.getName(), course.getComponent().getClassName());
		assertEquals("102", course.getStringExtra("id"));

		detail.findViewById(R.id.buyButton).performClick();
		// The buy button adds the pack to the cart, and the wait uses the cart toast.
		assertTrue(Screens.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast())));

		detail.findViewById(R.id.right_btn).performClick(); // the quick-entry panel: favourite, share
		PopupWindow panel = shadowOf(app).getLatestPopupWindow();
		assertTrue(panel.isShowing());
		// item_a is favourite. The icon changes to the collected drawable, and the server's
		// favourite list must now hold this pack.
		panel.getContentView().findViewById(R.id.item_a).performClick();
		assertTrue(Screens.waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(R.drawable.cert_detail_collected, shadowOf(((CertDetailAct) detail).popupIcon.getBackground()).getCreatedFromResId());
		assertEquals("前厅客房服务专业证书", ((CertProduct) api.getFavoriteCertificates("3", 1).items.get(0)).getTitle());
		detail.findViewById(R.id.right_btn).performClick();
		// The panel is reopened before item_b, the share entry, is clicked; the detail's
		// shareService records that sharing opened.
		panel.getContentView().findViewById(R.id.item_b).performClick();
		assertTrue(((CertDetailAct) detail).shareService.shareOpened);

		detail.findViewById(R.id.payBtn).performClick();
		Activity confirm = Screens.open(Screens.next(detail));
		assertTrue(Screens.shown(confirm).contains("前厅客房服务专业证书"));
		confirm.findViewById(R.id.submit_btn).performClick();
		Activity pay = Screens.open(Screens.next(confirm));
		assertTrue(pay instanceof CourseBuyPayAct);
		// An order exists once the pay screen shows 0 coins and ￥258.0; the server then holds
		// exactly one order.
		assertTrue(Screens.waitFor(() -> Screens.shown(pay).contains("0先之币 | ￥258.0"))); // the order made, no coins to cover it
		assertEquals(1, api.getOrders(1).items.size());
	}

	@Test
	public void enrolmentIsSentAndTheTabDropsItsHint() throws Exception {
		// One owned pack makes the tab show its name and the enrolment hint.
		ownPacks("501");
		Activity main = certTab("前厅客房服务专业证书");
		View hint = main.findViewById(R.id.emptyCourseHint);
		assertTrue(Screens.waitFor(() -> hint.getVisibility() == View.VISIBLE));
		hint.performClick();
		Intent request = Screens.next(main);
		Activity form = Screens.open(request);
		// The form comes prefilled with the pack name and the user's profile, including both
		// gender choices.
		assertTrue(Screens.shown(form), Screens.shown(form).contains("前厅客房服务专业证书 | 演示学员 | 男 | 女 | 13800138000 | demo@example.com"));
		form.findViewById(R.id.rb_woman).performClick();
		((TextView) form.findViewById(R.id.code_edit)).setText("11010519900307002X");
		((TextView) form.findViewById(R.id.postcode_edit)).setText("100000");
		((TextView) form.findViewById(R.id.address_edit)).setText("北京市东城区示例路1号");

		((TextView) form.findViewById(R.id.mobile_edit)).setText("1380013800"); // one digit short
		form.findViewById(R.id.submit_btn).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// The pack is still not accredited, showing that the refused form sent nothing.
		assertFalse(new ClassroomApi(form).getPackCourses("501", "", 1).accredited);

		((TextView) form.findViewById(R.id.mobile_edit)).setText("13800138000");
		form.findViewById(R.id.submit_btn).performClick();
		// A valid number submits the form. The form closes itself once the server accepts it, and
		// the pack becomes accredited.
		assertTrue(Screens.waitFor(form::isFinishing));
		assertEquals("补充信息成功", ShadowToast.getTextOfLatestToast());
		assertTrue(new ClassroomApi(form).getPackCourses("501", "", 1).accredited);

		// Robolectric does not deliver activity results by itself, so the form's result code and
		// intent are passed to the tab by hand.
		shadowOf(main).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		// On that result the tab hides the hint and keeps the same pack selected.
		assertEquals(View.GONE, hint.getVisibility());
		assertEquals("前厅客房服务专业证书", ((TextView) main.findViewById(R.id.selectedText)).getText().toString());
	}
}
