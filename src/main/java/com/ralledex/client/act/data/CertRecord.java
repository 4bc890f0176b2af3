/*
 * Serializable record that ties a certificate, a course and a product together with a name and a
 * favorite status. Getters exist only for name and courseId. The other three fields are set
 * through setters and carry the unused-warning annotation.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;

public final class CertRecord implements Serializable {
	@SuppressWarnings("unused")
	private String certId;
	private String courseId;
	private String name;
	@SuppressWarnings("unused")
	private String productId;
	@SuppressWarnings("unused")
	private String favoriteStatus;
	public final String getName() {
		return name;
	}
	public final void setCertId(String certId) {
		this.certId = certId;
	}
	public final String getCourseId() {
		return courseId;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public final void setProductId(String productId) {
		this.productId = productId;
	}
	public final void setFavoriteStatus(String favoriteStatus) {
		this.favoriteStatus = favoriteStatus;
	}
}
