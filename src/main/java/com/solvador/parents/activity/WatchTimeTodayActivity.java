/*
 * Day picker that returns the chosen day to its caller. The list comes from the intent's
 * "dataTime" with "今 天" appended, or TimeDataPicker's stored list replaces it when one exists.
 * Confirm returns "chooseTime" with RESULT_OK. It sends the last entry of selectedTimes, or the
 * middle entry of the shown list when selectedTimes is empty. Cancel just finishes.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.solvador.parents.R;
import com.solvador.parents.model.TimeDataPicker;
import com.solvador.parents.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class WatchTimeTodayActivity extends Activity implements View.OnClickListener {
	private TextView cancelText;
	private TextView confirmText;
	PickerView picker;
	/**
	 * Package-visible and only read in this class; its last element is taken as the current
	 * choice.
	 */
	ArrayList<String> selectedTimes = new ArrayList<String>();
	private ArrayList<String> dayList;
	private String chosenTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watchtimetoday);
		initViews();
	}

	private void initViews() {
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		confirmText = (TextView) findViewById(R.id.tv_confirm);
		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		picker = (PickerView) findViewById(R.id.minute_pv);
		dayList = new ArrayList<String>();
		Bundle bundle = getIntent().getExtras();
		// When "dataTime" is absent the empty list is kept, so the picker offers only "今 天".
		if (bundle.getStringArrayList("dataTime") != null) {
			dayList = bundle.getStringArrayList("dataTime");
		}
		dayList.add("今 天");
		// A non-null stored list takes precedence and the intent's list, with its appended entry,
		// is then not shown.
		List<String> storedDayList = TimeDataPicker.getTimeDataPicker();
		if (storedDayList == null) {
			picker.setData(dayList);
		} else {
			picker.setData(storedDayList);
		}
		picker.setOnSelectListener(new WatchTimeTodayPickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_confirm:
			if (selectedTimes == null || selectedTimes.size() == 0) {
				if (TimeDataPicker.getTimeDataPicker() == null) {
					// Middle position: 3 entries give (3 - 1) / 2 = 1, and 2 entries give 0, the
					// lower middle.
					int index = (dayList.size() - 1) / 2;
					chosenTime = dayList.get(index);
				} else {
					int index = (TimeDataPicker.getTimeDataPicker().size() - 1) / 2;
					chosenTime = TimeDataPicker.getTimeDataPicker().get(index);
				}
				Intent intent = new Intent();
				intent.putExtra("chooseTime", chosenTime);
				setResult(RESULT_OK, intent);
				finish();
				return;
			}
			// The most recently added selection is returned.
			chosenTime = selectedTimes.get(selectedTimes.size() - 1);

			Intent intent = new Intent();
			intent.putExtra("chooseTime", chosenTime);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}
}
