// Stand-in for the app's backend server (not the real service): its in-memory state, seeded from
// stubs/backend/seed.json (catalogue and users), and the lookups the endpoint classes share.
package backend;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import org.json.*;

import static backend.BackendServer.*;

final class Store {
	static final long DAY = 86_400_000L;

	static final class User {
		String id, name, password, email, mobile, nick, lastSign = "", avatarUrl = "", avatarType = "", deviceToken = "";
		byte[] avatar;
		int coins, credit, experience, signs, signCredit;
		boolean push = true;
		final List<String[]> cart = new ArrayList<>(); // {product_type, id}
		final List<String> favCourses = new ArrayList<>(), favPacks = new ArrayList<>();
		final Map<String, long[]> courses = new HashMap<>(), packs = new LinkedHashMap<>(); // bought: id -> {from, to}
		final Map<String, Progress> progress = new HashMap<>(); // by course id
		final Map<String, JSONObject> enrol = new HashMap<>(), ihma = new LinkedHashMap<>(); // by pack id / IHMA cert id
		final Map<String, String> express = new HashMap<>(); // pack id -> when the certificate was asked for
		final List<JSONObject> messages = new ArrayList<>();
	}

	/** A user's study of one course: the four steps and their results. */
	static final class Progress {
		String id, course, lastLecture = "0", isPass = "-1", preTime = "", testTime = "";
		int preScore = -1, testScore = -1, step = 1, lastSecond, fails;
		Map<String, String> pre = new HashMap<>(), test = new HashMap<>(); // answers given, by question id
		final Set<String> watched = new HashSet<>();
	}

	static final class Order {
		String num, key, user, type; // type "1" purchase, "2" recharge
		int total, status, coinsUsed; // status 0 unpaid, 1 paid, 2 cancelled
		boolean deleted;
		long time;
		final List<String[]> items = new ArrayList<>(); // {product_type, id, days, fee}
	}

	final Map<String, User> users = new LinkedHashMap<>(); // by user name
	final Map<String, String> tickets = new HashMap<>(), captchas = new HashMap<>(), sms = new HashMap<>();
	final Map<String, String> connectCodes = new HashMap<>(), bindings = new HashMap<>(); // code -> "qq:account" -> user name
	final Map<String, JSONObject> courses = new LinkedHashMap<>(), packs = new LinkedHashMap<>(), ihmaCerts = new LinkedHashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final List<String> feedback = new ArrayList<>();
	JSONArray categories, certClasses, ihmaTypes, help;
	JSONObject version;
	private int seq = 10000;
	private final SecureRandom random = new SecureRandom();

	static Store load(String path) {
		try {
			JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
			Store s = new Store();
			s.categories = seed.getJSONArray("categories");
			s.certClasses = seed.getJSONArray("cert_classes");
			s.ihmaTypes = seed.getJSONArray("ihma_types");
			s.help = seed.getJSONArray("help");
			s.version = seed.getJSONObject("version");
			objects(seed.getJSONArray("courses")).forEach(j -> s.courses.put(j.optString("id"), j));
			objects(seed.getJSONArray("packs")).forEach(j -> s.packs.put(j.optString("id"), j));
			objects(seed.getJSONArray("ihma_certs")).forEach(j -> s.ihmaCerts.put(j.optString("id"), j));
			for (JSONObject j : objects(seed.getJSONArray("users"))) {
				User u = s.addUser(j.getString("user_name"), j.getString("password"), j.optString("email"), j.optString("mobile"));
				u.id = j.getString("user_id");
				u.nick = j.optString("name", u.name);
				u.coins = j.optInt("xz_coin");
			}
			for (JSONObject m : objects(seed.getJSONArray("messages"))) {
				s.message(s.users.get(m.getString("user")), m.getString("title"), m.getString("message"));
			}
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("cannot read the seed " + path, e);
		}
	}

