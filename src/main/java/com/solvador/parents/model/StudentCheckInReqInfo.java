/*
 * Carries the same five fields as the lesson query request: class, grade, system type, date and
 * user identifiers, each set separately and unchecked.
 */
package com.solvador.parents.model;

public class StudentCheckInReqInfo {

	private String classesId;
	private String gradeId;
	/**
	 * Defaults to 0 when never set.
	 */
	private int systemType;
	/**
	 * Kept as a String with no date format enforced here.
	 */
	private String queryDate;
	private String userId;

	public String getClassesId() {
		return classesId;
	}

	public void setClassesId(String classesId) {
		this.classesId = classesId;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public int getSystemType() {
		return systemType;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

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

}
