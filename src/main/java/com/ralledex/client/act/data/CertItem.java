/*
 * Certificate record that extends CertBase with its own id, names, class type, status, duration,
 * credit, text, time and picture strings, and is Serializable through its parent. Its id and name
 * are separate from the inherited ids and title, so the two sets can hold different values.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;

public final class CertItem extends CertBase implements Serializable {
	
	/**
	 * Every field is a raw string, and no value here is parsed or validated.
	 */
	private String id;
	private String name;
	private String englishName;
	private String classType;
	private String status;
	private String days;
	private String continueCredit;
	private String certIntro;
	private String applyCondition;
	private String modifyTime;
	private String addTime;
	private String userCertStatus; // 用户证书状态
	private String picture;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getEnglishName() {
		return englishName;
	}

	public final void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public final String getClassType() {
		return classType;
	}

	public final void setClassType(String classType) {
		this.classType = classType;
	}

	public final String getApplyCondition() {
		return applyCondition;
	}

	public final void setCertIntro(String certIntro) {
		this.certIntro = certIntro;
	}

	public final String getPicture() {
		return picture;
	}

	public final void setApplyCondition(String applyCondition) {
		this.applyCondition = applyCondition;
	}

	public final String getUserCertStatus() {
		return userCertStatus;
	}

	public final void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public final void setPicture(String picture) {
		this.picture = picture;
	}

	public final void setUserCertStatus(String userCertStatus) {
		this.userCertStatus = userCertStatus;
	}

	/**
	 * toString reports this class's own fields under snake_case keys, except englishName and
	 * picture, and leaves out all CertBase fields.
	 */
	@Override
	public final String toString() {
		return "IHMAEert [id=" + id + ", name=" + name + ", class_type="
				+ classType + ", status=" + status + ", days=" + days
				+ ", continue_credit=" + continueCredit + ", cert_intro="
				+ certIntro + ", apply_condition=" + applyCondition
				+ ", modify_time=" + modifyTime + ", add_time=" + addTime
				+ ", user_cert_status=" + userCertStatus + "]";
	}

}
