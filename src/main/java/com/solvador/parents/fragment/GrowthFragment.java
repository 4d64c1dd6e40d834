/*
 * Shows a child's weekly growth page as attendance and lesson cards in a pull-to-refresh list.
 * When the host activity is created, it resets the shared week tables and finds its views in the
 * activity. A logged-in user gets JSON requests for the selectable weeks and for the current
 * week's attendance; without a login it shows two empty cards. The two card callbacks parse their
 * response with Gson, append one GrowthInfo (type 1 attendance, type 2 lessons) to growthItems and
 * rebind the adapter. Tapping the chart icon opens a week picker filled with the collected labels,
 * and the chosen week sets queryDate and repeats the attendance request.
 */
package com.solvador.parents.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvador.parents.R;
import com.solvador.parents.activity.WatchTimeGrowthActivity;
import com.solvador.parents.adapter.GrowthAdapter;
import com.solvador.parents.utils.DateUtils;
import com.solvador.parents.utils.DialogUtil;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.CheckStatisticDataRespInfo;
import com.solvador.parents.model.CheckStatisticDataRespInfo.WeekDataInfo;
import com.solvador.parents.model.GrowthInfo;
import com.solvador.parents.model.InitReqInfo;
import com.solvador.parents.model.StudentWeekCheckReqInfo;
import com.solvador.parents.model.StudentWeekCheckRespInfo;
import com.solvador.parents.model.StudentWeekCheckRespInfo.WeekCheckInfo;
import com.solvador.parents.model.StudentWeekLessonRespInfo;
import com.solvador.parents.model.StudentWeekLessonRespInfo.WeekLessonInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Fragment whose inflated layout must already be attached to the host activity, because every view
 * lookup goes through getActivity().findViewById.
 */
public class GrowthFragment extends Fragment implements OnClickListener {

	/**
	 * Message codes for the GrowthHandler; MSG_LOAD_WEEK_LESSON is queued 50 ms after each
	 * attendance request is sent.
	 */
	protected static final int MSG_REFRESH_LIST = 101;
	protected static final int MSG_DISMISS_DIALOG = 102;
	protected static final int MSG_LOAD_WEEK_LESSON = 103;

	/**
	 * Static, so every instance shares it; onActivityCreated replaces it with a fresh map. Keys
	 * are week labels of the form "Y年M月第W周", and values are the week start days returned by the
	 * server.
	 */
	public static Map<String, String> weekStartDates;
	/**
	 * Week labels in the order the server sent them; onClick hands this list to the picker.
	 */
	public static ArrayList<String> weekOptions;
	/**
	 * Request code that onActivityResult matches to recognise the picker's answer.
	 */
	private static final int REQUEST_CHOOSE_WEEK = 112;

	PullToRefreshListView growthList;
	GrowthAdapter growthAdapter;
	/**
	 * Backing list shared with the adapter; the card callbacks append to it, and it is cleared
	 * when a new week is chosen.
	 */
	List<GrowthInfo> growthItems;
	/**
	 * Date sent as the attendance query; it starts as the current date and later takes the chosen
	 * week's start day.
	 */
	String queryDate;

	Handler handler;

	/**
	 * Written as side outputs of buildTimeLabels and buildRateLabels, and read right after those
	 * calls into GrowthInfo.setyData.
	 */
	private List<Integer> timeIndexData;
	private List<Integer> rateIndexData;

	Context context;
	private TextView title_growth_text;

	private TextView tv_left1;

	private TextView tv_left2;

	/**
	 * Replaced on every request; the callbacks null-check it before dismissing.
	 */
	private Dialog loadDialog;

	private ImageView iv_growth;

	/**
	 * context is used for the adapter, the dialogs and the network checks; onActivityCreated sets
	 * it to the host activity again, also after the no-argument constructor.
	 */
	public GrowthFragment(Context context) {
		this.context = context;
	}
	/**
	 * Leaves context unset; onActivityCreated fills it from the host activity.
	 */
	public GrowthFragment() {
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity(); // 系统重建时走无参构造, context 取宿主 activity
		weekStartDates = new HashMap<String, String>();
		weekOptions = new ArrayList<String>();
		growthItems = new ArrayList<GrowthInfo>();
		initHandler();
		initView();

	}

