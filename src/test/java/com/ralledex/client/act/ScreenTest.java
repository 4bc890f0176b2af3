package com.ralledex.client.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralledex.client.act.activitys.smart.UserCourseDetailAct;
import com.ralledex.client.act.api.CertHelper;
import com.ralledex.client.act.api.UserApi;
import com.ralledex.client.act.data.CertBase;
import com.ralledex.client.act.data.Course;
import com.ralledex.client.act.data.OrderDetail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** A test through the screens or the api classes: the backend stand-in in-process for each test, the application, and what users already own. */
public abstract class ScreenTest {
	protected BackendServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = Screens.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() throws Exception {
		// Also stops the push core and clears the server property, which would otherwise outlive
		// this test's application.
		Screens.stop(server);
	}

	/** The logged-in user gets a course through the app's cart and order: paid with coins where they cover it, else confirmed by the payment service. */
	protected void own(String courseId) {
		UserApi user = new UserApi(app);
		// Status 1 is success for these api calls; anything else fails the test here rather than
		// later at the order.
		assertEquals(1, new CertHelper(app).addCartCourses(courseId, "1").status);
		List<OrderDetail> cart = new ArrayList<OrderDetail>();
		for (Object d : user.getCart().items) {
			cart.add((OrderDetail) d);
		}
		// The order is built from every cart item, so anything already in the cart is ordered too.
		CertBase order = (CertBase) user.createOrder(UserApi.buildOrderParams(cart)).data;
		if (user.reportPaySuccess(order.getTitle()).status != 1) {
			assertTrue(server.confirmPayment(order.getIds()));
		}
	}

	/** The study hub of an owned course as "my courses" opens it (tag 3), once loaded. */
	protected UserCourseDetailAct studyHub(String courseId) throws Exception {
		Course course = null;
		for (Object c : (List<?>) new CertHelper(app).getBuyList("", 1).data) {
			// Keeps the last match; with no bought course of that id, course stays null and the
			// hub gets a null extra.
			course = ((Course) c).getCourseId().equals(courseId) ? (Course) c : course;
		}
		// courseInfo is static: cleared first so the wait sees this hub's load, not an earlier
		// hub's.
		UserCourseDetailAct.courseInfo = null;
		UserCourseDetailAct hub = (UserCourseDetailAct) Screens.open(new Intent(app, UserCourseDetailAct.class)
				.putExtra("course", course).putExtra("tag", "3"));
		assertTrue(Screens.waitFor(() -> UserCourseDetailAct.courseInfo != null));
		return hub;
	}
}
