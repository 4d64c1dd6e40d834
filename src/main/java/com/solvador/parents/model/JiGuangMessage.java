/*
 * Describes one message with alert text, force-read flag and type, all Strings, plus a list of
 * further messages of this same class, so instances can nest to any depth.
 */
package com.solvador.parents.model;

import java.util.List;

public class JiGuangMessage {
	private String alert;
	private String forceReadFlag;
	private String messageType;
	/**
	 * Null until set, so code walking the nesting must stop on null as well as on an empty list.
	 */
	private List<JiGuangMessage> jiGuangMessage;
	
	public String getAlert() {
		return alert;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	public String getForceReadFlag() {
		return forceReadFlag;
	}
	public void setForceReadFlag(String forceReadFlag) {
		this.forceReadFlag = forceReadFlag;
	}
	public String getMessageType() {
		return messageType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public List<JiGuangMessage> getJiGuangMessage() {
		return jiGuangMessage;
	}
	public void setJiGuangMessage(List<JiGuangMessage> jiGuangMessage) {
		this.jiGuangMessage = jiGuangMessage;
	}
	

}
