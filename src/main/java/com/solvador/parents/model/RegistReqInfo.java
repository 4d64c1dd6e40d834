package com.solvador.parents.model;

/**
 * 注册的请求体，passwd 为 MD5 值
 */
public class RegistReqInfo {

	private String phoneNumber;
	private String passwd;
	private String vertifyCode;
	private int systemType;

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setVertifyCode(String vertifyCode) {
		this.vertifyCode = vertifyCode;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
