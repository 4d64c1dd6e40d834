/*
 * Carries a phone number, new password, verification code and system type for one request, filled
 * one by one through setters with no checks between them.
 */
package com.solvador.parents.model;

public class ForgetPwdReqInfo {

	private String phoneNum;
	private String newPasswd;
	private String vertifyCode;
	/**
	 * An int, so a request built without calling setSystemType holds 0 rather than no value.
	 */
	private int systemType;

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getNewPasswd() {
		return newPasswd;
	}

	public void setNewPasswd(String newPasswd) {
		this.newPasswd = newPasswd;
	}

	public String getVertifyCode() {
		return vertifyCode;
	}

	public void setVertifyCode(String vertifyCode) {
		this.vertifyCode = vertifyCode;
	}

	public int getSystemType() {
		return systemType;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
