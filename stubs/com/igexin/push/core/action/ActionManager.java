// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.core.action;

import android.content.Intent;
import com.igexin.base.core.log.Logger;
import com.igexin.push.core.CoreManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.model.CdnRecord;
import com.igexin.push.net.connection.ConnectionManager;
import com.igexin.push.protocol.message.CdnPushMessage;
import com.igexin.push.protocol.message.HeartbeatResponse;
import com.igexin.push.protocol.message.ServerMessage;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/** Dispatches decoded server messages to the handlers, and does what they ask of the core. */
public final class ActionManager {
	private static final ActionManager INSTANCE = new ActionManager();
	private static final Map<String, JsonMessageHandler> BY_ACTION = new HashMap<>();
	private static final Map<Class<?>, MessageHandler> BY_CLASS = new HashMap<>();
	private static final MessageHandler IGNORE = new IgnoreHandler();

	static {
		BY_ACTION.put("pushmessage", new PushMessageHandler());
		BY_ACTION.put("received", new ReceivedHandler());
		BY_ACTION.put("sendmessage_feedback", new FeedbackHandler());
		BY_ACTION.put("response_deviceid", new DeviceIdHandler());
		BY_ACTION.put("block_client", new BlockClientHandler());
		BY_CLASS.put(CdnPushMessage.class, new CdnPushHandler());
		BY_CLASS.put(HeartbeatResponse.class, new HeartbeatHandler());
	}

	public static ActionManager getInstance() { return INSTANCE; }

	/** ServerMessages by their JSON's "action", other objects by class (unknown ones are ignored). */
	public static void dispatch(Object msg) {
		if (!(msg instanceof ServerMessage)) {
			BY_CLASS.getOrDefault(msg.getClass(), IGNORE).handle(msg);
			return;
		}
		try {
			JSONObject json = new JSONObject(((ServerMessage) msg).json);
			JsonMessageHandler h = BY_ACTION.get(json.optString("action"));
			if (h != null) h.handle(msg, json); else Logger.log("no handler|" + json);
		} catch (Exception e) {
			Logger.log("dispatch|" + e);
		}
	}

	/** Heartbeat now, and again in 30 s. */
	public static void refreshState() {
		ConnectionManager.getInstance().write("heartbeat");
		StateRefresher.getInstance().schedule();
	}

	/** Hands a pushed message to the app (action 10001); ack: tell the server it arrived. */
	public static void processPushMessage(JSONObject json, byte[] payload, boolean ack) {
		Intent intent = new Intent("com.igexin.sdk.action." + CoreState.packageName);
		intent.putExtra("action", 10001);
		intent.putExtra("appid", json.optString("appid"));
		intent.putExtra("taskid", json.optString("taskid"));
		intent.putExtra("messageid", json.optString("messageid"));
		intent.putExtra("payload", payload);
		CoreManager.sendBroadcast(intent);
		if (ack) ConnectionManager.getInstance().write("ack", "taskid", json.optString("taskid"));
	}

	/** A CDN-announced message: fetch it from the push server, which sends it as a pushmessage. */
	public static void downloadCdnMessage(String cid, CdnPushMessage msg, CdnRecord record) {
		ConnectionManager.getInstance().write("fetch", "cid", cid, "taskid", record.getTaskId());
	}

	public static void onReceived() { Logger.log("receipt confirmed by the server"); }
}
