package com.solvador.parents.model;

/**
 * init 的应答：绑定学生的信息
 */
public class InitRespInfo {

	private int resultCode;
	private String resultDesc;
	private UserInfo userInfo;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

}
