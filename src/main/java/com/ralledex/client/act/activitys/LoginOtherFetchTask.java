/*
 * Background job for the third-party login: fetches lastUrl over HTTP, stores the body in the
 * activity's responseJson, then reports back through LoginOtherAct.sendResponseMessage.
 */
package com.ralledex.client.act.activitys;

import com.ralledex.client.act.format.HttpUtil;

/**
 * 第三方登录请求任务
 *
 */
final class LoginOtherFetchTask implements Runnable {

	final LoginOtherAct loginOtherAct;
	private int count;

	public LoginOtherFetchTask(LoginOtherAct model) {
		this.loginOtherAct = model;
		this.count = 0;
	}

	/**
	 * Runs on the activity's executor; responseJson must be written before the message goes out,
	 * because the handler reads it.
	 */
	@Override
	public final void run() {
		//HTTP服务器获取内容并保存到LoginOther lastError中
		this.loginOtherAct.responseJson = HttpUtil.get( this.loginOtherAct.lastUrl );
		//loginOtherAct.lastError就是返回的Json
		LoginOtherAct.sendResponseMessage( this.loginOtherAct ); 
	}
}
