package com.ralledex.client.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.igexin.push.core.CoreManager;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.format.AppPrefs;
import com.ralledex.client.act.format.HttpUtil;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendServer;

/** The host's part for the start and the screen tests: the stand-in server, screens opened as Android would, what they show. */
public final class Screens {

	/** Starts the backend stand-in on a free port and points the app at it; the device's storage is mounted. */
	public static BackendServer startServer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Port 0 lets the system pick a free port; url() reports the one taken.
		BackendServer server = BackendServer.start(0);
		// Set before any screen opens, since HttpUtil reads this property to find the server.
		System.setProperty(HttpUtil.SERVER_PROPERTY, server.url());
		return server;
	}

	/** Stops what a screen test started: the push core MainActivity starts (it outlives the test's application), the server. */
	public static void stop(BackendServer server) throws InterruptedException {
		CoreManager.getInstance().stop();
		System.clearProperty(HttpUtil.SERVER_PROPERTY);
		server.stop();
	}

	/** Runs the main thread until the condition holds (background work posts back to it), for 10 s at most. */
	public static boolean waitFor(BooleanSupplier condition) {
		// Wall-clock deadline of 10000 ms; idling the looper runs the tasks background threads
		// posted, and the 20 ms sleep lets those threads progress.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a failure, not as success.
				return false;
			}
		}
		return false;
	}

	/** Opens the activity an intent names, as the system would, through onResume. */
	public static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent has to name its class: an intent with no component fails here with a
		// NullPointerException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives create, start, resume and makes the window visible, as a launch would.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens an activity with no extras. */
	public static Activity open(Class<? extends Activity> type) throws ClassNotFoundException {
		return open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The next activity this one has started, or null. */
	public static Intent next(Activity activity) {
		// Each call takes the intent off the queue, so a second call gives the following start or
		// null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits for the next activity this one starts (after background work); null when none comes. */
	public static Intent awaitNext(Activity activity) {
		final Intent[] next = new Intent[1];
		// The lambda keeps what next() returned: that intent is off the queue once read and cannot
		// be fetched again.
		waitFor(() -> (next[0] = next(activity)) != null);
		return next[0];
	}

	/** Logs the seeded user in through the api, as LoginAct leaves it: the ticket saved where the api classes read it. */
	public static void logIn() {
		Context app = RuntimeEnvironment.getApplication();
		// The login's data is the ticket string; a failed login would save whatever data it
		// carries.
		AppPrefs.saveTicket(app, (String) new UserApi(app).login("demo", "demo123").data);
	}

	/** The texts the activity's window shows. */
	public static String shown(Activity activity) {
		return text(activity.getWindow().getDecorView());
	}

	/** The texts a person sees on the screen, in layout order. */
	public static String text(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		// The trailing separator loses its space: views showing "A" and "B" give "A | B |".
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		// A hidden or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts add nothing, so no empty " | " pieces appear.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
