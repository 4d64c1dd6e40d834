package com.solvador.parents.model;

/**
 * OSS 临时令牌的应答
 */
public class OssTokenRespInfo {

	private int resultCode;
	private String resultDesc;
	private String accessKeyId;
	private String accessKeySecret;
	private String securityToken;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public String getAccessKeyId() {
		return accessKeyId;
	}

	public String getAccessKeySecret() {
		return accessKeySecret;
	}

	public String getSecurityToken() {
		return securityToken;
	}

}
