/*
 * Node of the lecture tree that StudyApi.getStudyStep builds. The same class serves as the current
 * lecture with its video URLs, as a directory, and as a child entry under a directory.
 */
package com.ralledex.client.act.data;

import java.util.List;

public final class Lecture {
	
	private String id;
	private String courseId;
	private String relaId;
	private String text;
	/**
	 * For child entries, parentId holds the pid of their directory.
	 */
	private String parentId;
	private String isFolder;
	private String introduce;
	/**
	 * StudyApi puts the video_duration value into duration, not into this field.
	 */
	private String videoDuration;
	private String isTrial;
	private String flvUrl;
	private String hdFlvUrl;
	private String mp4Url;
	private String hdMp4Url;
	private String sort;
	/**
	 * duration can be set but has no getter, so toString is the only place it is read.
	 */
	private String duration;
	/**
	 * children holds the Lecture entries under a directory, and it stays null when the directory
	 * had no list.
	 */
	private List children;
	
	
	
	public final String getId() {
		return id;
	}
	public final void setId(String id) {
		this.id = id;
	}
	public final void setChildren(List children) {
		this.children = children;
	}
	public final String getText() {
		return text;
	}
	public final void setText(String text) {
		this.text = text;
	}
	public final String getIntroduce() {
		return introduce;
	}
	public final void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public final String getFlvUrl() {
		return flvUrl;
	}
	public final void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public final String getHdFlvUrl() {
		return hdFlvUrl;
	}
	public final void setMp4Url(String mp4Url) {
		this.mp4Url = mp4Url;
	}
	public final String getMp4Url() {
		return mp4Url;
	}
	public final void setHdMp4Url(String hdMp4Url) {
		this.hdMp4Url = hdMp4Url;
	}
	public final String getHdMp4Url() {
		return hdMp4Url;
	}
	public final void setSort(String sort) {
		this.sort = sort;
	}
	public final List getChildren() {
		return children;
	}
	public final void setDuration(String duration) {
		this.duration = duration;
	}
	/**
	 * toString prints children through the list's own toString, which in turn calls each child's
	 * toString.
	 */
	@Override
	public final String toString() {
		return "Lecture [id=" + id + ", course_id=" + courseId + ", rela_id="
				+ relaId + ", text=" + text + ", parent_id=" + parentId
				+ ", is_folder=" + isFolder + ", introduce=" + introduce
				+ ", video_duration=" + videoDuration + ", is_trial=" + isTrial
				+ ", flv_url=" + flvUrl + ", hd_flv_url=" + hdFlvUrl
				+ ", mp4_url=" + mp4Url + ", hd_mp4_url=" + hdMp4Url
				+ ", sort=" + sort + ", duration=" + duration + ", children="
				+ children + "]";
	}
}
