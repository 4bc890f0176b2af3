/*
 * Serializable account record holding login name, name, credits, experience, coin, email, level
 * rule id, avatar, mobile, user id, unread count, signature, sign-in count and a today-signed
 * flag. Every field is a String except todaySign, a boolean that defaults to false.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;

/**
 * 用户信息类
 */
public final class User implements Serializable{

	/**
	 * 用户名
	 */
	private String userName;//登陆账号

	/**
	 * 签到积分
	 */
	private String signInCredit;

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 积分
	 */
	private String credit;
	/**
	 * 经验值
	 */
	private String experience;
	/**
	 * 虚拟币(coin)
	 */
	private String xzCoin;
	/**
	 * email
	 */
	private String emailAddress;
	/**
	 * 等级
	 */
	private String levelRuleId;
	/**
	 * 用户头像
	 */
	private String avatarUrl;
	/**
	 * 手机号码
	 */
	private String mobileNumber;
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 未读信息数
	 */
	private String unreadMsgCount;
	/**
	 * 个性签名
	 */
	private String signature;
	
	/**
	 * 签到次数
	 */
	private String signInNumber;
	
	/**
	 * 今天是否已签到
	 */
	private boolean todaySign;
	

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void setTodaySign(boolean todaySign) {
		this.todaySign = todaySign;
	}

	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	/**
	 * credit, experience and xzCoin are all text, and no arithmetic is done on them here.
	 */
	public final String getCredit() {
		return credit;
	}
	public final void setCredit(String credit) {
		this.credit = credit;
	}
	public final String getExperience() {
		return experience;
	}
	public final void setExperience(String experience) {
		this.experience = experience;
	}
	public final String getXzCoin() {
		return xzCoin;
	}
	public final void setXzCoin(String xzCoin) {
		this.xzCoin = xzCoin;
	}
	public final String getLevelRuleId() {
		return levelRuleId;
	}
	public final void setLevelRuleId(String levelRuleId) {
		this.levelRuleId = levelRuleId;
	}
	public final String getAvatarUrl() {
		return avatarUrl;
	}
	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public final String getMobileNumber() {
		return mobileNumber;
	}
	/**
	 * userId has a setter but no getter, so it can be written but not read through this class.
	 */
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	/**
	 * The unread count is text, so callers must parse it and allow for null before comparing it
	 * with zero.
	 */
	public final String getUnreadMsgCount() {
		return unreadMsgCount;
	}
	public final void setUnreadMsgCount(String unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}
	public final String getEmailAddress() {
		return emailAddress;
	}
	public final void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public final String getSignInNumber() {
		return signInNumber;
	}
	public final void setSignInNumber(String signInNumber) {
		this.signInNumber = signInNumber;
	}
	public final String getSignInCredit() {
		return signInCredit;
	}
	public final void setSignInCredit(String signInCredit) {
		this.signInCredit = signInCredit;
	}
	public final String getSignature() {
		return signature;
	}
	public final void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * This boolean getter uses the get prefix rather than is, so any name-based property mapping
	 * must expect getTodaySign.
	 */
	public final boolean getTodaySign() {
		return todaySign;
	}

	@Override
	public final String toString() {
		// Prints seven fields under snake_case keys; signInCredit, credit, levelRuleId, avatarUrl,
		// mobileNumber, userId, unreadMsgCount and signature are left out.
		return "User [user_name=" + userName + ", name=" + name
				+ ", experience=" + experience + ", xz_coin=" + xzCoin
				+ ", email=" + emailAddress + ", sign_in_number=" + signInNumber
				+ ", todaySign=" + todaySign + "]";
	}

}
