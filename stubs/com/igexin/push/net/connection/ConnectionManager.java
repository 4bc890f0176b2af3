// Stand-in: replaces a missing part of the push SDK (com.igexin); own code, from its callers.
package com.igexin.push.net.connection;

import com.igexin.base.core.log.Logger;
import com.igexin.push.core.ConnectionEvent;
import com.igexin.push.core.ConnectionStateMachine;
import com.igexin.push.core.CoreManager;
import com.igexin.push.core.action.ActionManager;
import com.igexin.push.protocol.message.CdnPushMessage;
import com.igexin.push.protocol.message.HeartbeatResponse;
import com.igexin.push.protocol.message.PushRequest;
import com.igexin.push.protocol.message.ServerMessage;
import java.io.*;
import java.net.Socket;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

/** The connection to the push server: one JSON object a line each way (see backend/PushServer.java). */
public final class ConnectionManager {
	private static final ConnectionManager INSTANCE = new ConnectionManager();
	private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "push-writer");
		t.setDaemon(true);
		return t;
	});
	private volatile Socket socket;
	private volatile PrintWriter out;

	public static ConnectionManager getInstance() { return INSTANCE; }

	/** Connects to host:port; a thread of its own then decodes and dispatches what the server sends. */
	public void connect(String address) throws Exception {
		int colon = address.lastIndexOf(':');
		Socket s = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
		out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), "UTF-8"), true);
		socket = s;
		ConnectionStateMachine.getInstance().onEvent(ConnectionEvent.CONNECTED);
		Thread t = new Thread(() -> {
			try {
				for (String line; (line = in.readLine()) != null; ) receive(new JSONObject(line));
			} catch (Exception e) {
				Logger.log("read|" + e);
			}
			if (socket == s) disconnect();
		}, "push-reader");
		t.setDaemon(true);
		t.start();
	}

	private static void receive(JSONObject o) throws Exception {
		String kind = o.optString("kind");
		if (kind.equals("cid")) {
			CoreManager.getInstance().onClientId(o.getString("cid"));
		} else if (kind.equals("json")) {
			ServerMessage m = new ServerMessage();
			m.json = o.getJSONObject("json").toString();
			if (o.has("payload")) m.payload = Base64.getDecoder().decode(o.getString("payload"));
			ActionManager.dispatch(m);
		} else if (kind.equals("cdn")) {
			CdnPushMessage c = new CdnPushMessage();
			c.content = o.getString("content");
			ActionManager.dispatch(c);
		} else {
			ActionManager.dispatch(kind.equals("heartbeat") ? new HeartbeatResponse() : o);
		}
	}

	/** Sends {kind, key1: value1, ...} in the background; dropped when not connected. */
	public void write(String kind, Object... keyValues) {
		try {
			JSONObject o = new JSONObject().put("kind", kind);
			for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
			writer.execute(() -> {
				PrintWriter w = out;
				if (w != null) w.println(o); else Logger.log("offline, dropped|" + o);
			});
		} catch (Exception e) {
			Logger.log("write|" + e);
		}
	}

	public void send(String to, PushRequest r) {
		write("request", "to", to, "command", r.command, "content", r.content, "sender", r.sender, "id", r.id);
	}

	public void disconnect() {
		Socket s = socket;
		socket = null;
		out = null;
		if (s == null) return;
		try {
			s.close();
		} catch (Exception e) {
		}
		ConnectionStateMachine.getInstance().onEvent(ConnectionEvent.DISCONNECTED);
	}
}
