/*
 * Drives the exam screens of course 104 under Robolectric, starting each one from the study hub.
 * The self-assessment (PreExamAct) is refused while unanswered, then answered, submitted, skipped,
 * or refused a skip, and its answers are reviewed in PreExamAnswerAct. The course test (ReExamAct)
 * is scored, rebuilt from its saved arguments and retaken. The helpers split the work: press opens
 * the screen a hub button starts; page, find, text and iconOf read the fragments' views; ok
 * confirms the latest dialog; later runs the main looper past delayed steps. Course-test cases
 * first skip the self-assessment and record the lecture as watched, because the hub keeps the test
 * locked until the lecture is done.
 */
package com.ralledex.client.act.activitys.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.api.StudyApi;
import com.ralledex.client.act.cert.AnswerCardFragment;
import com.ralledex.client.act.cert.ExamQuestionFragment;
import com.ralledex.client.act.data.Course;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exam jobs: self-assessment take/submit/skip, answer review and retake, course test; free course 104. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest extends ScreenTest {

	/**
	 * Runs before every test. The login comes first, then course 104 is made the account's own, so
	 * each case starts on a signed-in account that holds the course.
	 */
	@Before
	public void setUpScreens() throws Exception {
		Screens.logIn();
		own("104");
	}

	/** Opens the screen the hub's button starts. */
	private static Activity press(UserCourseDetailAct hub, int button) throws Exception {
		// The click only records the started Intent. Screens.next reads it back, and the
		// assertNotNull stops the test here when the button started no screen.
		hub.findViewById(button).performClick();
		Intent next = Screens.next(hub);
		assertNotNull(next);
		return Screens.open(next);
	}

	private static void ok() {
		// Presses the positive button of the dialog shown last. getLatestDialog gives null when no
		// dialog has been shown, so call this only right after a step that opens a confirmation,
		// or it ends in a NullPointerException.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	/** Runs the main looper on for the screens' delayed steps. */
	private static void later() {
		// Advances the paused main looper's clock by 1.6 seconds and runs every task due within
		// that time. A step posted with a longer delay is still waiting afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
	}

	private static View page(List pages, int i) {
		// The pages list is raw, so each entry is cast to a support Fragment. getView is null
		// until that fragment has created its view.
		return ((Fragment) pages.get(i)).getView();
	}

	/** The option (or label) whose text starts with the given one. */
	private static TextView find(View root, String start) {
		// Searches depth-first, parent before children. A matching TextView is returned before its
		// own children are searched, and the first match in child order wins, so a prefix such as
		// "1" would also match a "10" met earlier.
		if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
			return (TextView) root;
		}
		// The instanceof test sits in the loop condition, so a view that is not a ViewGroup never
		// enters the loop and falls through to null.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = find(((ViewGroup) root).getChildAt(i), start);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Throws a NullPointerException if the id is not under root, and a ClassCastException if that
	 * view is not a TextView.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int iconOf(Drawable drawable) {
		// Robolectric records which resource a Drawable was loaded from, so icons are compared by
		// drawable resource id rather than by pixels.
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** All lectures watched, as the player reports them: the course test opens up. */
	private void watchAll() {
		// Saves a play record for lecture 10411 of course 104 through the same StudyApi call the
		// player makes. Any status other than 1 fails the test before a screen is opened.
		assertEquals(1, new StudyApi(app).savePlayRecord("", "104", "10411", "180").status);
	}

	private ReExamAct courseTest() throws Exception {
		// view_view3 is the hub's course-test row; press fails here if the hub starts no screen
		// for it.
		ReExamAct test = (ReExamAct) press(studyHub("104"), R.id.view_view3);
		// The pages are filled in only after the questions load, so the test waits for them
		// instead of reading them right after the screen opens.
		assertTrue(Screens.waitFor(() -> test.pages != null));
		assertEquals(3, test.pages.size()); // judge, single, answer card
		return test;
	}

	private PreExamAnswerAct submit(ReExamAct test) throws Exception {
		((AnswerCardFragment) test.pages.get(2)).getView().findViewById(R.id.submit_answer).performClick();
		// Confirms the submission. The wait on the loading dialog closing marks the end of the
		// request before anything else is read.
		ok();
		assertTrue(Screens.waitFor(() -> !test.loadingDialog.isShowing()));
		// later() runs before Screens.next so that the delayed steps leading to the review have
		// run by the time the started Intent is read.
		later();
		return (PreExamAnswerAct) Screens.open(Screens.next(test));
	}

	@Test
	public void selfAssessmentIsTakenOnThePagesAndSubmitted() throws Exception {
		// rela_pre is the hub's self-assessment row. Course 104's self-assessment has a single
		// question, so two pages are expected.
		PreExamAct exam = (PreExamAct) press(studyHub("104"), R.id.rela_pre);
		assertTrue(Screens.waitFor(() -> exam.pages != null));
		assertEquals(2, exam.pages.size()); // one question, the answer card
		View question = page(exam.pages, 0);
		assertTrue(Screens.text(question).contains("RevPAR 等于："));

		// submitting unanswered is refused before anything is sent
		page(exam.pages, 1).findViewById(R.id.submitAnswerSheet).performClick();
		// The toast is read straight after the click, so the refusal comes without waiting on any
		// request.
		assertEquals("您未完成答题，不可提交...", ShadowToast.getTextOfLatestToast());

		// the answer-card grid of the title bar leads to the question; A is chosen there
		exam.titleBar.findViewById(R.id.right_btn).performClick();
		exam.viewPager.setCurrentItem(1);
		((View) exam.gridViews.get(0)).performClick();
		assertEquals(0, exam.viewPager.getCurrentItem());
		find(question, "A、").performClick();
		// PreExamAct.answers is a static list, so the chosen answer is read from the class itself;
		// option A is stored as "1".
		assertEquals("1", PreExamAct.answers.get(0));
		exam.viewPager.setCurrentItem(1); // the answer card marks it answered
		TextView number = find(page(exam.pages, 1), "1");
		// The cell background is compared by resource id: exam_child_pressed marks a question that
		// has an answer.
		assertEquals(R.drawable.exam_child_pressed, iconOf(number.getBackground()));

		page(exam.pages, 1).findViewById(R.id.submitAnswerSheet).performClick();
		ok();
		assertTrue(Screens.waitFor(() -> !exam.loadingDialog.isShowing()));
		// A is right for the only question, so the score toast already reads 100 before the
		// delayed steps run.
		assertEquals("课前自评完成，得分 100 分", ShadowToast.getTextOfLatestToast());
		later();
		Intent review = Screens.next(exam);
		assertEquals(PreExamAnswerAct.class.getName(), review.getComponent().getClassName());
		// action "0" asks the review screen for the self-assessment; the course test's review gets
		// "1" instead.
		assertEquals("0", review.getStringExtra("action"));
	}

	@Test
	public void selfAssessmentIsSkippedAndTheCourseMovesOn() throws Exception {
		PreExamAct exam = (PreExamAct) press(studyHub("104"), R.id.rela_pre);
		assertTrue(Screens.waitFor(() -> exam.pages != null));
		// bt_next is the skip button, and its confirmation dialog has to be accepted before the
		// skip is sent.
		exam.findViewById(R.id.bt_next).performClick();
		ok();
		assertTrue(Screens.waitFor(() -> "跳过课前测试成功".equals(ShadowToast.getTextOfLatestToast())));
		later();
		assertTrue(exam.isFinishing());
		// The outcome is checked on the server itself: the course has moved on to step 2 with a
		// self-assessment score of 0.
		Course after = (Course) new CourseCertApi(app).getUserCourseDetail("", "104", "1", "", "").data;
		assertEquals("2", after.getLearnStep());
		assertEquals("0", after.getPreviewTestScore());
	}

	@Test
	public void aSkipTheServerRefusesIsNotReportedAsDone() throws Exception {
		PreExamAct exam = (PreExamAct) press(studyHub("104"), R.id.rela_pre);
		assertTrue(Screens.waitFor(() -> exam.pages != null));
		// The server already holds the skip, so the screen's own skip is refused. The toast then
		// says the self-assessment is done, and the screen stays open instead of finishing as in
		// the previous test.
		new CertHelper(app).skipStep("104"); // skipped meanwhile on another device
		exam.findViewById(R.id.bt_next).performClick();
		ok();
		assertTrue(Screens.waitFor(() -> "已完成课前自评".equals(ShadowToast.getTextOfLatestToast())));
		later();
		assertFalse(exam.isFinishing());
	}

	@Test
	public void reviewShowsTheAnswersAndTheScore() throws Exception {
		PreExamAct exam = (PreExamAct) press(studyHub("104"), R.id.rela_pre);
		assertTrue(Screens.waitFor(() -> exam.pages != null));
		find(page(exam.pages, 0), "A、").performClick();
		page(exam.pages, 1).findViewById(R.id.submitAnswerSheet).performClick();
		ok();
		assertTrue(Screens.waitFor(() -> !exam.loadingDialog.isShowing()));
		later();
		PreExamAnswerAct review = (PreExamAnswerAct) Screens.open(Screens.next(exam));
		assertTrue(Screens.waitFor(() -> review.pages != null));
		// The review screen opens on page 1, the answer sheet, not on the question.
		assertEquals(1, review.viewPager.getCurrentItem()); // opens on the answer sheet
		View sheet = page(review.pages, 1);
		assertEquals("1题", text(sheet, R.id.as_single_count)); // right
		assertEquals("0题", text(sheet, R.id.as_multi_count)); // wrong
		assertEquals("100", text(sheet, R.id.as_total_score));
		View question = page(review.pages, 0);
		// getCompoundDrawables gives left, top, right, bottom. Index 0 is the mark beside an
		// option and index 2 the mark at the end of the 回答： line. A, given and right, gets
		// answerright; B, not given, gets answernone.
		assertEquals(R.drawable.answerright, iconOf(find(question, "A、").getCompoundDrawables()[0])); // the answer given
		assertEquals(R.drawable.answernone, iconOf(find(question, "B、").getCompoundDrawables()[0]));
		assertEquals(R.drawable.rightanswer, iconOf(find(question, "回答：").getCompoundDrawables()[2]));
		// and the hub shows the score
		assertTrue(Screens.shown(studyHub("104")).contains("100分"));
	}

	@Test
	public void courseTestIsScoredAndTheHubShowsIt() throws Exception {
		// Skips the self-assessment through the API and records the lecture, the two steps this
		// flow takes before the hub's course test opens.
		new CertHelper(app).skipStep("104");
		watchAll();
		ReExamAct test = courseTest();
		find(page(test.pages, 0), "B、").performClick(); // false: key 0
		find(page(test.pages, 1), "A、").performClick(); // key 1
		// Both answers match their keys, 2 of 2, so the total is 100.
		PreExamAnswerAct review = submit(test);
		// The course test's review is asked for with action "1". Its sheet is page 2 because this
		// test has two question pages.
		assertEquals("1", review.getIntent().getStringExtra("action"));
		assertTrue(Screens.waitFor(() -> review.pages != null));
		assertEquals("100", text(page(review.pages, 2), R.id.as_total_score));
		// Back on page 0, the judge question, the review shows its key, B.
		review.viewPager.setCurrentItem(0);
		assertEquals("B", review.answerText.getText().toString()); // the key shown
		assertTrue(Screens.shown(studyHub("104")).contains("100分"));
	}

	@Test
	public void courseTestQuestionIsRestoredFromWhatItSaved() throws Exception {
		new CertHelper(app).skipStep("104");
		watchAll();
		ReExamAct test = courseTest();
		// as the system rebuilds a page of the exam screen: by its class name, with its arguments as they were saved
		Parcel saved = Parcel.obtain();
		((Fragment) test.pages.get(1)).getArguments().writeToParcel(saved, 0);
		// Rewinds the parcel to its start. Reading otherwise begins where writing stopped, and the
		// Bundle just written would not be read back.
		saved.setDataPosition(0);
		// Builds the page the way the system rebuilds one: by class name, with only the Bundle
		// read back from the parcel. The question text therefore has to come from those arguments
		// and not from the live screen.
		Fragment page = Fragment.instantiate(test, ExamQuestionFragment.class.getName(), Bundle.CREATOR.createFromParcel(saved));
		test.getSupportFragmentManager().beginTransaction().add(page, "restored").commit();
		// Runs the add at once, so the restored page has created its view before it is read.
		test.getSupportFragmentManager().executePendingTransactions();
		assertTrue(Screens.text(page.getView()).contains("平均房价的计算方法是："));
	}

	@Test
	public void wrongAnswerIsScoredWrongAndTheRetakeOpensTheCourseTest() throws Exception {
		new CertHelper(app).skipStep("104");
		watchAll();
		ReExamAct test = courseTest();
		// The judge question's key is B, so A here is wrong. Page 1 gets its right answer, making
		// 1 of 2, which scores 50.
		find(page(test.pages, 0), "A、").performClick(); // wrong
		find(page(test.pages, 1), "A、").performClick(); // right
		PreExamAnswerAct review = submit(test);
		assertTrue(Screens.waitFor(() -> review.pages != null));
		View sheet = page(review.pages, 2);
		assertEquals("1题", text(sheet, R.id.as_single_count));
		assertEquals("50", text(sheet, R.id.as_total_score));
		View wrong = page(review.pages, 0);
		// The wrong page marks the chosen A with answererror and its 回答： line with erroranswer,
		// while the right page keeps rightanswer.
		assertEquals(R.drawable.answererror, iconOf(find(wrong, "A、").getCompoundDrawables()[0]));
		assertEquals(R.drawable.erroranswer, iconOf(find(wrong, "回答：").getCompoundDrawables()[2]));
		assertEquals(R.drawable.rightanswer, iconOf(find(page(review.pages, 1), "回答：").getCompoundDrawables()[2]));

		// The retake button is found by its text on the answer sheet. It must start ReExamAct
		// again, titled as a retake.
		find(sheet, "补考").performClick(); // one retake
		Intent retake = Screens.next(review);
		assertEquals(ReExamAct.class.getName(), retake.getComponent().getClassName());
		ReExamAct again = (ReExamAct) Screens.open(retake);
		assertTrue(Screens.waitFor(() -> again.pages != null));
		assertTrue(Screens.shown(again).contains("课程测试补考"));
	}
}
