package com.ralledex.client.act.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralledex.client.act.data.PlayRecordResult;
import com.ralledex.client.act.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account calls of UserApi against the backend stand-in, as the login and registration screens make them. */
@RunWith(RobolectricTestRunner.class)
public class UserApiAccountTest extends ScreenTest {

	@Test
	public void loginIssuesATicketAndRefusesAWrongPassword() {
		UserApi api = new UserApi(app);
		PlayRecordResult ok = api.login("demo", "demo123");
		assertEquals(1, ok.status);
		assertFalse(((String) ok.data).isEmpty());

		PlayRecordResult wrong = api.login("demo", "demo124");
		assertEquals(0, wrong.status);
		assertFalse(wrong.errMsg.isEmpty());
	}

	@Test
	public void mobileRegistrationTakesOnlyTheSmsCodeThatWasSent() {
		UserApi api = new UserApi(app);
		String mobile = "13912345678";
		PlayRecordResult captcha = UserApi.fetchCaptchaImage("http://sso.service.example/user/captcha?m=client");
		PlayRecordResult sms = UserApi.requestSmsCode(mobile, "6", server.captchaText(captcha.errMsg), captcha.errMsg);
		assertEquals(1, sms.status);

		String code = server.smsCode(mobile);
		String otherCode = code.equals("111111") ? "222222" : "111111";
		assertEquals(0, api.registerByMobile(mobile, "secret1", otherCode, "6").status);

		PlayRecordResult registered = api.registerByMobile(mobile, "secret1", code, "6");
		assertEquals(1, registered.status);
		assertEquals(1, api.login(mobile, "secret1").status);
	}
}
