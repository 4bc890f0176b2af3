/*
 * Drives the IHMA tab, pager item 0 of MainActivity, and the apply and course-detail screens
 * reached from it. The list helpers all read a PullToRefreshListView's inner ListView. `rows`
 * renders every adapter view to text. `count` counts only the wrapped adapter's items. `row`
 * returns the first rendered row containing a text or fails with the whole list. Enrolments are
 * made through CourseCertApi before the tab opens, so the tab shows them as the user's
 * applications. Results that screens return to their callers are delivered with receiveResult, and
 * favourites are checked both by toast and against the server.
 */
package com.ralledex.client.act.activitys.ihma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.activitys.MainActivity;
import com.ralledex.client.act.activitys.smart.CourseBuyAct;
import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.data.CertListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The IHMA tab's jobs through its screens against the backend stand-in: my applications and courses, applying, course detail. */
@RunWith(RobolectricTestRunner.class)
public class IhmaJobsTest extends ScreenTest {

	@Before
	public void setUpScreens() throws Exception {
		Screens.logIn();
	}

	/** The rows the list's adapter gives it, as the list would show them. */
	private static String rows(View list) {
		// Each row is built with a null convert view, so the text is what the adapter would show.
		// Pull-to-refresh header and footer views are included; a null adapter gives an empty
		// string.
		ListView lv = ((PullToRefreshListView) list).getRefreshableView();
		StringBuilder out = new StringBuilder();
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			out.append(Screens.text(lv.getAdapter().getView(i, null, lv))).append(" ");
		}
		return out.toString();
	}

	/** How many rows the list has (its adapter's, without the pull-to-refresh header and footer). */
	private static int count(View list) {
		ListAdapter a = ((PullToRefreshListView) list).getRefreshableView().getAdapter();
		// Once set, the list's adapter is wrapped by a HeaderViewListAdapter, and unwrapping it
		// leaves the header and footer out of the count. A null adapter counts as 0 rows, so waits
		// on count can poll before loading ends.
		return a == null ? 0 : ((HeaderViewListAdapter) a).getWrappedAdapter().getCount();
	}

	/** The view showing this text, inside the given one. */
	private static View find(View view, String text) {
		// The text must equal the whole text, and the first match in depth-first child order is
		// returned.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View row(View list, String text) {
		ListView lv = ((PullToRefreshListView) list).getRefreshableView();
		// Rendered rows are searched with contains, so part of a row's text is enough; the header
		// and footer are included in the search.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (Screens.text(row).contains(text)) {
				return row;
			}
		}
		// The failure names the text and lists every row, so a wrong list shows what it held.
		throw new AssertionError(text + " not in " + rows(list));
	}

	@Test
	public void myApplicationsListTheChosenOnesCoursesSearchAndOpenOne() throws Exception {
		CourseCertApi api = new CourseCertApi(app);
		// Two certifications are applied for; status 1 is the server's acceptance.
		assertEquals(1, api.enrollCert("701", "演示学员", "13800138000").status);
		assertEquals(1, api.enrollCert("702", "演示学员", "13800138000").status);
		MainActivity main = (MainActivity) Screens.open(MainActivity.class);
		Fragment ihma = main.pagerAdapter.getItem(0);
		View tab = ihma.getView();
		View list = tab.findViewById(R.id.listView);
		// Three rows are the courses of the first application, which the tab selects at load.
		assertTrue(Screens.waitFor(() -> count(list) == 3));
		String shown = Screens.text(tab);
		assertTrue(shown, shown.contains("注册酒店服务员 | 认证期限：")); // a new application is in its certification period
		assertTrue(shown, shown.contains(" | 3门 | ")); // the page total of the server's answer
		assertTrue(rows(list), rows(list).contains("前台接待礼仪 | 剩余天数：365天"));

		tab.findViewById(R.id.spinnerAnchor).performClick(); // the spinner's popup lists my applications
		// categorySpinner is private to the fragment, so it is read by reflection and its entry is
		// found by text.
		Field spinner = ihma.getClass().getDeclaredField("categorySpinner");
		spinner.setAccessible(true);
		View choice = find((View) spinner.get(ihma), "注册酒店督导");
		choice.performClick();
		assertTrue(Screens.waitFor(() -> rows(list).contains("餐厅督导管理实务")));
		// The second application lists two courses.
		assertEquals(2, count(list));
		// The tab text begins with the title bar, then the chosen application and its
		// certification period.
		assertTrue(Screens.text(tab).startsWith("添加 | IHMA职业资格认证 | 搜索 | 注册酒店督导 | 认证期限："));

		EditText keyword = (EditText) tab.findViewById(R.id.aedt_search_keywords);
		keyword.setText("收益");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The keyword narrows that application's two courses to one.
		assertTrue(Screens.waitFor(() -> count(list) == 1));
		row(list, "酒店收益管理入门").findViewById(R.id.container).performClick();
		Intent next = Screens.awaitNext(main);
		assertEquals(UserCourseDetailAct.class.getName(), next.getComponent().getClassName());
		// The study hub receives the CertListItem of application 702, the one selected.
		assertEquals("702", ((CertListItem) next.getSerializableExtra("cert")).getId());
	}

	@Test
	public void withNoApplicationTheRetryAndTitleEntriesOpenTheApplyFlow() throws Exception {
		MainActivity main = (MainActivity) Screens.open(MainActivity.class);
		View tab = main.pagerAdapter.getItem(0).getView();
		// The retry button is waited for, not its content, because it only exists once the empty
		// state has loaded.
		assertTrue(Screens.waitFor(() -> tab.findViewById(R.id.retryButton) != null));
		tab.findViewById(R.id.retryButton).performClick();
		assertEquals(IHMAApplyCategoryAct.class.getName(), Screens.awaitNext(main).getComponent().getClassName());
		tab.findViewById(R.id.left_btn).performClick();
		assertEquals(IHMAApplyCategoryAct.class.getName(), Screens.awaitNext(main).getComponent().getClassName());
	}

	@Test
	public void applyThroughCategoryListDetailAndSignUp() throws Exception {
		Activity category = Screens.open(IHMAApplyCategoryAct.class);
		View list = category.findViewById(R.id.lv_alert);
		assertTrue(Screens.waitFor(() -> count(list) == 2));
		// The click goes to divider_view inside the category row, not to the row itself.
		row(list, "IHMA 基础认证").findViewById(R.id.divider_view).performClick();
		Activity certs = Screens.open(Screens.awaitNext(category));
		View list2 = certs.findViewById(R.id.lv_alert);
		assertTrue(Screens.waitFor(() -> count(list2) == 1));
		row(list2, "注册酒店服务员").findViewById(R.id.container).performClick();
		Intent detailIntent = Screens.awaitNext(certs);
		Activity detail = Screens.open(detailIntent);
		assertTrue(Screens.waitFor(() -> Screens.shown(detail).contains("选修课程")));
		String shown = Screens.shown(detail);
		assertTrue(shown, shown.contains("必修课程 | 前台接待礼仪 | 客房清洁标准流程 | 选修课程 | 酒店收益管理入门"));

		detail.findViewById(R.id.btn_apply).performClick();
		Intent signIntent = Screens.next(detail);
		// The sign-up screen is started with request code 111 and finishes with result code 111.
		assertEquals(111, shadowOf(detail).getNextStartedActivityForResult().requestCode);
		Activity sign = Screens.open(signIntent);
		((TextView) sign.findViewById(R.id.et_name)).setText("");
		((TextView) sign.findViewById(R.id.et_id)).setText("13800138000");
		sign.findViewById(R.id.btn_sign).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((TextView) sign.findViewById(R.id.et_name)).setText("演示学员");
		sign.findViewById(R.id.btn_sign).performClick();
		assertTrue(Screens.waitFor(sign::isFinishing));
		assertEquals(111, shadowOf(sign).getResultCode());
		// The result is delivered by hand, and the detail then relabels its apply button.
		shadowOf(detail).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
		assertEquals("已申请", ((TextView) detail.findViewById(R.id.btn_apply)).getText().toString());
		((View) find(detail.getWindow().getDecorView(), "前台接待礼仪").getParent()).performClick(); // its courses are open now
		Activity course = Screens.open(Screens.awaitNext(detail));
		assertTrue(Screens.waitFor(() -> Screens.shown(course).contains("已购买")));
		// A fresh detail from the same intent reads its status from the server, not from the
		// earlier screen.
		Activity again = Screens.open(detailIntent); // the status the server gives for the certification
		assertTrue(Screens.waitFor(() -> Screens.shown(again).contains("选修课程")));
		assertEquals("已申请", ((TextView) again.findViewById(R.id.btn_apply)).getText().toString());

		MainActivity main = (MainActivity) Screens.open(MainActivity.class);
		View tab = main.pagerAdapter.getItem(0).getView();
		// The tab now lists the new certification among the user's applications.
		assertTrue(Screens.waitFor(() -> Screens.text(tab).contains("注册酒店服务员")));
	}

	@Test
	public void pullingTheCategoryListDownLoadsItAgain() throws Exception {
		IHMAApplyCategoryAct category = (IHMAApplyCategoryAct) Screens.open(IHMAApplyCategoryAct.class);
		PullToRefreshListView list = category.findViewById(R.id.lv_alert);
		assertTrue(Screens.waitFor(() -> count(list) == 2));
		// The current response object is kept, so a reload can be told apart by identity.
		Object loaded = category.response;
		long t = SystemClock.uptimeMillis();
		// Down at y=20, then moves every 60 px down to 600 with event time t+y, then up at t+700.
		// This drag of 580 px is long enough to trigger the pull-down refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 60; y <= 600; y += 60) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
		// A new response object and a finished refresh mark a completed reload; the list is again
		// expected to have two rows.
		assertTrue(Screens.waitFor(() -> category.response != loaded && !list.isRefreshing()));
		assertEquals(2, count(list));
	}

	@Test
	public void courseDetailFavouritesBuysAndShares() throws Exception {
		// a course row of a certification's detail opens it with the certification's class type
		Intent intent = new Intent(app, IHMACourseStudyDetailNewAct.class).putExtra("id", "101").putExtra("type", "1");
		IHMACourseStudyDetailNewAct detail = (IHMACourseStudyDetailNewAct) Screens.open(intent);
		assertTrue(Screens.waitFor(() -> Screens.shown(detail).contains("前台接待礼仪")));
		String shown = Screens.shown(detail);
		// Both the list price and the sale price are shown.
		assertTrue(shown, shown.contains("￥120") && shown.contains("￥99"));
		detail.findViewById(R.id.right_btn).performClick(); // share opens the panel
		assertTrue(detail.popupWindow.isShowing());
		detail.popupCollectItem.performClick(); // favourite
		assertTrue(Screens.waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		detail.findViewById(R.id.btnInsert).performClick();
		// btnInsert opens CourseBuyAct.
		assertEquals(CourseBuyAct.class.getName(), Screens.next(detail).getComponent().getClassName());

		IHMACourseStudyDetailNewAct again = (IHMACourseStudyDetailNewAct) Screens.open(intent);
		assertTrue(Screens.waitFor(() -> Screens.shown(again).contains("前台接待礼仪")));
		again.findViewById(R.id.right_btn).performClick();
		// A second detail screen for the already favourited course is refused with the
		// already-collected toast, not added again.
		again.popupCollectItem.performClick();
		assertEquals("该课程已经收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailOfACourseTheServerDoesNotKnowClosesItsLoadingDialog() throws Exception {
		// Course 999 is unknown to the server; the failed load must still close the loading
		// dialog.
		Intent intent = new Intent(app, IHMACourseStudyDetailNewAct.class).putExtra("id", "999").putExtra("type", "1");
		IHMACourseStudyDetailNewAct detail = (IHMACourseStudyDetailNewAct) Screens.open(intent);
		assertTrue(Screens.waitFor(() -> !detail.loadingDialog.isShowing()));
	}

	@Test
	public void enrolledCourseDetailFromTheStudyHubFavourites() throws Exception {
		CourseCertApi api = new CourseCertApi(app);
		assertEquals(1, api.enrollCert("701", "演示学员", "13800138000").status);
		// The first application and the second course of its list (index 1) feed the hub's extras,
		// as a tab row would.
		CertListItem cert = (CertListItem) ((List) api.getApplyList().data).get(0);
		Object course = ((List) api.getCertCourseList(cert.getId(), "", 1, cert.getYear()).data).get(1);
		Intent hub = new Intent(app, UserCourseDetailAct.class).putExtra("cert", cert).putExtra("course", (Serializable) course).putExtra("tag", "1");
		UserCourseDetailAct.courseInfo = null; // static: left by an earlier screen
		Activity study = Screens.open(hub); // as the tab's course row opens it
		// A non-null courseInfo shows the hub's own load finished before its right button is
		// pressed.
		assertTrue(Screens.waitFor(() -> UserCourseDetailAct.courseInfo != null));
		study.findViewById(R.id.right_btn).performClick(); // 详情
		IHMACourseStudyDetailAct detail = (IHMACourseStudyDetailAct) Screens.open(Screens.awaitNext(study));
		assertTrue(Screens.shown(detail).contains("客房清洁标准流程"));
		assertTrue(Screens.waitFor(() -> !detail.loadingDialog.isShowing()));
		detail.findViewById(R.id.right_btn).performClick();
		assertTrue(detail.popupWindow.isShowing());
		// The popup's items are found through popupIcon's root view, which is the popup's content.
		detail.popupIcon.getRootView().findViewById(R.id.popip_item_one).performClick();
		assertTrue(Screens.waitFor(() -> "添加收藏成功".equals(ShadowToast.getTextOfLatestToast())));
		// The server now reports course 102 as favourited, with status "1".
		assertEquals("1", api.getFavoriteStatus("102").data);
	}
}
