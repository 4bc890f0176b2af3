/*
 * Serializable entry in a certificate list that holds a product id, its dates and title, a
 * certificate id with its own time window, and credit, user, year and course-count strings. The
 * accessors are plain field reads and writes, and the certificate id is set and read under two
 * different method names.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;

public final class CertListItem implements Serializable {
	
	private String id; // 证书产品ID
	private String startDate; // 开始日期
	private String endDate; // 结束日期
	private String name; // 标题
	/**
	 * cId is written by setCId but read back through getCertId, because there is no getCId.
	 */
	private String cId;
	private String cStartTime;
	private String cEndTime;
	
	/**
	 * credit, year and courseNum are text, and nothing here converts them to numbers.
	 */
	private String credit;
	private String userId;
	private String year;
	private String courseNum;
	
	public final String getId() {
		return id;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final String getStartDate() {
		return startDate;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getEndDate() {
		return endDate;
	}
	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public final String getName() {
		return name;
	}
	public final void setEndDate(String endDate) {
		this.endDate = endDate;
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
	public final String getCourseNum() {
		return courseNum;
	}
	public final void setCEndTime(String cEndTime) {
		this.cEndTime = cEndTime;
	}
	public final String getCredit() {
		return credit;
	}
	public final void setYear(String year) {
		this.year = year;
	}
	public final void setCourseNum(String courseNum) {
		this.courseNum = courseNum;
	}
	public final void setCredit(String credit) {
		this.credit = credit;
	}
	/**
	 * toString omits startDate, endDate, credit, userId and courseNum.
	 */
	@Override
	public final String toString() {
		return "IHMAList [id=" + id + ", name=" + name + ", c_id=" + cId
				+ ", c_start_time=" + cStartTime + ", c_end_time=" + cEndTime
				+ ", year=" + year + "]";
	}
}
