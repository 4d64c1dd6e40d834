/*
 * Models a check-in result: a result code and description, an on-time flag, medal count, arrival,
 * leaving and average arrival times, a list of recent on-time flags and two ranking lists. The
 * ranking entries use the static nested FirstThreeCheckInInfo, which can be built on its own and
 * attached through the list setters. Times are held as Strings, and nothing here parses or
 * compares them.
 */
package com.solvador.parents.model;

import java.util.List;

public class StudentCheckInRespInfo {

	private int resultCode;
	private String resultDesc;
	/**
	 * An int rather than a boolean, so values other than 0 and 1 can be stored; it defaults to 0.
	 */
	private int onTimeFlag;
	private int medalNum;
	private String arrTime;
	private String leftTime;
	/**
	 * Nothing enforces five entries; elements are Integer and may be null, which throws on
	 * unboxing to int.
	 */
	private List<Integer> last5OnTimeFlagList;
	private String avgArrTime;
	private List<FirstThreeCheckInInfo> classesFirst3List;
	private List<FirstThreeCheckInInfo> gradeFirst3List;

	public static class FirstThreeCheckInInfo {
		private String userId;
		private String userName;
		private String arrTime;
		/**
		 * A String, so a count must be parsed before any arithmetic.
		 */
		private String likeCount;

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

		public String getArrTime() {
			return arrTime;
		}

		public void setArrTime(String arrTime) {
			this.arrTime = arrTime;
		}

		public String getLikeCount() {
			return likeCount;
		}

		public void setLikeCount(String likeCount) {
			this.likeCount = likeCount;
		}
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

	public int getOnTimeFlag() {
		return onTimeFlag;
	}

	public void setOnTimeFlag(int onTimeFlag) {
		this.onTimeFlag = onTimeFlag;
	}

	public int getMedalNum() {
		return medalNum;
	}

	public void setMedalNum(int medalNum) {
		this.medalNum = medalNum;
	}

	public String getArrTime() {
		return arrTime;
	}

	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public List<Integer> getLast5OnTimeFlagList() {
		return last5OnTimeFlagList;
	}

	public void setLast5OnTimeFlagList(List<Integer> last5OnTimeFlagList) {
		this.last5OnTimeFlagList = last5OnTimeFlagList;
	}

	public String getAvgArrTime() {
		return avgArrTime;
	}

	public void setAvgArrTime(String avgArrTime) {
		this.avgArrTime = avgArrTime;
	}

	public List<FirstThreeCheckInInfo> getClassesFirst3List() {
		return classesFirst3List;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to it show through the getter.
	 */
	public void setClassesFirst3List(List<FirstThreeCheckInInfo> classesFirst3List) {
		this.classesFirst3List = classesFirst3List;
	}

	public List<FirstThreeCheckInInfo> getGradeFirst3List() {
		return gradeFirst3List;
	}

	public void setGradeFirst3List(List<FirstThreeCheckInInfo> gradeFirst3List) {
		this.gradeFirst3List = gradeFirst3List;
	}

}
