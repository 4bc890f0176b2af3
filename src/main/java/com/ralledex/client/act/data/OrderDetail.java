/*
 * Serializable holder for one order's details, with every field kept as a String and most having a
 * plain getter and setter. thumb has no accessor, so toString is the only place here where its
 * value appears.
 */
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
	 * status
	 */
	private String status;
	
	/**
	 * price
	 */
	private String price;
	
	/**
	 * level
	 */
	private String level;
	
	/**
	 * course name
	 */
	private String courseName;
	
	/**
	 * start time
	 */
	private String startTime;
	
	/**
	 * end time
	 */
	private String endTime;

    /**
     * status is text and nothing here checks which values it may take.
     */
    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

	public final String getCourseName() {
		return courseName;
	}

	public final void setCourseName(String courseName) {
		this.courseName = courseName;
	}

    /**
     * Start and end times are stored as given; no parsing or ordering check is done between them.
     */
    public final String getStartTime() {
        return startTime;
    }

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

    public final String getEndTime() {
        return endTime;
    }

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * The fee is kept as a raw string, so any arithmetic on it must parse it first and allow for
	 * null.
	 */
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

	/**
	 * price is also text and is not linked to coursePayFee within this class.
	 */
	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getDays() {
		return days;
	}

	public final void setDays(String days) {
		this.days = days;
	}

	public final String getLevel() {
		return level;
	}

	public final void setLevel(String level) {
		this.level = level;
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
		// Prints fee, type, days, thumb, hours and teacher name under snake_case keys; status,
		// price, level, course name and both times are left out.
		return "OrderDetail [course_pay_fee=" + coursePayFee + ", type="
				+ type + ", days=" + days + ", thumb=" + thumb + ", hours="
				+ hours + ", teacher_name=" + teacherName + "]";
	}
	
}
