/*
 * Serializable user message with id, sender id and name, title, content, add time and read flag,
 * each a string with plain accessors.
 */
package com.ralledex.client.act.data;

import java.io.Serializable;

public final class UserMessage implements Serializable {

	// 消息ID
	private String id;
	
	// 发送用户ID
	private String sendUid;
	
	// 消息标题
	private String title;
	
	// 消息内容
	private String content;
	
	// 发布时间
	private String addTime;
	
	// 是否已读
	private String isRead;
	
	// 发布人姓名
	private String sender;

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getTitle() {
		return title;
	}

	/**
	 * sendUid can be set but has no getter, so it appears only in toString.
	 */
	public final void setSendUid(String sendUid) {
		this.sendUid = sendUid;
	}

	public final String getContent() {
		return content;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getAddTime() {
		return addTime;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	/**
	 * isRead is a string, so callers compare its text rather than test a boolean.
	 */
	public final String getIsRead() {
		return isRead;
	}

	public final void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public final String getSender() {
		return sender;
	}

	public final void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public final void setSender(String sender) {
		this.sender = sender;
	}

	/**
	 * toString leaves out content and labels the entry Message.
	 */
	@Override
	public final String toString() {
		return "Message [id=" + id + ", send_uid=" + sendUid + ", title="
				+ title + ", add_time=" + addTime + ", is_read=" + isRead
				+ ", sender=" + sender + "]";
	}
	
	
	
	
}
