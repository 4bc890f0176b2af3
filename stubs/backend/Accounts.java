// Stand-in for the app's backend server (not the real service): accounts. The SSO service (login,
// register, SMS code, captcha image, QQ/Weibo connect), the client's account endpoints, messages,
// settings, feedback, help, avatar upload, and the pictures this server serves.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import backend.Store.User;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.imageio.ImageIO;
import org.json.*;

import static backend.BackendServer.*;

final class Accounts {
	static final String MOBILE = "1\\d{10}", EMAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

	static void register(BackendServer b) {
		Store st = b.st;
		b.on(r -> captcha(st), "/user/captcha");
		b.on(r -> o("flag", smsCode(st, r)), "/user/mobile_code");
		b.on(r -> ssoLogin(st, r), "/user/login");
		b.on(r -> ssoRegister(st, r), "/user/register");
		b.on(r -> connect(st, r), "/connect/link/qq", "/connect/link/weibo");
		b.on(r -> {
			User u = st.find(r.s("username"));
			check(u != null, 1011, "用户名不存在");
			check(u.password.equals(r.s("password")), 1033, "密码不正确");
			return signedIn(st, u);
		}, "/client/user/Login");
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
		b.on(r -> ok(with(new JSONObject(st.version.toString()),
				"app_url", b.url() + "/download/ralledex-" + st.version.optString("latest_version") + ".apk")), "/client/user/version");
		b.on(r -> {
			User u = st.user(r);
			return ok(with(page(u.messages, r.i("cur", 1), 10), "unread", unread(u)));
		}, "/client/user/msglist");
		b.on(r -> {
			int n = 0;
			for (JSONObject m : st.user(r).messages) {
				if (Shop.ids(r).contains(m.optString("id"))) {
					with(m, "is_read", "1");
					n++;
				}
			}
			check(n > 0, 404, "消息不存在");
			return ok(null);
		}, "/client/user/markread");
		b.on(r -> {
			User u = st.user(r);
			check(r.s("on").matches("[01]"), 1, "设置值无效");
			u.push = r.s("on").equals("1");
			return ok(null);
		}, "/client/user/PushSet");
		b.on(r -> ok(o("on", st.user(r).push ? "1" : "0")), "/client/user/GetPushStatus");
		b.on(r -> {
			User u = st.user(r);
			check(!r.s("content").isEmpty() && r.s("content").length() <= 500, 1, "反馈内容应为1-500字");
			st.feedback.add(u.name + "|" + r.s("contact") + "|" + r.s("content"));
			return ok(null);
		}, "/client/user/FeedBack");
		b.on(r -> ok(o("question_list", st.help)), "/client/user/XzQuestionList");
		b.on(r -> avatar(b, r), "/client/User/UpdateAvatar");
		b.on(r -> {
			for (User u : st.users.values()) {
				if (u.avatar != null && u.avatarUrl.endsWith(r.path)) {
					return new Resp(200, u.avatarType, u.avatar);
				}
			}
			return missing();
		}, "/avatar/*");
		b.on(r -> r.path.matches("/img/[\\w-]+\\.png") ? png(r.path.substring(5, r.path.length() - 4), null) : missing(), "/img/*");
		// The update package: an empty zip archive stands for the APK.
		b.on(r -> new Resp(200, "application/vnd.android.package-archive", new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
				"/download/*");
	}

	private static Resp captcha(Store st) throws Exception {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", text = "", key = st.token(8);
		for (int i = 0; i < 4; i++) {
			text += chars.charAt(st.randomInt(chars.length()));
		}
		st.captchas.put(key, text);
		Resp resp = png(text, st);
		resp.headers.put("Set-Cookie", "captcha_key=" + key + "; path=/");
		return resp;
	}

	/** A PNG showing the text: a captcha with noise lines when st is given, else a labelled tile. */
	static Resp png(String text, Store st) throws Exception {
		Random rnd = new Random(st == null ? text.hashCode() : st.randomInt(Integer.MAX_VALUE));
		int w = st == null ? 160 : 100, h = st == null ? 120 : 40;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(st == null ? Color.getHSBColor(rnd.nextFloat(), 0.35f, 0.9f) : new Color(235, 240, 245));
		g.fillRect(0, 0, w, h);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, st == null ? 14 : 24));
		for (int i = 0; i < text.length(); i++) {
			g.setColor(st == null ? Color.DARK_GRAY : new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
			g.drawString(text.substring(i, i + 1), (st == null ? 9 : 22) * i + 10, st == null ? h / 2 : 24 + rnd.nextInt(8));
		}
		for (int i = 0; st != null && i < 4; i++) {
			g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
			g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new Resp(200, "image/png", out.toByteArray());
	}

	/** Sends an SMS code after checking the captcha (one use per key); answers the SSO flag. */
	private static int smsCode(Store st, Req r) {
		String text = st.captchas.remove(r.s("captcha_key"));
		String mobile = r.s("mobile"), code = String.format("%06d", st.randomInt(1_000_000));
		boolean taken = st.find(mobile) != null;
		if (text == null || !text.equalsIgnoreCase(r.s("captcha"))) {
			return 5101;
		} else if (!mobile.matches(MOBILE)) {
			return 5000;
		} else if (r.s("sms_type").equals("6") == taken) { // 6: registration, the mobile must be new
			return taken ? 5010 : 5011;
		}
		st.sms.put(mobile, code);
		System.out.println("[backend] SMS to " + mobile + ": " + code);
		return 0;
	}

	/** Checks a new account's name, password and e-mail; answers the SSO error flag, or 0. */
	private static int newAccount(Store st, String name, String password, String email) {
		return name.length() < 3 || name.length() > 20 || !name.matches("[\\w.@+-]+") || name.matches("[.:_@+-]+") ? 1019
				: st.find(name) != null ? 1012
				: !email.isEmpty() && !email.matches(EMAIL) ? 1029
				: !email.isEmpty() && st.find(email) != null ? 1022
				: password.length() < 6 || password.length() > 20 || password.equals(name) ? 1039 : 0;
	}

	private static JSONObject sso(Object flag) {
		return o("data", o("flag", String.valueOf(flag)));
	}

	private static JSONObject ssoTicket(Store st, User u, String connectCode) {
		st.connectCodes.remove(connectCode);
		return o("data", o("flag", "0", "ticket", st.issueTicket(u), "username", u.name, "userid", u.id));
	}

	private static JSONObject ssoLogin(Store st, Req r) {
		String code = r.s("connect_code"), identity = st.connectCodes.get(code);
		if (r.s("username").isEmpty() && !code.isEmpty()) { // back from the QQ/Weibo page
			if (identity == null) {
				return sso(2002);
			}
			String coop = identity.substring(0, identity.indexOf(':')), bound = st.bindings.get(identity);
			return bound != null ? ssoTicket(st, st.users.get(bound), code)
					: o("flag", coop.equals("qq") ? "7101" : "7201", "connect_cooperate", coop, "connect_code", code);
		}
		User u = st.find(r.s("username"));
		if (u == null || !u.password.equals(r.s("password"))) {
			return sso(u == null ? 1011 : 1033);
		}
		if (r.s("login_type").equals("connect_bind")) {
			if (identity == null) {
				return sso(2002);
			}
			String kind = identity.substring(0, identity.indexOf(':') + 1);
			for (var e : st.bindings.entrySet()) {
				if (e.getValue().equals(u.name) && e.getKey().startsWith(kind) && !e.getKey().equals(identity)) {
					return sso(kind.equals("qq:") ? 1712 : 1722); // bound to another QQ / Weibo account already
				}
			}
			st.bindings.put(identity, u.name);
		}
		return ssoTicket(st, u, code);
	}

	private static JSONObject ssoRegister(Store st, Req r) {
		boolean bind = r.s("register_type").equals("connect_bind");
		String identity = st.connectCodes.get(r.s("connect_code"));
		int flag = bind && identity == null ? 2002 : newAccount(st, r.s("username"), r.s("password"), r.s("email"));
		if (flag != 0) {
			return sso(flag);
		}
		User u = st.addUser(r.s("username"), r.s("password"), r.s("email"), "");
		if (bind) {
			st.bindings.put(identity, u.name);
		}
		return ssoTicket(st, u, r.s("connect_code"));
	}

	/** The QQ/Weibo authorisation page: asks for the account, then sends the browser back to the SSO login with a connect code. */
	private static Resp connect(Store st, Req r) {
		String coop = r.path.endsWith("qq") ? "qq" : "weibo", code = st.token(8), page;
		if (r.s("account").isEmpty()) {
			page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>授权登录</title></head><body><form action=\"" + r.path
					+ "\"><p>" + (coop.equals("qq") ? "QQ" : "新浪微博") + " 账号授权</p><input name=\"account\" placeholder=\"账号\">"
					+ "<button type=\"submit\">授权并登录</button></form></body></html>";
			return new Resp(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
		}
		st.connectCodes.put(code, coop + ":" + r.s("account"));
		page = "http://sso.portal.example/user/login?connect_cooperate=" + coop + "&connect_code=" + code + "&return_type=json&unset_cookie=1";
		Resp resp = new Resp(302, "text/html; charset=utf-8", ("<a href=\"" + page + "\">继续</a>").getBytes(StandardCharsets.UTF_8));
		resp.headers.put("Location", page);
		return resp;
	}

	private static JSONObject signedIn(Store st, User u) {
		return ok(o("user_ticket", st.issueTicket(u), "user_id", u.id, "user_name", u.name));
	}

	private static JSONObject registerMobile(Store st, Req r) {
		String mobile = r.s("mobile"), code = st.sms.get(mobile);
		check(mobile.matches(MOBILE), 5011, "手机号码格式不正确");
		check(st.find(mobile) == null, 5010, "手机号已经注册");
		check(code != null && code.equals(r.s("code")), 5002, "验证码错误");
		check(r.s("password").length() >= 6 && r.s("password").length() <= 20, 1039, "密码长度应为6-20位");
		st.sms.remove(mobile);
		return signedIn(st, st.addUser(mobile, r.s("password"), "", mobile));
	}

	private static JSONObject registerName(Store st, Req r) {
		int flag = newAccount(st, r.s("username"), r.s("password"), r.s("email"));
		flag = flag == 0 && r.s("email").isEmpty() ? 1029 : flag;
		String[] why = {"1019", "用户名不符合规则", "1012", "用户名已存在", "1029", "邮箱不符合规则", "1022", "邮箱已存在", "1039", "密码格式不符合要求"};
		for (int i = 0; i < why.length; i += 2) {
			check(flag != Integer.parseInt(why[i]), flag, why[i + 1]);
		}
		return signedIn(st, st.addUser(r.s("username"), r.s("password"), r.s("email"), ""));
	}

	private static int unread(User u) {
		return (int) u.messages.stream().filter(m -> m.optString("is_read").equals("0")).count();
	}

	static JSONObject userInfo(BackendServer b, User u) {
		return o("userinfo", o("user_name", u.name, "name", u.nick, "credit", u.credit, "experience", u.experience, "xz_coin", u.coins,
				"level_rule_id", 1 + u.experience / 100, "userpic", u.avatarUrl.isEmpty() ? b.img("avatar", u.id) : u.avatarUrl,
				"user_id", u.id, "email", u.email, "mobile", u.mobile, "unReadMsgNum", unread(u)), "signNum", signNum(u));
	}

	private static JSONObject signNum(User u) {
		return o("sign_in_number", u.signs, "sign_in_credit", u.signCredit, "todaySign", Store.today().equals(u.lastSign));
	}

	/** Daily sign-in: once a day, 5 credits and 5 experience. */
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
		check(pw.length() >= 6 && pw.length() <= 20 && !pw.equals(u.password), 1039, "新密码应为6-20位且不同于原密码");
		u.password = pw;
		st.tickets.values().removeIf(u.name::equals); // every session of the user ends
		return ok(null);
	}

	private static JSONObject avatar(BackendServer b, Req r) {
		User u = b.st.user(r);
		byte[] f = r.files.getOrDefault("attached_file", new byte[0]);
		boolean png = f.length > 8 && f[0] == (byte) 0x89 && f[1] == 'P', jpeg = f.length > 8 && f[0] == (byte) 0xFF && f[1] == (byte) 0xD8;
		check(png || jpeg, 1, "头像须为PNG或JPEG图片");
		u.avatar = f;
		u.avatarType = png ? "image/png" : "image/jpeg";
		u.avatarUrl = b.url() + "/avatar/" + u.id + "-" + b.st.next() + (png ? ".png" : ".jpg");
		return ok(o("avatarUrl", u.avatarUrl));
	}
}
