// Stand-in for the app's backend server (not the real service): certificates. Classroom certificate
// packs (categories, packs, detail, my packs and their courses, enrolment with personal details, the
// certificate's dispatch) and IHMA certifications (types, list, detail, application, my applications
// and their courses). A pack is bought like a course; an IHMA application opens its courses at once.
package backend;

import backend.BackendServer.Req;
import backend.Store.User;
import java.util.*;
import org.json.*;

import static backend.BackendServer.*;

final class Certs {
	static void register(BackendServer b) {
		Store st = b.st;
		b.on(r -> ok(st.certClasses), "/client/classroom/classroomcert");
		b.on(r -> {
			User u = st.optUser(r);
			check(Store.objects(st.certClasses).stream().anyMatch(c -> c.optString("id").equals(r.s("class_id"))), 404, "证书分类不存在");
			JSONArray list = new JSONArray();
			for (JSONObject p : st.packs.values()) {
				String id = p.optString("id");
				if (p.optString("class_id").equals(r.s("class_id"))) {
					list.put(with(pick(p, "id cert_id title"), "product_id", id, "thumb", b.img("pack", id),
							"user_cert_status", yes(u != null && u.packs.containsKey(id)), "user_favorite_status", yes(u != null && u.favPacks.contains(id))));
				}
			}
			return ok(o("list", list));
		}, "/client/classroom/ProductPack");
		b.on(r -> certDetail(b, r), "/client/classroom/CertDetail");
		b.on(r -> {
			User u = st.user(r);
			List<JSONObject> out = new ArrayList<>();
			u.packs.forEach((id, span) -> out.add(with(pick(st.packs.get(id), "id cert_id title type"), "product_id", id,
					"thumb", b.img("pack", id), "course_num", st.packs.get(id).optJSONArray("courses").length(),
					"start_time", Store.time(span[0]), "end_time", Store.time(span[1]))));
			return ok(page(out, r.i("cur", 1), 10));
		}, "/client/classroom/UserPackList");
		b.on(r -> {
			User u = st.user(r);
			String id = r.s("product_id");
			check(u.packs.containsKey(id), 403, "您尚未购买该证书");
			return ok(with(page(Shop.rows(b, u, Store.list(st.packs.get(id).optJSONArray("courses")), r), r.i("cur", 1), 10),
					"accreditInfo", u.enrol.containsKey(id)));
		}, "/client/classroom/ProductPackCourseList");
		b.on(r -> enroll(st, r), "/client/classroom/Enroll");
		b.on(r -> {
			User u = st.user(r);
			check(u.packs.containsKey(r.s("product_id")), 403, "您尚未购买该证书");
			u.express.put(r.s("product_id"), Store.time(System.currentTimeMillis()));
			return ok(null);
		}, "/client/user/UpdateCertExpressTime");
		b.on(r -> {
			JSONArray list = new JSONArray();
			Store.objects(st.ihmaTypes).forEach(t -> list.put(with(pick(t, "name type"), "pic", b.img("ihma", t.optString("type")))));
			return ok(o("list", list));
		}, "/client/ihma/cert");
		b.on(r -> {
			User u = st.optUser(r);
			JSONArray list = new JSONArray();
			for (JSONObject c : st.ihmaCerts.values()) {
				if (c.optString("type").equals(r.s("type"))) {
					list.put(with(pick(c, "id name class_type english_name cert_intro apply_condition add_time"), "picture", b.img("ihma", c.optString("id")),
							"user_cert_status", yes(u != null && u.ihma.containsKey(c.optString("id")))));
				}
			}
			return ok(o("list", list));
		}, "/client/ihma/getcertlist");
		b.on(r -> {
			User u = st.optUser(r);
			JSONObject c = ihmaCert(st, r.s("id"));
			JSONArray groups = new JSONArray();
			for (JSONObject g : Store.objects(c.optJSONArray("groups"))) {
				JSONArray list = new JSONArray();
				Store.list(g.optJSONArray("courses")).forEach(cid -> list.put(o("id", cid, "pid", cid, "title", st.courses.get(cid).optString("title"))));
				groups.put(o("name", g.optString("name"), "list", list));
			}
			// this answer and the course list's carry errCode 0 and an empty errMsg on success too
			return with(ok(o("cert_course_list", o("list", groups),
					"cert_info", with(pick(c, "id name"), "user_cert_status", yes(u != null && u.ihma.containsKey(c.optString("id")))))), "errCode", 0, "errMsg", "");
		}, "/client/ihma/certdetail");
		b.on(r -> {
			User u = st.user(r);
			JSONObject c = ihmaCert(st, r.s("cert_id"));
			check(!u.ihma.containsKey(r.s("cert_id")), 1, "您已报名该认证");
			check(!r.s("contacts").isEmpty() && r.s("contacts").length() <= 20, 1, "请输入姓名");
			check(r.s("contacts_mobile").matches(Accounts.MOBILE), 1, "请输入正确的手机号");
			long now = System.currentTimeMillis();
			u.ihma.put(r.s("cert_id"), with(pick(new JSONObject(r.p), "cert_id contacts contacts_mobile"), "year", "0",
					"from", now, "to", now + c.optInt("days") * Store.DAY));
			st.message(u, "认证报名成功", "您已报名" + c.optString("name") + "，相关课程已开通。");
			return ok(null);
		}, "/client/ihma/certenroll");
		b.on(r -> {
			User u = st.user(r);
			JSONArray list = new JSONArray();
			for (JSONObject a : u.ihma.values()) {
				JSONObject c = st.ihmaCerts.get(a.optString("cert_id"));
				String from = Store.time(a.optLong("from")), to = Store.time(a.optLong("to"));
				list.put(with(pick(c, "id name credit"), "c_id", c.optString("id"), "user_id", u.id, "start_time", from, "end_time", to,
						"c_start_time", from, "c_end_time", to, "course_num", Store.ihmaCourses(c).size(), "year", a.optString("year")));
			}
			return ok(o("list", list));
		}, "/client/ihma/applylist");
		b.on(r -> {
			User u = st.user(r);
			JSONObject c = ihmaCert(st, r.s("cert_id"));
			check(u.ihma.containsKey(r.s("cert_id")), 403, "您尚未报名该认证");
			return with(ok(page(Shop.rows(b, u, Store.ihmaCourses(c), r), r.i("cur", 1), 10)), "errCode", 0, "errMsg", "");
		}, "/client/ihma/certcourselist");
	}

