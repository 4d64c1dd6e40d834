// Stand-in for MPAndroidChart's YAxis: keeps the range, label count and value formatter GrowthAdapter
// gives it, and gives the labels the formatter makes. h and i keep the one-letter names GrowthAdapter
// calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

	public enum AxisDependency {
		LEFT
	}

	boolean enabled = true;
	float[] gridDash;
	IAxisValueFormatter valueFormatter;
	float maximum;
	float minimum;
	int labelCount;
	boolean forceLabels;
	int h;
	boolean i;

	/** Whether the axis is shown. */
	public void setEnabled(boolean enabled) {
		// This is never read: the stub chart draws left-axis labels even when the axis is
		// disabled, unlike the library.
		this.enabled = enabled;
	}

	/** Dashed grid lines: line length, space length, phase. */
	public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
		gridDash = new float[] { lineLength, spaceLength, phase };
	}

	public void setValueFormatter(IAxisValueFormatter formatter) {
		valueFormatter = formatter;
	}

	/** Axis maximum. */
	public void setAxisMaximum(float max) {
		maximum = max;
	}

	/** Axis minimum. */
	public void setAxisMinimum(float min) {
		minimum = min;
	}

	/** Label count; forced: the labels sit evenly from minimum to maximum. */
	public void setLabelCount(int count, boolean force) {
		labelCount = count;
		forceLabels = force;
	}

	/** Kept as given (GrowthAdapter passes 5). */
	public void h(int value) {
		h = value;
	}

	/** Kept as given (GrowthAdapter passes true). */
	public void i(boolean value) {
		i = value;
	}

	public float getAxisMinimum() {
		return minimum;
	}

	public float getAxisMaximum() {
		return maximum;
	}

	public IAxisValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	/** The labels at labelCount even steps from minimum to maximum, as the formatter gives them. */
	public List<String> getLabels() {
		List<String> labels = new ArrayList<String>();
		for (int n = 0; n < labelCount; n++) {
			float value = labelCount == 1 ? minimum : minimum + n * (maximum - minimum) / (labelCount - 1);
			labels.add(valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this));
		}
		return labels;
	}
}
