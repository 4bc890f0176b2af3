package com.ralledex.client.act.data;

public final class StudyResult {
	
	/**
	 * 国别
	 */
	private String region;
	
	/**
	 * 城市
	 */
	private String city;
	
	/**
	 * 详细地址
	 */
	private String address;
	
	/**
	 * 邮政编码
	 */
	private String zipCode;
	
	/**
	 * 手机号码
	 */
	private String phone;
	
	/**
	 * Email
	 */
	private String email;
	
	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 官方网站
	 */
	private String website;

	public final String getRegion() {
		return region;
	}

	public final void setRegion(String region) {
		this.region = region;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getZipCode() {
		return zipCode;
	}

	public final void setZipCode(String zipCode) {
		this.zipCode = zipCode;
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

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getWebsite() {
		return website;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}
	
}
