// Stand-in for the app's backend server (not the real service): a small working replacement on
// com.sun.net.httpserver, routing by path only (the app's HttpUtil sends every request here when the
// system property ralledex.server is set). State is in memory, seeded from stubs/backend/seed.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

public final class BackendServer {
	/** One request: params from query and body alike, uploaded files, cookies. */
	static final class Req {
		String method, path;
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> cookies = new HashMap<>();

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		int i(String k, int d) {
			try {
				return Integer.parseInt(s(k));
			} catch (NumberFormatException e) {
				return d;
			}
		}
	}

	/** An answer other than JSON: status, content type, body, extra headers. */
	static final class Resp {
		final int code;
		final String type;
		final byte[] body;
		final Map<String, String> headers = new HashMap<>();

		Resp(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	/** A refused request: answered as {status:0, errCode, errMsg}. */
	static final class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final JSONObject body;

		Refused(JSONObject body) {
			super(body.toString());
			this.body = body;
		}
	}

	interface Route {
		Object run(Req r) throws Exception;
	}

	private final HttpServer http;
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	final Map<String, Route> routes = new HashMap<>();
	final Store st;

	private BackendServer(HttpServer http, Store st) {
		this.http = http;
		this.st = st;
		Accounts.register(this);
		Shop.register(this);
		Study.register(this);
		Certs.register(this);
		http.createContext("/", this::exchange);
		http.setExecutor(pool);
	}

	public static BackendServer start(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		BackendServer s = new BackendServer(http, Store.load("stubs/backend/seed.json"));
		http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println(s.url());
	}

	// Read-only views for tests: what the app itself cannot see.

	/** The last SMS code sent to this mobile (what its owner reads on the phone), or null. */
	public synchronized String smsCode(String mobile) {
		return st.sms.get(mobile);
	}

	/** The text shown on the captcha image with this key (what a person reads off it), or null. */
	public synchronized String captchaText(String key) {
		return st.captchas.get(key);
	}

	/** The push device token the app saved for this user, or null. */
	public synchronized String deviceToken(String username) {
		Store.User u = st.users.get(username);
		return u == null || u.deviceToken.isEmpty() ? null : u.deviceToken;
	}

	/** The feedback received so far, each as "username|contact|content". */
	public synchronized List<String> feedback() {
		return new ArrayList<>(st.feedback);
	}

	/** The payment service's confirmation of an order paid through it (never happens unless a test calls this). */
	public synchronized boolean confirmPayment(String orderNum) {
		return Shop.confirm(st, orderNum);
	}

	/** Sends a message to a user's inbox (the push stand-in, when there is one, can deliver it too). */
	public synchronized void addMessage(String username, String title, String text) {
		st.message(st.users.get(username), title, text);
	}

	// Plumbing.

	private void exchange(HttpExchange ex) throws IOException {
		Object out;
		Req r = new Req();
		try {
			r.method = ex.getRequestMethod();
			r.path = ex.getRequestURI().getRawPath();
			parseForm(r, ex.getRequestURI().getRawQuery());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = readAll(ex.getRequestBody());
			if (ct != null && ct.startsWith("multipart/form-data")) {
				parseMultipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
			} else if (body.length > 0) {
				parseForm(r, new String(body, StandardCharsets.UTF_8));
			}
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			if (cookie != null) {
				for (String c : cookie.split(";")) {
					int eq = c.indexOf('=');
					if (eq > 0) {
						r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
					}
				}
			}
			Route route = routes.get(r.path.toLowerCase());
			if (route == null) { // a served file: /avatar/*, /img/*, /media/*, /download/*
				route = routes.get(r.path.substring(0, r.path.lastIndexOf('/') + 1).toLowerCase() + "*");
			}
			if (route == null) {
				out = new Resp(404, "text/plain", "no such endpoint".getBytes());
			} else {
				synchronized (this) {
					try {
						out = route.run(r);
					} catch (Refused e) {
						out = e.body;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = new Resp(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		Resp resp = out instanceof Resp ? (Resp) out
				: new Resp(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
		resp.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
		ex.getResponseHeaders().set("Content-Type", resp.type);
		ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(resp.body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		return b.toByteArray();
	}

	private static void parseForm(Req r, String s) {
		if (s == null) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				r.p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Minimal multipart/form-data: each part's name, and its body as a param (text) or a file. */
	private static void parseMultipart(Req r, byte[] body, String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		String sep = "--" + boundary;
		for (int at = all.indexOf(sep); at >= 0;) {
			int next = all.indexOf(sep, at + sep.length());
			if (next < 0) {
				break;
			}
			String part = all.substring(at + sep.length(), next);
			int head = part.indexOf("\r\n\r\n");
			if (head > 0) {
				String headers = part.substring(0, head);
				String data = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
				String name = attr(headers, "name");
				byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
				if (name != null && attr(headers, "filename") != null) {
					r.files.put(name, bytes);
				} else if (name != null) {
					r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	private static String attr(String headers, String key) {
		int i = headers.indexOf(" " + key + "=\"");
		if (i < 0) {
			i = headers.indexOf(";" + key + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int from = i + key.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	// Answer helpers shared by the endpoint classes.

	void on(Route route, String... paths) {
		for (String p : paths) {
			routes.put(p.toLowerCase(), route);
		}
	}

	static JSONObject o(Object... kv) {
		return with(new JSONObject(), kv);
	}

	/** Puts the key/value pairs into j and answers j. */
	static JSONObject with(JSONObject j, Object... kv) {
		try {
			for (int i = 0; i < kv.length; i += 2) {
				j.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		return j;
	}

	/**
	 * Success. No errCode/errMsg: the app keeps other values in those fields while parsing data (a page
	 * total, a certificate status, a message) and would overwrite them with the top-level ones.
	 */
	static JSONObject ok(Object data) {
		return data == null ? o("status", 1) : o("status", 1, "data", data);
	}

	static Refused refuse(int code, String msg) {
		return new Refused(o("status", 0, "errCode", code, "errMsg", msg));
	}

	static void check(boolean cond, int code, String msg) {
		if (!cond) {
			throw refuse(code, msg);
		}
	}

	/** One page of a list, in the {pager:{total, allPages, cur, per}, list} shape the app reads. */
	static JSONObject page(List<JSONObject> all, int cur, int per) {
		int pages = Math.max(1, (all.size() + per - 1) / per);
		cur = Math.max(1, cur);
		JSONArray list = new JSONArray();
		for (int i = (cur - 1) * per; i < Math.min(all.size(), cur * per); i++) {
			list.put(all.get(i));
		}
		return o("pager", o("total", all.size(), "allPages", pages, "cur", cur, "per", per), "list", list);
	}
}
