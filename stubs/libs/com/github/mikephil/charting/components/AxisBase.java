// Stand-in for MPAndroidChart's AxisBase: what the X and Y axes share (label typeface and colour).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class AxisBase {

	Typeface typeface;
	int textColor = Color.BLACK;

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	/** Label colour. */
	public void setTextColor(int color) {
		textColor = color;
	}

	public int getTextColor() {
		return textColor;
	}
}
