package com.ralledex.client.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralledex.client.act.activitys.CheckVitamioActivity;
import com.ralledex.client.act.activitys.GuideActivity;
import com.ralledex.client.act.activitys.LoginAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The README's start (mvn -q test -Dtest=StartApp): the backend stand-in, then the launcher activity in Robolectric,
 * following the screens each one opens and printing what they show. A person taps through the guide and logs in
 * as demo with "remember" checked; then the app is started again, with the remembered login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// One server for both starts, so the login remembered on the first start is still known on
		// the second.
		BackendServer server = Screens.startServer();
		try {
			System.out.println("== first start");
			follow(CheckVitamioActivity.class);
			System.out.println("== second start");
			// The same launcher again: the preferences saved during the first start remain in this
			// test's application.
			follow(CheckVitamioActivity.class);
		} finally {
			Screens.stop(server);
		}
	}

	private static void follow(Class<? extends Activity> launcher) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), launcher);
		// Ends when a screen starts nothing by itself and the person's action on it starts nothing
		// either.
		while (intent != null) {
			Activity screen = Screens.open(intent);
			// Screens that wait for a person cost the full 10 s wait here before their text is
			// read.
			Intent next = Screens.awaitNext(screen);
			String shown = Screens.shown(screen);
			System.out.println(screen.getClass().getSimpleName() + ": " + (shown.isEmpty() ? "(no text: it shows its images only)" : shown));
			// A person acts only where the screen did not move on by itself.
			if (next == null && act(screen)) {
				next = Screens.awaitNext(screen);
			}
			intent = next;
		}
	}

	/** What a person does on a screen that waits for them; false where they stay. */
	private static boolean act(Activity screen) {
		if (screen instanceof GuideActivity) {
			ViewPager pager = screen.findViewById(R.id.banner_content);
			// Jumps to the last page without scrolling; only there is a child with a click
			// listener looked for.
			pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (pager.getChildAt(i).hasOnClickListeners()) {
					// Returns whether a listener handled the click, so a guide with no clickable
					// page ends the loop.
					return pager.getChildAt(i).performClick();
				}
			}
		} else if (screen instanceof LoginAct) {
			((TextView) screen.findViewById(R.id.edit_num)).setText("demo");
			((TextView) screen.findViewById(R.id.edit_psw)).setText("demo123");
			((CheckBox) screen.findViewById(R.id.checkBox1)).setChecked(true);
			return screen.findViewById(R.id.button_login).performClick();
		}
		// Any other screen that starts nothing is where the walk stops.
		return false;
	}
}
