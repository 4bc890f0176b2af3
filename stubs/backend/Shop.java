// Stand-in for the app's backend server (not the real service): the shop. Course list and detail,
// my courses, cart, orders (totals from the catalogue prices), coin payment, recharge, the order string
// for the payment SDK, and favourites. Money paid through the payment service only counts once
// confirmPayment is called (by a test); nothing else confirms it.
package backend;

import backend.BackendServer.Req;
import backend.Store.Order;
import backend.Store.User;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

import static backend.BackendServer.check;
import static backend.BackendServer.o;
import static backend.BackendServer.with;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

final class Shop {
	private static final int[] DAYS = {7, 15, 30, 60, 90}, PERCENT = {35, 55, 100, 150, 200}; // price share of a period

	static void register(BackendServer b) {
		Store st = b.st;
		b.on(r -> courseList(b, r), "/client/course/list");
		b.on(r -> courseDetail(b, r), "/client/course/detail");
		b.on(r -> buyList(b, r), "/client/course/buylist");
		b.on(r -> addCart(st, r), "/client/user/addcartcourses");
		b.on(r -> cart(st, st.user(r)), "/client/user/cart");
		b.on(r -> {
			User u = st.user(r);
			List<String> ids = ids(r);
			check(u.cart.removeIf(c -> c[0].equals(type(r)) && ids.contains(c[1])), 404, "购物车中没有该课程");
			return ok(null);
		}, "/client/user/DelCartCourses");
		b.on(r -> createOrder(st, r), "/client/user/createorder");
		b.on(r -> orders(b, st.user(r), r.i("cur", 1)), "/client/user/orders");
		b.on(r -> {
			for (Order od : orders(st, r)) {
				check(od.status == 0, 1, "只能取消未支付的订单");
				od.status = 2;
			}
			return ok(null);
		}, "/client/user/cancleorder");
		b.on(r -> {
			orders(st, r).forEach(od -> od.deleted = true);
			return ok(null);
		}, "/client/user/deleteorder");
		b.on(r -> payWithCoins(st, r), "/client/user/paysuccess");
		b.on(r -> {
			User u = st.user(r);
			check(r.s("num").matches("\\d{1,6}") && r.i("num", 0) > 0, 1, "请输入正确的充值金额");
			Order od = order(st, u, "2");
			od.total = r.i("num", 0);
			return ok(o("order_num", od.num));
		}, "/client/user/Recharge");
		b.on(r -> payRequest(st, r), "/pay/request/submit");
		b.on(r -> favorites(b, st.user(r), r), "/client/user/favorite");
		b.on(r -> {
			User u = st.user(r);
			List<String> favs = favs(st, u, r);
			for (String id : ids(r)) {
				check(!favs.contains(id), 1, "已经收藏过了");
				favs.add(0, id);
			}
			return ok(null);
		}, "/client/user/addfavorite");
		b.on(r -> {
			check(favs(st, st.user(r), r).removeAll(ids(r)), 404, "收藏不存在");
			return ok(null);
		}, "/client/user/DeleteFavorite");
	}

	static List<String> ids(Req r) {
		List<String> l = new ArrayList<>();
		for (String id : r.s("ids").split(",")) {
			if (!id.trim().isEmpty()) {
				l.add(id.trim());
			}
		}
		return l;
	}

	/** Product type: "3" a certificate pack, anything else a course. */
	private static String type(Req r) {
		return r.s("type").equals("3") ? "3" : "1";
	}

	/** The favourite list the request means, after checking the ids exist. */
	private static List<String> favs(Store st, User u, Req r) {
		boolean pack = type(r).equals("3");
		check(!ids(r).isEmpty(), 1, "请选择收藏项");
		for (String id : ids(r)) {
			check((pack ? st.packs : st.courses).containsKey(id), 404, pack ? "证书不存在" : "课程不存在");
		}
		return pack ? u.favPacks : u.favCourses;
	}

	static String thumb(BackendServer b, String kind, String id) {
		return b.url() + "/img/" + kind + "-" + id + ".png";
	}

