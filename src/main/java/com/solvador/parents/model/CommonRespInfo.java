package com.solvador.parents.model;

/**
 * 只有结果码和说明的应答
 */
public class CommonRespInfo {

	private int resultCode;
	private String resultDesc;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

}
