package com.solvador.parents.model;

/**
 * 查询最新版本的应答
 */
public class UpdateRespInfo {

	private int resultCode;
	private String resultDesc;
	private VersionInfo versionInfo;

	/**
	 * 最新版本：版本号、更新说明和 APK 地址
	 */
	public static class VersionInfo {
		private String code;
		private String marks;
		private String url;

		public String getCode() {
			return code;
		}

		public String getMarks() {
			return marks;
		}

		public String getUrl() {
			return url;
		}
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

}
