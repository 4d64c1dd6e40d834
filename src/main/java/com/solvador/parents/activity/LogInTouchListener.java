package com.solvador.parents.activity;

/**
 * 登录界面按钮的按下效果
 */
class LogInTouchListener extends PressTouchListener {

	LogInTouchListener(LogInActivity activity) {
	}
}