	private static JSONObject courseList(BackendServer b, Req r) {
		User u = b.st.optUser(r);
		List<JSONObject> hits = new ArrayList<>();
		for (JSONObject c : b.st.courses.values()) {
			if ((r.s("level").isEmpty() || ("," + c.optString("level") + ",").contains("," + r.s("level") + ","))
					&& (r.s("cate").isEmpty() || r.s("cate").equals(c.optString("class_id")) || r.s("cate").equals(c.optString("cate")))
					&& (r.s("keyword").isEmpty() || c.optString("title").contains(r.s("keyword")) || c.optString("teacher_name").contains(r.s("keyword")))) {
				hits.add(c);
			}
		}
		Comparator<JSONObject> bySales = Comparator.comparingInt(c -> c.optInt("sales"));
		hits.sort(r.s("order").equals("asc") ? bySales : bySales.reversed());
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : hits) {
			out.add(o("id", c.optString("id"), "title", c.optString("title"), "class_id", c.optString("class_id"), "price", c.optString("price"),
					"real_price", c.optString("real_price"), "user_status", u != null && b.st.access(u, c.optString("id")) != null ? "1" : "0",
					"thumb", thumb(b, "course", c.optString("id")), "level", c.optString("level")));
		}
		return ok(page(out, r.i("cur", 1), 10));
	}

	private static JSONObject courseDetail(BackendServer b, Req r) {
		User u = b.st.optUser(r);
		JSONObject c = b.st.courses.get(r.s("id"));
		check(c != null, 404, "课程不存在");
		JSONObject d = o("thumb", thumb(b, "course", c.optString("id")),
				"user_status", u != null && b.st.access(u, c.optString("id")) != null ? "1" : "0",
				"user_favorite_status", u != null && u.favCourses.contains(c.optString("id")) ? "1" : "0");
		for (String k : new String[] {"id", "title", "description", "outline", "class_id", "hours", "grade", "price", "real_price",
				"study_object", "teacher_name", "teacher_introduce", "level"}) {
			with(d, k, c.optString(k));
		}
		return ok(d);
	}

	/** How the user came by the course: "1" bought, "4" in a certificate pack, "5" in an IHMA certification. */
	static String courseType(Store st, User u, String cid) {
		return u.courses.containsKey(cid) ? "1" : packOf(st, u, cid) != null ? "4" : "5";
	}

	static String packOf(Store st, User u, String cid) {
		for (String p : u.packs.keySet()) {
			if (Store.list(st.packs.get(p).optJSONArray("courses")).contains(cid)) {
				return p;
			}
		}
		return null;
	}

	/** A course row of "my courses" lists: dates, progress, days left. */
	static JSONObject myCourse(BackendServer b, User u, String cid) {
		long[] span = b.st.access(u, cid);
		JSONObject c = b.st.courses.get(cid);
		return o("id", cid, "course_id", cid, "title", c.optString("title"), "learn_rate", Study.rate(u.progress.get(cid), c),
				"add_time", Store.time(span[0]), "expire_time", Store.time(span[1]), "remain_day", Store.remainDays(span[1]),
				"thumb", thumb(b, "course", cid), "class_id", c.optString("class_id"), "cert_class_id", c.optString("class_id"),
				"course_type", courseType(b.st, u, cid), "type", c.optString("type"), "hours", c.optString("hours"),
				"teacher_id", "", "teacher_name", c.optString("teacher_name"));
	}

	private static JSONObject buyList(BackendServer b, Req r) {
		User u = b.st.user(r);
		List<JSONObject> out = new ArrayList<>();
		for (String cid : b.st.courses.keySet()) {
			if (b.st.access(u, cid) != null && b.st.courses.get(cid).optString("title").contains(r.s("keyword"))) {
				out.add(myCourse(b, u, cid));
			}
		}
		out.sort(Comparator.comparing((JSONObject j) -> j.optString("add_time")));
		if (!r.s("order").equals("asc")) {
			java.util.Collections.reverse(out);
		}
		return ok(page(out, r.i("cur", 1), 10));
	}

	private static JSONObject product(Store st, String type, String id) {
		JSONObject p = (type.equals("3") ? st.packs : st.courses).get(id);
		check(p != null, 404, type.equals("3") ? "证书不存在" : "课程不存在");
		return p;
	}

	private static boolean owns(Store st, User u, String type, String id) {
		return type.equals("3") ? u.packs.containsKey(id) : st.access(u, id) != null;
	}

	private static JSONObject addCart(Store st, Req r) {
		User u = st.user(r);
		check(!ids(r).isEmpty(), 1, "请选择课程");
		for (String id : ids(r)) {
			product(st, type(r), id);
			check(!owns(st, u, type(r), id), 1, "您已购买过该课程");
			check(u.cart.stream().noneMatch(c -> c[0].equals(type(r)) && c[1].equals(id)), 1, "该课程已在购物车中");
			u.cart.add(new String[] {type(r), id});
		}
		return ok(null);
	}

	private static JSONObject cart(Store st, User u) {
		JSONArray list = new JSONArray();
		for (String[] c : u.cart) {
			JSONObject p = product(st, c[0], c[1]);
			list.put(o("id", c[1], "product_type", c[0], "title", p.optString("title"), "real_price", p.optString("real_price"),
					"price", p.optString("price"), "is_fav", (c[0].equals("3") ? u.favPacks : u.favCourses).contains(c[1]) ? "1" : "0"));
		}
		return ok(o("cartUserCourses", list));
	}

	private static Order order(Store st, User u, String type) {
		Order od = new Order();
		od.time = System.currentTimeMillis();
		od.num = Store.time(od.time).replaceAll("\\D", "") + st.next();
		od.key = st.token(8);
		od.user = u.name;
		od.type = type;
		st.orders.put(od.num, od);
		return od;
	}

	private static JSONObject createOrder(Store st, Req r) {
		User u = st.user(r);
		List<String[]> items = new ArrayList<>();
		int total = 0;
		for (int i = 0; r.p.containsKey("list[" + i + "][course_id]"); i++) {
			String type = r.s("list[" + i + "][product_type]").equals("3") ? "3" : "1", id = r.s("list[" + i + "][course_id]");
			JSONObject p = product(st, type, id);
			check(!owns(st, u, type, id), 1, "《" + p.optString("title") + "》已购买，无需重复购买");
			int days = type.equals("3") ? p.optInt("days") : r.i("list[" + i + "][days]", 30), share = 0;
			for (int k = 0; k < DAYS.length; k++) {
				share = DAYS[k] == days ? PERCENT[k] : share;
			}
			check(type.equals("3") || share > 0, 1, "学习期限无效");
			int fee = type.equals("3") ? p.optInt("real_price") : p.optInt("real_price") * share / 100;
			items.add(new String[] {type, id, String.valueOf(days), String.valueOf(fee)});
			total += fee;
		}
		check(!items.isEmpty(), 1, "请选择要购买的课程");
		Order od = order(st, u, "1");
		od.items.addAll(items);
		od.total = total;
		return ok(o("order_num", od.num, "str", od.key, "xzCoin", u.coins));
	}

	private static JSONObject orders(BackendServer b, User u, int cur) {
		List<JSONObject> out = new ArrayList<>();
		for (Order od : b.st.orders.values()) {
			if (!od.user.equals(u.name) || od.deleted) {
				continue;
			}
			int coins = od.type.equals("2") ? 0 : od.status == 0 ? Math.min(u.coins, od.total) : od.coinsUsed;
			JSONArray list = new JSONArray();
			for (String[] it : od.items) {
				JSONObject p = product(b.st, it[0], it[1]);
				JSONObject row = o("title", p.optString("title"), "course_pay_fee", it[3], "hours", p.optString("hours"),
						"teacher_name", p.optString("teacher_name"), "days", it[2]);
				list.put(it[0].equals("3") ? with(row, "cert_id", p.optString("cert_id")) : row);
			}
			out.add(0, o("id", od.num, "order_num", od.num, "add_time", Store.time(od.time), "is_delete", "0", "order_source", "2",
					"order_status", od.status, "order_type", od.type, "pay_type", od.status != 1 ? "" : od.coinsUsed == od.total ? "xz_coin" : "alipay",
					"pay_fee", od.total - coins, "pay_xz_coin", coins, "strkey", od.key, "xz_coin", od.type.equals("2") ? od.total : coins, "list", list));
		}
		return ok(page(out, cur, 10));
	}

	/** The user's orders named in ids (order numbers); refused when one is not theirs. */
	private static List<Order> orders(Store st, Req r) {
		User u = st.user(r);
		List<Order> l = new ArrayList<>();
		for (String id : ids(r)) {
			Order od = st.orders.get(id);
			check(od != null && od.user.equals(u.name) && !od.deleted, 404, "订单不存在");
			l.add(od);
		}
		check(!l.isEmpty(), 404, "订单不存在");
		return l;
	}

	private static JSONObject payWithCoins(Store st, Req r) {
		User u = st.user(r);
		Order od = null;
		for (Order o : st.orders.values()) {
			od = o.key.equals(r.s("str")) && o.user.equals(u.name) ? o : od;
		}
		check(od != null && !od.deleted, 404, "订单不存在");
		check(od.type.equals("1"), 1, "充值订单不能用先之币支付");
		check(od.status == 0, 1, od.status == 1 ? "订单已支付" : "订单已取消");
		check(u.coins >= od.total, 1, "先之币余额不足");
		settle(st, u, od);
		return ok(null);
	}

	/** Marks the order paid: coins taken (as much as the order needs), or added for a recharge; purchases handed over. */
	private static void settle(Store st, User u, Order od) {
		od.status = 1;
		if (od.type.equals("2")) {
			u.coins += od.total;
			st.message(u, "充值成功", od.total + " 先之币已到账，订单号 " + od.num);
			return;
		}
		od.coinsUsed = Math.min(u.coins, od.total);
		u.coins -= od.coinsUsed;
		long now = System.currentTimeMillis();
		for (String[] it : od.items) {
			java.util.Map<String, long[]> owned = it[0].equals("3") ? u.packs : u.courses;
			long[] had = owned.get(it[1]);
			boolean running = had != null && had[1] > now;
			owned.put(it[1], new long[] {running ? had[0] : now, (running ? had[1] : now) + Long.parseLong(it[2]) * Store.DAY});
			u.cart.removeIf(c -> c[0].equals(it[0]) && c[1].equals(it[1]));
			if (it[0].equals("1")) {
				with(st.courses.get(it[1]), "sales", st.courses.get(it[1]).optInt("sales") + 1);
			}
		}
		st.message(u, "购买成功", "订单 " + od.num + " 已支付，共 " + od.total + " 先之币，祝学习愉快。");
	}

	/** The payment service's confirmation (called by a test only). */
	static boolean confirm(Store st, String num) {
		Order od = st.orders.get(num);
		if (od == null || od.status != 0) {
			return false;
		}
		settle(st, st.users.get(od.user), od);
		return true;
	}

	private static JSONObject payRequest(Store st, Req r) throws Exception {
		User u = st.user(r);
		Order od = st.orders.get(r.s("order_id"));
		check(od != null && od.user.equals(u.name) && !od.deleted, 404, "订单不存在");
		check(od.status == 0, 1, od.status == 1 ? "订单已支付" : "订单已取消");
		int money = od.type.equals("2") ? od.total : od.total - Math.min(u.coins, od.total);
		check(money > 0, 1, "先之币余额足够，无需在线支付");
		check(r.s("pay_bank").equals("client_alipay"), 1, "不支持的支付方式");
		String params = "partner=\"2088000000000000\"&seller_id=\"pay@coursehub.example\"&out_trade_no=\"" + od.num
				+ "\"&subject=\"" + (od.type.equals("2") ? "先之币充值" : "课程购买") + "\"&body=\"" + od.items.size() + " 项\"&total_fee=\""
				+ money + ".00\"&notify_url=\"http://home.coursehub.example/pay/notify/alipay\"&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		byte[] sig = MessageDigest.getInstance("SHA-256").digest((params + od.key).getBytes("UTF-8"));
		return ok(o("params", params + "&sign=\"" + Base64.getEncoder().encodeToString(sig) + "\"&sign_type=\"RSA\""));
	}

	private static JSONObject favorites(BackendServer b, User u, Req r) {
		boolean pack = r.s("type").equals("3");
		List<JSONObject> out = new ArrayList<>();
		for (String id : pack ? u.favPacks : u.favCourses) {
			JSONObject p = (pack ? b.st.packs : b.st.courses).get(id);
			out.add(pack ? o("cert_id", p.optString("cert_id"), "course_id", id, "product_id", id, "title", p.optString("title"), "thumb", thumb(b, "pack", id))
					: o("course_id", id, "price", p.optString("real_price"), "title", p.optString("title"), "thumb", thumb(b, "course", id),
							"teacher_name", p.optString("teacher_name"), "is_learn", b.st.access(u, id) != null ? "1" : "0"));
		}
		return ok(page(out, r.i("cur", 1), 10));
	}
}
