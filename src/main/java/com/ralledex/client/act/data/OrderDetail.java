package com.ralledex.client.act.data;

import java.io.Serializable;

/**
 * 订单详情实体
 */
public final class OrderDetail implements Serializable {

    /**
     * course_pay_fee
     */
    private String coursePayFee;

    /**
     * type
     */
    private String type;

    /**
     * days
     */
    private String days;

	/**
	 * thumb
	 */
	private String thumb;

	/**
	 * hours
	 */
	private String hours;
	
	/**
	 * teacher_name
	 */
	private String teacherName;

	/**
	 * real price
	 */
	private String realPrice;
	
	/**
	 * title
	 */
	private String itemTitle;
	
	/**
	 * coupon percent
	 */
	private String couponPercent;
	
	/**
	 * cart product id
	 */
	private String cartProductId;
	
	/**
	 * favourite flag
	 */
	private String favFlag;
	
	/**
	 * selected flag
	 */
	private String selectedFlag;

    public final String getRealPrice() {
        return realPrice;
    }

    public final void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

	public final String getCartProductId() {
		return cartProductId;
	}

	public final void setCartProductId(String cartProductId) {
		this.cartProductId = cartProductId;
	}

    public final String getFavFlag() {
        return favFlag;
    }

	public final void setFavFlag(String favFlag) {
		this.favFlag = favFlag;
	}

    public final String getSelectedFlag() {
        return selectedFlag;
    }

	public final void setSelectedFlag(String selectedFlag) {
		this.selectedFlag = selectedFlag;
	}

	public final String getCoursePayFee() {
		return coursePayFee;
	}

	public final void setCoursePayFee(String coursePayFee) {
		this.coursePayFee = coursePayFee;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getItemTitle() {
		return itemTitle;
	}

	public final void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public final String getDays() {
		return days;
	}

	public final void setDays(String days) {
		this.days = days;
	}

	public final String getCouponPercent() {
		return couponPercent;
	}

	public final void setCouponPercent(String couponPercent) {
		this.couponPercent = couponPercent;
	}

	public final String getHours() {
		return hours;
	}

	public final void setHours(String hours) {
		this.hours = hours;
	}

	public final String getTeacherName() {
		return teacherName;
	}

	public final void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	@Override
	public final String toString() {
		return "OrderDetail [course_pay_fee=" + coursePayFee + ", type="
				+ type + ", days=" + days + ", thumb=" + thumb + ", hours="
				+ hours + ", teacher_name=" + teacherName + "]";
	}
	
}
