// Stand-in for the app's backend server (not the real service): certificates. Classroom certificate
// packs (categories, packs, detail, my packs and their courses, enrolment with personal details, the
// certificate's dispatch) and IHMA certifications (types, list, detail, application, my applications
// and their courses). A pack is bought like a course; an IHMA application opens its courses at once.
package backend;

import backend.BackendServer.Req;
import backend.Store.User;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import static backend.BackendServer.check;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

final class Certs {
	static void register(BackendServer b) {
		Store st = b.st;
		b.on(r -> ok(st.certClasses), "/client/classroom/classroomcert");
		b.on(r -> packs(b, r), "/client/classroom/ProductPack");
		b.on(r -> certDetail(b, r), "/client/classroom/CertDetail");
		b.on(r -> userPacks(b, st.user(r), r.i("cur", 1)), "/client/classroom/UserPackList");
		b.on(r -> packCourses(b, r), "/client/classroom/ProductPackCourseList");
		b.on(r -> enroll(st, r), "/client/classroom/Enroll");
		b.on(r -> {
			User u = st.user(r);
			check(u.packs.containsKey(r.s("product_id")), 403, "您尚未购买该证书");
			u.express.put(r.s("product_id"), Store.time(System.currentTimeMillis()));
			return ok(null);
		}, "/client/user/UpdateCertExpressTime");
		b.on(r -> {
			JSONArray list = new JSONArray();
			for (int i = 0; i < st.ihmaTypes.length(); i++) {
				JSONObject t = st.ihmaTypes.optJSONObject(i);
				list.put(o("name", t.optString("name"), "type", t.optString("type"), "pic", Shop.thumb(b, "ihma", t.optString("type"))));
			}
			return ok(o("list", list));
		}, "/client/ihma/cert");
		b.on(r -> ihmaList(b, r), "/client/ihma/getcertlist");
		b.on(r -> ihmaDetail(b, r), "/client/ihma/certdetail");
		b.on(r -> ihmaEnroll(st, r), "/client/ihma/certenroll");
		b.on(r -> applications(st, st.user(r)), "/client/ihma/applylist");
		b.on(r -> ihmaCourses(b, r), "/client/ihma/certcourselist");
	}

	private static String bought(User u, String packId) {
		return u != null && u.packs.containsKey(packId) ? "1" : "0";
	}

	private static JSONObject packs(BackendServer b, Req r) {
		User u = b.st.optUser(r);
		boolean known = false;
		for (int i = 0; i < b.st.certClasses.length(); i++) {
			known |= b.st.certClasses.optJSONObject(i).optString("id").equals(r.s("class_id"));
		}
		check(known, 404, "证书分类不存在");
		JSONArray list = new JSONArray();
		for (JSONObject p : b.st.packs.values()) {
			String id = p.optString("id");
			if (p.optString("class_id").equals(r.s("class_id"))) {
				list.put(o("id", id, "product_id", id, "cert_id", p.optString("cert_id"), "title", p.optString("title"),
						"thumb", Shop.thumb(b, "pack", id), "user_cert_status", bought(u, id),
						"user_favorite_status", u != null && u.favPacks.contains(id) ? "1" : "0"));
			}
		}
		return ok(o("list", list));
	}

	private static JSONObject certDetail(BackendServer b, Req r) {
		User u = b.st.optUser(r);
		JSONObject p = null;
		for (JSONObject x : b.st.packs.values()) {
			p = x.optString("cert_id").equals(r.s("cert_id")) ? x : p;
		}
		check(p != null, 404, "证书不存在");
		String id = p.optString("id");
		JSONArray courses = new JSONArray();
		for (String cid : Store.list(p.optJSONArray("courses"))) {
			courses.put(o("cert_id", p.optString("cert_id"), "id", cid, "product_id", id, "title", b.st.courses.get(cid).optString("title"),
					"user_favorites_status", u != null && u.favCourses.contains(cid) ? "1" : "0"));
		}
		JSONObject info = o("cert_id", p.optString("cert_id"), "product_id", id, "thumb", Shop.thumb(b, "pack", id),
				"course_num", courses.length(), "user_cert_status", bought(u, id),
				"user_favorite_status", u != null && u.favPacks.contains(id) ? "1" : "0");
		for (String k : new String[] {"title", "learn_object", "type", "price", "real_price", "status", "hours"}) {
			BackendServer.with(info, k, p.optString(k));
		}
		return ok(o("info", info, "pack_list", courses));
	}

	private static JSONObject userPacks(BackendServer b, User u, int cur) {
		List<JSONObject> out = new ArrayList<>();
		for (Map.Entry<String, long[]> e : u.packs.entrySet()) {
			JSONObject p = b.st.packs.get(e.getKey());
			out.add(o("id", e.getKey(), "product_id", e.getKey(), "cert_id", p.optString("cert_id"), "title", p.optString("title"),
					"thumb", Shop.thumb(b, "pack", e.getKey()), "course_num", p.optJSONArray("courses").length(), "type", p.optString("type"),
					"start_time", Store.time(e.getValue()[0]), "end_time", Store.time(e.getValue()[1])));
		}
		return ok(page(out, cur, 10));
	}

	/** Course rows of the user's courses among ids, matching the keyword. */
	private static List<JSONObject> rows(BackendServer b, User u, List<String> ids, String keyword) {
		List<JSONObject> out = new ArrayList<>();
		for (String cid : ids) {
			if (b.st.courses.get(cid).optString("title").contains(keyword)) {
				out.add(Shop.myCourse(b, u, cid));
			}
		}
		return out;
	}

