/*
 * Plain holder for one study record: wrong count, right count and score for both the preview test
 * and the review test, plus start and end dates. Everything is a String with no validation.
 */
package com.ralledex.client.act.data;

public final class StudyResult {
	
	/**
	 * 预习测试答错题数
	 */
	private String preWrongNum;
	
	/**
	 * 预习测试答对题数
	 */
	private String preRightNum;
	
	/**
	 * 预习测试成绩
	 */
	private String previewScore;
	
	/**
	 * 复习测试答错题数
	 */
	private String postWrongNum;
	
	/**
	 * 复习测试答对题数
	 */
	private String postRightNum;
	
	/**
	 * 复习测试成绩
	 */
	private String reviewScore;
	
	/**
	 * 学习开始日期
	 */
	private String startDate;

	/**
	 * 学习结束日期
	 */
	private String endDate;

	/**
	 * Counts are Strings, so totalling right and wrong answers means parsing first; an unset count
	 * is null.
	 */
	public final String getPreWrongNum() {
		return preWrongNum;
	}

	public final void setPreWrongNum(String preWrongNum) {
		this.preWrongNum = preWrongNum;
	}

	public final String getPreRightNum() {
		return preRightNum;
	}

	public final void setPreRightNum(String preRightNum) {
		this.preRightNum = preRightNum;
	}

	/**
	 * Scores are not computed from the counts here; each one is set on its own.
	 */
	public final String getPreviewScore() {
		return previewScore;
	}

	public final void setPreviewScore(String previewScore) {
		this.previewScore = previewScore;
	}

	public final String getPostWrongNum() {
		return postWrongNum;
	}

	public final void setPostWrongNum(String postWrongNum) {
		this.postWrongNum = postWrongNum;
	}

	public final String getPostRightNum() {
		return postRightNum;
	}

	public final void setPostRightNum(String postRightNum) {
		this.postRightNum = postRightNum;
	}

	public final String getReviewScore() {
		return reviewScore;
	}

	public final void setReviewScore(String reviewScore) {
		this.reviewScore = reviewScore;
	}

	/**
	 * Dates are kept as given text, with no format check and no check that the start comes before
	 * the end.
	 */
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
	
}