	static List<JSONObject> objects(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			l.add(a.optJSONObject(i));
		}
		return l;
	}

	static List<String> list(JSONArray a) {
		List<String> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			l.add(a.optString(i));
		}
		return l;
	}

	String next() {
		return String.valueOf(++seq);
	}

	String token(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02x", x));
		}
		return s.toString();
	}

	int randomInt(int bound) {
		return random.nextInt(bound);
	}

	User addUser(String name, String password, String email, String mobile) {
		User u = new User();
		u.id = next();
		u.name = u.nick = name;
		u.password = password;
		u.email = email;
		u.mobile = mobile;
		users.put(name, u);
		return u;
	}

	/** A user by name, mobile or e-mail. */
	User find(String login) {
		for (User u : users.values()) {
			if (!login.isEmpty() && (u.name.equalsIgnoreCase(login) || login.equals(u.mobile) || login.equalsIgnoreCase(u.email))) {
				return u;
			}
		}
		return null;
	}

	String issueTicket(User u) {
		String t = token(16);
		tickets.put(t, u.name);
		return t;
	}

	/** The user the request's ticket belongs to; refused when there is none or it is unknown. */
	User user(BackendServer.Req r) {
		User u = optUser(r);
		check(u != null, 2002, "用户票据过期，请重新登录");
		return u;
	}

	User optUser(BackendServer.Req r) {
		return users.get(tickets.getOrDefault(r.s("ticket"), ""));
	}

	void message(User u, String title, String text) {
		u.messages.add(0, o("id", next(), "send_uid", "0", "title", title, "message", text, "add_time", time(System.currentTimeMillis()),
				"is_read", "0", "sender", "系统消息"));
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static String today() {
		return time(System.currentTimeMillis()).substring(0, 10);
	}

	static int remainDays(long to) {
		long left = to - System.currentTimeMillis();
		return (int) (left >= 0 ? (left + DAY - 1) / DAY : left / DAY - 1);
	}

	/** The course ids an IHMA certification comprises, over all its groups. */
	static List<String> ihmaCourses(JSONObject cert) {
		List<String> l = new ArrayList<>();
		for (JSONObject g : objects(cert.optJSONArray("groups"))) {
			l.addAll(list(g.optJSONArray("courses")));
		}
		return l;
	}

	/** The period in which the user may study the course (bought, in a bought pack, or in an IHMA application), or null. */
	long[] access(User u, String cid) {
		long[] best = u.courses.get(cid);
		for (var e : u.packs.entrySet()) {
			if (list(packs.get(e.getKey()).optJSONArray("courses")).contains(cid) && (best == null || e.getValue()[1] > best[1])) {
				best = e.getValue();
			}
		}
		for (JSONObject a : u.ihma.values()) {
			if (ihmaCourses(ihmaCerts.get(a.optString("cert_id"))).contains(cid) && (best == null || a.optLong("to") > best[1])) {
				best = new long[] {a.optLong("from"), a.optLong("to")};
			}
		}
		return best;
	}

	/** The user's study record of a course they may study (made on first use); refused otherwise. */
	Progress progress(User u, String cid) {
		check(courses.containsKey(cid), 404, "课程不存在");
		check(access(u, cid) != null, 403, "您尚未购买该课程");
		return u.progress.computeIfAbsent(cid, k -> {
			Progress p = new Progress();
			p.id = next();
			p.course = cid;
			return p;
		});
	}

	/** A study record by its id, or else by its course id. */
	Progress progressById(User u, String id) {
		for (Progress p : u.progress.values()) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		return progress(u, id);
	}

	/** Lectures of a course in order, each as {chapter id, lecture}. */
	static List<Object[]> lectures(JSONObject course) {
		List<Object[]> l = new ArrayList<>();
		for (JSONObject ch : objects(course.optJSONArray("chapters"))) {
			for (JSONObject lec : objects(ch.optJSONArray("lectures"))) {
				l.add(new Object[] {ch.optString("id"), lec});
			}
		}
		return l;
	}

	/** Chapters with their lectures, in the {pid, title, list:[{id, pid, title}]} shape. */
	static JSONArray chapterDirs(JSONObject course) {
		JSONArray out = new JSONArray();
		for (JSONObject ch : objects(course.optJSONArray("chapters"))) {
			JSONArray items = new JSONArray();
			for (JSONObject lec : objects(ch.optJSONArray("lectures"))) {
				items.put(o("id", lec.optString("id"), "pid", lec.optString("id"), "title", lec.optString("title")));
			}
			out.put(o("pid", ch.optString("id"), "title", ch.optString("title"), "list", items));
		}
		return out;
	}
}