	/** A pack by its certificate id, with the courses it holds (pack_list, whose rows open the course). */
	private static JSONObject certDetail(BackendServer b, Req r) {
		User u = b.st.optUser(r);
		JSONObject p = b.st.packs.values().stream().filter(x -> x.optString("cert_id").equals(r.s("cert_id"))).findFirst().orElse(null);
		check(p != null, 404, "证书不存在");
		String id = p.optString("id");
		JSONArray courses = new JSONArray();
		for (String cid : Store.list(p.optJSONArray("courses"))) {
			courses.put(o("cert_id", p.optString("cert_id"), "id", cid, "product_id", id, "title", b.st.courses.get(cid).optString("title"),
					"user_favorites_status", yes(u != null && u.favCourses.contains(cid))));
		}
		return ok(o("info", with(pick(p, "cert_id title learn_object type price real_price status hours"), "product_id", id,
				"thumb", b.img("pack", id), "course_num", courses.length(), "user_cert_status", yes(u != null && u.packs.containsKey(id)),
				"user_favorite_status", yes(u != null && u.favPacks.contains(id))), "pack_list", courses));
	}

	private static JSONObject enroll(Store st, Req r) {
		User u = st.user(r);
		String id = r.s("product_id");
		check(u.packs.containsKey(id), 403, "您尚未购买该证书");
		check(st.packs.get(id).optString("cert_id").equals(r.s("cert_id")), 1, "证书与产品不符");
		check(!u.enrol.containsKey(id), 1, "您已提交过报名信息");
		check(!r.s("true_name").isEmpty() && r.s("true_name").length() <= 20, 1, "请输入姓名");
		check(r.s("gender").matches("[01]"), 1, "请选择性别");
		check(r.s("mobile").matches(Accounts.MOBILE), 1, "请输入正确的手机号");
		check(r.s("IDcard").matches("\\d{17}[\\dXx]"), 1, "请输入正确的身份证号");
		check(r.s("email").isEmpty() || r.s("email").matches(Accounts.EMAIL), 1, "请输入正确的邮箱");
		check(r.s("post_code").matches("(\\d{6})?"), 1, "请输入正确的邮政编码");
		check(r.s("post_address").length() >= 3, 1, "请输入正确的收货地址");
		u.enrol.put(id, with(pick(new JSONObject(r.p), "cert_id product_id mobile true_name gender email IDcard post_code post_address"),
				"time", Store.time(System.currentTimeMillis())));
		return ok(null);
	}

	private static JSONObject ihmaCert(Store st, String id) {
		JSONObject c = st.ihmaCerts.get(id);
		check(c != null, 404, "认证不存在");
		return c;
	}
}
