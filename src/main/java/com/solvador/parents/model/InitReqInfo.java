package com.solvador.parents.model;

/**
 * 按学生 id 查询的请求体（init、getcheckindate、getcheckstatisticdate）
 */
public class InitReqInfo {

	private String userId;
	private int systemType;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
