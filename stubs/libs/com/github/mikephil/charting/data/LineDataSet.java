// Stand-in for MPAndroidChart's LineDataSet: the points of one line and how it is drawn. f keeps the
// one-letter name GrowthAdapter calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {

	private final List<Entry> entries;
	private final String label;
	private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
	private int color = Color.BLACK;
	private int circleColor = Color.BLACK;
	private float lineWidth = 1f;
	private float circleRadius = 3f;
	private boolean drawValues = true;
	private int fillAlpha;
	private boolean f = true;

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setAxisDependency(YAxis.AxisDependency dependency) {
		axisDependency = dependency;
	}

	/** Line colour. */
	public void setColor(int color) {
		this.color = color;
	}

	/** Point colour. */
	public void setCircleColor(int color) {
		circleColor = color;
	}

	/** Line width (dp). */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	/** Point radius (dp). */
	public void setCircleRadius(float radius) {
		circleRadius = radius;
	}

	/** Whether values are written beside the points. */
	public void setDrawValues(boolean draw) {
		// Values and fill are never drawn by the stub chart, whatever is set here.
		drawValues = draw;
	}

	/** Fill alpha under the line (0 = no fill). */
	public void setFillAlpha(int alpha) {
		fillAlpha = alpha;
	}

	/** Kept as given (GrowthAdapter passes false). */
	public void f(boolean value) {
		f = value;
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public int getColor() {
		return color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public float getCircleRadius() {
		return circleRadius;
	}
}
