// Stand-in for android-viewbadger's BadgeView (com.readystatesoftware.viewbadger), which no registry
// serves: a small TextView that joins the target's parent right after the target. In a RelativeLayout
// it sits on the target's top corner (position 1 = top right, else top left). show/hide toggle it.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

	private final View target;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.RED);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		setVisibility(GONE);
		// The badge is added as a sibling. The library instead puts the target and badge in a new
		// FrameLayout.
		if (target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			parent.addView(this, parent.indexOfChild(target) + 1);
		}
		setBadgePosition(1);
	}

	public void setBadgePosition(int position) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params instanceof RelativeLayout.LayoutParams && target.getId() != NO_ID) {
			RelativeLayout.LayoutParams rules = (RelativeLayout.LayoutParams) params;
			rules.addRule(RelativeLayout.ALIGN_TOP, target.getId());
			rules.addRule(position == 1 ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.ALIGN_LEFT, target.getId());
			rules.removeRule(position == 1 ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT);
			setLayoutParams(rules);
		} else if (params instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) params).gravity = Gravity.TOP | (position == 1 ? Gravity.RIGHT : Gravity.LEFT);
			setLayoutParams(params);
		}
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
