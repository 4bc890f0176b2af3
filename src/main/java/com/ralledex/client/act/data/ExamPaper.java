/*
 * Serializable result of one exam attempt: pass flag, right and wrong counts, score, add time and
 * an untyped item list, all stored with plain accessors.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.List;

public final class ExamPaper implements Serializable {
	
    private String id;
    private String isPass;
    /**
     * rightNum and wrongNum are text, so nothing checks them against the number of items.
     */
    private String rightNum;
    private String wrongNum;
    private String testScore;
    private String addTime;
    
    /**
     * items is a raw List, and callers cast its elements.
     */
    private List items;

	public final String getIsPass() {
		return isPass;
	}

	/**
	 * id can be set but has no getter here.
	 */
	public final void setId(String id) {
		this.id = id;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final String getRightNum() {
		return rightNum;
	}

	public final void setIsPass(String isPass) {
		this.isPass = isPass;
	}

	public final String getWrongNum() {
		return wrongNum;
	}

	public final void setRightNum(String rightNum) {
		this.rightNum = rightNum;
	}

	public final String getTestScore() {
		return testScore;
	}

	public final void setWrongNum(String wrongNum) {
		this.wrongNum = wrongNum;
	}

	public final String getAddTime() {
		return addTime;
	}

	public final void setTestScore(String testScore) {
		this.testScore = testScore;
	}

	public final List getItems() {
		return items;
	}

	public final void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	
}
