// Stand-in for Android-PullToRefresh's PullToRefreshScrollView: a PullToRefreshBase around a
// ScrollView; the children declared in the layout XML go into that ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new ScrollView(context);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		getRefreshableView().addView(child, index, params);
	}
}
