package com.solvador.parents.activity;

/**
 * 忘记密码界面按钮的按下效果
 */
class ForgetPwdTouchListener extends PressTouchListener {

	ForgetPwdTouchListener(ForgetPwdActivity activity) {
	}
}
