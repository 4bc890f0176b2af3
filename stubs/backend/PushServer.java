// Stand-in for the push service (not the real one): a plain push server on this machine for the push
// SDK replacement in stubs/com/igexin. BackendServer starts one beside itself and names its host:port at
// /push/address, where the core looks it up through the system property ralledex.server; unset, the core
// stays offline.
//
// Protocol: TCP on loopback, one JSON object per line (UTF-8) each way, its "kind" says what it is.
//   client -> server                                   server -> client
//   login {uid, pkg}                                    cid {cid}  (same uid, same cid), then the queued messages
//   heartbeat                                           heartbeat
//   ack {taskid}         message arrived: unqueue it
//   feedback {id, cid, taskid, messageid, actionid}     json {json:{action:"received", id}}  (feedback recorded)
//   fetch {cid, taskid}  send a queued message again
//   request {to, command, content, sender, id}          (recorded)
//   server -> client also: json {json:{action:"pushmessage", taskid, messageid, appid}, payload: base64}
//                          cdn {content}
// For tests: queue(cid, taskid, messageid, payload), send(cid, line), feedbacks(), requests(), isOnline(cid).
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONObject;

public final class PushServer {
	private final ServerSocket server;
	private final Map<String, String> cidByUid = new HashMap<>();
	private final Map<String, PrintWriter> online = new HashMap<>();
	private final Map<String, List<JSONObject>> queued = new HashMap<>();
	private final List<JSONObject> feedbacks = new ArrayList<>();
	private final List<JSONObject> requests = new ArrayList<>();

	private PushServer(ServerSocket server) {
		this.server = server;
	}

	public static PushServer start(int port) throws IOException {
		PushServer s = new PushServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		daemon(() -> {
			try {
				while (true) {
					Socket c = s.server.accept();
					daemon(() -> s.serve(c));
				}
			} catch (IOException e) {
				// stopped
			}
		});
		return s;
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "push-server");
		t.setDaemon(true);
		t.start();
	}

	public String address() {
		return "127.0.0.1:" + server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	/** Queues a pushmessage for the client id; it goes out now if the client is online, else at its login. */
	public synchronized void queue(String cid, String taskid, String messageid, byte[] payload) throws Exception {
		JSONObject json = new JSONObject().put("action", "pushmessage").put("taskid", taskid)
				.put("messageid", messageid).put("appid", "ralledex");
		JSONObject m = new JSONObject().put("kind", "json").put("json", json)
				.put("payload", Base64.getEncoder().encodeToString(payload));
		queued.computeIfAbsent(cid, k -> new ArrayList<>()).add(m);
		if (online.containsKey(cid)) online.get(cid).println(m);
	}

	/** Sends any line (e.g. {kind:"cdn", content} or a json {action:"block_client"...}) to an online client. */
	public synchronized boolean send(String cid, JSONObject line) {
		PrintWriter out = online.get(cid);
		if (out != null) out.println(line);
		return out != null;
	}

	public synchronized List<JSONObject> feedbacks() {
		return new ArrayList<>(feedbacks);
	}

	public synchronized List<JSONObject> requests() {
		return new ArrayList<>(requests);
	}

	public synchronized boolean isOnline(String cid) {
		return online.containsKey(cid);
	}

	private void serve(Socket socket) {
		String cid = null;
		try (Socket s = socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
			for (String line; (line = in.readLine()) != null; ) {
				JSONObject o = new JSONObject(line);
				synchronized (this) {
					if (o.optString("kind").equals("login")) {
						cid = cidByUid.computeIfAbsent(o.getString("uid"), k -> UUID.randomUUID().toString().replace("-", ""));
						online.put(cid, out);
						out.println(new JSONObject().put("kind", "cid").put("cid", cid));
						for (JSONObject m : queued.getOrDefault(cid, List.of())) out.println(m);
					} else {
						answer(o, cid, out);
					}
				}
			}
		} catch (Exception e) {
			// connection gone
		} finally {
			synchronized (this) {
				if (cid != null) online.remove(cid);
			}
		}
	}

	private void answer(JSONObject o, String cid, PrintWriter out) throws Exception {
		String taskid = o.optString("taskid");
		List<JSONObject> mine = queued.getOrDefault(cid, new ArrayList<>());
		switch (o.optString("kind")) {
			case "heartbeat":
				out.println(new JSONObject().put("kind", "heartbeat"));
				break;
			case "ack":
				mine.removeIf(m -> m.optJSONObject("json").optString("taskid").equals(taskid));
				break;
			case "feedback":
				feedbacks.add(o);
				JSONObject received = new JSONObject().put("action", "received").put("id", o.optString("id"));
				out.println(new JSONObject().put("kind", "json").put("json", received));
				break;
			case "fetch":
				for (JSONObject m : mine) if (m.optJSONObject("json").optString("taskid").equals(taskid)) out.println(m);
				break;
			case "request":
				requests.add(o);
				break;
			default:
				break;
		}
	}
}
