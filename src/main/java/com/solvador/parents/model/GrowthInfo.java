/*
 * Holds one growth entry: a message type, three left and three right text values, and x labels, y
 * labels and integer y values for a chart. The lists are stored as given, with no check that their
 * sizes match.
 */
package com.solvador.parents.model;

import java.util.List;

public class GrowthInfo {

	private int messageType; // 消息类型
	/**
	 * Left and right values are Strings with no parsing, so numbers arrive as text.
	 */
	private String leftData1;
	private String leftData2;
	private String leftData3;
	private String rightData1;
	private String rightData2;
	private String rightData3;
	/**
	 * Accessors keep the lowercase letter after get and set (getxList, setyData), so callers must
	 * use those exact names.
	 */
	private List<String> xList;
	private List<String> yList;
	/**
	 * Integer elements may be null; unboxing one into an int throws NullPointerException.
	 */
	private List<Integer> yData;

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getLeftData1() {
		return leftData1;
	}

	public void setLeftData1(String leftData1) {
		this.leftData1 = leftData1;
	}

	public String getLeftData2() {
		return leftData2;
	}

	public void setLeftData2(String leftData2) {
		this.leftData2 = leftData2;
	}

	public String getLeftData3() {
		return leftData3;
	}

	public void setLeftData3(String leftData3) {
		this.leftData3 = leftData3;
	}

	public String getRightData1() {
		return rightData1;
	}

	public void setRightData1(String rightData1) {
		this.rightData1 = rightData1;
	}

	public String getRightData2() {
		return rightData2;
	}

	public void setRightData2(String rightData2) {
		this.rightData2 = rightData2;
	}

	public String getRightData3() {
		return rightData3;
	}

	public void setRightData3(String rightData3) {
		this.rightData3 = rightData3;
	}

	public List<String> getxList() {
		return xList;
	}

	public void setxList(List<String> xList) {
		this.xList = xList;
	}

	public List<String> getyList() {
		return yList;
	}

	public void setyList(List<String> yList) {
		this.yList = yList;
	}

	public List<Integer> getyData() {
		return yData;
	}

	public void setyData(List<Integer> yData) {
		this.yData = yData;
	}

}
