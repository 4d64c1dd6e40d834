package com.solvador.parents.model;

/**
 * 绑定学生的请求体
 */
public class BindReqInfo {

	private String phoneNumber;
	private String relationUserId;
	private String relationUserName;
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

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
