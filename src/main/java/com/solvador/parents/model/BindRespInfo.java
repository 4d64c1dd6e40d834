/*
 * Holds a result code, result description and server URL as plain mutable fields with no
 * validation, so an unset code reads 0 and unset strings read null.
 */
package com.solvador.parents.model;

public class BindRespInfo {

	private int resultCode;
	private String resultDesc;
	private String serverUrl;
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

    
}
