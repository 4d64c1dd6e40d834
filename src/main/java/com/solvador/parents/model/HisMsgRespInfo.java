package com.solvador.parents.model;

import java.util.List;

/**
 * 历史消息的应答，list 按时间从新到旧
 */
public class HisMsgRespInfo {

	private int resultCode;
	private String resultDesc;
	private List<TransMessageInfo> list;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public List<TransMessageInfo> getList() {
		return list;
	}

}
