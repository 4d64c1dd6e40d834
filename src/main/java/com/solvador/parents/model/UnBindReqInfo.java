package com.solvador.parents.model;

/**
 * 解除绑定的请求体
 */
public class UnBindReqInfo {

	private String phoneNumber;
	private String relationUserId;
	private String relationUserName;
	private String vertifyCode;
	private int systemType;

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setRelationUserId(String relationUserId) {
		this.relationUserId = relationUserId;
	}

	public void setRelationUserName(String relationUserName) {
		this.relationUserName = relationUserName;
	}

	public void setVertifyCode(String vertifyCode) {
		this.vertifyCode = vertifyCode;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
