/*
 * Holds two string lists in static fields, one for times and one for weeks, shared by every
 * caller; both start null and each set replaces the stored list reference.
 */
package com.solvador.parents.model;

import java.util.List;

public class TimeDataPicker {

	private static List<String> timeDataPicker;
	private static List<String> weekDataPicker;

	public static List<String> getTimeDataPicker() {
		return timeDataPicker;
	}

	public static void setTimeDataPicker(List<String> timeDataPicker) {
		TimeDataPicker.timeDataPicker = timeDataPicker;
	}

	public static List<String> getWeekDataPicker() {
		return weekDataPicker;
	}

	public static void setWeekDataPicker(List<String> weekDataPicker) {
		TimeDataPicker.weekDataPicker = weekDataPicker;
	}

}
