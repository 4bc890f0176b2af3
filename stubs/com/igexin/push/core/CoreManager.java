// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.igexin.base.core.log.Logger;
import com.igexin.base.core.task.TaskManager;
import com.igexin.base.util.IdUtils;
import com.igexin.push.config.ConfigManager;
import com.igexin.push.config.SdkConfig;
import com.igexin.push.core.action.ActionManager;
import com.igexin.push.core.action.StateRefresher;
import com.igexin.push.core.data.ReceiptStore;
import com.igexin.push.core.state.RuntimeStore;
import com.igexin.push.db.DbTask;
import com.igexin.push.net.connection.ConnectionManager;
import java.io.File;

/**
 * Starts and stops the core: state, database (RuntimeStore.load), connection to the push server at the
 * push server that the backend in the system property ralledex.server names (unset: no connection), client id, the app's feedback.
 */
public final class CoreManager {
	private static final CoreManager INSTANCE = new CoreManager();
	private volatile Context context;
	private Handler main;
	private final BroadcastReceiver feedback = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent i) {
			if ("sendFeedbackMessage".equals(i.getStringExtra("action"))) {
				ConnectionManager.getInstance().write("feedback", "id", ReceiptStore.getInstance().add(), "cid",
						CoreState.clientId, "taskid", i.getStringExtra("taskid"), "messageid",
						i.getStringExtra("messageid"), "actionid", i.getStringExtra("actionid"));
			}
		}
	};

	public static CoreManager getInstance() { return INSTANCE; }

	public ConnectionManager getSender() { return ConnectionManager.getInstance(); }

	public synchronized void start(Context c) {
		if (context != null) return;
		context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
		main = new Handler(Looper.getMainLooper());
		try {
			CoreState.reset();
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		CoreState.packageName = context.getPackageName();
		CoreState.cipherKey = IdUtils.encode(CoreState.packageName);
		CoreState.version = "1.0-standin";
		CoreState.active = CoreState.enabled = true;
		CoreState.timestampFilePath = new File(context.getFilesDir(), "pushsdk.ts").getPath();
		CoreState.aliasFilePath = new File(context.getFilesDir(), "pushsdk.alias").getPath();
		ConfigManager.getInstance().load(context);
		IntentFilter filter = new IntentFilter("com.igexin.sdk.action.pushmanager");
		if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(feedback, filter, Context.RECEIVER_NOT_EXPORTED);
		else context.registerReceiver(feedback, filter);
		TaskManager.getInstance().open(context);
		Thread t = new Thread(this::connect, "push-connect");
		t.setDaemon(true);
		t.start();
	}

	private void connect() {
		try {
			TaskManager.getInstance().submit(new DbTask() {
				@Override
				public void execute() { RuntimeStore.getInstance().load(db); }
			}, true, false);
			String address = pushAddress();
			if (address.isEmpty() || SdkConfig.blockEndTime > System.currentTimeMillis() || context == null) {
				Logger.log("not connecting|" + address + "|blocked until " + SdkConfig.blockEndTime);
				return;
			}
			ConnectionManager.getInstance().connect(address);
			startSession();
		} catch (Exception e) {
			Logger.log("connect|" + e);
		}
	}

	/** host:port of the push server, which the backend in the system property ralledex.server names; "" when unset. */
	private static String pushAddress() throws Exception {
		String server = System.getProperty("ralledex.server", "");
		if (server.isEmpty()) return "";
		try (java.io.InputStream in = new java.net.URL(server + "/push/address").openStream()) {
			return new String(in.readAllBytes(), "UTF-8").trim();
		}
	}

	/** Logs in; the server answers with the client id of this installation (its uniqueId). */
	public void startSession() {
		ConnectionManager.getInstance().write("login", "uid", CoreState.uniqueId, "pkg", CoreState.packageName);
	}

	public void onClientId(String cid) {
		CoreState.clientId = CoreState.sessionId = cid;
		ConnectionStateMachine.getInstance().onEvent(ConnectionEvent.LOGGED_IN);
		Intent intent = new Intent("com.igexin.sdk.action." + CoreState.packageName);
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", cid);
		sendBroadcast(intent);
		ActionManager.refreshState();
	}

	/** To the app's receiver, sent from the main thread. */
	public static void sendBroadcast(Intent intent) {
		Context c = INSTANCE.context;
		if (c == null) return;
		intent.setPackage(CoreState.packageName);
		INSTANCE.main.post(() -> c.sendBroadcast(intent));
	}

	/** Disconnects, runs the queued database work and closes the database. */
	public synchronized void stop() throws InterruptedException {
		if (context == null) return;
		StateRefresher.getInstance().cancel();
		ConnectionManager.getInstance().disconnect();
		context.unregisterReceiver(feedback);
		TaskManager.getInstance().close();
		context = null;
	}
}
