// Stand-in for the app's backend server (not the real service): studying a course in four steps.
// 1 pre-course questions (scored against the key, or skipped), 2 lectures (play records kept, a lecture
// counts as watched from 90% of its length), 3 course test (pass mark 60, one retake), 4 the report.
// Also the course detail of "my course" and the lecture videos it serves.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import backend.Store.Progress;
import backend.Store.User;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import static backend.BackendServer.check;
import static backend.BackendServer.o;
import static backend.BackendServer.with;
import static backend.BackendServer.ok;

final class Study {
	static void register(BackendServer b) {
		Store st = b.st;
		b.on(r -> courseDetail(b, r), "/client/user/coursedetail");
		b.on(r -> step1(st, r), "/client/user/StudyStep1");
		b.on(r -> {
			Progress p = st.progress(st.user(r), r.s("id"));
			check(p.preScore < 0, 1, "已完成课前自评");
			p.preScore = 0;
			p.preTime = Store.time(System.currentTimeMillis());
			p.step = Math.max(p.step, 2);
			return ok(null);
		}, "/client/user/SkipStep1");
		b.on(r -> preview(st, r), "/client/user/Preview");
		b.on(r -> step2(b, r), "/client/user/StudyStep2");
		b.on(r -> playRecord(st, r), "/client/user/CoursePlayRecord");
		b.on(r -> step3(st, r), "/client/user/StudyStep3");
		b.on(r -> report(st, r), "/client/user/StudyStep4");
		b.on(r -> video(st, r), "/media/*");
	}

	/** Course progress in percent: 10 for step 1, up to 80 over the lectures, 90 once tested, 100 once passed. */
	static int rate(Progress p, JSONObject c) {
		if (p == null || p.step < 2) {
			return 0;
		}
		if (!p.isPass.equals("-1")) {
			return p.isPass.equals("1") ? 100 : 90;
		}
		List<Object[]> ls = Store.lectures(c);
		return 10 + (ls.isEmpty() ? 70 : 70 * p.watched.size() / ls.size());
	}

	private static JSONObject courseDetail(BackendServer b, Req r) {
		Store st = b.st;
		User u = st.user(r);
		String cid = r.s("course_id");
		Progress p = st.progress(u, cid);
		JSONObject c = st.courses.get(cid), info = Shop.myCourse(b, u, cid);
		with(info, "leave_days", info.opt("remain_day"));
		for (String k : new String[] {"description", "outline", "teacher_introduce", "study_object"}) {
			with(info, k, c.optString(k));
		}
		return ok(o("courseInfo", info, "lectureDirInfo", Store.chapterDirs(c), "courseProgress", o("id", p.id,
				"preview_test_score", p.preScore, "review_test_score", p.testScore, "learn_rate", rate(p, c),
				"last_learn_lecture_id", p.lastLecture, "last_learn_second", p.lastSecond, "learn_step", p.step, "is_pass", p.isPass)));
	}

	/** A question as the app reads it; the key only once the answers are in. */
	private static JSONObject question(JSONObject q, boolean withKey) {
		JSONArray items = q.optJSONArray("items");
		JSONObject j = o("id", q.optString("id"), "title", q.optString("title"), "type", q.optString("type"),
				"answer", withKey ? q.optString("answer") : "");
		for (int i = 0; i < 6; i++) {
			with(j, "item_" + (char) ('a' + i), items.optString(i, ""));
		}
		return j;
	}

	private static JSONObject questions(JSONArray qs) {
		JSONArray list = new JSONArray();
		for (int i = 0; i < qs.length(); i++) {
			list.put(question(qs.optJSONObject(i), false));
		}
		return ok(o("question_list", list));
	}

	static String norm(String answer) {
		String[] parts = answer.replace(" ", "").split(",");
		Arrays.sort(parts);
		return String.join(",", parts);
	}

	/** Reads submitted answers ([{question id: answer}, ...]) into a map; every question must be answered. */
	private static Map<String, String> answers(String json, JSONArray qs) throws Exception {
		Map<String, String> given = new HashMap<>();
		JSONArray a = new JSONArray(json);
		for (int i = 0; i < a.length(); i++) {
			JSONObject one = a.getJSONObject(i);
			for (java.util.Iterator<String> k = one.keys(); k.hasNext();) {
				String id = k.next();
				given.put(id, one.getString(id));
			}
		}
		for (int i = 0; i < qs.length(); i++) {
			check(!given.getOrDefault(qs.optJSONObject(i).optString("id"), "").isEmpty(), 1, "您未完成答题，不可提交");
		}
		return given;
	}

