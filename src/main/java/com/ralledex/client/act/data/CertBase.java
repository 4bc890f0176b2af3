/*
 * Serializable base record with four public string fields, getters and setters for three of them,
 * and a toString that prints all four.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;

public class CertBase implements Serializable {
	
	public String ids;
	public String title;
	public String type;
	/**
	 * year has no accessors and is reached through the public field.
	 */
	public String year;
	public final String getIds() {
		return ids;
	}
	public final void setIds(String ids) {
		this.ids = ids;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getType() {
		return type;
	}
	public final void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "CertBase [ids=" + ids + ", title=" + title + ", type=" + type
				+ ", year=" + year + "]";
	}
}
