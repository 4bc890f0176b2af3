/*
 * Walks the smart-course screens under Robolectric. These are the my-courses tab of MainActivity
 * with paging, search and the study hub it opens; the course library's filters, sort, search, cart
 * and buy hand-off, plus its empty state; how the study hub gates and opens each step;
 * CourseClassNames loaded in a fresh class loader; and the numbers on the study report. Steps a
 * test does not drive on a screen are made directly through CertHelper or StudyApi before the
 * screen is opened or resumed, so each screen is checked against stored state. The helpers read
 * lists either through their adapters (row, rows) or, for filter panels, from the rows laid out
 * after a frame (drawn, pick).
 */
package com.ralledex.client.act.activitys.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.activitys.MainActivity;
import com.ralledex.client.act.activitys.VideoPlayActivity;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.api.StudyApi;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.OrderDetail;
import com.ralledex.client.act.format.CourseClassNames;
import com.ralledex.client.act.ui.NumberProgressBar;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Smart courses from their screens: my courses, the course library, the study hub and the study report. */
@RunWith(RobolectricTestRunner.class)
public class SmartCourseJobsTest extends ScreenTest {

	/**
	 * Only logs in. The tests that need course 104 call own themselves, while the library tests
	 * browse without owning it.
	 */
	@Before
	public void setUpScreens() throws Exception {
		Screens.logIn();
	}

	/** Pulls the list up (load the next page) through the listener the screen registered. */
	private static void pullUp(PullToRefreshListView list) throws Exception {
		// PullToRefreshBase keeps the screen's two-way listener in a private field. Reading it by
		// reflection lets the test call onPullUpToRefresh as a pull gesture would. If the screen
		// set no such listener, the field is null and the call fails with a NullPointerException.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2) f.get(list)).onPullUpToRefresh(list);
	}

