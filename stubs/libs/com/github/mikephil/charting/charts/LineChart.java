// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry serves:
// a View that keeps the data and axes it is given and draws them plainly (lines, points, labels).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

	/**
	 * The legend is kept but never drawn, whatever its enabled flag, unlike MPAndroidChart, which
	 * draws an enabled legend.
	 */
	private final Legend legend = new Legend();
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String description;
	private String noDataText;
	private boolean drawGridBackground = true;
	private float extraRightOffset;
	private LineData data;

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNoDataTextDescription(String text) {
		noDataText = text;
	}

	public void setDrawGridBackground(boolean draw) {
		drawGridBackground = draw;
	}

	public void setExtraRightOffset(float offset) {
		extraRightOffset = offset;
	}

	public Legend getLegend() {
		return legend;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public void setData(LineData data) {
		this.data = data;
		invalidate();
	}

	public LineData getData() {
		return data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		paint.setTextSize(xAxis.getTextSize() * density);
		paint.setTypeface(xAxis.getTypeface());
		paint.setColor(xAxis.getTextColor());
		if (data == null) {
			if (noDataText != null) {
				canvas.drawText(noDataText, 0, paint.getTextSize(), paint);
			}
			return;
		}
		// Only the left-axis labels are drawn here: the right axis, grid lines and values beside
		// points never are, though MPAndroidChart draws all three by default.
		List<String> yLabels = axisLeft.getLabels();
		float left = 0;
		for (String label : yLabels) {
			left = Math.max(left, paint.measureText(label) + 4 * density);
		}
		float top = paint.getTextSize();
		float right = getWidth() - extraRightOffset * density;
		float bottom = getHeight() - paint.getTextSize() - xAxis.getLabelOffset() * density;
		if (drawGridBackground) {
			paint.setColor(Color.LTGRAY);
			canvas.drawRect(left, top, right, bottom, paint);
		}
		int points = Math.max(2, data.getXValues().size());
		float min = axisLeft.getAxisMinimum();
		float span = axisLeft.getAxisMaximum() - min == 0 ? 1 : axisLeft.getAxisMaximum() - min;
		paint.setColor(axisLeft.getTextColor());
		paint.setTypeface(axisLeft.getTypeface());
		for (int n = 0; n < yLabels.size(); n++) {
			float y = yLabels.size() == 1 ? bottom : bottom - n * (bottom - top) / (yLabels.size() - 1);
			canvas.drawText(yLabels.get(n), 0, y, paint);
		}
		paint.setColor(xAxis.getTextColor());
		paint.setTypeface(xAxis.getTypeface());
		for (int n = 0; n < data.getXValues().size(); n += xAxis.getLabelStep()) {
			canvas.drawText(data.getXValues().get(n), left + n * (right - left) / (points - 1), getHeight(), paint);
		}
		for (LineDataSet set : data.getDataSets()) {
			paint.setStrokeWidth(set.getLineWidth() * density);
			float lastX = 0, lastY = 0;
			for (int n = 0; n < set.getEntries().size(); n++) {
				Entry entry = set.getEntries().get(n);
				float x = left + entry.getXIndex() * (right - left) / (points - 1);
				float y = bottom - (entry.getVal() - min) * (bottom - top) / span;
				paint.setColor(set.getColor());
				if (n > 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				paint.setColor(set.getCircleColor());
				canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
				lastX = x;
				lastY = y;
			}
		}
		if (description != null && description.length() > 0) {
			paint.setColor(Color.BLACK);
			canvas.drawText(description, right - paint.measureText(description), bottom, paint);
		}
	}
}
