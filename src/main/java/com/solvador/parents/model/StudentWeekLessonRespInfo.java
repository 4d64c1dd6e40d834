/*
 * Models a weekly lesson result: a result code and description, a summary of current and last
 * correct, participation and problem-answer rates, and a per-day list of correct rates. The nested
 * classes are static and stand alone; the outer object only stores and returns them.
 */
package com.solvador.parents.model;

import java.util.List;

public class StudentWeekLessonRespInfo {

	private int resultCode;
	private String resultDesc;
	private WeekLessonInfo weekLessonInfo;
	private List<WeekLessonDetailInfo> detailInfoList;

	public static class WeekLessonDetailInfo {
		private String strDate;
		/**
		 * A String here, unlike the Float rates in WeekLessonInfo, so the two must be converted
		 * before being compared.
		 */
		private String correctRate;

		public String getCorrectRate() {
			return correctRate;
		}

		public void setCorrectRate(String correctRate) {
			this.correctRate = correctRate;
		}

		public String getStrDate() {
			return strDate;
		}

		public void setStrDate(String strDate) {
			this.strDate = strDate;
		}

	}

	public static class WeekLessonInfo {
		/**
		 * Float wrappers may be null when a rate is absent; unboxing null throws
		 * NullPointerException.
		 */
		private Float currentCorrectRate;
		private Float currentParticipationRate;
		private Float currentProblemAnswerRate;
		private Float lastCorrectRate;
		private Float lastParticipationRate;
		/**
		 * No scale is fixed by this class, so whether 0.75 or 75 stands for three quarters depends
		 * on whatever fills it.
		 */
		private Float lastProblemAnswerRate;

		public Float getCurrentCorrectRate() {
			return currentCorrectRate;
		}

		public void setCurrentCorrectRate(Float currentCorrectRate) {
			this.currentCorrectRate = currentCorrectRate;
		}

		public Float getCurrentParticipationRate() {
			return currentParticipationRate;
		}

		public void setCurrentParticipationRate(Float currentParticipationRate) {
			this.currentParticipationRate = currentParticipationRate;
		}

		public Float getCurrentProblemAnswerRate() {
			return currentProblemAnswerRate;
		}

		public void setCurrentProblemAnswerRate(Float currentProblemAnswerRate) {
			this.currentProblemAnswerRate = currentProblemAnswerRate;
		}

		public Float getLastCorrectRate() {
			return lastCorrectRate;
		}

		public void setLastCorrectRate(Float lastCorrectRate) {
			this.lastCorrectRate = lastCorrectRate;
		}

		public Float getLastParticipationRate() {
			return lastParticipationRate;
		}

		public void setLastParticipationRate(Float lastParticipationRate) {
			this.lastParticipationRate = lastParticipationRate;
		}

		public Float getLastProblemAnswerRate() {
			return lastProblemAnswerRate;
		}

		public void setLastProblemAnswerRate(Float lastProblemAnswerRate) {
			this.lastProblemAnswerRate = lastProblemAnswerRate;
		}

	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public WeekLessonInfo getWeekLessonInfo() {
		return weekLessonInfo;
	}

	/**
	 * Keeps the given object itself, so the caller's later changes show through the getter.
	 */
	public void setWeekLessonInfo(WeekLessonInfo weekLessonInfo) {
		this.weekLessonInfo = weekLessonInfo;
	}

	public List<WeekLessonDetailInfo> getDetailInfoList() {
		return detailInfoList;
	}

	/**
	 * Stores the caller's list as is; null is accepted and returned unchanged.
	 */
	public void setDetailInfoList(List<WeekLessonDetailInfo> detailInfoList) {
		this.detailInfoList = detailInfoList;
	}

}
