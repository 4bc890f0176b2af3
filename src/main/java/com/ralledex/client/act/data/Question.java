/*
 * Serializable question record holding an id, title, type, answer, an isRight value, the user's
 * answer and six option texts from A to F. All of them are Strings with plain accessors.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;

/**
 * 题目实体
 */
public final class Question implements Serializable {

    /**
     * id
     */
    private String questionId;

    /**
     * title
     */
    private String title;

    /**
     * type
     */
    private String type;

    /**
     * answer
     */
    private String answer;

	/**
	 * is_right
	 */
	private String isRight;
	
	/**
	 *用户的答案
	 */
	public String userAnswer;
	
	/**
	 * Six fixed option slots; an option that is never set stays null, and nothing here records how
	 * many options a question uses.
	 */
	private String itemA;
	private String itemB;
	private String itemC;
	private String itemD;
	private String itemE;
	private String itemF;

    /**
     * userAnswer is public, so code can change it without this setter; neither the getter nor the
     * setter adds checks.
     */
    public final String getUserAnswer() {
		return userAnswer;
	}
	public final void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}
    public final String getItemA() {
		return itemA;
	}
	public final void setItemA(String itemA) {
		this.itemA = itemA;
	}
	public final String getItemB() {
		return itemB;
	}
	public final void setItemB(String itemB) {
		this.itemB = itemB;
	}
	public final String getItemC() {
		return itemC;
	}
	public final void setItemC(String itemC) {
		this.itemC = itemC;
	}
	public final String getItemD() {
		return itemD;
	}
	public final void setItemD(String itemD) {
		this.itemD = itemD;
	}
	public final String getItemE() {
		return itemE;
	}
	public final void setItemE(String itemE) {
		this.itemE = itemE;
	}
	public final String getItemF() {
		return itemF;
	}
	public final void setItemF(String itemF) {
		this.itemF = itemF;
	}
	public final String getQuestionId() {
		return questionId;
	}
	public final void setQuestionId(String id) {
		questionId = id;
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
	/**
	 * answer and userAnswer are separate plain Strings; this class never compares them and never
	 * sets isRight.
	 */
	public final String getAnswer() {
		return answer;
	}
	public final void setAnswer(String answer) {
		this.answer = answer;
	}
	public final String getIsRight() {
		return isRight;
	}
	public final void setIsRight(String isRight) {
		this.isRight = isRight;
	}
	@Override
	public final String toString() {
		// Only option A appears in the string; the user's answer and options B to F are left out.
		return "Question [id=" + questionId + ", title=" + title + ", type="
				+ type + ", answer=" + answer + ", is_right=" + isRight + ", item_a="
				+ itemA + "]";
	}
}
