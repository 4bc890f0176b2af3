// Stand-in for the app's backend server (not the real service): the shop. Course list and detail,
// my courses, cart, orders (totals from the catalogue prices), coin payment, recharge, the order string
// for the payment SDK, and favourites. Money paid through the payment service counts only once
// confirmPayment is called (by a test); nothing else confirms it.
package backend;

import backend.BackendServer.Req;
import backend.Store.Order;
import backend.Store.User;
import java.security.MessageDigest;
import java.util.*;
import org.json.*;

import static backend.BackendServer.*;

final class Shop {
	private static final int[] DAYS = {7, 15, 30, 60, 90}, PERCENT = {35, 55, 100, 150, 200}; // a course's price share per period

	static void register(BackendServer b) {
		Store st = b.st;
		b.on(r -> courseList(b, r), "/client/course/list");
		b.on(r -> {
			User u = st.optUser(r);
			JSONObject c = product(st, "1", r.s("id"));
			return ok(with(pick(c, "id title description outline class_id hours grade price real_price study_object teacher_name teacher_introduce level"),
					"thumb", b.img("course", r.s("id")), "user_status", yes(u != null && st.access(u, r.s("id")) != null),
					"user_favorite_status", yes(u != null && u.favCourses.contains(r.s("id")))));
		}, "/client/course/detail");
		b.on(r -> {
			User u = st.user(r);
			List<JSONObject> out = rows(b, u, st.courses.keySet().stream().filter(cid -> st.access(u, cid) != null).toList(), r);
			Comparator<JSONObject> byDate = Comparator.comparing(j -> j.optString("add_time"));
			out.sort(r.s("order").equals("asc") ? byDate : byDate.reversed());
			return ok(page(out, r.i("cur", 1), 10));
		}, "/client/course/buylist");
		b.on(r -> {
			User u = st.user(r);
			check(!ids(r).isEmpty(), 1, "请选择课程");
			for (String id : ids(r)) {
				check(!owns(st, u, type(r), product(st, type(r), id).optString("id")), 1, "您已购买过该课程");
				check(u.cart.stream().noneMatch(c -> c[0].equals(type(r)) && c[1].equals(id)), 1, "该课程已在购物车中");
				u.cart.add(new String[] {type(r), id});
			}
			return ok(null);
		}, "/client/user/addcartcourses");
		b.on(r -> {
			User u = st.user(r);
			JSONArray list = new JSONArray();
			for (String[] c : u.cart) {
				list.put(with(pick(product(st, c[0], c[1]), "id title real_price price"), "product_type", c[0],
						"is_fav", yes((c[0].equals("3") ? u.favPacks : u.favCourses).contains(c[1]))));
			}
			return ok(o("cartUserCourses", list));
		}, "/client/user/cart");
		b.on(r -> {
			check(st.user(r).cart.removeIf(c -> c[0].equals(type(r)) && ids(r).contains(c[1])), 404, "购物车中没有该课程");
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
		b.on(r -> {
			User u = st.user(r);
			Order od = st.orders.values().stream().filter(x -> x.key.equals(r.s("str")) && x.user.equals(u.name) && !x.deleted)
					.findFirst().orElse(null);
			payable(od, u);
			check(od.type.equals("1"), 1, "充值订单不能用先之币支付");
			check(u.coins >= od.total, 1, "先之币余额不足");
			settle(st, u, od);
			return ok(null);
		}, "/client/user/paysuccess");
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
			List<String> favs = favs(st, st.user(r), r);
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
			if (!id.isBlank()) {
				l.add(id.trim());
			}
		}
		return l;
	}

	/** Product type: "3" a certificate pack, anything else a course. */
	private static String type(Req r) {
		return r.s("type").equals("3") ? "3" : "1";
	}

	private static JSONObject product(Store st, String type, String id) {
		JSONObject p = (type.equals("3") ? st.packs : st.courses).get(id);
		check(p != null, 404, type.equals("3") ? "证书不存在" : "课程不存在");
		return p;
	}

	private static boolean owns(Store st, User u, String type, String id) {
		return type.equals("3") ? u.packs.containsKey(id) : st.access(u, id) != null;
	}

	/** The favourite list the request means, after checking its ids. */
	private static List<String> favs(Store st, User u, Req r) {
		check(!ids(r).isEmpty(), 1, "请选择收藏项");
		ids(r).forEach(id -> product(st, type(r), id));
		return type(r).equals("3") ? u.favPacks : u.favCourses;
	}

	private static JSONObject courseList(BackendServer b, Req r) {
		User u = b.st.optUser(r);
		String level = r.s("level"), cate = r.s("cate"), word = r.s("keyword");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : b.st.courses.values()) {
			if ((level.isEmpty() || ("," + c.optString("level") + ",").contains("," + level + ","))
					&& (cate.isEmpty() || cate.equals(c.optString("class_id")) || cate.equals(c.optString("cate")))
					&& (c.optString("title").contains(word) || c.optString("teacher_name").contains(word))) {
				out.add(with(pick(c, "id title class_id price real_price level"), "user_status", yes(u != null && b.st.access(u, c.optString("id")) != null),
						"thumb", b.img("course", c.optString("id")), "sales", c.optInt("sales")));
			}
		}
		Comparator<JSONObject> bySales = Comparator.comparingInt(j -> j.optInt("sales")); // "热购": most bought
		out.sort(r.s("order").equals("asc") ? bySales : bySales.reversed());
		return ok(page(out, r.i("cur", 1), 10));
	}

