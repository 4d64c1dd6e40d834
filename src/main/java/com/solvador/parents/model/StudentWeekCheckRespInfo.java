/*
 * Models a weekly result: a result code and description, a summary object comparing current and
 * last periods, and a list of per-day entries, each typed by its own static nested class. The
 * summary and list start null and are filled only through their setters.
 */
package com.solvador.parents.model;

import java.util.List;

public class StudentWeekCheckRespInfo {

	private int resultCode;
	private String resultDesc;
	private WeekCheckInfo weekCheckInfo;
	private List<DetailInfoInfo> detailInfoList;

	/**
	 * Both fields are Strings, so dates and times are not parsed or checked here.
	 */
	public static class DetailInfoInfo {
		private String strDate;
		private String arrTime;

		public String getStrDate() {
			return strDate;
		}

		public void setStrDate(String strDate) {
			this.strDate = strDate;
		}

		public String getArrTime() {
			return arrTime;
		}

		public void setArrTime(String arrTime) {
			this.arrTime = arrTime;
		}
	}

	public static class WeekCheckInfo {
		/**
		 * Wrapper types let each value be null when absent; unboxing a null into float or int
		 * throws NullPointerException, so check before arithmetic.
		 */
		private Float currentOnTimeRate;
		private Integer currentHolidays;
		private Integer currentLatedays;
		private Float lastOnTimeRate;
		private Integer lastHolidays;
		/**
		 * Current and last values are separate fields with no computed difference; a change such
		 * as current 0.9 against last 0.8 must be worked out by the caller as 0.1.
		 */
		private Integer lastLatedays;

		public Float getCurrentOnTimeRate() {
			return currentOnTimeRate;
		}

		public void setCurrentOnTimeRate(Float currentOnTimeRate) {
			this.currentOnTimeRate = currentOnTimeRate;
		}

		public Integer getCurrentHolidays() {
			return currentHolidays;
		}

		public void setCurrentHolidays(Integer currentHolidays) {
			this.currentHolidays = currentHolidays;
		}

		public Integer getCurrentLatedays() {
			return currentLatedays;
		}

		public void setCurrentLatedays(Integer currentLatedays) {
			this.currentLatedays = currentLatedays;
		}

		public Float getLastOnTimeRate() {
			return lastOnTimeRate;
		}

		public void setLastOnTimeRate(Float lastOnTimeRate) {
			this.lastOnTimeRate = lastOnTimeRate;
		}

		public Integer getLastHolidays() {
			return lastHolidays;
		}

		public void setLastHolidays(Integer lastHolidays) {
			this.lastHolidays = lastHolidays;
		}

		public Integer getLastLatedays() {
			return lastLatedays;
		}

		public void setLastLatedays(Integer lastLatedays) {
			this.lastLatedays = lastLatedays;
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

	public WeekCheckInfo getWeekCheckInfo() {
		return weekCheckInfo;
	}

	public void setWeekCheckInfo(WeekCheckInfo weekCheckInfo) {
		this.weekCheckInfo = weekCheckInfo;
	}

	public List<DetailInfoInfo> getDetailInfoList() {
		return detailInfoList;
	}

	public void setDetailInfoList(List<DetailInfoInfo> detailInfoList) {
		this.detailInfoList = detailInfoList;
	}

}
