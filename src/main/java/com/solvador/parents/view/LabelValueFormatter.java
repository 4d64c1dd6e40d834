/*
 * Chart axis formatter that turns each axis value into a label from the supplied list.
 */
package com.solvador.parents.view;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class LabelValueFormatter implements IAxisValueFormatter {

	private List<String> labels;

	public LabelValueFormatter(List<String> labels) {
		this.labels = labels;
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis) {
		// The float is truncated, so 2.7 shows the label at index 2; values outside the list
		// throw.
		return labels.get((int) value);
	}

}
