package com.solvador.parents.model;

/**
 * 解除绑定的请求体：绑定的字段加验证码
 */
public class UnBindReqInfo extends BindReqInfo {

	private String vertifyCode;

	public void setVertifyCode(String vertifyCode) {
		this.vertifyCode = vertifyCode;
	}

}
