/*
 * Describes one message with its content, subject, sender details, attachment URLs, stored time,
 * type and numeric ids. Every field is set and read on its own with no checks, so ints read 0 and
 * the rest read null until set.
 */
package com.solvador.parents.model;

import java.util.List;

public class TransMessageInfo {
	/**
	 * The setter keeps the caller's list itself, so later changes to it show through the getter;
	 * null is stored unchanged.
	 */
	private List<String> accessoryUrls;
	private String content;
	/**
	 * An int here while JiGuangMessage keeps its force-read flag as a String, so moving a value
	 * between them needs a conversion.
	 */
	private int forceReadFlag;
	/**
	 * A String with no date parsing.
	 */
	private String indbtime;
	private String messageType;
	private String senderDutyName;
	private String senderName;
	private String subject;
	private int targetId;
	private String senderPic;
	/**
	 * Sender and school ids are Strings while targetId, groupId and id are ints, so ids cannot be
	 * passed between these fields without conversion.
	 */
	private String senderId;
	private String senderSchoolId;
	private int groupId;
	private int id;
	public List<String> getAccessoryUrls() {
		return accessoryUrls;
	}
	public void setAccessoryUrls(List<String> accessoryUrls) {
		this.accessoryUrls = accessoryUrls;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getForceReadFlag() {
		return forceReadFlag;
	}
	public void setForceReadFlag(int forceReadFlag) {
		this.forceReadFlag = forceReadFlag;
	}
	public String getIndbtime() {
		return indbtime;
	}
	public void setIndbtime(String indbtime) {
		this.indbtime = indbtime;
	}
	public String getMessageType() {
		return messageType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public String getSenderDutyName() {
		return senderDutyName;
	}
	public void setSenderDutyName(String senderDutyName) {
		this.senderDutyName = senderDutyName;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public int getTargetId() {
		return targetId;
	}
	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}
	public String getSenderPic() {
		return senderPic;
	}
	public void setSenderPic(String senderPic) {
		this.senderPic = senderPic;
	}
	public String getSenderId() {
		return senderId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	public String getSenderSchoolId() {
		return senderSchoolId;
	}
	public void setSenderSchoolId(String senderSchoolId) {
		this.senderSchoolId = senderSchoolId;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
}
