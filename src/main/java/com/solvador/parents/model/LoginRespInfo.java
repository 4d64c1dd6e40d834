/*
 * Holds a login result: code, description, server URL, relation id and an active flag, each set
 * and read independently with no checks.
 */
package com.solvador.parents.model;

public class LoginRespInfo {

	private String relationId;
	private int resultCode;
	private String resultDesc;
	private String serverUrl;
	/**
	 * Defaults to false, so an unset flag reads the same as an explicit false; likewise resultCode
	 * defaults to 0.
	 */
	private boolean activeFlag;

	public boolean isActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}

}