	/** Score in percent of the answers against the key. */
	private static int score(Map<String, String> given, JSONArray qs) {
		int right = 0;
		for (int i = 0; i < qs.length(); i++) {
			JSONObject q = qs.optJSONObject(i);
			right += norm(given.getOrDefault(q.optString("id"), "")).equals(norm(q.optString("answer"))) ? 1 : 0;
		}
		return qs.length() == 0 ? 100 : Math.round(100f * right / qs.length());
	}

	private static JSONObject step1(Store st, Req r) throws Exception {
		Progress p = st.progress(st.user(r), r.s("id"));
		JSONArray qs = st.courses.get(p.course).optJSONArray("pre");
		check(p.preScore < 0, 1, "已完成课前自评");
		if (r.s("question").isEmpty()) {
			return questions(qs);
		}
		p.pre = answers(r.s("question"), qs);
		p.preScore = score(p.pre, qs);
		p.preTime = Store.time(System.currentTimeMillis());
		p.step = Math.max(p.step, 2);
		return ok(o("message", "课前自评完成，得分 " + p.preScore + " 分"));
	}

	private static JSONObject step3(Store st, Req r) throws Exception {
		Progress p = st.progress(st.user(r), r.s("id"));
		JSONArray qs = st.courses.get(p.course).optJSONArray("test");
		check(p.step >= 3, 1, "请先完成课程学习");
		if (r.s("question").isEmpty()) {
			return p.isPass.equals("1") || p.isPass.equals("3") ? ok(o("is_pass", p.isPass)) : questions(qs);
		}
		check(p.isPass.equals("-1") || p.isPass.equals("2"), 1, p.isPass.equals("1") ? "课程测试已通过" : "课程测试机会已用完");
		p.test = answers(r.s("question"), qs);
		p.testScore = score(p.test, qs);
		p.testTime = Store.time(System.currentTimeMillis());
		if (p.testScore >= 60) {
			p.isPass = "1";
			p.step = 4;
		} else {
			p.isPass = ++p.fails >= 2 ? "3" : "2";
		}
		return ok(o("message", "课程测试得分 " + p.testScore + " 分，" + (p.isPass.equals("1") ? "已通过" : p.isPass.equals("2") ? "未通过，可补考一次" : "未通过")));
	}

	private static JSONObject summary(Map<String, String> given, JSONArray qs, int score, String time) {
		int right = 0;
		for (int i = 0; i < qs.length(); i++) {
			right += norm(given.getOrDefault(qs.optJSONObject(i).optString("id"), "")).equals(norm(qs.optJSONObject(i).optString("answer"))) ? 1 : 0;
		}
		return o("right_num", right, "wrong_num", qs.length() - right, "add_time", time, "test_score", score);
	}

	private static JSONObject preview(Store st, Req r) {
		Progress p = st.progress(st.user(r), r.s("id"));
		boolean test = r.s("action").equals("1");
		JSONArray qs = st.courses.get(p.course).optJSONArray(test ? "test" : "pre");
		Map<String, String> given = test ? p.test : p.pre;
		check((test ? p.testScore : p.preScore) >= 0, 1, test ? "尚未参加课程测试" : "尚未完成课前自评");
		JSONArray list = new JSONArray();
		for (int i = 0; i < qs.length(); i++) {
			JSONObject q = qs.optJSONObject(i);
			String mine = given.getOrDefault(q.optString("id"), "");
			list.put(with(question(q, true), "user_answer", mine, "is_right", norm(mine).equals(norm(q.optString("answer"))) ? "1" : "0"));
		}
		return ok(o("is_pass", test ? p.isPass : "1", "question_list", list, "course", o("id", p.course),
				"summary_info", summary(given, qs, test ? p.testScore : p.preScore, test ? p.testTime : p.preTime)));
	}

