/*
 * Carries a query date, user id and system type for a weekly query; the date is a plain String and
 * the system type defaults to 0.
 */
package com.solvador.parents.model;

public class StudentWeekCheckReqInfo {

	private String queryDate;
	private String userId;
	private int systemType;

	public String getQueryDate() {
		return queryDate;
	}

	public void setQueryDate(String queryDate) {
		this.queryDate = queryDate;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getSystemType() {
		return systemType;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

}
