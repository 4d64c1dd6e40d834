package com.solvador.parents.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solvador.parents.model.TimeDataPicker;

/**
 * 选周的滚轮：和 PickerView 一样转，停下后把列表存为周列表，并通过 OnGrowthPickListener 报出选中的周。
 */
public class GrowthPickerView extends PickerView {
	private OnGrowthPickListener growthListener;

	{
		// 回正动画由 GrowthPickerHandler 驱动
		handler = new GrowthPickerHandler(this);
	}

	public GrowthPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnGrowthSelectListener(OnGrowthPickListener listener) {
		growthListener = listener;
	}

	@Override
	void notifySelected() {
		TimeDataPicker.setWeekDataPicker(items);
		if (growthListener != null) {
			growthListener.onPick(items.get(selectedIndex));
		}
	}

	public interface OnGrowthPickListener {
		void onPick(String text);
	}
}