	private static JSONObject step2(BackendServer b, Req r) {
		Store st = b.st;
		User u = st.user(r);
		Progress p = st.progressById(u, r.s("id"));
		check(p.step >= 2, 1, "请先完成课前自评");
		check(Store.remainDays(st.access(u, p.course)[1]) >= 0, 1, "课程已经过期，不能学习");
		JSONObject c = st.courses.get(p.course);
		List<Object[]> ls = Store.lectures(c);
		Object[] pick = ls.get(0);
		for (Object[] l : ls) {
			String id = ((JSONObject) l[2]).optString("id");
			pick = id.equals(r.s("lecture_id")) || (r.s("lecture_id").matches("0?") && id.equals(p.lastLecture)) ? l : pick;
		}
		JSONObject lec = (JSONObject) pick[2];
		String id = lec.optString("id");
		return ok(o("lecture_info", o("id", id, "title", lec.optString("title"), "introduce", lec.optString("introduce"),
				"video_duration", lec.optInt("duration"), "sort", ls.indexOf(pick) + 1, "parent_id", pick[0],
				"mp4_url", b.url() + "/media/lecture-" + id + ".mp4", "hd_mp4_url", b.url() + "/media/lecture-" + id + "-hd.mp4",
				"last_second", id.equals(p.lastLecture) ? p.lastSecond : 0), "lectureDirInfo", Store.chapterDirs(c)));
	}

	private static JSONObject playRecord(Store st, Req r) {
		User u = st.user(r);
		Progress p = st.progressById(u, r.s("progress_id").isEmpty() ? r.s("course_id") : r.s("progress_id"));
		check(p.step >= 2, 1, "请先完成课前自评");
		JSONObject lec = null;
		for (Object[] l : Store.lectures(st.courses.get(p.course))) {
			lec = ((JSONObject) l[2]).optString("id").equals(r.s("lecture_id")) ? (JSONObject) l[2] : lec;
		}
		check(lec != null, 404, "课时不存在");
		check(r.s("times").matches("\\d+"), 1, "播放位置无效");
		int at = Math.min(r.i("times", 0), lec.optInt("duration"));
		p.lastLecture = lec.optString("id");
		p.lastSecond = at;
		if (at * 10 >= lec.optInt("duration") * 9 && p.watched.add(p.lastLecture)
				&& p.watched.size() == Store.lectures(st.courses.get(p.course)).size()) {
			p.step = Math.max(p.step, 3);
		}
		return ok(null);
	}

	private static JSONObject report(Store st, Req r) {
		User u = st.user(r);
		Progress p = st.progressById(u, r.s("id"));
		check(p.isPass.equals("1"), 1, "请先通过课程测试");
		JSONObject c = st.courses.get(p.course);
		long[] span = st.access(u, p.course);
		return ok(o("summary_pre", summary(p.pre, c.optJSONArray("pre"), p.preScore, p.preTime),
				"summary_post", summary(p.test, c.optJSONArray("test"), p.testScore, p.testTime),
				"learnProgress", o("add_time", Store.time(span[0]), "end_time", Store.time(span[1]),
						"preview_test_score", p.preScore, "review_test_score", p.testScore, "learn_rate", rate(p, c))));
	}

	/** A lecture's video: a minimal MP4 header naming the lecture (the player on this side is a stand-in too). */
	private static Resp video(Store st, Req r) {
		String id = r.path.replaceAll("^/media/lecture-(\\d+)(-hd)?\\.mp4$", "$1");
		for (JSONObject c : st.courses.values()) {
			for (Object[] l : Store.lectures(c)) {
				if (((JSONObject) l[2]).optString("id").equals(id)) {
					byte[] title = ((JSONObject) l[2]).optString("title").getBytes(StandardCharsets.UTF_8);
					byte[] mp4 = new byte[24 + 8 + title.length];
					System.arraycopy(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'}, 0, mp4, 0, 24);
					int n = 8 + title.length;
					System.arraycopy(new byte[] {(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n, 'f', 'r', 'e', 'e'}, 0, mp4, 24, 8);
					System.arraycopy(title, 0, mp4, 32, title.length);
					return new Resp(200, "video/mp4", mp4);
				}
			}
		}
		return new Resp(404, "text/plain", "no such video".getBytes());
	}
}
