package com.solvador.parents.model;

/**
 * 登录的请求体，passwd 为 MD5 值
 */
public class LoginReqInfo {

	private String userLoginId;
	private String passwd;
	private int systemType;

	public void setUserLoginId(String userLoginId) {
		this.userLoginId = userLoginId;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