	/** Types a keyword into a search title bar and presses the IME search key. */
	private static void search(View titleBar, String keyword) {
		// The right button opens the search field first. The keyword is typed next, and the search
		// key is sent through the EditText's editor-action listener, as the soft keyboard would
		// send it.
		titleBar.findViewById(R.id.right_btn).performClick();
		EditText edit = (EditText) titleBar.findViewById(R.id.aedt_search_keywords);
		edit.setText(keyword);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static View row(PullToRefreshListView list, int i) {
		ListView lv = list.getRefreshableView();
		// The ListView's adapter counts header rows, so data row i sits at i plus the header
		// count; with one header, row 0 is adapter position 1. The null convertView asks for a
		// fresh row rather than a recycled one.
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	/** The texts of a list's rows, as its adapter draws them (the looper is paused: no layout pass). */
	private static String rows(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		StringBuilder out = new StringBuilder();
		// Counts data rows only, leaving out headers and footers, and follows each row's text with
		// " | ". With no adapter yet, or no rows, the result is the empty string that the empty
		// search expects.
		for (int i = 0; lv.getAdapter() != null && i < lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount(); i++) {
			out.append(Screens.text(row(list, i))).append(" | ");
		}
		return out.toString();
	}

	/** The rows a filter panel list draws on the screen, after a frame has laid them out. */
	private static String drawn(ListView list) {
		// 20 ms of looper time lets a frame run, so the ListView has laid out child views for the
		// rows on screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		return Screens.text(list);
	}

	/** Picks a row of a filter panel list as a person does: from the rows it draws on the screen. */
	private static void pick(ListView list, String text) {
		drawn(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			// A row's text ends in " |", so this matches the whole row, for example "督导 |", and
			// not a longer label that merely starts with the text. The position passed is the
			// adapter position: the first visible one plus the child index.
			if (Screens.text(list.getChildAt(i)).equals(text + " |")) {
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
				return;
			}
		}
		// Fails with the rows that were actually on screen, so a filter that changed the list
		// shows what the list held.
		throw new AssertionError(text + " is not among the rows shown: " + Screens.text(list));
	}

	private static String toast() {
		// String.valueOf turns a missing toast (null) into "null", so a comparison fails with a
		// readable value.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myCoursesListSearchAndOpenTheStudyHub() throws Exception {
		own("104");
		// selectpage 2 opens MainActivity on its third tab, the my-courses list, which is read
		// from the pager adapter's item 2.
		MainActivity main = (MainActivity) Screens.open(new Intent(app, MainActivity.class).putExtra("selectpage", 2));
		View tab = main.pagerAdapter.getItem(2).getView();
		PullToRefreshListView list = (PullToRefreshListView) tab.findViewById(R.id.pullup_listview);
		assertTrue(Screens.waitFor(() -> rows(list).contains("酒店收益管理入门")));
		// The rows text is the failure message, so a failed check shows what was listed.
		assertTrue(rows(list), rows(list).contains("剩余天数：30天"));

		pullUp(list); // all of the one page is shown
		assertEquals("没有更多啦", toast());

		search(tab.findViewById(R.id.title), "礼仪");
		// No owned course matches 礼仪, so the tab shows its empty text and the adapter draws no
		// rows; 收益 then brings the course back.
		assertTrue(Screens.waitFor(() -> Screens.text(tab).contains("暂无数据")));
		assertEquals("", rows(list));
		search(tab.findViewById(R.id.title), "收益");
		assertTrue(Screens.waitFor(() -> rows(list).contains("酒店收益管理入门")));

		// the course opens the study hub; progress made there (the self-assessment) shows on the tab when it returns
		row(list, 0).findViewById(R.id.container).performClick();
		Intent hub = Screens.next(main);
		assertEquals(UserCourseDetailAct.class.getName(), hub.getComponent().getClassName());
		assertEquals("3", hub.getStringExtra("tag"));
		// The self-assessment is submitted on the server before the hub opens, so the hub loads
		// with its score.
		assertEquals(1, new CertHelper(app).submitTest("[{\"15\":\"1\"}]", "", "104", "1", "").status);
		Activity detail = Screens.open(hub);
		assertTrue(Screens.waitFor(() -> Screens.shown(detail).contains("100分")));
		detail.findViewById(R.id.goback).performClick();
		// Robolectric does not hand an Activity's result back to the one that started it, so
		// receiveResult passes the hub's result code and Intent to MainActivity as the framework
		// would.
		shadowOf(main).receiveResult(hub, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		// After handling that result, the tab's row must show progress 10.
		assertTrue(Screens.waitFor(() -> ((NumberProgressBar) row(list, 0).findViewById(R.id.progress_number_view)).getProgress() == 10));

		tab.findViewById(R.id.left_btn).performClick(); // the title's left button: the course library
		assertEquals(SmartCourseAddListAct.class.getName(), Screens.next(main).getComponent().getClassName());
	}

	@Test
	public void courseLibraryFiltersSortsSearchesAndHandsOverToCartAndBuy() throws Exception {
		SmartCourseAddListAct lib = (SmartCourseAddListAct) Screens.open(SmartCourseAddListAct.class);
		// The list header and adapter exist only once the first page has arrived; it holds four
		// courses, most bought first.
		assertTrue(Screens.waitFor(() -> lib.listHeader != null && lib.adapter != null));
		assertEquals(4, lib.adapter.getCount());
		assertEquals("酒店收益管理入门", titleAt(lib, 0)); // most bought first
		// Row 0 shows a cover. Once the cover is loaded, that same view is bound to position 3,
		// whose course has no cover, and the old picture must be cleared. lib.adapter is the
		// screen's own adapter, so 3 is a data index, without the header offset that row() adds.
		View recycled = row(lib.listView, 0); // a row that showed a cover, bound again as a scroll does to the course that has none
		ImageView cover = (ImageView) recycled.findViewById(R.id.covar_image);
		assertTrue(Screens.waitFor(() -> cover.getDrawable() != null));
		assertEquals("餐厅督导管理实务", titleAt(lib, 3));
		lib.adapter.getView(3, recycled, lib.listView.getRefreshableView());
		assertNull(cover.getDrawable());
		assertTrue(Screens.shown(lib), Screens.shown(lib).contains("筛选↓ | ↓热购"));

		lib.findViewById(R.id.toggleFilterLayout).performClick(); // type: 督导
		ListView types = (ListView) lib.findViewById(R.id.typetab_list);
		// The type list as drawn, in order: 全部 is position 0 and 高级管理 is position 5, the position
		// the empty-state test clicks by number.
		assertEquals("全部 | 普通员工 | 督导 | 经理 | 总监 | 高级管理 |", drawn(types));
		pick(types, "督导");
		// Filtering by 督导 leaves two courses.
		assertTrue(Screens.waitFor(() -> lib.adapter.getCount() == 2));
		assertEquals("客房清洁标准流程", titleAt(lib, 0));

		lib.findViewById(R.id.toggleFilterLayout).performClick(); // sub-type: 前厅客房 / 前台接待
		// sorttab swaps the same typetab_list over to the course categories. The picked category
		// then fills subtab_list, and the pick there narrows the list to one course.
		lib.findViewById(R.id.sorttab).performClick();
		assertEquals("酒店管理 | 餐饮管理 | 前厅客房 | 市场营销 | 人力资源 |", drawn(types));
		pick(types, "前厅客房");
		pick((ListView) lib.findViewById(R.id.subtab_list), "前台接待");
		assertTrue(Screens.waitFor(() -> lib.adapter.getCount() == 1));
		assertEquals("前台接待礼仪", titleAt(lib, 0));

		lib.findViewById(R.id.toggleSortLayout).performClick(); // least bought first, all types
		// toggleSortLayout flips the order to least bought over all types. 餐厅督导管理实务, last at
		// position 3 before, now comes first.
		assertTrue(Screens.waitFor(() -> lib.adapter.getCount() == 4));
		assertEquals("餐厅督导管理实务", titleAt(lib, 0));

		search(lib.findViewById(R.id.title_bar), "客房");
		assertTrue(Screens.waitFor(() -> lib.adapter.getCount() == 1));
		assertEquals("客房清洁标准流程", titleAt(lib, 0));
		// A single result fits in one page, so pulling up brings the no-more toast.
		pullUp(lib.listView);
		assertEquals("没有更多啦", toast());

		View course = row(lib.listView, 0);
		// The cart button adds the course. The server's cart is then scanned, and |= keeps inCart
		// true once any item's getCourseName is "102".
		course.findViewById(R.id.course_cart).performClick();
		assertTrue(Screens.waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast())));
		boolean inCart = false;
		for (Object d : new UserApi(app).getCart().items) {
			inCart |= ((OrderDetail) d).getCourseName().equals("102");
		}
		assertTrue(inCart);
		// course_btn hands the course over to CourseBuyAct, which is checked by showing its title.
		course.findViewById(R.id.course_btn).performClick();
		Activity buy = Screens.open(Screens.next(lib));
		assertEquals(CourseBuyAct.class, buy.getClass());
		assertTrue(Screens.shown(buy), Screens.shown(buy).contains("客房清洁标准流程"));
	}

	private static String titleAt(SmartCourseAddListAct lib, int i) {
		return ((Course) lib.adapter.getItem(i)).getCourseTitle();
	}

	@Test
	public void aFilterWithNoMatchShowsTheEmptyState() throws Exception {
		SmartCourseAddListAct lib = (SmartCourseAddListAct) Screens.open(SmartCourseAddListAct.class);
		assertTrue(Screens.waitFor(() -> lib.listHeader != null && lib.adapter != null));
		lib.findViewById(R.id.toggleFilterLayout).performClick();
		((ListView) lib.findViewById(R.id.typetab_list)).performItemClick(null, 5, 5); // 高级管理: no course
		assertTrue(Screens.waitFor(() -> lib.adapter.getCount() == 0));
		assertTrue(Screens.shown(lib), Screens.shown(lib).contains("暂无数据"));
	}

	@Test
	public void studyHubShowsEachStepAndOpensItsScreen() throws Exception {
		own("104");
		CertHelper api = new CertHelper(app);
		// The course comes from the server's bought list and is passed in the course extra with
		// tag "3", as the my-courses tab starts the hub.
		Course mine = (Course) ((List<?>) api.getBuyList("", 1).data).get(0);
		Intent intent = new Intent(app, UserCourseDetailAct.class).putExtra("course", mine).putExtra("tag", "3");
		// Built through an ActivityController so that pause().resume() can later replay the user
		// leaving the hub and coming back.
		ActivityController<UserCourseDetailAct> c = Robolectric.buildActivity(UserCourseDetailAct.class, intent).setup();
		UserCourseDetailAct hub = c.get();
		assertTrue(Screens.waitFor(() -> Screens.shown(hub).contains("出租率与平均房价")));
		String shown = Screens.shown(hub);
		assertTrue(shown, shown.contains("第一章 基本指标") && shown.contains("20分钟") && shown.contains("赵颖"));

		// Lectures are locked until the self-assessment is done: the click gives a toast and
		// starts no screen.
		hub.findViewById(R.id.txt_vedio_state).performClick(); // lectures before the self-assessment
		assertEquals("请先完成课前自评", toast());
		hub.findViewById(R.id.rela_pre).performClick();
		assertEquals(PreExamAct.class.getName(), Screens.next(hub).getComponent().getClassName());

		// the self-assessment done (its screen is another job): back on the hub
		assertEquals(1, api.submitTest("[{\"15\":\"1\"}]", "", "104", "1", "").status);
		// After the pause and resume, the hub must show the self-assessment as done, with its
		// score of 100.
		c.pause().resume();
		assertTrue(Screens.waitFor(() -> Screens.shown(hub).contains("已完成")));
		assertTrue(Screens.shown(hub).contains("100分"));
		hub.findViewById(R.id.rela_pre).performClick();
		assertEquals(PreExamAnswerAct.class.getName(), Screens.next(hub).getComponent().getClassName()); // its answers
		hub.findViewById(R.id.view_view3).performClick();
		assertEquals("请先完成学习课程", toast());
		hub.findViewById(R.id.txt_vedio_state).performClick();
		Intent video = Screens.next(hub);
		assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("104", video.getStringExtra("course_id"));
		// The player is sent course 104 and lecture 10411, the lecture saved as watched next.
		assertEquals("10411", video.getStringExtra("last_lect_id"));

		// the lecture watched to the end
		assertEquals(1, new StudyApi(app).savePlayRecord(video.getStringExtra("courseprogid"), "104", "10411", "180").status);
		c.pause().resume();
		// Progress rises to 80, from the 10 the my-courses test sees after the self-assessment
		// alone.
		assertTrue(Screens.waitFor(() -> hub.progressBar.getProgress() == 80));
		hub.findViewById(R.id.view_view3).performClick();
		assertEquals(ReExamAct.class.getName(), Screens.next(hub).getComponent().getClassName());
		hub.findViewById(R.id.view_view4).performClick();
		// The study report stays locked until the course test is passed.
		assertEquals("请先完成课程测试", toast());

		// the course test passed
		assertEquals(1, api.submitReviewTest("[{\"16\":\"0\"},{\"17\":\"1\"}]", "", "104", "1", "", "").status);
		c.pause().resume();
		assertTrue(Screens.waitFor(() -> Screens.shown(hub).contains("去查看")));
		hub.findViewById(R.id.view_view4).performClick();
		// With the test passed, view_view4 opens the report screen and view_view3 opens the test's
		// answers with action "1".
		assertEquals(CourseStudyStep4Act.class.getName(), Screens.next(hub).getComponent().getClassName());
		hub.findViewById(R.id.view_view3).performClick(); // the test taken: its answers
		Intent answers = Screens.next(hub);
		assertEquals(PreExamAnswerAct.class.getName(), answers.getComponent().getClassName());
		assertEquals("1", answers.getStringExtra("action"));
	}

	@Test
	public void courseClassNamesAreKnownInAProcessThatHasNotMadeTheMainScreen() throws Exception {
		// the system restores the hub alone in a new process: the class names come from a freshly loaded CourseClassNames
		ClassLoader process = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, null);
		Class<?> names = process.loadClass(CourseClassNames.class.getName());
		// "1" must give 酒店管理, the first category in the library's sort list, from the freshly
		// loaded class alone.
		assertEquals("酒店管理", names.getMethod("format", String.class).invoke(null, "1"));
	}

