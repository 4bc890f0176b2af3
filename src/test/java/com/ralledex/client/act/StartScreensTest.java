package com.ralledex.client.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralledex.client.act.activitys.CheckVitamioActivity;
import com.ralledex.client.act.activitys.GuideActivity;
import com.ralledex.client.act.activitys.LoginAct;
import com.ralledex.client.act.activitys.MainActivity;
import com.ralledex.client.act.adapter.MainTabPagerAdapter;
import com.ralledex.client.act.api.CourseCertApi;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program as it joins itself: the launcher on a first run, and a login into the main screen's five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest extends ScreenTest {

	@Test
	public void firstRunFromTheLauncherReachesTheGuide() throws Exception {
		Activity launcher = Screens.open(CheckVitamioActivity.class);
		// next, not awaitNext: the launcher and the splash have to start the following screen
		// during setup on a first run.
		Activity splash = Screens.open(Screens.next(launcher));
		assertEquals(GuideActivity.class.getName(), Screens.next(splash).getComponent().getClassName());
	}

	@Test
	public void loginOpensTheMainScreenWhoseTabsShowWhatTheyLoaded() throws Exception {
		// the seeded user has applied for an IHMA certification and has one more message waiting
		Screens.logIn();
		// Status 1: the application is accepted before the main screen loads its tabs.
		assertEquals(1, new CourseCertApi(app).enrollCert("701", "演示学员", "13800138000").status);
		server.addMessage("demo", "课程更新", "新课程已上线");
		// Read after the message is added, so the expected count includes it.
		String unread = ((User) new UserApi(app).getUserInfo().data).getUnreadMsgCount();

		Activity login = Screens.open(LoginAct.class);
		((TextView) login.findViewById(R.id.edit_num)).setText("demo");
		((TextView) login.findViewById(R.id.edit_psw)).setText("demo123");
		login.findViewById(R.id.button_login).performClick();
		Intent next = Screens.awaitNext(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		Activity main = Screens.open(next);
		// The tabs load in the background; this text appearing means the first tab's data has
		// arrived.
		assertTrue(Screens.waitFor(() -> Screens.shown(main).contains("注册酒店服务员")));
		String shown = Screens.shown(main);
		assertTrue(shown, shown.contains("演示学员 | ")); // my center: the nickname from user/userinfo
		assertTrue(shown, shown.contains("我的消息 | " + unread + " | ")); // and the unread count
		assertTrue(shown, shown.contains("申请证书")); // certificates: no pack yet, so the entry to apply
		assertTrue(shown, shown.contains("退出登录")); // more
		MainTabPagerAdapter tabs = ((MainActivity) main).pagerAdapter;
		// Five tabs, indexes 0 to 4.
		for (int i = 0; i < 5; i++) {
			assertSame(tabs.getItem(i), tabs.getTabs().get(i)); // the tab list holds the pages the pager made
		}
		// Read from the "push" preferences file, key "on"; "" when the more tab never stored it.
		assertEquals("1", app.getSharedPreferences("push", 0).getString("on", "")); // more: the push status it loaded
	}
}