	/** Rows of the user's courses among ids whose title has the keyword. */
	static List<JSONObject> rows(BackendServer b, User u, Collection<String> ids, Req r) {
		List<JSONObject> out = new ArrayList<>();
		for (String cid : ids) {
			if (b.st.courses.get(cid).optString("title").contains(r.s("keyword"))) {
				out.add(myCourse(b, u, cid));
			}
		}
		return out;
	}

	/** A row of "my courses" lists: dates, progress, days left, and how the user came by it ("1" bought, "4" pack, "5" IHMA). */
	static JSONObject myCourse(BackendServer b, User u, String cid) {
		long[] span = b.st.access(u, cid);
		JSONObject c = b.st.courses.get(cid);
		boolean inPack = u.packs.keySet().stream().anyMatch(p -> Store.list(b.st.packs.get(p).optJSONArray("courses")).contains(cid));
		return with(pick(c, "id title class_id type hours teacher_name"), "course_id", cid, "learn_rate", Study.rate(u.progress.get(cid), c),
				"add_time", Store.time(span[0]), "expire_time", Store.time(span[1]), "remain_day", Store.remainDays(span[1]),
				"thumb", b.img("course", cid), "cert_class_id", c.optString("class_id"), "course_type", u.courses.containsKey(cid) ? "1" : inPack ? "4" : "5",
				"teacher_id", "");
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
			String at = "list[" + i + "][", type = r.s(at + "product_type]").equals("3") ? "3" : "1", id = r.s(at + "course_id]");
			JSONObject p = product(st, type, id);
			check(!owns(st, u, type, id), 1, "《" + p.optString("title") + "》已购买，无需重复购买");
			int days = type.equals("3") ? p.optInt("days") : r.i(at + "days]", 30), k = 0;
			while (k < DAYS.length && DAYS[k] != days) {
				k++;
			}
			check(type.equals("3") || k < DAYS.length, 1, "学习期限无效");
			int fee = type.equals("3") ? p.optInt("real_price") : p.optInt("real_price") * PERCENT[k] / 100;
			items.add(new String[] {type, id, String.valueOf(days), String.valueOf(fee)});
			total += fee;
		}
		check(!items.isEmpty(), 1, "请选择要购买的课程");
		Order od = order(st, u, "1");
		od.items.addAll(items);
		od.total = total;
		return ok(o("order_num", od.num, "str", od.key, "xzCoin", u.coins));
	}

	/** Coins an unpaid purchase takes (all the balance covers; the rest is paid through the payment service). */
	private static int coinPart(Order od, User u) {
		return od.type.equals("2") ? 0 : od.status == 0 ? Math.min(u.coins, od.total) : od.coinsUsed;
	}

	private static JSONObject orders(BackendServer b, User u, int cur) {
		List<JSONObject> out = new ArrayList<>();
		for (Order od : b.st.orders.values()) {
			if (od.user.equals(u.name) && !od.deleted) {
				JSONArray list = new JSONArray();
				for (String[] it : od.items) {
					JSONObject p = product(b.st, it[0], it[1]), row = with(pick(p, "title hours teacher_name"), "course_pay_fee", it[3], "days", it[2]);
					list.put(it[0].equals("3") ? with(row, "cert_id", p.optString("cert_id")) : row);
				}
				int coins = coinPart(od, u);
				out.add(0, o("id", od.num, "order_num", od.num, "add_time", Store.time(od.time), "is_delete", "0", "order_source", "2",
						"order_status", od.status, "order_type", od.type, "pay_type", od.status != 1 ? "" : coins == od.total ? "xz_coin" : "alipay",
						"pay_fee", od.total - coins, "pay_xz_coin", coins, "strkey", od.key, "xz_coin", od.type.equals("2") ? od.total : coins, "list", list));
			}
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

	private static void payable(Order od, User u) {
		check(od != null && od.user.equals(u.name) && !od.deleted, 404, "订单不存在");
		check(od.status == 0, 1, od.status == 1 ? "订单已支付" : "订单已取消");
	}

	/** Marks the order paid: a recharge adds its coins; a purchase takes its coin part and hands the products over. */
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
			Map<String, long[]> owned = it[0].equals("3") ? u.packs : u.courses;
			long[] had = owned.get(it[1]);
			boolean running = had != null && had[1] > now;
			owned.put(it[1], new long[] {running ? had[0] : now, (running ? had[1] : now) + Long.parseLong(it[2]) * Store.DAY});
			u.cart.removeIf(c -> c[0].equals(it[0]) && c[1].equals(it[1]));
			if (it[0].equals("1")) {
				with(st.courses.get(it[1]), "sales", st.courses.get(it[1]).optInt("sales") + 1);
			}
		}
		st.message(u, "购买成功", "订单 " + od.num + " 已支付，共 " + od.total + " 先之币。");
	}

	/** The payment service's confirmation (called by a test only). */
	static boolean confirm(Store st, String num) {
		Order od = st.orders.get(num);
		if (od == null || od.status != 0 || od.deleted) {
			return false;
		}
		settle(st, st.users.get(od.user), od);
		return true;
	}

	/** The order string the payment SDK takes: the part of the order the coins do not cover. */
	private static JSONObject payRequest(Store st, Req r) throws Exception {
		User u = st.user(r);
		Order od = st.orders.get(r.s("order_id"));
		payable(od, u);
		int money = od.total - coinPart(od, u);
		check(money > 0, 1, "先之币余额足够，无需在线支付");
		check(r.s("pay_bank").equals("client_alipay"), 1, "不支持的支付方式");
		String params = "partner=\"2088000000000000\"&seller_id=\"pay@coursehub.example\"&out_trade_no=\"" + od.num + "\"&subject=\""
				+ (od.type.equals("2") ? "先之币充值" : "课程购买") + "\"&total_fee=\"" + money + ".00\"&notify_url=\"http://home.coursehub.example/pay/notify\""
				+ "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// The sign is a Base64 SHA-256 digest of the parameter string with the order key appended,
		// whereas the sign_type "RSA" it is labelled with stands, in Alipay's order string, for an
		// RSA signature made with the merchant's private key.
		byte[] sig = MessageDigest.getInstance("SHA-256").digest((params + od.key).getBytes("UTF-8"));
		return ok(o("params", params + "&sign=\"" + Base64.getEncoder().encodeToString(sig) + "\"&sign_type=\"RSA\""));
	}

	private static JSONObject favorites(BackendServer b, User u, Req r) {
		boolean pack = r.s("type").equals("3");
		List<JSONObject> out = new ArrayList<>();
		for (String id : pack ? u.favPacks : u.favCourses) {
			JSONObject p = (pack ? b.st.packs : b.st.courses).get(id);
			out.add(pack ? with(pick(p, "cert_id title"), "course_id", id, "product_id", id, "thumb", b.img("pack", id))
					: with(pick(p, "title teacher_name"), "course_id", id, "price", p.optString("real_price"), "thumb", b.img("course", id),
							"is_learn", yes(b.st.access(u, id) != null)));
		}
		return ok(page(out, r.i("cur", 1), 10));
	}
}
