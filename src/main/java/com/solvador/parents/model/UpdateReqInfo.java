package com.solvador.parents.model;

/**
 * 查询最新版本的请求体
 */
public class UpdateReqInfo {

	private int systemType;

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
