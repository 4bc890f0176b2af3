// Stand-in for the app's backend server (not the real service): studying a course in four steps.
// 1 pre-course questions (scored against the key, or skipped), 2 lectures (play records kept, a lecture
// counts as watched from 90% of its length), 3 course test (pass mark 60, one retake), 4 the report.
// Also "my course" detail and the lecture videos.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import backend.Store.Progress;
import backend.Store.User;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.json.*;

import static backend.BackendServer.*;

final class Study {
	static void register(BackendServer b) {
		Store st = b.st;
		b.on(r -> {
			User u = st.user(r);
			String cid = r.s("course_id");
			Progress p = st.progress(u, cid);
			JSONObject c = st.courses.get(cid), info = Shop.myCourse(b, u, cid);
			with(info, "leave_days", info.opt("remain_day"));
			for (String k : "description outline teacher_introduce study_object".split(" ")) {
				with(info, k, c.optString(k));
			}
			return ok(o("courseInfo", info, "lectureDirInfo", Store.chapterDirs(c), "courseProgress", o("id", p.id,
					"preview_test_score", p.preScore, "review_test_score", p.testScore, "learn_rate", rate(p, c),
					"last_learn_lecture_id", p.lastLecture, "last_learn_second", p.lastSecond, "learn_step", p.step, "is_pass", p.isPass)));
		}, "/client/user/coursedetail");
		b.on(r -> exam(st, r, false), "/client/user/StudyStep1");
		b.on(r -> {
			Progress p = st.progress(st.user(r), r.s("id"));
			check(p.preScore < 0, 1, "已完成课前自评");
			p.preScore = 0;
			p.preTime = Store.time(System.currentTimeMillis());
			p.step = Math.max(p.step, 2);
			return ok(null);
		}, "/client/user/SkipStep1");
		b.on(r -> preview(st, r), "/client/user/Preview");
		b.on(r -> lecture(b, r), "/client/user/StudyStep2");
		b.on(r -> playRecord(st, r), "/client/user/CoursePlayRecord");
		b.on(r -> exam(st, r, true), "/client/user/StudyStep3");
		b.on(r -> {
			User u = st.user(r);
			Progress p = st.progressById(u, r.s("id"));
			check(p.isPass.equals("1"), 1, "请先通过课程测试");
			JSONObject c = st.courses.get(p.course);
			long[] span = st.access(u, p.course);
			return ok(o("summary_pre", summary(p.pre, c.optJSONArray("pre"), p.preScore, p.preTime),
					"summary_post", summary(p.test, c.optJSONArray("test"), p.testScore, p.testTime),
					"learnProgress", o("add_time", Store.time(span[0]), "end_time", Store.time(span[1]),
							"preview_test_score", p.preScore, "review_test_score", p.testScore, "learn_rate", rate(p, c))));
		}, "/client/user/StudyStep4");
		b.on(r -> video(st, r), "/media/*");
	}

	/** Course progress in percent: 10 after step 1, up to 80 over the lectures, 90 once tested, 100 once passed. */
	static int rate(Progress p, JSONObject c) {
		int lectures = Store.lectures(c).size();
		return p == null || p.step < 2 ? 0 : p.isPass.equals("1") ? 100 : !p.isPass.equals("-1") ? 90
				: 10 + (lectures == 0 ? 70 : 70 * p.watched.size() / lectures);
	}

	/** A question as the app reads it; the key only once the answers are in. */
	private static JSONObject question(JSONObject q, boolean withKey) {
		JSONObject j = with(pick(q, "id title type"), "answer", withKey ? q.optString("answer") : "");
		for (int i = 0; i < 6; i++) {
			with(j, "item_" + (char) ('a' + i), q.optJSONArray("items").optString(i, ""));
		}
		return j;
	}

	private static boolean right(Map<String, String> given, JSONObject q) {
		String[] mine = given.getOrDefault(q.optString("id"), "").replace(" ", "").split(","), key = q.optString("answer").split(",");
		Arrays.sort(mine);
		Arrays.sort(key);
		return Arrays.equals(mine, key);
	}

	private static int rightCount(Map<String, String> given, JSONArray qs) {
		return (int) Store.objects(qs).stream().filter(q -> right(given, q)).count();
	}

	/**
	 * Step 1 (pre-course questions) or step 3 (course test): without "question" the questions, with it the
	 * answers ([{question id: answer}, ...], all of them) scored and kept.
	 */
	private static JSONObject exam(Store st, Req r, boolean test) throws Exception {
		Progress p = st.progress(st.user(r), r.s("id"));
		JSONArray qs = st.courses.get(p.course).optJSONArray(test ? "test" : "pre");
		check(!test || p.step >= 3, 1, "请先完成课程学习");
		check(test || p.preScore < 0, 1, "已完成课前自评");
		if (r.s("question").isEmpty()) {
			if (test && (p.isPass.equals("1") || p.isPass.equals("3"))) {
				return ok(o("is_pass", p.isPass)); // taken for good: the app shows the results instead
			}
			JSONArray list = new JSONArray();
			Store.objects(qs).forEach(q -> list.put(question(q, false)));
			return ok(o("question_list", list));
		}
		check(!test || p.isPass.equals("-1") || p.isPass.equals("2"), 1, p.isPass.equals("1") ? "课程测试已通过" : "课程测试机会已用完");
		Map<String, String> given = new HashMap<>();
		for (JSONObject one : Store.objects(new JSONArray(r.s("question")))) {
			one.keys().forEachRemaining(k -> given.put(k, one.optString(k)));
		}
		check(Store.objects(qs).stream().noneMatch(q -> given.getOrDefault(q.optString("id"), "").isEmpty()), 1, "您未完成答题，不可提交");
		int score = qs.length() == 0 ? 100 : Math.round(100f * rightCount(given, qs) / qs.length());
		String now = Store.time(System.currentTimeMillis());
		if (!test) {
			p.pre = given;
			p.preScore = score;
			p.preTime = now;
			p.step = Math.max(p.step, 2);
			return ok(o("message", "课前自评完成，得分 " + score + " 分"));
		}
		p.test = given;
		p.testScore = score;
		p.testTime = now;
		p.isPass = score >= 60 ? "1" : ++p.fails >= 2 ? "3" : "2";
		p.step = score >= 60 ? 4 : p.step;
		return ok(o("message", "课程测试得分 " + score + " 分，" + (score >= 60 ? "已通过" : p.isPass.equals("2") ? "未通过，可补考一次" : "未通过")));
	}

