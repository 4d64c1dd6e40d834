package com.solvador.parents.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按钮的按下效果：按下时变暗，抬起或取消时恢复。返回 false，点击事件照常触发。
 */
class PressTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.6f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1f);
			break;
		}
		return false;
	}
}
