package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.List;

public final class ExamPaper implements Serializable {
	
    private String id;
    private String title;
    private String subtitle;
    private String state;
    private String moduleType;
    private String sort;
    
    private List items;

	public final String getTitle() {
		return title;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getState() {
		return state;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getModuleType() {
		return moduleType;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getSort() {
		return sort;
	}

	public final void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public final List getItems() {
		return items;
	}

	public final void setSort(String sort) {
		this.sort = sort;
	}

	
}
