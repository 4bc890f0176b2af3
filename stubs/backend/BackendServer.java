// Stand-in for the app's backend server (not the real service): a small working replacement on
// com.sun.net.httpserver, routing by path only (the app's HttpUtil sends every request here when the
// system property ralledex.server is set). State is in memory, seeded from stubs/backend/seed.json.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.*;

public final class BackendServer {
	/** One request: params from query and body alike, uploaded files. */
	static final class Req {
		String path;
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();

		String s(String k) {
			return p.getOrDefault(k, "").trim();
		}

		int i(String k, int d) {
			return s(k).matches("-?\\d{1,9}") ? Integer.parseInt(s(k)) : d;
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
	private final Map<String, Route> routes = new HashMap<>();
	final Store st;
	private final PushServer push;

	private BackendServer(HttpServer http, Store st, PushServer push) {
		this.http = http;
		this.st = st;
		this.push = push;
		on(r -> push.address(), "/push/address");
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
		BackendServer s = new BackendServer(http, Store.load("stubs/backend/seed.json"), PushServer.start(0));
		http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	/** The push server started beside this one; the push core finds it through /push/address. */
	public PushServer push() {
		return push;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		try {
			push.stop();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 18080).url());
	}

	// Read-only views for tests (what a person sees outside the app), and the payment service's confirmation.

	/** The last SMS code sent to this mobile (what its owner reads on the phone), or null. */
	public synchronized String smsCode(String mobile) {
		return st.sms.get(mobile);
	}

	/** The text on the captcha image with this key (what a person reads off it), or null once used. */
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

	/** Confirms an order paid through the payment service (nothing but a test calls this); false if not payable. */
	public synchronized boolean confirmPayment(String orderNum) {
		return Shop.confirm(st, orderNum);
	}

	/** Sends a message to a user's inbox (where a push stand-in would pick it up). */
	public synchronized void addMessage(String username, String title, String text) {
		st.message(st.users.get(username), title, text);
	}

	// Plumbing.

	void on(Route route, String... paths) {
		for (String p : paths) {
			routes.put(p.toLowerCase(), route);
		}
	}

	private void exchange(HttpExchange ex) throws IOException {
		Object out;
		try {
			Req r = new Req();
			r.path = ex.getRequestURI().getRawPath();
			form(r, ex.getRequestURI().getRawQuery());
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (ct != null && ct.startsWith("multipart/form-data")) {
				multipart(r, new String(body, StandardCharsets.ISO_8859_1), ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
			} else {
				form(r, new String(body, StandardCharsets.UTF_8));
			}
			String key = r.path.toLowerCase();
			Route route = routes.getOrDefault(key, routes.get(key.substring(0, key.lastIndexOf('/') + 1) + "*")); // files: /img/* ...
			synchronized (this) {
				try {
					out = route == null ? missing() : route.run(r);
				} catch (Refused e) {
					out = e.body;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = new Resp(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		Resp resp = out instanceof Resp ? (Resp) out
				: new Resp(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
		resp.headers.forEach(ex.getResponseHeaders()::add);
		ex.getResponseHeaders().set("Content-Type", resp.type);
		ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(resp.body);
		}
	}

	private static void form(Req r, String s) {
		for (String pair : s == null ? new String[0] : s.split("&")) {
			if (pair.indexOf('=') > 0) {
				r.p.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Minimal multipart/form-data: each part by name, a text param or (with a filename) a file. */
	private static void multipart(Req r, String body, String boundary) {
		Pattern head = Pattern.compile("name=\"([^\"]*)\"(; *filename=\")?");
		for (String part : body.split(Pattern.quote("--" + boundary))) {
			int end = part.indexOf("\r\n\r\n");
			Matcher m = head.matcher(end < 0 ? "" : part.substring(0, end));
			if (m.find() && part.endsWith("\r\n")) {
				String data = part.substring(end + 4, part.length() - 2);
				if (m.group(2) != null) {
					r.files.put(m.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
				} else {
					r.p.put(m.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
		}
	}

	// Answer helpers shared by the endpoint classes.

	static Resp missing() {
		return new Resp(404, "text/plain", "not found".getBytes());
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

	/** The named fields of src (space-separated) as strings, in a new object. */
	static JSONObject pick(JSONObject src, String keys) {
		JSONObject j = new JSONObject();
		for (String k : keys.split(" ")) {
			with(j, k, src.optString(k));
		}
		return j;
	}

	static String yes(boolean b) {
		return b ? "1" : "0";
	}

	/**
	 * Success. No errCode/errMsg: while parsing data the app keeps other values in those fields (a page
	 * total, a certificate status, a message) and would overwrite them with top-level ones.
	 */
	static JSONObject ok(Object data) {
		return data == null ? o("status", 1) : o("status", 1, "data", data);
	}

	static void check(boolean cond, int code, String msg) {
		if (!cond) {
			throw new Refused(o("status", 0, "errCode", code, "errMsg", msg));
		}
	}

	/** One page of a list, in the {pager:{total, allPages, cur, per}, list} shape the app reads. */
	static JSONObject page(List<JSONObject> all, int cur, int per) {
		cur = Math.max(1, cur);
		JSONArray list = new JSONArray();
		for (int i = (cur - 1) * per; i < Math.min(all.size(), cur * per); i++) {
			list.put(all.get(i));
		}
		return o("pager", o("total", all.size(), "allPages", Math.max(1, (all.size() + per - 1) / per), "cur", cur, "per", per), "list", list);
	}

	/** The URL of a generated picture on this server, e.g. img("course", "101"); "" for a course seeded with "thumb": "" (no cover). */
	String img(String kind, String id) {
		JSONObject course = kind.equals("course") ? st.courses.get(id) : null;
		return course != null && course.has("thumb") ? course.optString("thumb") : url() + "/img/" + kind + "-" + id + ".png";
	}
}
