/*
 * Runs the More tab's jobs as Robolectric tests against the test's server. Each test logs in
 * first, opens MainActivity on the tab at index 4, clicks an entry and then opens the screen that
 * the click started. Results are checked on screen (drawables, shown text, toasts and dialogs) and
 * also outside it, through UserApi calls, AppPrefs and the server's recorded feedback. This shows
 * that a change made on a screen reaches the server or the saved preferences.
 */
package com.ralledex.client.act.activitys.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralledex.client.act.R;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;
import com.ralledex.client.act.activitys.LoginAct;
import com.ralledex.client.act.activitys.MainActivity;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.format.AppPrefs;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The More tab's jobs, from MainActivity's fifth tab and its screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest extends ScreenTest {

	/**
	 * Runs before every test, so each test and its direct api calls start from a logged-in user.
	 */
	@Before
	public void setUpScreens() throws Exception {
		Screens.logIn();
	}

	private Activity openMore() throws Exception {
		// The "selectpage" extra 4 picks the More tab. The wait below treats the logout button's
		// presence as the sign that the tab has been built.
		Intent intent = new Intent(app, MainActivity.class).putExtra("selectpage", 4);
		Activity main = Screens.open(intent);
		assertTrue(Screens.waitFor(() -> main.findViewById(R.id.logout_button) != null));
		return main;
	}

	/** Clicks an entry of the More tab and opens the screen it starts. */
	private Activity fromMore(Activity main, int entry) throws Exception {
		// Under Robolectric the click only records the intent it starts. Screens.next reads that
		// intent from main, and Screens.open starts it.
		main.findViewById(entry).performClick();
		return Screens.open(Screens.next(main));
	}

	private static int icon(ImageView view) {
		// An ImageView gives back no resource id, so drawables are compared by the id their shadow
		// was created from. This is how R.drawable.on and R.drawable.off are told apart.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pushSwitchChangesTheServerAndShowsAfterReopening() throws Exception {
		Activity main = openMore();
		// This wait is not asserted. It only lets the push preference gain its "on" key, so
		// SetsActivity reads a settled value when it opens.
		Screens.waitFor(() -> app.getSharedPreferences("push", 0).contains("on"));
		SetsActivity sets = (SetsActivity) fromMore(main, R.id.push_msg_layout);
		assertEquals(R.drawable.on, icon(sets.pushSwitch));
		sets.pushSwitch.performClick();
		// The icon turns off only after the click has been handled. The push status read straight
		// from the server must then be "0".
		assertTrue(Screens.waitFor(() -> icon(sets.pushSwitch) == R.drawable.off));
		assertEquals("0", new UserApi(app).getPushStatus().data);
		// A freshly opened SetsActivity must also show off. This proves the state is read back,
		// not held only in the first screen's view.
		SetsActivity again = (SetsActivity) Screens.open(SetsActivity.class);
		assertEquals(R.drawable.off, icon(again.pushSwitch));
	}

	@Test
	public void autoUpdateSwitchIsReadByTheMainScreensUpdateCheck() throws Exception {
		openMore(); // the check is on: the server's version 21 is newer than this build's
		// The update dialog shows that the check ran while the switch was on. The reset clears it,
		// so the second check starts with no dialog.
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		ShadowAlertDialog.reset();
		SetsActivity sets = (SetsActivity) Screens.open(SetsActivity.class);
		assertEquals(R.drawable.on, icon(sets.autoUpdateSwitch));
		sets.autoUpdateSwitch.performClick();
		assertEquals(R.drawable.off, icon(sets.autoUpdateSwitch));
		// The switch saves "0" through AppPrefs, and the next main screen's update check reads
		// that value.
		assertEquals("0", AppPrefs.getUpdateStatus(app));
		openMore();
		// waitFor returns false when no dialog ever appears, which proves the check honoured the
		// saved "0".
		assertFalse(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
	}

	@Test
	public void helpListsTheServersQuestionsAndAClickShowsTheAnswer() throws Exception {
		UseHelpActivity help = (UseHelpActivity) fromMore(openMore(), R.id.use_help_layout);
		// Three rows for the server's three questions. Each answer stays hidden until its row is
		// clicked, as the next assertion shows.
		assertTrue(Screens.waitFor(() -> help.container.getChildCount() == 3));
		String shown = Screens.shown(help);
		assertTrue(shown, shown.contains("1. | 如何购买课程？ | 2. | 先之币如何充值？ | 3. | 课程过期后还能学习吗？"));
		assertFalse(shown, shown.contains("可重新购买"));
		// Index 2 is the third question. A first click shows its answer, and a second click sets
		// the answer view back to GONE.
		View item = help.container.getChildAt(2);
		item.findViewById(R.id.message_item_view).performClick();
		assertTrue(Screens.shown(help), Screens.shown(help).contains("课程有效期结束后不能继续学习，可重新购买。"));
		item.findViewById(R.id.message_item_view).performClick();
		assertEquals(View.GONE, item.findViewById(R.id.view_answer).getVisibility());
	}

	@Test
	public void feedbackIsSentWithItsContact() throws Exception {
		FeedbackActivity feedback = (FeedbackActivity) fromMore(openMore(), R.id.feedback_layout);
		feedback.contentEdit.setText("视频播放时偶尔卡顿");
		feedback.contactEdit.setText("13800138000");
		feedback.findViewById(R.id.feedbackBtn).performClick();
		assertTrue(Screens.waitFor(feedback::isFinishing));
		assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
		// The server records each feedback as user|contact|content, so the one entry reads as a
		// one-item list.
		assertEquals("[demo|13800138000|视频播放时偶尔卡顿]", server.feedback().toString());
	}

	@Test
	public void emptyFeedbackIsRefused() throws Exception {
		// Opened directly rather than through the tab, because only the screen's own empty-content
		// check is tested here.
		FeedbackActivity feedback = (FeedbackActivity) Screens.open(FeedbackActivity.class);
		feedback.contactEdit.setText("13800138000");
		feedback.findViewById(R.id.feedbackBtn).performClick();
		assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(server.feedback().isEmpty()); // the check is on the screen, before any task
		// The screen stays open so the user can still type the content.
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void shareOpensThePanelWithTheAppsPlatforms() throws Exception {
		Activity main = openMore();
		// The service is fetched by its name. Its opened flag and platforms are cleared first, so
		// only the click's own effects are asserted.
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		share.shareOpened = false;
		// Called with no platforms, so the array checked below can only have come from the click.
		share.getConfig().setPlatforms();
		main.findViewById(R.id.share_layout).performClick();
		assertTrue(share.shareOpened);
		assertArrayEquals(new SHARE_MEDIA[] {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
				SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL}, share.getConfig().getPlatforms());
		assertEquals("乐学移动课堂", share.shareTitle);
		assertNotNull(share.shareMedia);
	}

	@Test
	public void aboutShowsItsText() throws Exception {
		Activity about = fromMore(openMore(), R.id.about_layout);
		String shown = Screens.shown(about);
		// Screens.shown joins texts with " | ", so the trailing separator proves the title and the
		// version are each a whole text.
		assertTrue(shown, shown.contains("关于我们 | "));
		assertTrue(shown, shown.contains("1.0 | "));
		assertTrue(shown, shown.contains(app.getString(R.string.compny_content)));
		assertTrue(shown, shown.contains(app.getString(R.string.compny_content2)));
	}

	@Test
	public void logoutEndsTheTicketClearsTheSavedLoginAndOpensLogin() throws Exception {
		// Saves the name, the password and the remember flag, so the test can show that logout
		// keeps only the name.
		AppPrefs.saveLogin(app, "demo", "demo123", true);
		Activity main = openMore();
		main.findViewById(R.id.logout_button).performClick();
		// awaitNext waits for the intent that logout starts. It must name LoginAct, and the main
		// screen must be finishing.
		Intent next = Screens.awaitNext(main);
		assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertEquals("demo", AppPrefs.getLoginName(app));
		// With a null default, this read shows the password key is still present, set to the empty
		// string, rather than removed.
		assertEquals("", app.getSharedPreferences("login", 0).getString("password", null));
		assertFalse(AppPrefs.isRememberLogin(app));
		assertNotEquals(1, new UserApi(app).getPushStatus().status); // the old ticket is refused
	}
}
