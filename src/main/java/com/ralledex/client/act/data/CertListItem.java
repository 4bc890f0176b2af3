package com.ralledex.client.act.data;

import java.io.Serializable;

public final class CertListItem implements Serializable {
	
	private String id; // 证书产品ID
	private String title; // 证书标题
	private String certType; // 证书类型
	private String name; // 标题
	private String cId;
	private String cStartTime;
	private String cEndTime;
	
	private String extra;
	private String certCode;
	private String year;
	private String sort;
	
	public final String getId() {
		return id;
	}
	public final void setCertCode(String certCode) {
		this.certCode = certCode;
	}
	public final String getTitle() {
		return title;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getCertType() {
		return certType;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getName() {
		return name;
	}
	public final void setCertType(String certType) {
		this.certType = certType;
	}
	public final String getCStartTime() {
		return cStartTime;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getCEndTime() {
		return cEndTime;
	}
	public final void setCId(String cId) {
		this.cId = cId;
	}
	public final String getCertId() {
		return cId;
	}
	public final String getYear() {
		return year;
	}
	public final void setCStartTime(String cStartTime) {
		this.cStartTime = cStartTime;
	}
	public final String getSort() {
		return sort;
	}
	public final void setCEndTime(String cEndTime) {
		this.cEndTime = cEndTime;
	}
	public final String getExtra() {
		return extra;
	}
	public final void setYear(String year) {
		this.year = year;
	}
	public final void setSort(String sort) {
		this.sort = sort;
	}
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	@Override
	public final String toString() {
		return "IHMAList [id=" + id + ", name=" + name + ", c_id=" + cId
				+ ", c_start_time=" + cStartTime + ", c_end_time=" + cEndTime
				+ ", year=" + year + "]";
	}
}
