/*
 * Serializable teacher record with six String fields. Only name and introduce have accessors, so
 * id, sort, picture and position appear here only in toString.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;

/**
 * 讲师信息实体
 */
public final class Teacher implements Serializable{

	/**
	 * id
	 */
	private String id;

	/**
	 * name
	 */
	private String name;

	/**
	 * sort
	 */
	private String sort;

	/**
	 * picture
	 */
	private String picture;

	/**
	 * position
	 */
	private String position;

	/**
	 * introduce
	 */
	private String introduce;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

	public final String getIntroduce() {
		return introduce;
	}

	public final void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	@Override
	public final String toString() {
		// Includes all six fields, even those without getters.
		return "Teacher [id=" + id + ", name=" + name + ", sort=" + sort
				+ ", picture=" + picture + ", position=" + position
				+ ", introduce=" + introduce + "]";
	}

}
