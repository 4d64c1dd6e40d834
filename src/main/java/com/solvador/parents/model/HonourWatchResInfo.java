package com.solvador.parents.model;

import java.util.ArrayList;

/**
 * 有考勤记录的日期（yyyy-MM-dd）
 */
public class HonourWatchResInfo {

	private int resultCode;
	private ArrayList<String> dateList;

	public int getResultCode() {
		return resultCode;
	}

	public ArrayList<String> getDateList() {
		return dateList;
	}

}
