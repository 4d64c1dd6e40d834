package com.solvador.parents.activity;

/**
 * 绑定界面按钮的按下效果
 */
class BindTouchListener extends PressTouchListener {

	BindTouchListener(BindActivity activity) {
	}
}
