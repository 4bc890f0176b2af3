package com.ralledex.client.act.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.LectureDir;
import com.ralledex.client.act.data.Message2;
import com.ralledex.client.act.data.OrderDetail;
import com.ralledex.client.act.data.PlayRecordResult;
import com.ralledex.client.act.data.Question;
import com.ralledex.client.act.data.User;
import com.ralledex.client.act.ScreenTest;
import com.ralledex.client.act.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Study, shop and inbox calls of the api classes against the backend stand-in, with the arguments the screens pass. */
@RunWith(RobolectricTestRunner.class)
public class StudyAndShopApiTest extends ScreenTest {

	@Before
	public void logIn() {
		Screens.logIn();
	}

	/** The cart checkout (CourseBuyPayAct, tag 2): cart → buildOrderParams → createOrder → paysuccess with the order's key. */
	private PlayRecordResult buyThroughCart(String courseId) {
		UserApi user = new UserApi(app);
		assertEquals(1, new CertHelper(app).addCartCourses(courseId, "1").status);
		List<OrderDetail> cart = new ArrayList<OrderDetail>();
		for (Object d : user.getCart().lectureDirs) {
			if (((OrderDetail) d).getCourseName().equals(courseId)) {
				cart.add((OrderDetail) d);
			}
		}
		PlayRecordResult order = user.createOrder(UserApi.buildOrderParams(cart));
		assertEquals(1, order.status);
		return user.reportPaySuccess(((CertBase) order.data).getTitle());
	}

	private static Course owned(PlayRecordResult buyList, String courseId) {
		for (Object c : (List<?>) buyList.data) {
			if (((Course) c).getCourseId().equals(courseId)) {
				return (Course) c;
			}
		}
		return null;
	}

	@Test
	public void preCourseTestScoreIsReadBackAsSubmitted() throws Exception {
		assertEquals(1, buyThroughCart("104").status);
		CertHelper helper = new CertHelper(app);
		Course course = owned(helper.getBuyList("", 1), "104");
		assertNotNull(course);

		// PreExamAct tag 3: questions, then [{question id: answer}] for all of them
		PlayRecordResult paper = helper.getTestQuestions("", "", course.getCourseId(), course.getCourseType(), "");
		List<?> questions = (List<?>) paper.data;
		assertEquals(1, questions.size());
		String qid = ((Question) questions.get(0)).getQuestionId();
		String answers = new org.json.JSONArray().put(new org.json.JSONObject().put(qid, "2")).toString();
		assertEquals(1, helper.submitTest(answers, "", course.getCourseId(), course.getCourseType(), "").status);

		PlayRecordResult preview = helper.getPreview("0", "", course.getCourseId(), course.getCourseType(), "", "");
		assertEquals(1, preview.status);
		LectureDir result = (LectureDir) preview.data;
		assertEquals("0", result.getSubtitle()); // right
		assertEquals("1", result.getState()); // wrong
		assertEquals("0", result.getModuleType()); // score
		Question q = (Question) result.getItems().get(0);
		assertEquals(qid, q.getQuestionId());
		assertEquals("0", q.getIsRight());
		assertEquals("2", q.getExplanation()); // the answer given
		assertEquals("1", q.getAnswer()); // the key
	}

	@Test
	public void courseListTotalFollowsFilterKeywordAndPage() {
		CertHelper helper = new CertHelper(app);
		PlayRecordResult all = helper.getCourseList("", "", "", "desc", 1);
		assertEquals(4, all.errCode);
		assertEquals(4, ((List<?>) all.data).size());

		assertEquals(2, helper.getCourseList("2", "", "", "desc", 1).errCode); // level 督导: 102, 103
		PlayRecordResult word = helper.getCourseList("", "", "收益", "desc", 1);
		assertEquals(1, word.errCode);
		assertEquals("104", ((Course) ((List<?>) word.data).get(0)).getCourseId());

		PlayRecordResult second = helper.getCourseList("", "", "", "desc", 2);
		assertEquals(4, second.errCode);
		assertEquals(0, ((List<?>) second.data).size());
	}

	@Test
	public void pricedCourseIsNotPaidWithNoCoins() {
		PlayRecordResult paid = buyThroughCart("101");
		assertEquals(0, paid.status);
		assertTrue(paid.errMsg, paid.errMsg.contains("余额")); // refused for the balance, not for a lost order
		assertEquals(null, owned(new CertHelper(app).getBuyList("", 1), "101"));
	}

	@Test
	public void markReadLowersTheUnreadCount() {
		UserApi user = new UserApi(app);
		int unread = Integer.parseInt(((User) user.getUserInfo().data).getAddress());
		Message2 first = null;
		for (Object m : user.getMessages(1).lectureDirs) {
			if (first == null && ((Message2) m).getIsRead().equals("0")) {
				first = (Message2) m;
			}
		}
		assertNotNull(first);
		assertEquals(1, user.markRead(first.getId()).status);
		assertEquals(unread - 1, Integer.parseInt(((User) user.getUserInfo().data).getAddress()));
	}
}
