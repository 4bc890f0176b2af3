/*
 * Holds only a back reference to a LoginOtherAct, set once at construction.
 */
package com.ralledex.client.act.activitys;

/**
 * 第三方登录Ref
 *
 */
final class LoginOtherRef {

	final LoginOtherAct loginOtherAct;

	LoginOtherRef( LoginOtherAct model ) {
		this.loginOtherAct = model;
	}
	
}