	private static JSONObject packCourses(BackendServer b, Req r) {
		User u = b.st.user(r);
		String id = r.s("product_id");
		check(u.packs.containsKey(id), 403, "您尚未购买该证书");
		JSONObject page = page(rows(b, u, Store.list(b.st.packs.get(id).optJSONArray("courses")), r.s("keyword")), r.i("cur", 1), 10);
		return ok(BackendServer.with(page, "accreditInfo", u.enrol.containsKey(id)));
	}

	private static JSONObject enroll(Store st, Req r) {
		User u = st.user(r);
		String id = r.s("product_id");
		check(u.packs.containsKey(id), 403, "您尚未购买该证书");
		check(st.packs.get(id).optString("cert_id").equals(r.s("cert_id")), 1, "证书与产品不符");
		check(!u.enrol.containsKey(id), 1, "您已提交过报名信息");
		check(!r.s("true_name").isEmpty() && r.s("true_name").length() <= 20, 1, "请输入姓名");
		check(r.s("gender").matches("[01]"), 1, "请选择性别");
		check(r.s("mobile").matches("1\\d{10}"), 1, "请输入正确的手机号");
		check(r.s("IDcard").matches("\\d{17}[\\dXx]"), 1, "请输入正确的身份证号");
		check(r.s("email").isEmpty() || r.s("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"), 1, "请输入正确的邮箱");
		check(r.s("post_code").isEmpty() || r.s("post_code").matches("\\d{6}"), 1, "请输入正确的邮政编码");
		check(r.s("post_address").length() >= 3, 1, "请输入正确的收货地址");
		JSONObject a = o("time", Store.time(System.currentTimeMillis()));
		for (String k : new String[] {"cert_id", "product_id", "mobile", "true_name", "gender", "email", "IDcard", "post_code", "post_address"}) {
			BackendServer.with(a, k, r.s(k));
		}
		u.enrol.put(id, a);
		return ok(null);
	}

	private static JSONObject ihmaCert(Store st, String id) {
		JSONObject c = st.ihmaCerts.get(id);
		check(c != null, 404, "认证不存在");
		return c;
	}

	private static JSONObject ihmaList(BackendServer b, Req r) {
		User u = b.st.optUser(r);
		JSONArray list = new JSONArray();
		for (JSONObject c : b.st.ihmaCerts.values()) {
			if (c.optString("type").equals(r.s("type"))) {
				String id = c.optString("id");
				list.put(o("id", id, "picture", Shop.thumb(b, "ihma", id), "name", c.optString("name"), "class_type", c.optString("class_type"),
						"english_name", c.optString("english_name"), "cert_intro", c.optString("cert_intro"),
						"apply_condition", c.optString("apply_condition"), "add_time", c.optString("add_time"),
						"user_cert_status", u != null && u.ihma.containsKey(id) ? "1" : "0"));
			}
		}
		return ok(o("list", list));
	}

	private static JSONObject ihmaDetail(BackendServer b, Req r) {
		User u = b.st.optUser(r);
		JSONObject c = ihmaCert(b.st, r.s("id"));
		JSONArray groups = new JSONArray(), g = c.optJSONArray("groups");
		for (int i = 0; i < g.length(); i++) {
			JSONArray list = new JSONArray();
			for (String cid : Store.list(g.optJSONObject(i).optJSONArray("courses"))) {
				list.put(o("id", cid, "pid", cid, "title", b.st.courses.get(cid).optString("title")));
			}
			groups.put(o("name", g.optJSONObject(i).optString("name"), "list", list));
		}
		return ok(o("cert_course_list", o("list", groups), "cert_info", o("id", c.optString("id"), "name", c.optString("name"),
				"english_name", c.optString("english_name"), "apply_condition", c.optString("apply_condition"),
				"user_cert_status", u != null && u.ihma.containsKey(c.optString("id")) ? "1" : "0")));
	}

	private static JSONObject ihmaEnroll(Store st, Req r) {
		User u = st.user(r);
		JSONObject c = ihmaCert(st, r.s("cert_id"));
		check(!u.ihma.containsKey(r.s("cert_id")), 1, "您已报名该认证");
		check(!r.s("contacts").isEmpty() && r.s("contacts").length() <= 20, 1, "请输入姓名");
		check(r.s("contacts_mobile").matches("1\\d{10}"), 1, "请输入正确的手机号");
		long now = System.currentTimeMillis();
		u.ihma.put(r.s("cert_id"), o("cert_id", r.s("cert_id"), "contacts", r.s("contacts"), "contacts_mobile", r.s("contacts_mobile"),
				"year", Store.today().substring(0, 4), "from", now, "to", now + c.optInt("days") * Store.DAY));
		st.message(u, "认证报名成功", "您已报名" + c.optString("name") + "，相关课程已开通。");
		return ok(null);
	}

	private static JSONObject applications(Store st, User u) {
		JSONArray list = new JSONArray();
		for (JSONObject a : u.ihma.values()) {
			JSONObject c = st.ihmaCerts.get(a.optString("cert_id"));
			String from = Store.time(a.optLong("from")), to = Store.time(a.optLong("to"));
			list.put(o("user_id", u.id, "id", c.optString("id"), "c_id", c.optString("id"), "name", c.optString("name"),
					"start_time", from, "end_time", to, "c_start_time", from, "c_end_time", to,
					"course_num", st.ihmaCourses(c).size(), "credit", c.optString("credit"), "year", a.optString("year")));
		}
		return ok(o("list", list));
	}

	private static JSONObject ihmaCourses(BackendServer b, Req r) {
		User u = b.st.user(r);
		JSONObject c = ihmaCert(b.st, r.s("cert_id"));
		check(u.ihma.containsKey(r.s("cert_id")), 403, "您尚未报名该认证");
		return ok(page(rows(b, u, b.st.ihmaCourses(c), r.s("keyword")), r.i("cur", 1), 10));
	}
}
