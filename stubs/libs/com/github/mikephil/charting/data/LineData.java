// Stand-in for MPAndroidChart's LineData: the x labels and the line data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

	private final List<String> xValues;
	private final List<LineDataSet> dataSets;

	public LineData(List<String> xValues, List<LineDataSet> dataSets) {
		this.xValues = xValues;
		this.dataSets = dataSets;
	}

	public List<String> getXValues() {
		return xValues;
	}

	public List<LineDataSet> getDataSets() {
		return dataSets;
	}
}
