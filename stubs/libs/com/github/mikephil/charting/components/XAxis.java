// Stand-in for MPAndroidChart's XAxis: keeps the settings GrowthAdapter gives the date axis. d(int)
// keeps the one-letter name GrowthAdapter calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

	public enum XAxisPosition {
		BOTTOM
	}

	XAxisPosition position = XAxisPosition.BOTTOM;
	float textSize = 10f;
	float labelOffset;
	boolean drawGridLines = true;
	int labelStep = 1;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}

	/** Label text size (dp). */
	public void setTextSize(float size) {
		textSize = size;
	}

	/** Gap between the plot and the labels (dp). */
	public void setYOffset(float offset) {
		labelOffset = offset;
	}

	/** Whether grid lines are drawn. */
	public void setDrawGridLines(boolean draw) {
		drawGridLines = draw;
	}

	/** Every how many points a label is drawn (1 = every point). */
	public void d(int step) {
		labelStep = Math.max(1, step);
	}

	public float getTextSize() {
		return textSize;
	}

	public float getLabelOffset() {
		return labelOffset;
	}

	public int getLabelStep() {
		return labelStep;
	}
}
