/*
 * Groups class, grade, query date, system type and user identifiers for a lesson query; every
 * field is independent and unchecked, so callers must set each one they need.
 */
package com.solvador.parents.model;

public class GetStudentlessonReqInfo {

	private String classesId;
	private String gradeId;
	/**
	 * Kept as a String; no date format is parsed or enforced here.
	 */
	private String queryDate;
	/**
	 * Defaults to 0 when never set.
	 */
	private int systemType;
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

	public String getQueryDate() {
		return queryDate;
	}

	public void setQueryDate(String queryDate) {
		this.queryDate = queryDate;
	}

	public int getSystemType() {
		return systemType;
	}

	public void setSystemType(int systemType) {
		this.systemType = systemType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

    
}
