package com.ralledex.client.act.data;

public final class VersionInfo {
	private String phone;	
	private String email;	
	private String qq;
	private String wechat;
	
	public final String getWechat() {
		return wechat;
	}
	public final void setWechat(String wechat) {
		this.wechat = wechat;
	}
	public final String getPhone() {
		return phone;
	}
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	public final String getEmail() {
		return email;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final String getQq() {
		return qq;
	}
	public final void setQq(String qq) {
		this.qq = qq;
	}

}
