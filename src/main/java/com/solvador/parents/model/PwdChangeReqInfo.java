package com.solvador.parents.model;

/**
 * 修改密码的请求体，两个密码都是 MD5 值
 */
public class PwdChangeReqInfo {

	private String phoneNum;
	private String oldPasswd;
	private String newPasswd;
	private int systemType;

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setOldPasswd(String oldPasswd) {
		this.oldPasswd = oldPasswd;
	}

	public void setNewPasswd(String newPasswd) {
		this.newPasswd = newPasswd;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
