/*
 * Models a lesson result: top-level rates and a result code sit beside two ranking lists, a list
 * of lesson records and a medal-count object, each typed by its own static nested class. The
 * nested classes are static, so they can be created and filled without an outer instance and then
 * attached through the outer setters. Nothing links the lists to one another or to the rates; each
 * is stored and returned exactly as given.
 */
package com.solvador.parents.model;

import java.util.ArrayList;

public class GetStudentlessonResInfo {

	/**
	 * Both ranking lists use ClassGradeFirst3; nothing here caps them at three entries or orders
	 * them.
	 */
	private ArrayList<ClassGradeFirst3> classesFirst3List;
	/**
	 * The outer rates are doubles defaulting to 0.0, while ClassGradeFirst3 keeps its own
	 * correctRate as a String, so comparing the two needs a parse first.
	 */
	private double correctRate;
	private ArrayList<ClassGradeFirst3> gradeFirst3List;
	private ArrayList<ClassSignInfo> lessonRegList;
	/**
	 * Null until setMedalInfo is called, so callers reading its counts must check for null first.
	 */
	private MedalNum medalInfo;
	private double participationRate;
	private double problemAnswerRate;
	private int resultCode;
	private String resultDesc;

	public static class ClassGradeFirst3{
		private String correctRate;
		private String userId;
		private String userName;
		public String getCorrectRate() {
			return correctRate;
		}
		public void setCorrectRate(String correctRate) {
			this.correctRate = correctRate;
		}
		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		
	}
	
	/**
	 * Every field is a String, including arrival time and class order, so no time or number is
	 * parsed here.
	 */
	public static class ClassSignInfo{
		private String arrTime;
		private String classesOrder;
		private String subjectName;
		private String userId;
		public String getArrTime() {
			return arrTime;
		}
		public void setArrTime(String arrTime) {
			this.arrTime = arrTime;
		}
		public String getClassesOrder() {
			return classesOrder;
		}
		public void setClassesOrder(String classesOrder) {
			this.classesOrder = classesOrder;
		}
		public String getSubjectName() {
			return subjectName;
		}
		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}
		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		
	}
	
	/**
	 * Both counts are ints that start at 0.
	 */
	public static class MedalNum{
		private int answerMedalNum;
		private int bestMedalNum;
		public int getAnswerMedalNum() {
			return answerMedalNum;
		}
		public void setAnswerMedalNum(int answerMedalNum) {
			this.answerMedalNum = answerMedalNum;
		}
		public int getBestMedalNum() {
			return bestMedalNum;
		}
		public void setBestMedalNum(int bestMedalNum) {
			this.bestMedalNum = bestMedalNum;
		}
		
	}
	public ArrayList<ClassGradeFirst3> getClassesFirst3List() {
		return classesFirst3List;
	}

	/**
	 * The setter takes an ArrayList and keeps that same object, so later changes the caller makes
	 * to it show through the getter.
	 */
	public void setClassesFirst3List(ArrayList<ClassGradeFirst3> classesFirst3List) {
		this.classesFirst3List = classesFirst3List;
	}

	public double getCorrectRate() {
		return correctRate;
	}

	public void setCorrectRate(double correctRate) {
		this.correctRate = correctRate;
	}

	public ArrayList<ClassGradeFirst3> getGradeFirst3List() {
		return gradeFirst3List;
	}

	public void setGradeFirst3List(ArrayList<ClassGradeFirst3> gradeFirst3List) {
		this.gradeFirst3List = gradeFirst3List;
	}

	public ArrayList<ClassSignInfo> getLessonRegList() {
		return lessonRegList;
	}

	public void setLessonRegList(ArrayList<ClassSignInfo> lessonRegList) {
		this.lessonRegList = lessonRegList;
	}

	public MedalNum getMedalInfo() {
		return medalInfo;
	}

	public void setMedalInfo(MedalNum medalInfo) {
		this.medalInfo = medalInfo;
	}

	public double getParticipationRate() {
		return participationRate;
	}

	public void setParticipationRate(double participationRate) {
		this.participationRate = participationRate;
	}

	public double getProblemAnswerRate() {
		return problemAnswerRate;
	}

	public void setProblemAnswerRate(double problemAnswerRate) {
		this.problemAnswerRate = problemAnswerRate;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
	
}
