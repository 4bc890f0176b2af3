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
	 * 昵称
	 */
	private String nickname;

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 等级
	 */
	private String level;
	/**
	 * 经验值
	 */
	private String experience;
	/**
	 * 虚拟币(coin)
	 */
	private String xzCoin;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 用户头像
	 */
	private String avatar;
	/**
	 * 手机号码
	 */
	private String mobile;
	/**
	 * QQ
	 */
	private String qq;
	/**
	 * email
	 */
	private String email;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 个性签名
	 */
	private String signature;
	
	/**
	 * 未读信息数
	 */
	private String unReadMsgNum;
	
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
	public final String getLevel() {
		return level;
	}
	public final void setLevel(String level) {
		this.level = level;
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
	public final String getAvatar() {
		return avatar;
	}
	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public final String getMobile() {
		return mobile;
	}
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public final String getQq() {
		return qq;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final void setQq(String qq) {
		this.qq = qq;
	}
	public final String getAddress() {
		return address;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final String getPassword() {
		return password;
	}
	public final void setPassword(String password) {
		this.password = password;
	}
	public final String getUnReadMsgNum() {
		return unReadMsgNum;
	}
	public final void setUnReadMsgNum(String unReadMsgNum) {
		this.unReadMsgNum = unReadMsgNum;
	}
	public final String getNickname() {
		return nickname;
	}
	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public final String getSignature() {
		return signature;
	}
	public final void setSignature(String signature) {
		this.signature = signature;
	}
	public final boolean getTodaySign() {
		return todaySign;
	}

	@Override
	public final String toString() {
		return "User [user_name=" + userName + ", name=" + name
				+ ", experience=" + experience + ", xz_coin=" + xzCoin
				+ ", password=" + password + ", unReadMsgNum=" + unReadMsgNum
				+ ", todaySign=" + todaySign + "]";
	}

}
