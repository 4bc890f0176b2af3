// Stand-in for the app's backend server (not the real service): accounts. The SSO service (login,
// register, SMS code, captcha image, QQ/Weibo connect), the client's account endpoints, messages,
// settings, feedback, help, avatar upload, and the images it serves.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import backend.Store.User;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import javax.imageio.ImageIO;
import org.json.JSONObject;

import static backend.BackendServer.check;
import static backend.BackendServer.o;
import static backend.BackendServer.with;
import static backend.BackendServer.ok;

final class Accounts {
	private static final String MOBILE = "1\\d{10}", EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

	static void register(BackendServer b) {
		Store st = b.st;
		b.on(r -> captcha(st), "/user/captcha");
		b.on(r -> smsCode(st, r), "/user/mobile_code");
		b.on(r -> ssoLogin(st, r), "/user/login");
		b.on(r -> ssoRegister(st, r), "/user/register");
		b.on(r -> connect(st, r), "/connect/link/qq", "/connect/link/weibo");
		b.on(r -> login(st, r), "/client/user/Login");
		b.on(r -> registerMobile(st, r), "/client/user/Register");
		b.on(r -> registerName(st, r), "/client/user/Registe");
		b.on(r -> {
			User u = st.users.get(r.s("username"));
			check(u != null && u.id.equals(r.s("userid")), 1011, "账号不存在");
			return ok(null);
		}, "/client/user/RegBand");
		b.on(r -> ok(userInfo(b, st.user(r))), "/client/user/userinfo");
		b.on(r -> sign(st.user(r)), "/client/user/sign");
		b.on(r -> {
			st.user(r);
			st.tickets.remove(r.s("ticket"));
			return ok(null);
		}, "/client/user/Logout");
		b.on(r -> resetPassword(st, r), "/client/user/Reset_password");
		b.on(r -> {
			User u = st.user(r);
			check(!r.s("device_token").isEmpty(), 1, "设备标识为空");
			u.deviceToken = r.s("device_token");
			return ok(null);
		}, "/client/user/SaveDeviceToken");
		b.on(r -> ok(st.categories), "/client/course/cate");
		b.on(r -> ok(o("latest_version", st.version.optString("latest_version"), "update_log", st.version.optString("update_log"),
				"ver_code", st.version.optString("ver_code"),
				"app_url", b.url() + "/download/ralledex-" + st.version.optString("latest_version") + ".apk")), "/client/user/version");
		b.on(r -> messages(st.user(r), r.i("cur", 1)), "/client/user/msglist");
		b.on(r -> markRead(st.user(r), r.s("ids")), "/client/user/markread");
		b.on(r -> {
			User u = st.user(r);
			check(r.s("on").equals("1") || r.s("on").equals("0"), 1, "设置值无效");
			u.push = r.s("on").equals("1");
			return ok(null);
		}, "/client/user/PushSet");
		b.on(r -> ok(o("on", st.user(r).push ? "1" : "0")), "/client/user/GetPushStatus");
		b.on(r -> {
			User u = st.user(r);
			check(!r.s("content").isEmpty(), 1, "反馈内容不能为空");
			check(r.s("content").length() <= 500, 1, "反馈内容不能超过500字");
			st.feedback.add(u.name + "|" + r.s("contact") + "|" + r.s("content"));
			return ok(null);
		}, "/client/user/FeedBack");
		b.on(r -> ok(o("question_list", st.help)), "/client/user/XzQuestionList");
		b.on(r -> avatar(b, st, r), "/client/User/UpdateAvatar");
		b.on(r -> {
			for (User u : st.users.values()) {
				if (u.avatar != null && u.avatarUrl.endsWith(r.path)) {
					return new Resp(200, u.avatarType, u.avatar);
				}
			}
			return new Resp(404, "text/plain", "no such avatar".getBytes());
		}, "/avatar/*");
		b.on(r -> r.path.matches("/img/[\\w-]+\\.png") ? png(r.path.substring(5, r.path.length() - 4), 160, 120, null)
				: new Resp(404, "text/plain", "no such image".getBytes()), "/img/*");
		// The update package: an empty zip archive stands for the APK.
		b.on(r -> new Resp(200, "application/vnd.android.package-archive",
				new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}), "/download/*");
	}

	private static Resp captcha(Store st) throws Exception {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			text.append(chars.charAt(st.randomInt(chars.length())));
		}
		String key = st.token(8);
		st.captchas.put(key, text.toString());
		Resp resp = png(text.toString(), 100, 40, st);
		resp.headers.put("Set-Cookie", "captcha_key=" + key + "; path=/");
		return resp;
	}

	/** A PNG showing the text: a labelled tile, or a captcha with noise lines when st is given. */
	static Resp png(String text, int w, int h, Store st) throws Exception {
		Random rnd = st == null ? new Random(text.hashCode()) : new Random(st.randomInt(Integer.MAX_VALUE));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(st == null ? Color.getHSBColor(rnd.nextFloat(), 0.35f, 0.9f) : new Color(235, 240, 245));
		g.fillRect(0, 0, w, h);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, st == null ? 14 : 24));
		if (st == null) {
			g.setColor(Color.DARK_GRAY);
			g.drawString(text, 8, h / 2);
		} else {
			for (int i = 0; i < text.length(); i++) {
				g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
				g.drawString(String.valueOf(text.charAt(i)), 10 + i * 22, 28 + rnd.nextInt(8) - 4);
			}
			g.setStroke(new BasicStroke(1.5f));
			for (int i = 0; i < 4; i++) {
				g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
				g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
			}
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new Resp(200, "image/png", out.toByteArray());
	}

	private static JSONObject smsCode(Store st, Req r) {
		String key = r.s("captcha_key").isEmpty() ? r.cookies.getOrDefault("captcha_key", "") : r.s("captcha_key");
		String text = st.captchas.remove(key);
		if (text == null || !text.equalsIgnoreCase(r.s("captcha"))) {
			return o("flag", 5101);
		}
		String mobile = r.s("mobile");
		if (!mobile.matches(MOBILE)) {
			return o("flag", 5000);
		}
		boolean taken = st.find(mobile) != null;
		if (r.s("sms_type").equals("6") ? taken : !taken) {
			return o("flag", taken ? 5010 : 5011);
		}
		String code = String.format("%06d", st.randomInt(1_000_000));
		st.sms.put(mobile, code);
		System.out.println("[backend] SMS to " + mobile + ": " + code);
		return o("flag", 0);
	}

	/** Checks a new account's name, password and e-mail; answers the SSO error flag, or 0. */
	private static int newAccount(Store st, String name, String password, String email) {
		if (name.length() < 3 || name.length() > 20 || !name.matches("[\\w.@+-]+") || name.matches("[.:_@+-]+")) {
			return 1019;
		}
		if (st.find(name) != null) {
			return 1012;
		}
		if (!email.isEmpty() && !email.matches(EMAIL)) {
			return 1029;
		}
		if (!email.isEmpty() && st.find(email) != null) {
			return 1022;
		}
		return password.length() < 6 || password.length() > 20 || password.equals(name) ? 1039 : 0;
	}

	private static JSONObject ssoAnswer(Store st, User u) {
		return o("data", o("flag", "0", "ticket", st.issueTicket(u), "username", u.name, "userid", u.id));
	}

	private static JSONObject ssoLogin(Store st, Req r) {
		if (r.s("username").isEmpty() && !r.s("connect_code").isEmpty()) { // back from the QQ/Weibo page
			String identity = st.connectCodes.get(r.s("connect_code"));
			if (identity == null) {
				return o("data", o("flag", "2002"));
			}
			String bound = st.bindings.get(identity);
			if (bound != null) {
				st.connectCodes.remove(r.s("connect_code"));
				return ssoAnswer(st, st.users.get(bound));
			}
			return o("flag", identity.startsWith("qq:") ? "7101" : "7201", "connect_cooperate", identity.substring(0, identity.indexOf(':')),
					"connect_code", r.s("connect_code"));
		}
		User u = st.find(r.s("username"));
		if (u == null || !u.password.equals(r.s("password"))) {
			return o("data", o("flag", u == null ? "1011" : "1033"));
		}
		if (r.s("login_type").equals("connect_bind")) {
			String identity = st.connectCodes.get(r.s("connect_code"));
			if (identity == null) {
				return o("data", o("flag", "2002"));
			}
			String kind = identity.substring(0, identity.indexOf(':') + 1);
			for (java.util.Map.Entry<String, String> e : st.bindings.entrySet()) {
				if (e.getValue().equals(u.name) && e.getKey().startsWith(kind) && !e.getKey().equals(identity)) {
					return o("data", o("flag", kind.equals("qq:") ? "1712" : "1722"));
				}
			}
			st.bindings.put(identity, u.name);
			st.connectCodes.remove(r.s("connect_code"));
		}
		return ssoAnswer(st, u);
	}

	private static JSONObject ssoRegister(Store st, Req r) {
		boolean bind = r.s("register_type").equals("connect_bind");
		String identity = st.connectCodes.get(r.s("connect_code"));
		if (bind && identity == null) {
			return o("data", o("flag", "2002"));
		}
		int flag = newAccount(st, r.s("username"), r.s("password"), r.s("email"));
		if (flag != 0) {
			return o("data", o("flag", String.valueOf(flag)));
		}
		User u = st.addUser(r.s("username"), r.s("password"), r.s("email"), "");
		if (bind) {
			st.bindings.put(identity, u.name);
			st.connectCodes.remove(r.s("connect_code"));
		}
		return ssoAnswer(st, u);
	}

	/** The QQ/Weibo authorisation page: asks for the account, then sends the browser back to the SSO login with a connect code. */
	private static Resp connect(Store st, Req r) throws Exception {
		String coop = r.path.endsWith("qq") ? "qq" : "weibo";
		String account = r.s("account");
		if (account.isEmpty()) {
			String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>授权登录</title></head><body>"
					+ "<form method=\"get\" action=\"" + r.path + "\"><p>" + (coop.equals("qq") ? "QQ" : "新浪微博")
					+ " 账号授权</p><input type=\"hidden\" name=\"return_type\" value=\"json\">"
					+ "<input name=\"account\" placeholder=\"账号\"><button type=\"submit\">授权并登录</button></form></body></html>";
			return new Resp(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
		}
		String code = st.token(8);
		st.connectCodes.put(code, coop + ":" + account);
		String to = "http://sso.portal.example/user/login?connect_cooperate=" + coop + "&connect_code=" + code
				+ "&return_type=json&unset_cookie=1";
		Resp resp = new Resp(302, "text/html; charset=utf-8", ("<a href=\"" + to + "\">继续</a>").getBytes(StandardCharsets.UTF_8));
		resp.headers.put("Location", to);
		return resp;
	}

	private static JSONObject login(Store st, Req r) {
		User u = st.find(r.s("username"));
		check(u != null, 1011, "用户名不存在");
		check(u.password.equals(r.s("password")), 1033, "密码不正确");
		return ok(o("user_ticket", st.issueTicket(u), "user_id", u.id, "user_name", u.name));
	}

	private static JSONObject registerMobile(Store st, Req r) {
		String mobile = r.s("mobile"), code = st.sms.get(mobile);
		check(mobile.matches(MOBILE), 5011, "手机号码格式不正确");
		check(st.find(mobile) == null, 5010, "手机号已经注册");
		check(code != null && code.equals(r.s("code")), 5002, "验证码错误");
		check(r.s("password").length() >= 6 && r.s("password").length() <= 20, 1039, "密码长度应为6-20位");
		st.sms.remove(mobile);
		User u = st.addUser(mobile, r.s("password"), "", mobile);
		return ok(o("user_ticket", st.issueTicket(u), "user_id", u.id, "user_name", u.name));
	}

	private static JSONObject registerName(Store st, Req r) {
		int flag = newAccount(st, r.s("username"), r.s("password"), r.s("email"));
		check(flag != 1019, flag, "用户名不符合规则");
		check(flag != 1012, flag, "用户名已存在");
		check(!r.s("email").isEmpty() && flag != 1029, 1029, "邮箱不符合规则");
		check(flag != 1022, flag, "邮箱已存在");
		check(flag != 1039, flag, "密码格式不符合要求");
		User u = st.addUser(r.s("username"), r.s("password"), r.s("email"), "");
		return ok(o("user_ticket", st.issueTicket(u), "user_id", u.id, "user_name", u.name));
	}

	static JSONObject userInfo(BackendServer b, User u) {
		int unread = 0;
		for (JSONObject m : u.messages) {
			unread += m.optString("is_read").equals("0") ? 1 : 0;
		}
		return o("userinfo", o("user_name", u.name, "name", u.nick, "credit", u.credit, "experience", u.experience,
				"xz_coin", u.coins, "level_rule_id", 1 + u.experience / 100,
				"userpic", u.avatarUrl.isEmpty() ? b.url() + "/img/avatar-" + u.id + ".png" : u.avatarUrl,
				"user_id", u.id, "email", u.email, "mobile", u.mobile, "unReadMsgNum", unread), "signNum", signNum(u));
	}

	private static JSONObject signNum(User u) {
		return o("sign_in_number", u.signs, "sign_in_credit", u.signCredit, "todaySign", Store.today().equals(u.lastSign));
	}

	private static JSONObject sign(User u) {
		check(!Store.today().equals(u.lastSign), 3001, "今天已经签到过了");
		u.lastSign = Store.today();
		u.signs++;
		u.signCredit += 5;
		u.credit += 5;
		u.experience += 5;
		return ok(o("signNum", signNum(u)));
	}

	private static JSONObject resetPassword(Store st, Req r) {
		User u = st.user(r);
		String pw = r.s("new_password");
		check(u.password.equals(r.s("password")), 1033, "原密码不正确");
		check(pw.length() >= 6 && pw.length() <= 20, 1039, "密码长度应为6-20位");
		check(!pw.equals(u.password), 1039, "新密码不能与原密码相同");
		u.password = pw;
		st.tickets.values().removeIf(u.name::equals); // every session of the user ends
		return ok(null);
	}

	private static JSONObject messages(User u, int cur) throws Exception {
		JSONObject page = BackendServer.page(u.messages, cur, 10);
		int unread = 0;
		for (JSONObject m : u.messages) {
			unread += m.optString("is_read").equals("0") ? 1 : 0;
		}
		return ok(with(page, "unread", unread));
	}

	private static JSONObject markRead(User u, String ids) throws Exception {
		int n = 0;
		for (String id : ids.split(",")) {
			for (JSONObject m : u.messages) {
				if (m.optString("id").equals(id.trim())) {
					with(m, "is_read", "1");
					n++;
				}
			}
		}
		check(n > 0, 404, "消息不存在");
		return ok(null);
	}

	private static JSONObject avatar(BackendServer b, Store st, Req r) {
		User u = st.user(r);
		byte[] f = r.files.get("attached_file");
		check(f != null && f.length > 8, 1, "请选择头像图片");
		boolean png = f[0] == (byte) 0x89 && f[1] == 'P', jpeg = f[0] == (byte) 0xFF && f[1] == (byte) 0xD8;
		check(png || jpeg, 1, "头像须为PNG或JPEG图片");
		u.avatar = f;
		u.avatarType = png ? "image/png" : "image/jpeg";
		u.avatarUrl = b.url() + "/avatar/" + u.id + "-" + st.next() + (png ? ".png" : ".jpg");
		return ok(o("avatarUrl", u.avatarUrl));
	}
}
