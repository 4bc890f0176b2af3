package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.List;

public final class CertProduct implements Serializable {
	
	private String hours;
	private String productId; // 产品ID
	private String certId; // 证书ID
	private String title; // 标题
	private String id; // 证书产品ID
	private String userCertStatus;
	private String userFavoriteStatus;
	private String learnObject; // 学习对象
	private String status; // 状态
	private String originalPrice; // 原价
	private String realPrice; // 现价
	private String thumb; // 封面图片
	private String courseNum; // 课程数
	private String startDate;
	private String endDate;
	
	private String productType;
	
	
	
	public final String getHours() {
		return hours;
	}

	public final void setHours(String hours) {
		this.hours = hours;
	}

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

	public final String getThumb() {
		return thumb;
	}

	public final void setThumb(String thumb) {
		this.thumb = thumb;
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

	public final String getLearnObject() {
		return learnObject;
	}

	public final void setLearnObject(String learnObject) {
		this.learnObject = learnObject;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final String getOriginalPrice() {
		return originalPrice;
	}

	public final void setProductType(String productType) {
		this.productType = productType;
	}

	public final String getRealPrice() {
		return realPrice;
	}
	
	public final void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public final String getCourseNum() {
		return courseNum;
	}

	public final void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}

	public final List getItems() {
		return items;
	}

	public final void setCourseNum(String courseNum) {
		this.courseNum = courseNum;
	}

	public final String getStartDate() {
		return startDate;
	}

	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	@Override
	public final String toString() {
		return "CertProduct [product_id=" + productId + ", cert_id=" + certId
				+ ", title=" + title + ", id=" + id + ", user_cert_status="
				+ userCertStatus + ", user_favorite_status="
				+ userFavoriteStatus + "]";
	}
	
	
}
