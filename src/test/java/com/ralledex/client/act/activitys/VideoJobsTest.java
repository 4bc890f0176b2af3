/*
 * Drives the lecture video player in landscape under Robolectric. Each test logs in and makes a
 * course owned with its self-assessment skipped. It then opens that course's study hub and follows
 * the intent the hub starts into VideoPlayActivity. Playback time passes only when the main looper
 * is idled, so `run` moves lectures forward, to their ends and into the next one, and the
 * resulting progress is read back from the server. Gestures are built as MotionEvent sequences and
 * fed straight to the activity's `onTouchEvent`. ScreenMetrics is static and shared across tests,
 * so `play` resets and reloads it before any swipe reads screen sizes.
 */
package com.ralledex.client.act.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.activitys.smart.ReExamAct;
import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.api.StudyApi;
import com.ralledex.client.act.config.ScreenMetrics;
import com.ralledex.client.act.data.Course;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Lecture video jobs from the study hub: play, controls, progress saved and resumed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class VideoJobsTest extends ScreenTest {

	/**
	 * Logging in first makes every API call and screen below act as the signed-in user.
	 */
	@Before
	public void setUpScreens() throws Exception {
		Screens.logIn();
	}

	/** The user owns the course, its self-assessment done with. */
	private void buy(String courseId) {
		own(courseId);
		// Status 1 is the success code; asserting it here makes a failed skip stop the test at
		// setup, not at a later screen.
		assertEquals(1, new CertHelper(app).skipStep(courseId).status);
	}

	/** The hub's "study the course" button through VitamioChecker; the lecture loaded and playing. */
	private VideoPlayActivity play(UserCourseDetailAct hub) throws Exception {
		// The click only starts an activity; Screens.next picks up that started intent and
		// Screens.open builds the player from it.
		hub.findViewById(R.id.txt_vedio_state).performClick();
		VideoPlayActivity player = (VideoPlayActivity) Screens.open(Screens.next(hub));
		ScreenMetrics.density = 0; // the app keeps the first screen's metrics: an earlier test's screen is not this one
		// Reloading after density is zeroed makes screenWidth and screenHeight describe this
		// player's landscape window, which the swipe tests read.
		ScreenMetrics.loadMetrics(player);
		// waitFor reports whether the condition became true, so a player that never starts fails
		// here.
		assertTrue(Screens.waitFor(() -> player.videoView.isPlaying()));
		return player;
	}

	private static void run(long millis) {
		// idleFor runs every main-looper task due within the span and moves the clock by it; for
		// example, run(100000) lets 100 seconds of playback timing elapse.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static TextView find(View root, String text) {
		// The search is depth-first in child order and needs an exact match of the whole text. It
		// returns null when nothing matches, so callers that click the result fail on a missing
		// row.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A finger drawn across the screen from (x, y) by (dx, dy). */
	private static void swipe(VideoPlayActivity player, float x, float y, float dx, float dy) {
		// All events share down time t. Each of the four moves is 20 ms later and covers a quarter
		// of the offset, so dx = 200 puts x at +50, +100, +150 and +200 at t+20 to t+80. The up
		// event lands at t+100 with the full offset.
		long t = SystemClock.uptimeMillis();
		player.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			player.onTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
		}
		player.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	private Course detail(String courseId) {
		// Reads the user's own course detail back from the server, so the tests can check what the
		// player saved.
		return (Course) new CourseCertApi(app).getUserCourseDetail("", courseId, "1", "", "").data;
	}

	@Test
	public void lectureRowPlaysFromTheLastPlaceWithTitleAndChapters() throws Exception {
		buy("101");
		// The saved place "50" is in seconds: the player is later expected at 50000 to 52000 ms.
		assertEquals(1, new StudyApi(app).savePlayRecord("", "101", "10121", "50").status); // watched before
		UserCourseDetailAct hub = studyHub("101");
		// Clicking a lecture row, not the study button, opens that lecture at its saved place.
		find(hub.findViewById(R.id.vlist_container), "1、办理入住").performClick(); // that lecture's row
		VideoPlayActivity player = (VideoPlayActivity) Screens.open(Screens.next(hub));
		assertTrue(Screens.waitFor(() -> player.videoView.isPlaying()));
		assertEquals("10121", player.currentLectureId);
		assertTrue(Screens.shown(player).contains("办理入住"));
		// Opening the chapter panel adds the chapter and lecture titles to the screen text checked
		// next.
		find(player.findViewById(R.id.content_view), "章节").performClick();
		String shown = Screens.shown(player);
		assertTrue(shown, shown.contains("第一章 仪容与问候 | 仪容仪表 | 问候与应答 | 第二章 入住与退房 | 办理入住"));
		long at = player.videoView.getCurrentPosition();
		// The 2-second window allows for playback that has moved on since the seek to 50 s.
		assertTrue("at " + at, at >= 50000 && at < 52000);
	}

	@Test
	public void controlsPauseSeekSwitchLectureQualityAndExit() throws Exception {
		buy("101");
		VideoPlayActivity player = play(studyHub("101"));
		// With no saved record, the study button starts at the course's first lecture.
		assertEquals("10111", player.currentLectureId);
		View pause = player.findViewById(R.id.ibtn_play_pause);
		pause.performClick();
		assertTrue(!player.videoView.isPlaying());
		pause.performClick();
		assertTrue(player.videoView.isPlaying());

		// a sideways drag seeks forward; upright drags on the right and left edges set volume and brightness
		long before = player.videoView.getCurrentPosition();
		int width = ScreenMetrics.screenWidth, height = ScreenMetrics.screenHeight;
		swipe(player, width / 2f, height / 2f, 200, 0);
		assertTrue(player.videoView.getCurrentPosition() > before);
		assertTrue(player.videoView.isPlaying());
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// x is taken from the height. In landscape the width is larger, so height * 0.9 still lies
		// inside the screen. The drag goes up by half the height, and the music volume only has to
		// differ from before.
		swipe(player, height * 0.9f, height * 0.8f, 0, -height * 0.5f);
		assertNotEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		swipe(player, height * 0.1f, height * 0.8f, 0, -height * 0.5f);
		assertTrue(player.getWindow().getAttributes().screenBrightness > 0.5f);

		// the next lecture follows when one ends
		run(player.videoView.getDuration());
		assertTrue(Screens.waitFor(() -> "10112".equals(player.currentLectureId) && player.videoView.isPlaying()));

		// HD keeps the place; a lecture picked from the chapter list plays from its start
		run(30000);
		long at = player.videoView.getCurrentPosition();
		player.findViewById(R.id.video_quality_hd).performClick();
		assertEquals("正在切换至高清...", player.loadingText.getText().toString());
		assertTrue(Screens.waitFor(() -> player.videoView.getDuration() > 0));
		// After the reload, the position must be within 2 seconds of where HD was chosen.
		assertTrue(Math.abs(player.videoView.getCurrentPosition() - at) < 2000);
		find(player.findViewById(R.id.content_view), "章节").performClick();
		find(player.findViewById(R.id.content_view), "办理入住").performClick();
		assertTrue(Screens.waitFor(() -> "10121".equals(player.currentLectureId) && player.videoView.getDuration() > 0));
		assertTrue(Screens.shown(player).contains("办理入住"));
		// A lecture picked from the chapter list starts within its first second, not at a saved
		// place.
		assertTrue(player.videoView.getCurrentPosition() < 1000);

		player.findViewById(R.id.video_exit).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void progressIsSavedResumedAndTheLecturesPlayedThroughOpenTheTest() throws Exception {
		buy("101");
		UserCourseDetailAct hub = studyHub("101");
		hub.findViewById(R.id.txt_vedio_state).performClick();
		// Building through ActivityController, not Screens.open, keeps a handle whose pause() runs
		// the player's pause path.
		ActivityController<VideoPlayActivity> leaving = Robolectric.buildActivity(VideoPlayActivity.class, Screens.next(hub)).setup();
		assertTrue(Screens.waitFor(() -> leaving.get().videoView.isPlaying()));
		// Plays 100 seconds before leaving.
		run(100000);
		leaving.pause(); // the place is saved
		// The 100000 ms place shows up as "100" in the course detail's getCourseTeacherTitle, so
		// the save is polled there until it arrives.
		assertTrue(Screens.waitFor(() -> detail("101").getCourseTeacherTitle().equals("100")));

		VideoPlayActivity again = play(studyHub("101"));
		long resumed = again.videoView.getCurrentPosition();
		// The reopened player must resume within 2 s after the saved 100 s.
		assertTrue("resumed at " + resumed, resumed >= 100000 && resumed < 102000);

		// Each lecture in turn must be current and playing; idling for its duration then ends it,
		// and the next one must follow.
		for (String lecture : new String[] {"10111", "10112", "10121"}) { // each lecture to its end, the next following
			assertTrue(Screens.waitFor(() -> lecture.equals(again.currentLectureId) && again.videoView.isPlaying()));
			run(again.videoView.getDuration());
		}
		// After the last lecture ends, the course-finished toast appears and the server records
		// learn step "3".
		assertEquals("本课程已经学完！", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.waitFor(() -> detail("101").getLearnStep().equals("3"))); // every lecture watched
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick(); // 去课程测试
		Intent test = Screens.next(again);
		// The dialog's negative button leads on to ReExamAct, the course test.
		assertEquals(ReExamAct.class.getName(), test.getComponent().getClassName());
	}

	@Test
	public void lectureWithNoSourceHereShowsTheLoadError() throws Exception {
		buy("104");
		UserCourseDetailAct hub = studyHub("104");
		hub.findViewById(R.id.txt_vedio_state).performClick();
		// The hub's intent is reused for course 104, but last_lect_id is swapped for a lecture the
		// 104 course does not have.
		Intent other = Screens.next(hub).putExtra("last_lect_id", "10111"); // a lecture of course 101
		VideoPlayActivity player = (VideoPlayActivity) Screens.open(other);
		// The player cannot load that lecture, so it finishes itself and shows the network failure
		// toast.
		assertTrue(Screens.waitFor(() -> player.isFinishing()));
		assertEquals("获取网络请求失败，请重试...", ShadowToast.getTextOfLatestToast());
	}
}
