/*
 * ListView that ignores the height limit its parent gives and grows to the height of all its rows.
 */
package com.solvador.parents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ExpandedListView extends ListView {

	public ExpandedListView(Context context) {
		super(context);
	}
	public ExpandedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ExpandedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Integer.MAX_VALUE >> 2 is the largest size that fits the 30 bits a MeasureSpec leaves beside
	 * its two mode bits. AT_MOST lets the list take only the height its rows need.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure at full height so the list shows all items without scrolling
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2,View.MeasureSpec.AT_MOST));
	}
}
