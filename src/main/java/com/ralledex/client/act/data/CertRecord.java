package com.ralledex.client.act.data;

import java.io.Serializable;

public final class CertRecord implements Serializable {
	@SuppressWarnings("unused")
	private String id;
	private String code;
	private String name;
	@SuppressWarnings("unused")
	private String type;
	@SuppressWarnings("unused")
	private String remark;
	public final String getName() {
		return name;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final String getCode() {
		return code;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final void setType(String type) {
		this.type = type;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