	private static JSONObject summary(Map<String, String> given, JSONArray qs, int score, String time) {
		int right = rightCount(given, qs);
		return o("right_num", right, "wrong_num", qs.length() - right, "add_time", time, "test_score", score);
	}

	/** The results of step 1 (action 0) or step 3 (action 1): each question with its key and the answer given. */
	private static JSONObject preview(Store st, Req r) {
		Progress p = st.progress(st.user(r), r.s("id"));
		boolean test = r.s("action").equals("1");
		JSONArray qs = st.courses.get(p.course).optJSONArray(test ? "test" : "pre"), list = new JSONArray();
		Map<String, String> given = test ? p.test : p.pre;
		check((test ? p.testScore : p.preScore) >= 0, 1, test ? "尚未参加课程测试" : "尚未完成课前自评");
		for (JSONObject q : Store.objects(qs)) {
			list.put(with(question(q, true), "user_answer", given.getOrDefault(q.optString("id"), ""), "is_right", right(given, q) ? "1" : "0"));
		}
		return ok(o("is_pass", test ? p.isPass : "1", "question_list", list, "course", o("id", p.course),
				"summary_info", summary(given, qs, test ? p.testScore : p.preScore, test ? p.testTime : p.preTime)));
	}

	/** Step 2: the lecture asked for (else the last one played, else the first) and the chapter list. */
	private static JSONObject lecture(BackendServer b, Req r) {
		User u = b.st.user(r);
		Progress p = b.st.progressById(u, r.s("id"));
		check(p.step >= 2, 1, "请先完成课前自评");
		check(Store.remainDays(b.st.access(u, p.course)[1]) >= 0, 1, "课程已经过期，不能学习");
		JSONObject c = b.st.courses.get(p.course);
		List<Object[]> ls = Store.lectures(c);
		String want = r.s("lecture_id").matches("0?") ? p.lastLecture : r.s("lecture_id");
		Object[] pick = ls.stream().filter(l -> ((JSONObject) l[1]).optString("id").equals(want)).findFirst().orElse(r.s("lecture_id").matches("0?") ? ls.get(0) : null);
		check(pick != null, 404, "课时不存在"); // a lecture of another course: no source for it here
		JSONObject lec = (JSONObject) pick[1];
		String id = lec.optString("id"), media = b.url() + "/media/lecture-" + id;
		return ok(o("lecture_info", o("id", id, "title", lec.optString("title"), "introduce", lec.optString("introduce"),
				"video_duration", lec.optInt("duration"), "sort", ls.indexOf(pick) + 1, "parent_id", pick[0], "mp4_url", media + ".mp4",
				"hd_mp4_url", media + "-hd.mp4", "last_second", id.equals(p.lastLecture) ? p.lastSecond : 0), "lectureDirInfo", Store.chapterDirs(c)));
	}

	private static JSONObject playRecord(Store st, Req r) {
		Progress p = st.progressById(st.user(r), r.s("progress_id").isEmpty() ? r.s("course_id") : r.s("progress_id"));
		check(p.step >= 2, 1, "请先完成课前自评");
		List<Object[]> ls = Store.lectures(st.courses.get(p.course));
		JSONObject lec = ls.stream().map(l -> (JSONObject) l[1]).filter(l -> l.optString("id").equals(r.s("lecture_id"))).findFirst().orElse(null);
		check(lec != null, 404, "课时不存在");
		check(r.s("times").matches("\\d{1,9}"), 1, "播放位置无效");
		p.lastLecture = lec.optString("id");
		p.lastSecond = Math.min(r.i("times", 0), lec.optInt("duration"));
		if (p.lastSecond * 10 >= lec.optInt("duration") * 9 && p.watched.add(p.lastLecture) && p.watched.size() == ls.size()) {
			p.step = Math.max(p.step, 3);
		}
		return ok(null);
	}

	/** A lecture's video: its MP4 header, the movie header (mvhd) giving its length (the player on the app's side is a stand-in too). */
	private static Resp video(Store st, Req r) {
		String id = r.path.replaceAll("^/media/lecture-(\\d+)(-hd)?\\.mp4$", "$1");
		for (JSONObject c : st.courses.values()) {
			for (Object[] l : Store.lectures(c)) {
				if (((JSONObject) l[1]).optString("id").equals(id)) {
					ByteBuffer mp4 = ByteBuffer.allocate(60).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
							.put("isommp41".getBytes(StandardCharsets.US_ASCII)).putInt(36).put("moov".getBytes(StandardCharsets.US_ASCII))
							.putInt(28).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0) // version, flags, times
							.putInt(1000).putInt(((JSONObject) l[1]).optInt("duration") * 1000); // time scale, length
					return new Resp(200, "video/mp4", mp4.array());
				}
			}
		}
		return missing();
	}
}