	private void initHandler() {
		// The handler gets this fragment so its messages can act on it.
		handler = new GrowthHandler(this);
	}

	final void scheduleRefresh() {
		// Posts MSG_REFRESH_LIST with a 500 ms delay rather than at once.
		handler.sendEmptyMessageDelayed(MSG_REFRESH_LIST, 500);
	}

	private void initView() {
		growthList = (PullToRefreshListView) getActivity().findViewById(
				R.id.lv_growth);
		// Only the pull-down gesture from the top of the list triggers a refresh.
		growthList.setMode(Mode.PULL_FROM_START);
		growthList.setOnRefreshListener(new GrowthRefreshListener(
				this));

		growthAdapter = new GrowthAdapter(context, growthItems);
		growthList.setAdapter(growthAdapter);

		iv_growth = (ImageView) getActivity().findViewById(R.id.iv_growth);
		iv_growth.setOnClickListener(this);

		// Without a picked week, the attendance query uses today's date.
		queryDate = DateUtils.getCurrentDate();
		title_growth_text = (TextView) getActivity().findViewById(R.id.title_growth_text);
		title_growth_text.setText(getResources().getString(R.string.main_growth));

		tv_left1 = (TextView) getActivity().findViewById(R.id.tv_left1);
		tv_left2 = (TextView) getActivity().findViewById(R.id.tv_left2);
		tv_left1.setText(getResources().getString(R.string.kaoqin_benzhou));
		tv_left1.setTextSize(16);
		tv_left2.setVisibility(View.GONE);

		if (UserSession.isLoggedIn(getActivity())) {
			//请求出勤周
			InitReqInfo checkstatisticdateReq = new InitReqInfo();
			checkstatisticdateReq.setSystemType(2);
			checkstatisticdateReq.setUserId(UserSession.getUserId(getActivity()));
			// The network is checked before the loading dialog appears, so an offline user sees
			// only the toast.
			if(!NetworkUtil.isNetworkAvailable(context)){
				MessageToast mt = new MessageToast(context, getResources().getString(R.string.http_error2));
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			}else {
				// One dialog covers both requests; whichever callback finishes first dismisses it.
				loadDialog = DialogUtil.createLoadingDialog(context, "正在加载");
				if(!loadDialog.isShowing()){
					loadDialog.show();
				}
				// Fetches the selectable weeks; CheckStatisticCallback fills weekStartDates and
				// weekOptions from the answer.
				OkHttpUtils//
						.postString()//
						.url(UserSession.getServerUrl(getActivity()) + "v1/parent/getcheckstatisticdate")//
						.mediaType(MediaType.parse("application/json; charset=utf-8"))//
						.content(new Gson().toJson(checkstatisticdateReq))//
						.build()//
						.execute(new CheckStatisticCallback());

				// 学生考勤查询请求
				StudentWeekCheckReqInfo weekCheckReqInfo = new StudentWeekCheckReqInfo();
				weekCheckReqInfo.setQueryDate(queryDate);
				weekCheckReqInfo.setUserId(UserSession.getUserId(getActivity()));
				weekCheckReqInfo.setSystemType(2);
				// The network is checked again before the attendance request, which goes out right
				// after the week request.
				if(!NetworkUtil.isNetworkAvailable(context)){
					MessageToast mt = new MessageToast(context, getResources().getString(R.string.http_error2));
					mt.setGravity(Gravity.CENTER, 0, 0);
					mt.show();
				}else {
					OkHttpUtils//
							.postString()//
							.url(UserSession.getServerUrl(getActivity()) + "v1/parent/getstudentweekcheck")//
							.mediaType(MediaType.parse("application/json; charset=utf-8"))//
							.content(new Gson().toJson(weekCheckReqInfo))//
							.build()//
							.execute(new StudentWeekCheckCallback());
					// Queued 50 ms after the attendance request is sent, so the handler receives
					// it after this method has returned.
					handler.sendEmptyMessageDelayed(MSG_LOAD_WEEK_LESSON, 50);
				}
			}
		} else {
			// Logged out: two data-less items, type 1 and type 2, so both cards still render
			// empty.
			growthItems.clear();
			GrowthInfo info = new GrowthInfo();
			info.setMessageType(1);
			growthItems.add(info);
			info = new GrowthInfo();
			info.setMessageType(2);
			growthItems.add(info);
			// The adapter is set again so the list shows the placeholder items.
			growthList.setAdapter(growthAdapter);
		}
	}

