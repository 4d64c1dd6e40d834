package com.solvador.parents.model;

/**
 * 绑定学生的姓名、学校、年级和班级
 */
public class UserInfo {

	private String userName;
	private String schoolId;
	private String gradeId;
	private String gradeName;
	private String classesId;
	private String classesName;

	public String getUserName() {
		return userName;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getGradeId() {
		return gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public String getClassesId() {
		return classesId;
	}

	public String getClassesName() {
		return classesName;
	}

}
