/*
 * Serializable description of one certificate product, with ids that link product, certificate and
 * course, display text, price and cover, a time window, user status strings and an untyped item
 * list. Values are stored as strings, and no accessor converts or checks them.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.List;

public final class CertProduct implements Serializable {
	
	private String detail;
	private String productId; // 产品ID
	private String certId; // 证书ID
	private String title; // 标题
	/**
	 * id is a field of its own, separate from productId and certId, and each has its own
	 * accessors.
	 */
	private String id; // 证书产品ID
	/**
	 * Both status values are strings, not booleans, so callers compare their text.
	 */
	private String userCertStatus;
	private String userFavoriteStatus;
	private String price; // 价格
	private String cover; // 封面
	private String startTime; // 开始时间
	private String endTime; // 结束时间
	private String courseId; // 课程ID
	private String remark; // 备注
	/**
	 * count and grade are text, and callers parse them when they need numbers.
	 */
	private String count;
	private String grade;
	
	private String expireTime;
	
	
	
	public final String getDetail() {
		return detail;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * items is a raw List, so the element type is not checked at compile time and callers must
	 * cast what getItems returns.
	 */
	private List items;

	public final void setItems(List items) {
		this.items = items;
	}

	public final String getProductId() {
		return productId;
	}

	public final void setProductId(String productId) {
		this.productId = productId;
	}

	public final String getCertId() {
		return certId;
	}

	public final void setCertId(String certId) {
		this.certId = certId;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getCourseId() {
		return courseId;
	}

	public final void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getUserCertStatus() {
		return userCertStatus;
	}

	public final void setUserCertStatus(String userCertStatus) {
		this.userCertStatus = userCertStatus;
	}

	public final String getUserFavoriteStatus() {
		return userFavoriteStatus;
	}

	public final void setUserFavoriteStatus(String userFavoriteStatus) {
		this.userFavoriteStatus = userFavoriteStatus;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getCover() {
		return cover;
	}

	public final void setCover(String cover) {
		this.cover = cover;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public final String getEndTime() {
		return endTime;
	}
	
	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final List getItems() {
		return items;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getCount() {
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	public final String getGrade() {
		return grade;
	}

	public final void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * toString prints only the three ids, the title and the two status strings.
	 */
	@Override
	public final String toString() {
		return "CertProduct [product_id=" + productId + ", cert_id=" + certId
				+ ", title=" + title + ", id=" + id + ", user_cert_status="
				+ userCertStatus + ", user_favorite_status="
				+ userFavoriteStatus + "]";
	}
	
	
}
