/*
 * Week picker that returns the chosen week to its caller. The list comes from the intent's
 * "arratWeekInfo" with "本周" appended, or TimeDataPicker's stored week list replaces it when one
 * exists. Confirm returns "chooseWeek" with RESULT_OK. It sends the last entry of mSelectTime, or
 * the middle entry of the shown list when mSelectTime is empty. Cancel just finishes.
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
import com.solvador.parents.view.GrowthPickerView;

import java.util.ArrayList;
import java.util.List;

public class WatchTimeGrowthActivity extends Activity implements View.OnClickListener {
	private TextView cancelText;
	private TextView confirmText;
	GrowthPickerView growthPicker;
	/**
	 * Package-visible and only read in this class; confirm treats its last element as the current
	 * choice.
	 */
	ArrayList<String> mSelectTime = new ArrayList<String>();
	private ArrayList<String> weekList;
	private String chosenWeek;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_watchtimegrow);
		initViews();
	}

	private void initViews() {
		cancelText = (TextView) findViewById(R.id.tv_cancel1);
		confirmText = (TextView) findViewById(R.id.tv_confirm1);
		cancelText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		weekList = new ArrayList<String>();
		Bundle bundle = getIntent().getExtras();
		// Replaces the empty list created just above. Appending "本周" makes it the last entry.
		weekList = bundle.getStringArrayList("arratWeekInfo");
		weekList.add("本周");
		growthPicker = (GrowthPickerView) findViewById(R.id.minute_pv1);
		// A non-null stored list takes precedence, so the intent's list is shown only when nothing
		// is stored.
		List<String> storedWeekList = TimeDataPicker.getWeekDataPicker();
		if (storedWeekList == null) {
			growthPicker.setData(weekList);
		} else {
			growthPicker.setData(storedWeekList);
		}
		growthPicker.setOnGrowthSelectListener(new WatchTimeGrowthPickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel1:
			finish();
			break;
		case R.id.tv_confirm1:
			if (mSelectTime == null || mSelectTime.size() == 0) {
				if (TimeDataPicker.getWeekDataPicker() == null) {
					// Middle position of the list: 5 entries give (5 - 1) / 2 = 2, and 4 entries
					// give 1, the lower middle.
					int index = (weekList.size() - 1) / 2;
					chosenWeek = weekList.get(index);
				} else {
					int index = (TimeDataPicker.getWeekDataPicker().size() - 1) / 2;
					chosenWeek = TimeDataPicker.getWeekDataPicker().get(index);
				}
				Intent intent = new Intent();
				intent.putExtra("chooseWeek", chosenWeek);
				setResult(RESULT_OK, intent);
				finish();
				return;
			}
			// The most recently added selection wins over earlier ones.
			chosenWeek = mSelectTime.get(mSelectTime.size() - 1);
			Intent intent = new Intent();
			intent.putExtra("chooseWeek", chosenWeek);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}
	

}
