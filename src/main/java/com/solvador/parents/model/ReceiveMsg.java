/*
 * Keeps one received message and its type in static fields, so all callers share a single pair;
 * each set overwrites the last, and both start null.
 */
package com.solvador.parents.model;

public class ReceiveMsg {

	private static String receivemsg = null;
	private static String receivemsgtype = null;

	public static String getReceiveMsg() {
		return receivemsg;
	}

	public static void setReceiveMsg(String receivemsg) {
		ReceiveMsg.receivemsg = receivemsg;
	}

	public static String getReceivemsgType() {
		return receivemsgtype;
	}

	public static void setReceivemsgType(String receivemsgtype) {
		ReceiveMsg.receivemsgtype = receivemsgtype;
	}

}