	@Test
	public void studyReportShowsWhatTheStoredStepsGive() throws Exception {
		own("104");
		CertHelper api = new CertHelper(app);
		// The self-assessment answered "2" is wrong and scores 0. The course test then fails with
		// 50 (question 16 wrong) and is passed with 100 on the retake.
		assertEquals(1, api.submitTest("[{\"15\":\"2\"}]", "", "104", "1", "").status); // wrong: 0
		Course mine = (Course) ((List<?>) api.getBuyList("", 1).data).get(0);
		Course detail = (Course) new CourseCertApi(app).getUserCourseDetail("", "104", "", "", "").data;
		assertEquals(1, new StudyApi(app).savePlayRecord(detail.getCourseCover(), "104", "10411", "180").status);
		assertEquals(1, api.submitReviewTest("[{\"16\":\"1\"},{\"17\":\"1\"}]", "", "104", "1", "", "").status); // 50: retake
		assertEquals(1, api.submitReviewTest("[{\"16\":\"0\"},{\"17\":\"1\"}]", "", "104", "1", "", "").status); // 100

		// Every step is stored before the hub opens, so a plain open without pause and resume is
		// enough.
		UserCourseDetailAct hub = (UserCourseDetailAct) Screens.open(new Intent(app, UserCourseDetailAct.class).putExtra("course", mine).putExtra("tag", "3"));
		assertTrue(Screens.waitFor(() -> Screens.shown(hub).contains("去查看")));
		hub.findViewById(R.id.view_view4).performClick();
		Activity report = Screens.open(Screens.next(hub));
		// Waits until study_stats_penalty has text. The eight fields are then read in the order of
		// ids and joined by single spaces.
		assertTrue(Screens.waitFor(() -> !Screens.text(report.findViewById(R.id.study_stats_penalty)).isEmpty()));
		int[] ids = {R.id.study_stats_total, R.id.study_stats_completed, R.id.study_stats_missed, R.id.study_stats_leave,
				R.id.study_stats_total_score, R.id.study_stats_score, R.id.study_stats_bonus, R.id.study_stats_penalty};
		StringBuilder got = new StringBuilder();
		for (int id : ids) {
			got.append(((TextView) report.findViewById(id)).getText()).append(' ');
		}
		// pre: 1 question, 0 right, 1 wrong, score 0; post: 2 right, 0 wrong, score 100
		assertEquals("1 0 1 0 2 2 0 100", got.toString().trim());
		String span = mine.getStartTime() + "~" + mine.getEndTime();
		// The course's start and end time, joined by ~, must appear twice, each followed by
		// (共31天).
		assertTrue(Screens.shown(report), Screens.shown(report).contains(span + " | (共31天) | " + span + " | (共31天)"));
	}
}