	/**
	 * Handles the week-list answer; it fills the shared week tables and adds no card.
	 */
	public class CheckStatisticCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			parseCheckStatistic(response, id);
		}

		@Override
		public void onError(Call call, Exception error, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			error.printStackTrace();
			if(loadDialog != null && loadDialog.isShowing()){
				loadDialog.dismiss();
			}
			MessageToast mt = new MessageToast(getActivity(), getResources().getString(R.string.http_error1));
			mt.setGravity(Gravity.CENTER, 0, 0);
			mt.show();
			
		}

		public void parseCheckStatistic(String response, int id) {
			Gson gson = new Gson();
			CheckStatisticDataRespInfo respInfo = gson.fromJson(response, CheckStatisticDataRespInfo.class);
			// A resultCode of 0 means success; any other code shows the server's resultDesc in a
			// toast.
			if (respInfo.getResultCode() == 0) {
				List<WeekDataInfo> weekDataList = respInfo.getDateList();
				for (WeekDataInfo weekDataInfo : weekDataList) {
					int month = weekDataInfo.getMonth();
					int week = weekDataInfo.getWeekIndex();
					int year = weekDataInfo.getYear();
					// For year Y, month 3 and week 2 this builds "Y年3月第2周", the same label the
					// picker returns and onActivityResult looks up.
					String weekStr = year + "年" + month + "月" + "第" + week + "周";
					String weekStartDate = weekDataInfo.getWeekStartDay();
					// A repeated label replaces the earlier start day in the map, while
					// weekOptions keeps both entries.
					weekStartDates.put(weekStr, weekStartDate);
					weekOptions.add(weekStr);
				}
				if(loadDialog != null && loadDialog.isShowing()){
					loadDialog.dismiss();
				}
				
			} else {
				if(loadDialog != null && loadDialog.isShowing()){
					loadDialog.dismiss();
				}
				MessageToast mt = new MessageToast(getActivity(), respInfo.getResultDesc());
				mt.setGravity(Gravity.CENTER, 0, 0);
				mt.show();
			}
			
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the fragment manager attaches the returned view itself.
		View v = inflater.inflate(R.layout.fragment_growth, container, false);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_growth:
			Intent intent = new Intent(getActivity(), WatchTimeGrowthActivity.class);
			Bundle bundle = new Bundle();
			// The picker receives the week labels collected so far; if the week request has not
			// answered yet, the list may be empty.
			bundle.putStringArrayList("arratWeekInfo", weekOptions);
			intent.putExtras(bundle);
			// The picker's answer comes back through onActivityResult with REQUEST_CHOOSE_WEEK.
			startActivityForResult(intent, REQUEST_CHOOSE_WEEK);
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Parses the attendance answer into a type 1 card.
	 */
	public class StudentWeekCheckCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			parseWeekCheck(response, id);
		}

		@Override
		public void onError(Call call, Exception error, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			error.printStackTrace();
			if(loadDialog != null && loadDialog.isShowing()){
				loadDialog.dismiss();
			}
			MessageToast mt = new MessageToast(getActivity(), getResources().getString(R.string.http_error1));
			mt.setGravity(Gravity.CENTER, 0, 0);
			mt.show();
			// Unlike the week-list error path, this one also sends MSG_REFRESH_LIST to the handler
			// at once.
			handler.sendEmptyMessage(MSG_REFRESH_LIST);
		}

		public void parseWeekCheck(String response, int id) {
			Log.e("aaaa", "StudentWeekCheck onResponse：complete" + response);
			Gson gson = new Gson();
			// The item is created before the result check, so a failed answer still appends an
			// empty type 1 card.
			GrowthInfo info = new GrowthInfo();
			StudentWeekCheckRespInfo respInfo = gson.fromJson(response, StudentWeekCheckRespInfo.class);
			Log.e("aaaa", "respInfo.getResultCode() ＝＝＝  " + respInfo.getResultCode());
			if (respInfo.getResultCode() == 0) {
				WeekCheckInfo weekCheckInfo = respInfo.getWeekCheckInfo();
				// Only non-null figures are copied as strings; missing ones stay unset on the
				// item.
				if (weekCheckInfo.getCurrentOnTimeRate() != null) {
					info.setLeftData1(weekCheckInfo.getCurrentOnTimeRate().toString());
				}
				if (weekCheckInfo.getCurrentHolidays() != null) {
					info.setLeftData2(weekCheckInfo.getCurrentHolidays().toString());
				}
				if (weekCheckInfo.getCurrentLatedays() != null) {
					info.setLeftData3(weekCheckInfo.getCurrentLatedays().toString());
				}
				if (weekCheckInfo.getLastOnTimeRate() != null) {
					info.setRightData1(weekCheckInfo.getLastOnTimeRate().toString());
				}
				if (weekCheckInfo.getLastHolidays() != null) {
					info.setRightData2(weekCheckInfo.getLastHolidays().toString());
				}
				if (weekCheckInfo.getLastLatedays() != null) {
					info.setRightData3(weekCheckInfo.getLastLatedays().toString());
				}
				List<String> xList = new ArrayList<String>();
				List<String> list = new ArrayList<String>();
				List<Integer> yData = new ArrayList<Integer>();
				// One x-axis date and one arrival time per detail entry.
				for (int i = 0; i < respInfo.getDetailInfoList().size(); i++) {
					xList.add(DateUtils.formatAxisDate(respInfo.getDetailInfoList().get(i)
							.getStrDate()));
					// drop the trailing ":ss" part of the arrival time
					String arrTime = respInfo.getDetailInfoList().get(i)
							.getArrTime().substring(0,respInfo.getDetailInfoList().get(i).getArrTime().length()-3);
					// The arrival time is assumed to be "HH:mm:ss"; for example "08:05:30" is
					// trimmed to "08:05" and encoded as 8 * 100 + 5 = 805, which sorts in time
					// order.
					int hour = Integer.valueOf(arrTime.split(":")[0]);
					int minute = Integer.valueOf(arrTime.split(":")[1]);
					Log.i("aaaa", "hour === " + hour + "minute === " + minute);
					yData.add(hour * 100 + minute);
					list.add(arrTime);
				}
				
				// Must run before setyData, because it is what assigns timeIndexData.
				List<String> qList = buildTimeLabels(yData);
				info.setxList(xList);
				info.setyList(qList);
				info.setyData(timeIndexData);
				info.setMessageType(1);
				growthItems.add(info);
				if(loadDialog != null && loadDialog.isShowing()){
					loadDialog.dismiss();
				}
				
			} else {
				if(loadDialog != null && loadDialog.isShowing()){
					loadDialog.dismiss();
				}
				info.setMessageType(1);
				growthItems.add(info);
			}
			
			// The view is looked up again and a new adapter is built on each answer, so the list
			// shows every card appended so far.
			growthList = (PullToRefreshListView) getActivity().findViewById(
					R.id.lv_growth);
			growthAdapter = new GrowthAdapter(context, growthItems);
			growthList.setAdapter(growthAdapter);
			growthAdapter.setData(growthItems);
			// Ends the pull-to-refresh indicator, if one is showing.
			growthList.onRefreshComplete();

		}
	}
	
	
	/**
	 * Parses the lesson answer into a type 2 card, mirroring the attendance callback.
	 */
	public class StudentWeekLessonCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			parseWeekLesson(response, id);
		}

		@Override
		public void onError(Call call, Exception error, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			error.printStackTrace();
			if(loadDialog != null && loadDialog.isShowing()){
				loadDialog.dismiss();
			}
			MessageToast mt = new MessageToast(getActivity(), getResources().getString(R.string.http_error1));
			mt.setGravity(Gravity.CENTER, 0, 0);
			mt.show();
			handler.sendEmptyMessage(MSG_REFRESH_LIST);
		}

		public void parseWeekLesson(String response, int id) {
			Log.e("aaaa", "StudentWeekLesson onResponse：complete" + response);
			Gson gson = new Gson();
			// Created before the result check, so a failed answer still appends an empty type 2
			// card.
			GrowthInfo info = new GrowthInfo();
			StudentWeekLessonRespInfo respInfo = gson.fromJson(response, StudentWeekLessonRespInfo.class);
			if (respInfo.getResultCode() == 0) {
				WeekLessonInfo weekLessonInfo = respInfo.getWeekLessonInfo();
				if (weekLessonInfo.getCurrentParticipationRate() != null) {
					info.setLeftData1(weekLessonInfo
							.getCurrentParticipationRate().toString());
				}
				if (weekLessonInfo.getCurrentCorrectRate() != null) {
					info.setLeftData2(weekLessonInfo.getCurrentCorrectRate()
							.toString());
				}
				if (weekLessonInfo.getCurrentProblemAnswerRate() != null) {
					info.setLeftData3(weekLessonInfo
							.getCurrentProblemAnswerRate().toString());
				}
				if (weekLessonInfo.getLastParticipationRate() != null) {
					info.setRightData1(weekLessonInfo
							.getLastParticipationRate().toString());
				}
				if (weekLessonInfo.getLastCorrectRate() != null) {
					info.setRightData2(weekLessonInfo.getLastCorrectRate()
							.toString());
				}
				if (weekLessonInfo.getLastProblemAnswerRate() != null) {
					info.setRightData3(weekLessonInfo
							.getLastProblemAnswerRate().toString());
				}

				List<String> xList = new ArrayList<String>();
				List<String> qList = new ArrayList<String>();
				// Each day's correctRate string feeds the y axis through buildRateLabels.
				for (int i = 0; i < respInfo.getDetailInfoList().size(); i++) {
					xList.add(DateUtils.formatAxisDate(respInfo.getDetailInfoList()
							.get(i).getStrDate()));
					qList.add(respInfo.getDetailInfoList().get(i)
							.getCorrectRate());
				}
				// Must run before setyData, because it is what assigns rateIndexData.
				List<String> list = buildRateLabels(qList);
				info.setxList(xList);
				info.setyList(list);
				info.setyData(rateIndexData);
				info.setMessageType(2);
				growthItems.add(info);
				if(loadDialog != null && loadDialog.isShowing()){
					loadDialog.dismiss();
				}
				
			} else {
				if(loadDialog != null && loadDialog.isShowing()){
					loadDialog.dismiss();
				}
				info.setMessageType(2);
				growthItems.add(info);
			}

			growthList = (PullToRefreshListView) getActivity().findViewById(
					R.id.lv_growth);
			growthAdapter = new GrowthAdapter(context, growthItems);
			growthList.setAdapter(growthAdapter);
			growthAdapter.setData(growthItems);
			growthList.onRefreshComplete();

		}
	}

	/**
	 * Builds "HH:mm" axis labels from times encoded as hour * 100 + minute and
	 * stores each input's label index in timeIndexData.
	 */
	private List<String> buildTimeLabels(List<Integer> time) {
		// The TreeSet sorts the encoded times in ascending order and drops duplicates.
		Set<Integer> update = new TreeSet<Integer>();
		for (int i = 0; i < time.size(); i++) {
			update.add(time.get(i));
		}
		Log.i("aaaa", "set === " + update);
		List<Integer> listBefore = new ArrayList<Integer>();
		Map<Integer, Object> updateMap = new HashMap<Integer, Object>();
		// Each distinct time gets its position in that sorted order.
		int index = 0;
		for (int value : update) {
			updateMap.put(value, index++);
			listBefore.add(value);
		}
		Log.i("aaaa", "map === " + updateMap);
		timeIndexData = new ArrayList<Integer>();
		// Each input time is mapped to the index of its label, in input order.
		for (int i = 0; i < time.size(); i++) {
			timeIndexData.add((Integer) updateMap.get(time.get(i)));
		}
		Log.i("aaaa", "data === " + timeIndexData);
		Log.i("aaaa", "listBefore === " + listBefore);

		// defaultNum is the number of duplicate inputs. For inputs 805, 810, 805: labels [805,
		// 810], indices [0, 1, 0], and defaultNum is 1.
		int defaultNum = time.size() - listBefore.size();
		Log.i("aaaa", "defaultNum === " + defaultNum);
		for (int i = 0; i < defaultNum; i++) {
			int xLast = listBefore.get(listBefore.size() - 1);
			Log.i("aaaa", "xLast === " + xLast);
			// Each pad label is 5 above the current last one, so the example becomes [805, 810,
			// 815], giving as many labels as inputs.
			listBefore.add(xLast + 5);
		}
		List<String> mListAfter = new ArrayList<String>();
		for (int i = 0; i < listBefore.size(); i++) {
			int hour = listBefore.get(i) / 100;
			int minute = listBefore.get(i) % 100;
			// A single carry for pads that pass the hour: 858 + 5 = 863 has minute 63, which
			// becomes hour 9 and minute 3, so "09:03".
			if (minute >= 60) {
				minute = minute - 60;
				hour += 1;
			}
			String ho = "";
			String mi = "";
			// Both parts are zero-padded to two digits, for example 805 gives "08:05".
			if (hour < 10) {
				ho = "0" + hour;
			} else {
				ho = hour + "";
			}
			if (minute < 10) {
				mi = "0" + minute;
			} else {
				mi = minute + "";
			}
			mListAfter.add(ho + ":" + mi);
		}
		Log.i("aaaa", "mListAfter === " + mListAfter);
		return mListAfter;
	}

	/**
	 * Builds percentage axis labels from rate strings and stores each input's
	 * label index in rateIndexData.
	 */
	private List<String> buildRateLabels(List<String> rate) {
		List<Double> listDouble = new ArrayList<Double>();
		for (int i = 0; i < rate.size(); i++) {
			// Each rate string must parse as a number; it is truncated to three decimals, so
			// "0.8512" becomes 0.851.
			BigDecimal bd = new BigDecimal(rate.get(i));
			bd = bd.setScale(3, BigDecimal.ROUND_DOWN);
			listDouble.add(bd.doubleValue());
		}
		// Sorted and de-duplicated, as in buildTimeLabels.
		Set<Double> update = new TreeSet<Double>();
		for (int i = 0; i < listDouble.size(); i++) {
			update.add(listDouble.get(i));
		}
		List<Double> listBefore = new ArrayList<Double>();
		Map<Double, Object> updateMap = new HashMap<Double, Object>();
		int index = 0;
		for (double value : update) {
			updateMap.put(value, index++);
			listBefore.add(value);
		}
		rateIndexData = new ArrayList<Integer>();
		for (int i = 0; i < listDouble.size(); i++) {
			rateIndexData.add((Integer) updateMap.get(listDouble.get(i)));
		}
		// Example: rates 0.9, 0.851, 0.9 give labels [0.851, 0.9], indices [1, 0, 1] and
		// defaultNum 1.
		int defaultNum = listDouble.size() - listBefore.size();
		for (int i = 0; i < defaultNum; i++) {
			// get(0) is the smallest label, which includes pads already inserted, so each pad sits
			// 0.05 below the previous one; 0.851 gives 0.801.
			double min = BigDecimal.valueOf(listBefore.get(0)).subtract(BigDecimal.valueOf(0.05)).doubleValue();
			// Every index moves up by one because a new label is inserted at the front; the
			// example's indices become [2, 1, 2].
			for (int j = 0; j < rateIndexData.size(); j++) {
				rateIndexData.set(j, rateIndexData.get(j) + 1);
			}
			// The 0.05 step is taken in decimal, so 0.9 gives 0.85 and not 0.8500000000000001.
			// Truncating to three decimals keeps the pad the same shape as the real rates.
			double mm = BigDecimal.valueOf(min).setScale(3,
					BigDecimal.ROUND_DOWN).doubleValue();
			listBefore.add(0, mm);
		}
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < listBefore.size(); i++) {
			// Converts to a percent with one truncated decimal: 0.801, 0.851 and 0.9 give "80.1%",
			// "85.1%" and "90.0%".
			double k = BigDecimal.valueOf(listBefore.get(i)).movePointRight(2).setScale(1,
					BigDecimal.ROUND_DOWN).doubleValue();
			result.add(k + "%");
		}

		return result;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and the picker is expected to return a "chooseWeek" extra.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CHOOSE_WEEK:
				// The old cards are removed before reloading, so only the new week's cards appear.
				growthItems.clear();
				growthAdapter.setData(growthItems);
				
				String result = data.getExtras().getString("chooseWeek");
				// "本周" is turned into the current week's label so it can be looked up in
				// weekStartDates like any other pick.
				if("本周".equals(result)){
					result = DateUtils.getCurrentWeekLabel();
					System.out.println("---------------转换后的result-------" + result);
					tv_left1.setText("本周");
					tv_left1.setTextSize(16);
					tv_left2.setVisibility(View.GONE);
				}
				Log.e("aaaa", "result === " + result);

				// If the label has no start day, for example because the week list never arrived,
				// the query falls back to today and the header is left as it was.
				if(weekStartDates.get(result) == null){
					queryDate = DateUtils.getCurrentDate();
				}else{
					queryDate = weekStartDates.get(result);
					// A label "Y年M月第W周" splits into "Y" for the first header line and "M月第W周" for
					// the second.
					String year = result.split("年")[0];
					String date = result.split("年")[1];
					tv_left1.setText(year+"年");
					tv_left1.setTextSize(13);
					tv_left2.setVisibility(View.VISIBLE);
					tv_left2.setText(date);
				}
				System.out.println("---------------haharesult-------" + result);
				// Only the attendance request is sent here; the lesson card again depends on the
				// MSG_LOAD_WEEK_LESSON message queued after it.
				if (UserSession.isLoggedIn(getActivity())) {
					Log.e("aaaa", "queryData === " + queryDate);
					// 学生考勤查询请求
					StudentWeekCheckReqInfo weekCheckReqInfo = new StudentWeekCheckReqInfo();
					weekCheckReqInfo.setQueryDate(queryDate);
					weekCheckReqInfo.setUserId(UserSession.getUserId(getActivity()));
					Log.e("aaaa", UserSession.getUserId(getActivity()));
					weekCheckReqInfo.setSystemType(2);
					if(!NetworkUtil.isNetworkAvailable(context)){
						MessageToast mt = new MessageToast(context, getResources().getString(R.string.http_error2));
						mt.setGravity(Gravity.CENTER, 0, 0);
						mt.show();
					}else {
						loadDialog = DialogUtil.createLoadingDialog(context, "正在加载");
						if(!loadDialog.isShowing()){
							loadDialog.show();
						}
						OkHttpUtils//
								.postString()//
								.url(UserSession.getServerUrl(getActivity()) + "v1/parent/getstudentweekcheck")//
								.mediaType(MediaType.parse("application/json; charset=utf-8"))//
								.content(new Gson().toJson(weekCheckReqInfo))//
								.build()//
								.execute(new StudentWeekCheckCallback());
						handler.sendEmptyMessageDelayed(MSG_LOAD_WEEK_LESSON, 50);
					}
					
				} else {
					// Logged out: the same two empty placeholder cards as in initView.
					growthItems.clear();
					GrowthInfo info = new GrowthInfo();
					info.setMessageType(1);
					growthItems.add(info);
					info = new GrowthInfo();
					info.setMessageType(2);
					growthItems.add(info);
					growthList = (PullToRefreshListView) getActivity()
							.findViewById(R.id.lv_growth);
					growthAdapter = new GrowthAdapter(context, growthItems);
					growthList.setAdapter(growthAdapter);
					growthAdapter.setData(growthItems);
				}

				break;

			default:
				break;
			}
		}
	}

}
