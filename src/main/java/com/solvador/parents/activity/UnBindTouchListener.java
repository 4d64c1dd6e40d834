package com.solvador.parents.activity;

/**
 * 解除绑定界面按钮的按下效果
 */
class UnBindTouchListener extends PressTouchListener {

	UnBindTouchListener(UnBindActivity activity) {
	}
}
