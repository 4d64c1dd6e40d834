package com.solvador.parents.activity;

/**
 * 修改密码界面按钮的按下效果
 */
class ChangePwdTouchListener extends PressTouchListener {

	ChangePwdTouchListener(ChangePwdActivity activity) {
	}
}
