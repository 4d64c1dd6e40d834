/*
 * Shows one student's attendance and classroom results for a day on a pull-to-refresh page, using
 * three JSON POST endpoints. onActivityCreated creates the handler, then initViews and
 * initLessonViews bind views and send the first requests for todayDate: the list of check-in
 * dates, that day's check-in data and that day's lesson data. CheckInCallback and LessonCallback
 * parse replies with Gson and fill the attendance and lesson sections, and HonourWatchCallback
 * stores the selectable dates in the static dateList. A date picked in WatchTimeTodayActivity
 * comes back through onActivityResult, which sets queryDate and fetches both day queries again;
 * requestData also fetches them for queryDate. The view fields, loadingDialog, queryDate and the
 * lesson text buffers are shared state that all these paths read and overwrite.
 */
package com.solvador.parents.fragment;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvador.parents.R;
import com.solvador.parents.activity.WatchTimeTodayActivity;
import com.solvador.parents.adapter.OnTimeAdapter;
import com.solvador.parents.model.GetStudentlessonReqInfo;
import com.solvador.parents.model.GetStudentlessonResInfo;
import com.solvador.parents.model.GetStudentlessonResInfo.ClassGradeFirst3;
import com.solvador.parents.model.GetStudentlessonResInfo.ClassSignInfo;
import com.solvador.parents.model.HonourWatchResInfo;
import com.solvador.parents.model.InitReqInfo;
import com.solvador.parents.model.StudentCheckInReqInfo;
import com.solvador.parents.model.StudentCheckInRespInfo;
import com.solvador.parents.utils.DateUtils;
import com.solvador.parents.utils.DialogUtil;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.view.HorizontalListView;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * onClick switches on the view id, and only top_view_more and bt_show have cases, so any other
 * view registered with this listener gets no action.
 */
@SuppressLint("NewApi")
public class HonorhollFragment extends Fragment implements View.OnClickListener {
	/**
	 * Order matters: callbacks and requestData post MSG_REFRESH_DONE to handler, so it must exist
	 * before any request goes out, and initViews sets queryDate before anything reads it. The
	 * findViewById calls run here, after onCreateView has inflated fragment_honorholl.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity(); // 系统重建时走无参构造, context 取宿主 activity
		// 初始化Handler
		initHandler();
		// 初始化"出勤"界面
		initViews();
		// 初始化"课堂"界面
		initLessonViews();
	}

	/**
	 * Leaves context unset; onActivityCreated fills it before any code here reads it.
	 */
	public HonorhollFragment() {
		super();
	}

	/**
	 * Computed once, in yyyy-MM-dd form, when the fragment object is built; the startup requests
	 * send this value, and queryDate starts from it.
	 */
	private String todayDate = DateUtils.getCurrentDate("yyyy-MM-dd");
	/**
	 * Date sent by the two day queries in requestData. initViews sets it to todayDate and
	 * onActivityResult sets it to the picked date, so later refreshes stay on the chosen day.
	 */
	private String queryDate;
	private TextView titleText;
	private ImageView moreIcon;
	private TextView yearText;
	private TextView monthDayText;
	private Context context;
	private Handler handler;
	private Dialog loadingDialog;
	PullToRefreshScrollView scrollView;

	// ----------------------------------lessonsLayout-------------------------------------
	private TextView lessonThumbNumberText;
	private TextView participationRateText;
	private TextView correctRateText;
	private TextView difficultyRateText;

	private TextView lessonClassFirstText;// 第一层
	private TextView lessonClassSecondText;
	private TextView lessonClassThirdText;

	private TextView lessonGradeFirstText; // 第二层
	private TextView lessonGradeSecondText;
	private TextView lessonGradeThirdText;

	/**
	 * Holds the filtered lesson records only when more than two remain after 班主任 entries are
	 * dropped, and is empty otherwise; expandedInfo is built from it.
	 */
	private ArrayList<ClassSignInfo> allClassSigns;
	/**
	 * The records behind the collapsed text: the first two when there are more, or the whole
	 * filtered list when there are two or fewer.
	 */
	private ArrayList<ClassSignInfo> shownClassSigns;

	private TextView goClassroomText;
	/**
	 * Scratch slot for one formatted lesson line while a buffer is being built.
	 */
	private String pendingClassInfo;
	/**
	 * Full text for the expanded state and collapsedInfo the text for the collapsed state; both
	 * are null when the latest reply had no records.
	 */
	private StringBuffer expandedInfo;
	private StringBuffer collapsedInfo;

	private ImageView lessonStarIcon;
	private ImageView lessonClassFirstIcon;
	private ImageView lessonClassSecondIcon;
	private ImageView lessonClassThirdIcon;
	private ImageView lessonGradeFirstIcon;
	private ImageView lessonGradeSecondIcon;
	private ImageView lessonGradeThirdIcon;

	private Button expandButton;
	private Button spreadButton;

	/**
	 * Sent to handler when a requestData attempt ends early or when a lesson reply or a network
	 * error comes back.
	 */
	protected static final int MSG_REFRESH_DONE = 101;
	/**
	 * Session lookups, network checks and toasts in this class all read context, which
	 * onActivityCreated sets to the host activity again, also after the no-argument constructor.
	 */
	public HonorhollFragment(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Sends the lesson query and then the check-in query for queryDate without waiting between
	 * them, so their callbacks update the views in whatever order the replies arrive. No loading
	 * dialog is opened here. The early exits for a logged-out user or no network still post
	 * MSG_REFRESH_DONE, so the handler learns that the attempt ended.
	 */
	final void requestData() {

		Log.i("aaaa","check_time ==== " + queryDate);

		// This check uses getActivity() while the reads below use context; after onActivityCreated
		// both refer to the same activity.
		if(!UserSession.isLoggedIn(getActivity())) {

			handler.sendEmptyMessage(MSG_REFRESH_DONE);

			return;
		}

		String userId = UserSession.getUserId(context);
		String classesId = UserSession.getClassesId(context);
		String gradeId = UserSession.getGradeId(context);
		GetStudentlessonReqInfo request = new GetStudentlessonReqInfo();
		request.setClassesId(classesId);
		request.setGradeId(gradeId);
		request.setQueryDate(queryDate);
		request.setSystemType(2);
		request.setUserId(userId);
		// With no network, neither request is sent and the http_error2 text is shown.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			MessageToast toast = new MessageToast(context, getResources().getString(R.string.http_error2));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			handler.sendEmptyMessage(MSG_REFRESH_DONE);
		} else {

			OkHttpUtils
					.postString()
					.url(UserSession.getBaseUrl(getActivity()) + "v1/parent/getstudentlessoninfo")
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.content(new Gson().toJson(request))
					.build()
					.execute(new LessonCallback());

			StudentCheckInReqInfo requestStudent = new StudentCheckInReqInfo();
			requestStudent.setClassesId(classesId);
			requestStudent.setGradeId(gradeId);
			requestStudent.setQueryDate(queryDate);
			requestStudent.setSystemType(2);
			requestStudent.setUserId(userId);
			// Connectivity is checked a second time; if it fails here, only the check-in request
			// is skipped, because the lesson request was already queued.
			if (!NetworkUtil.isNetworkAvailable(context)) {
				MessageToast toast = new MessageToast(context, getResources().getString(R.string.http_error2));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {

				OkHttpUtils
						.postString()
						.url(UserSession.getBaseUrl(getActivity()) + "v1/parent/getstudentcheckininfo")
						.mediaType(MediaType.parse("application/json; charset=utf-8"))
						.content(new Gson().toJson(requestStudent))
						.build()
						.execute(new CheckInCallback());

			}

		}
	}

	/**
	 * Wraps this fragment in a HonorhollHandler. This must run before any path that posts
	 * MSG_REFRESH_DONE.
	 */
	private void initHandler() {
		handler = new HonorhollHandler(this);
	}

	/**
	 * CheckInCallback passes last5OnTimeFlagList to this adapter through setStatuses, and
	 * onTimeList shows the flags in a horizontal row.
	 */
	private OnTimeAdapter onTimeAdapter;
	private HorizontalListView onTimeList;

	private TextView thumbNumberText;
	private TextView onTimeText;
	private TextView averageTimeText;
	private TextView classFirstStudentText;
	private TextView classSecondStudentText;
	private TextView classThirdStudentText;
	private TextView gradeFirstStudentText;
	private TextView gradeSecondStudentText;
	private TextView gradeThirdStudentText;
	private TextView punchTimeText;
	private ImageView starIcon;
	private ImageView firstStudentIcon;
	private ImageView secondStudentIcon;
	private ImageView thirdStudentIcon;
	private ImageView gradeFirstStudentIcon;
	private ImageView gradeSecondStudentIcon;
	private ImageView gradeThirdStudentIcon;

	/**
	 * 初始化“出勤”视图
	 */
	private void initViews() {
		// queryDate starts at todayDate, so a refresh before any date is picked asks for today.
		queryDate = todayDate;
		scrollView = (PullToRefreshScrollView) getActivity().findViewById(R.id.honor_scrollview);
		scrollView.setMode(Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(new HonorhollRefreshListener(this));


		titleText = (TextView) getActivity().findViewById(R.id.title_view_text);
		titleText.setText(getResources().getString(R.string.main_honorholl));
		yearText = (TextView) getActivity().findViewById(R.id.title_left1);
		monthDayText = (TextView) getActivity().findViewById(R.id.title_left2);
		moreIcon = (ImageView) getActivity().findViewById(R.id.top_view_more);
		moreIcon.setOnClickListener(this);

		thumbNumberText = (TextView) getActivity().findViewById(R.id.tv_thumb_number);// 点赞数
		onTimeText = (TextView) getActivity().findViewById(R.id.tv_ontime);// 到校时间
		averageTimeText = (TextView) getActivity().findViewById(R.id.tv_average_time);// 平均到校时间
		classFirstStudentText = (TextView) getActivity().findViewById(R.id.tv_class1_student);// 第一个出勤的同学
		classSecondStudentText = (TextView) getActivity().findViewById(R.id.tv_class2_student);// 第二个出勤的同学
		classThirdStudentText = (TextView) getActivity().findViewById(R.id.tv_class3_student);// 第三个出勤的同学
		gradeFirstStudentText = (TextView) getActivity().findViewById(R.id.tv_grade1_student);// 第一个出勤的同学
		gradeSecondStudentText = (TextView) getActivity().findViewById(R.id.tv_grade2_student);// 第二个出勤的同学
		gradeThirdStudentText = (TextView) getActivity().findViewById(R.id.tv_grade3_student);// 第三个出勤的同学
		punchTimeText = (TextView) getActivity().findViewById(R.id.tv_punch_time);// 最近一次到离校时间
		starIcon = (ImageView) getActivity().findViewById(R.id.iv_xing);// 星星
		firstStudentIcon = (ImageView) getActivity().findViewById(R.id.iv_first_student);// 第一个出勤的小图标
		secondStudentIcon = (ImageView) getActivity().findViewById(R.id.iv_second_student);// 第二个出勤的小图标
		thirdStudentIcon = (ImageView) getActivity().findViewById(R.id.iv_thirdly_student);// 第三个出勤的小图标
		gradeFirstStudentIcon = (ImageView) getActivity().findViewById(R.id.iv_1first_student);// 第一个出勤的小图标
		gradeSecondStudentIcon = (ImageView) getActivity().findViewById(R.id.iv_1second_student);// 第二个出勤的小图标
		gradeThirdStudentIcon = (ImageView) getActivity().findViewById(R.id.iv_1thirdly_student);// 第三个出勤的小图标
		onTimeList = (HorizontalListView) getActivity().findViewById(R.id.lv_ontime);
		onTimeAdapter = new OnTimeAdapter(getActivity());
		onTimeList.setAdapter(onTimeAdapter);
		spreadButton = (Button) getActivity().findViewById(R.id.bt_honor_spread);
		spreadButton.setOnClickListener(this);

		// Indexes 0, 1 and 2 of the '-'-split string become the year, month and day labels; a
		// result with fewer than three parts would throw ArrayIndexOutOfBoundsException.
		String currentDate = DateUtils.formatDate(System.currentTimeMillis());// 当前系统时间年月日
		String year = currentDate.split("-")[0];
		String month = currentDate.split("-")[1];
		String day = currentDate.split("-")[2];
		yearText.setText(year + "年");
		monthDayText.setText(month + "月" + day + "日");

		// The startup batch runs only when the device is online and the user is logged in;
		// otherwise the sections keep their layout defaults and no dialog appears.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			MessageToast toast = new MessageToast(context, getResources().getString(R.string.http_error2));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (UserSession.isLoggedIn(getActivity())) {
			String userId = UserSession.getUserId(context);

			InitReqInfo requestHonourWatch = new InitReqInfo();

			requestHonourWatch.setSystemType(2);
			requestHonourWatch.setUserId(userId);
			if (!NetworkUtil.isNetworkAvailable(context)) {
				MessageToast toast = new MessageToast(context,
						getResources().getString(R.string.http_error2));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// The dialog stays up until a callback dismisses it: HonourWatchCallback does so
				// on both outcomes, the check-in and lesson callbacks on errors and failed result
				// codes, and LessonCallback also on success.
				loadingDialog = DialogUtil.createLoadingDialog(context, "正在加载");
				if (!loadingDialog.isShowing()) {
					loadingDialog.show();
				}

				// Sends only userId and systemType; a successful reply fills the static dateList
				// that the date picker receives.
				OkHttpUtils
						.postString()
						.url(UserSession.getBaseUrl(getActivity())
								+ "v1/parent/getcheckindate")
						.mediaType(
								MediaType
										.parse("application/json; charset=utf-8"))
						.content(new Gson().toJson(requestHonourWatch))
						.build().execute(new HonourWatchCallback());


				// Check-in data for todayDate, which equals queryDate at this point because of the
				// assignment at the top of this method.
				StudentCheckInReqInfo requestA = new StudentCheckInReqInfo();

				// 班级id
				requestA.setClassesId(UserSession.getClassesId(getActivity()));
				// 年级id
				requestA.setGradeId(UserSession.getGradeId(getActivity()));
				// 查询日期，格式：yyyy-MM-dd
				requestA.setQueryDate(todayDate);
				// 系统类型
				requestA.setSystemType(2);
				// 用户id
				requestA.setUserId(UserSession.getUserId(getActivity()));

				if (!NetworkUtil.isNetworkAvailable(context)) {
					MessageToast toast = new MessageToast(context,
							getResources().getString(R.string.http_error2));
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {

					OkHttpUtils
							.postString()
							.url(UserSession.getBaseUrl(getActivity())
									+ "v1/parent/getstudentcheckininfo")
							.mediaType(
									MediaType
											.parse("application/json; charset=utf-8"))
							.content(new Gson().toJson(requestA)).build()
							.execute(new CheckInCallback());
				}

			}
		}
	}

	/**
	 * 初始化"课堂"界面
	 */
	private void initLessonViews() {
		// Binds the lesson section and sends today's lesson query. No loading dialog is opened
		// here; LessonCallback dismisses whichever dialog initViews left in loadingDialog.
		lessonThumbNumberText = (TextView) getActivity().findViewById(R.id.tv_thumb_number1);// 点赞数
		participationRateText = (TextView) getActivity().findViewById(R.id.tv_canyu_percentage);// 参与率
		correctRateText = (TextView) getActivity().findViewById(R.id.tv_true_percentage);// 正确率
		difficultyRateText = (TextView) getActivity().findViewById(R.id.tv_diffculty_percentage);// 攻克率

		lessonClassFirstText = (TextView) getActivity().findViewById(R.id.tv_class1_student1);// 第一个同学
		lessonClassSecondText = (TextView) getActivity().findViewById(R.id.tv_class2_student1);// 第二个同学
		lessonClassThirdText = (TextView) getActivity().findViewById(R.id.tv_class3_student1);// 第三个同学
		lessonGradeFirstText = (TextView) getActivity().findViewById(R.id.tv_grade1_student1);// 第一个同学
		lessonGradeSecondText = (TextView) getActivity().findViewById(R.id.tv_grade2_student1);// 第二个同学
		lessonGradeThirdText = (TextView) getActivity().findViewById(R.id.tv_grade3_student1);// 第三个同学

		// Both lists start empty, so a bt_show tap before any lesson reply returns at the isEmpty
		// check.
		allClassSigns = new ArrayList<ClassSignInfo>();
		shownClassSigns = new ArrayList<ClassSignInfo>();
		goClassroomText = (TextView) getActivity().findViewById(R.id.tv_go_classroom);// 最近去过的几节课内容
		expandButton = (Button) getActivity().findViewById(R.id.bt_show);// 展开按钮
		expandButton.setOnClickListener(this);

		lessonStarIcon = (ImageView) getActivity().findViewById(R.id.iv_xing1);
		lessonClassFirstIcon = (ImageView) getActivity().findViewById(R.id.iv_first_class1);
		lessonClassSecondIcon = (ImageView) getActivity().findViewById(R.id.iv_second_class1);
		lessonClassThirdIcon = (ImageView) getActivity().findViewById(R.id.iv_thirdly_class1);
		lessonGradeFirstIcon = (ImageView) getActivity().findViewById(R.id.iv_first_grade1);
		lessonGradeSecondIcon = (ImageView) getActivity().findViewById(R.id.iv_second_grade1);
		lessonGradeThirdIcon = (ImageView) getActivity().findViewById(R.id.iv_thirdly_grade1);

		if (!NetworkUtil.isNetworkAvailable(context)) {
			MessageToast toast = new MessageToast(context, getResources().getString(R.string.http_error2));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (UserSession.isLoggedIn(getActivity())) {

			// Lesson query for todayDate, built the same way as the one in requestData.
			GetStudentlessonReqInfo requestB = new GetStudentlessonReqInfo();
			// 班级id
			requestB.setClassesId(UserSession.getClassesId(context));
			// 年级id
			requestB.setGradeId(UserSession.getGradeId(context));
			// 查询日期，格式：yyyy-MM-dd
			requestB.setQueryDate(todayDate);
			// 系统类型
			requestB.setSystemType(2);
			// 用户id
			requestB.setUserId(UserSession.getUserId(context));

			if (!NetworkUtil.isNetworkAvailable(context)) {
				MessageToast toast = new MessageToast(context,
						getResources().getString(R.string.http_error2));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {

				OkHttpUtils
						.postString()
						.url(UserSession.getBaseUrl(getActivity())
								+ "v1/parent/getstudentlessoninfo")
						.mediaType(
								MediaType
										.parse("application/json; charset=utf-8"))
						.content(new Gson().toJson(requestB)).build()
						.execute(new LessonCallback());

			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View v = inflater.inflate(R.layout.fragment_honorholl, container, false);

		return v;
	}

	private Boolean fewClasses = true;// 一开始不需要“展开”按钮

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Sends the static dateList as the "dataTime" extra. It holds whatever the last
			// successful HonourWatchCallback stored, or null before any success. The picked date
			// returns to onActivityResult under REQUEST_CODE_OPEN_WATCH.
			case R.id.top_view_more: {
				Intent intent = new Intent(getActivity(), WatchTimeTodayActivity.class);
				Bundle b = new Bundle();
				b.putStringArrayList("dataTime", dateList);
				intent.putExtras(b);
				startActivityForResult(intent, REQUEST_CODE_OPEN_WATCH);
				break;
			}

			case R.id.bt_show:
				/**
				 * 在展开和收起的课堂记录之间切换
				 */
				if (allClassSigns.isEmpty() || allClassSigns.size() == 0) {
					return;
				}

				if (!fewClasses) {

					// When collapsed is true, the two-record text is showing; this tap switches to
					// expandedInfo with the 收起 label, and the next tap switches back.
					if (collapsed) {
						expandButton.setText("收起 ▲");
						goClassroomText.setText(expandedInfo);
						System.out.println("---------classInfo--------" + expandedInfo);
						collapsed = false;
					} else {
						expandButton.setText("展开 ▼");
						goClassroomText.setText(collapsedInfo);
						System.out.println("---------classInfo1--------" + collapsedInfo);
						collapsed = true;
					}
				}
				break;
		}
	}

	/**
	 * It is true whenever the collapsed text shows: at start and after each lesson response, so
	 * the next tap expands.
	 */
	private Boolean collapsed = true;// 需要判断“展开(true)”还是“收起(false)”
	/**
	 * Request code for the date picker; onActivityResult matches results against it.
	 */
	protected static final int REQUEST_CODE_OPEN_WATCH = 102;
	private static final int REQUEST_CODE_CHOOSE_DATE = 102;
	/**
	 * Static, so every instance of this fragment shares it; HonourWatchCallback overwrites it on
	 * each successful reply.
	 */
	public static ArrayList<String> dateList;

	/**
	 * Results that are not RESULT_OK return early and leave the title and queryDate unchanged.
	 * data is read without a null check, so an OK result has to carry a "chooseTime" extra.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_OPEN_WATCH:
				String currentDate = data.getExtras().getString("chooseTime");
				// "今 天" maps back to todayDate; every pick, today included, is split and written
				// into the title.
				if ("今 天".equals(currentDate)) {
					currentDate = todayDate;
				}
				// The picked yyyy-MM-dd string is split the same way as in initViews, with indexes
				// 0, 1 and 2 giving the year, month and day.
				String year = currentDate.split("-")[0];
				String month = currentDate.split("-")[1];
				String day = currentDate.split("-")[2];
				yearText.setText(year + "年");
				monthDayText.setText(month + "月" + day + "日");

				// Stored here so later requestData calls fetch the picked day.
				queryDate = currentDate;

				// When the user is logged out, only the title changes and nothing is fetched
				// again.
				if (UserSession.isLoggedIn(getActivity())) {
					StudentCheckInReqInfo requestA = new StudentCheckInReqInfo();
					requestA.setClassesId(UserSession.getClassesId(getActivity()));// 班级id
					requestA.setGradeId(UserSession.getGradeId(getActivity()));// 年级id
					requestA.setQueryDate(queryDate);// 查询日期，格式：yyyy-MM-dd
					requestA.setSystemType(2);// 系统类型
					requestA.setUserId(UserSession.getUserId(getActivity()));// 用户id

					if (!NetworkUtil.isNetworkAvailable(context)) {
						MessageToast toast = new MessageToast(context,
								getResources().getString(R.string.http_error2));
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						// break leaves the switch, so the lesson request below is skipped as well.
						break;
					} else {
						// A new dialog replaces the field each time; the callbacks dismiss
						// whichever dialog the field holds when they run.
						loadingDialog = DialogUtil.createLoadingDialog(context, "正在加载");
						if (!loadingDialog.isShowing()) {
							loadingDialog.show();
						}

						OkHttpUtils
								.postString()
								.url(UserSession.getBaseUrl(getActivity())
										+ "v1/parent/getstudentcheckininfo")
								.mediaType(
										MediaType
												.parse("application/json; charset=utf-8"))
								.content(new Gson().toJson(requestA)).build()
								.execute(new CheckInCallback());
					}


					// Lesson data for the same picked date, sent right after the check-in request
					// without waiting for its reply.
					GetStudentlessonReqInfo requestB = new GetStudentlessonReqInfo();
					requestB.setClassesId(UserSession.getClassesId(getActivity()));// 班级id
					requestB.setGradeId(UserSession.getGradeId(getActivity()));// 年级id
					requestB.setQueryDate(queryDate);// 查询日期，格式：yyyy-MM-dd
					requestB.setSystemType(2);// 系统类型
					requestB.setUserId(UserSession.getUserId(getActivity()));// 用户id

					if (!NetworkUtil.isNetworkAvailable(context)) {
						MessageToast toast = new MessageToast(context,
								getResources().getString(R.string.http_error2));
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {

						OkHttpUtils
								.postString()
								.url(UserSession.getBaseUrl(getActivity())
										+ "v1/parent/getstudentlessoninfo")
								.mediaType(
										MediaType
												.parse("application/json; charset=utf-8"))
								.content(new Gson().toJson(requestB)).build()
								.execute(new LessonCallback());
					}
				}
				break;
		}
	}

	/**
	 * Fills the attendance section from getstudentcheckininfo replies. As an inner class it writes
	 * the fragment's view fields directly, and both entry points check isAdded first.
	 */
	public class CheckInCallback extends StringCallback {

		@Override
		public void onError(Call call, Exception e, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			e.printStackTrace();
			// 网络请求失败，取消“正在加载”
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			MessageToast toast = new MessageToast(getActivity(), getResources().getString(R.string.http_error1));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// The handler also hears about failed check-in requests.
			handler.sendEmptyMessage(MSG_REFRESH_DONE);
		}

		@Override
		public void onResponse(String response, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			handleCheckInResponse(response, id);
		}

		/**
		 * A resultCode of 0 means success; any other code shows resultDesc in a toast and leaves
		 * the section as it was. The success branch neither dismisses loadingDialog nor posts
		 * MSG_REFRESH_DONE; LessonCallback's success path does both.
		 */
		public void handleCheckInResponse(String response, int id) {
			StudentCheckInRespInfo studentCheckIn = new Gson().fromJson(response, StudentCheckInRespInfo.class);
			if (studentCheckIn.getResultCode() == 0) {

				// A medal count of zero or less hides both the number and the star.
				if (studentCheckIn.getMedalNum() > 0) {// 小于等于0 隐藏
					thumbNumberText.setVisibility(View.VISIBLE);
					starIcon.setVisibility(View.VISIBLE);
					String medalNum = String.valueOf(studentCheckIn.getMedalNum());
					thumbNumberText.setText(medalNum);
				} else {
					thumbNumberText.setVisibility(View.GONE);
					starIcon.setVisibility(View.GONE);
				}

				String onTime = "———"; // 到校时间
				if (studentCheckIn.getArrTime() != null) {
					// Drops the last three characters, so 07:45:12 becomes 07:45. A string shorter
					// than three characters would throw StringIndexOutOfBoundsException.
					onTime = studentCheckIn.getArrTime().substring(0, studentCheckIn.getArrTime().length() - 3); // 秒数会有，需要去掉
					onTimeText.setText(onTime);
				} else {
					onTimeText.setText("———");
				}
				// With a departure time, onTime from the step above (or "———" without an arrival)
				// is reused in the combined arrival and departure line.
				if (studentCheckIn.getLeftTime() != null) { // 获取最后一次的到离校时间
					// Trimmed the same way as the arrival time.
					String offTime = studentCheckIn.getLeftTime().substring(0,
							studentCheckIn.getLeftTime().length() - 3);
					punchTimeText.setText("到校：   【" + onTime + "】\n离校：   【" + offTime + "】");
				} else {
					punchTimeText.setText("");
				}
				if (studentCheckIn.getAvgArrTime() != null) {

					// Same three-character trim, giving hours and minutes.
					String averageTime = studentCheckIn.getAvgArrTime().substring(0, studentCheckIn.getAvgArrTime().length() - 3);
					averageTimeText.setText(averageTime);
				} else {
					averageTimeText.setText("———");
				}

				// 设置当前班级和年级中的排名
				List<StudentCheckInRespInfo.FirstThreeCheckInInfo> classInfoList = studentCheckIn.getClassesFirst3List();
				List<StudentCheckInRespInfo.FirstThreeCheckInInfo> gradeInfoList = studentCheckIn.getGradeFirst3List();
				// For sizes 0 to 3, each branch sets all three slots and icons, so names from an
				// earlier date do not remain. A list longer than three matches no branch and
				// leaves the previous values on screen. A null list would throw
				// NullPointerException at size().
				if (classInfoList.size() == 1) {
					classFirstStudentText.setText(classInfoList.get(0).getUserName());// 第一个班级排名
					classSecondStudentText.setText("———");
					classThirdStudentText.setText("———");
					firstStudentIcon.setVisibility(View.VISIBLE);
					secondStudentIcon.setVisibility(View.GONE);
					thirdStudentIcon.setVisibility(View.GONE);
				} else if (classInfoList.size() == 2) {
					classFirstStudentText.setText(classInfoList.get(0).getUserName());
					classSecondStudentText.setText(classInfoList.get(1).getUserName());
					classThirdStudentText.setText("———");
					firstStudentIcon.setVisibility(View.VISIBLE);
					secondStudentIcon.setVisibility(View.VISIBLE);
					thirdStudentIcon.setVisibility(View.GONE);
				} else if (classInfoList.size() == 3) {
					classFirstStudentText.setText(classInfoList.get(0).getUserName());
					classSecondStudentText.setText(classInfoList.get(1).getUserName());
					classThirdStudentText.setText(classInfoList.get(2).getUserName());
					firstStudentIcon.setVisibility(View.VISIBLE);
					secondStudentIcon.setVisibility(View.VISIBLE);
					thirdStudentIcon.setVisibility(View.VISIBLE);
				} else if (classInfoList.size() == 0) {
					classFirstStudentText.setText("———");// 第一个班级排名
					classSecondStudentText.setText("———");
					classThirdStudentText.setText("———");
					firstStudentIcon.setVisibility(View.GONE);
					secondStudentIcon.setVisibility(View.GONE);
					thirdStudentIcon.setVisibility(View.GONE);
				}

				// Grade rankings follow the same size rules as the class rankings above.
				if (gradeInfoList.size() == 1) {
					gradeFirstStudentText.setText(gradeInfoList.get(0).getUserName());
					gradeSecondStudentText.setText("———");
					gradeThirdStudentText.setText("———");
					gradeFirstStudentIcon.setVisibility(View.VISIBLE);
					gradeSecondStudentIcon.setVisibility(View.GONE);
					gradeThirdStudentIcon.setVisibility(View.GONE);
				} else if (gradeInfoList.size() == 2) {
					gradeFirstStudentText.setText(gradeInfoList.get(0).getUserName());
					gradeSecondStudentText.setText(gradeInfoList.get(1).getUserName());
					gradeThirdStudentText.setText("———");
					gradeFirstStudentIcon.setVisibility(View.VISIBLE);
					gradeSecondStudentIcon.setVisibility(View.VISIBLE);
					gradeThirdStudentIcon.setVisibility(View.GONE);
				} else if (gradeInfoList.size() == 3) {
					gradeFirstStudentText.setText(gradeInfoList.get(0).getUserName());
					gradeSecondStudentText.setText(gradeInfoList.get(1).getUserName());
					gradeThirdStudentText.setText(gradeInfoList.get(2).getUserName());
					gradeFirstStudentIcon.setVisibility(View.VISIBLE);
					gradeSecondStudentIcon.setVisibility(View.VISIBLE);
					gradeThirdStudentIcon.setVisibility(View.VISIBLE);
				} else if (gradeInfoList.size() == 0) {
					gradeFirstStudentText.setText("———");// 第一个年级排名
					gradeSecondStudentText.setText("———");
					gradeThirdStudentText.setText("———");
					gradeFirstStudentIcon.setVisibility(View.GONE);
					gradeSecondStudentIcon.setVisibility(View.GONE);
					gradeThirdStudentIcon.setVisibility(View.GONE);
				}


				// 最近5次是否准时的标记
				List<Integer> last5OnTimeFlagList = studentCheckIn.getLast5OnTimeFlagList();
				// The adapter receives the reply's list directly.
				onTimeAdapter.setStatuses(last5OnTimeFlagList);

			} else {
				// 请求失败，取消“正在加载”
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				MessageToast toast = new MessageToast(getActivity(), studentCheckIn.getResultDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * Fills the lesson section from getstudentlessoninfo replies and owns the expand and collapse
	 * text state. Once past the isAdded guard, onError, success and failed result codes each post
	 * MSG_REFRESH_DONE.
	 */
	public class LessonCallback extends StringCallback {

		@Override
		public void onError(Call call, Exception e, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			e.printStackTrace();
			// 网络请求失败，取消“正在加载”
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			MessageToast toast = new MessageToast(context, getResources().getString(R.string.http_error1));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			handler.sendEmptyMessage(MSG_REFRESH_DONE);
		}

		@Override
		public void onResponse(String response, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			handleLessonResponse(response, id);
		}

		public void handleLessonResponse(String response, int id) {
			GetStudentlessonResInfo lessonInfo = new Gson().fromJson(response, GetStudentlessonResInfo.class);
			if (lessonInfo.getResultCode() == 0) {

				// The rates are treated as fractions and turned into percentages with one decimal:
				// 0.8567 moves to 85.67, then HALF_UP rounding gives 85.7, shown as "85.7%".
				BigDecimal bd1 = BigDecimal.valueOf(lessonInfo.getCorrectRate()).movePointRight(2);// 计算百分比
				Double zhenque = bd1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				BigDecimal bd2 = BigDecimal.valueOf(lessonInfo.getParticipationRate()).movePointRight(2);
				Double canyu = bd2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				BigDecimal bd3 = BigDecimal.valueOf(lessonInfo.getProblemAnswerRate()).movePointRight(2);
				Double gongke = bd3.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

				participationRateText.setText(canyu + "%");
				correctRateText.setText(zhenque + "%");
				difficultyRateText.setText(gongke + "%");

				// 点赞数，medalInfo可能为null
				GetStudentlessonResInfo.MedalNum medalInfo = lessonInfo.getMedalInfo();
				// A null medalInfo leaves the earlier count and star visibility as they were.
				if (medalInfo != null) {
					if (medalInfo.getAnswerMedalNum() > 0) {
						lessonThumbNumberText.setVisibility(View.VISIBLE);
						lessonStarIcon.setVisibility(View.VISIBLE);
						lessonThumbNumberText.setText(String.valueOf(medalInfo.getAnswerMedalNum()));
					} else {
						lessonThumbNumberText.setVisibility(View.GONE);
						lessonStarIcon.setVisibility(View.GONE);
					}
				}


				// 第一层
				ArrayList<ClassGradeFirst3> classesFirst3List = lessonInfo.getClassesFirst3List();
				ArrayList<ClassGradeFirst3> gradeFirst3List = lessonInfo.getGradeFirst3List();

				// 班级的前3名，没有则隐藏
				if (classesFirst3List.size() == 1) {// 只有一个
					lessonClassFirstIcon.setVisibility(View.VISIBLE);
					lessonClassSecondIcon.setVisibility(View.GONE);
					lessonClassThirdIcon.setVisibility(View.GONE);
					lessonClassFirstText.setText(classesFirst3List.get(0).getUserName());
					lessonClassSecondText.setText("———");
					lessonClassThirdText.setText("———");
				} else if (classesFirst3List.size() == 2) {
					lessonClassFirstIcon.setVisibility(View.VISIBLE);
					lessonClassSecondIcon.setVisibility(View.VISIBLE);
					lessonClassThirdIcon.setVisibility(View.GONE);
					lessonClassFirstText.setText(classesFirst3List.get(0).getUserName());
					lessonClassSecondText.setText(classesFirst3List.get(1).getUserName());
					lessonClassThirdText.setText("———");
				} else if (classesFirst3List.size() == 3) {
					lessonClassFirstIcon.setVisibility(View.VISIBLE);
					lessonClassSecondIcon.setVisibility(View.VISIBLE);
					lessonClassThirdIcon.setVisibility(View.VISIBLE);
					lessonClassFirstText.setText(classesFirst3List.get(0).getUserName());
					lessonClassSecondText.setText(classesFirst3List.get(1).getUserName());
					lessonClassThirdText.setText(classesFirst3List.get(2).getUserName());
				} else {
					lessonClassFirstIcon.setVisibility(View.GONE);
					lessonClassSecondIcon.setVisibility(View.GONE);
					lessonClassThirdIcon.setVisibility(View.GONE);
					lessonClassFirstText.setText("———");
					lessonClassSecondText.setText("———");
					lessonClassThirdText.setText("———");
				}

				// Grade rankings follow the same rules as the class rankings.
				if (gradeFirst3List.size() == 1) {// 只有一个
					lessonGradeFirstIcon.setVisibility(View.VISIBLE);
					lessonGradeSecondIcon.setVisibility(View.GONE);
					lessonGradeThirdIcon.setVisibility(View.GONE);
					lessonGradeFirstText.setText(gradeFirst3List.get(0).getUserName());
					lessonGradeSecondText.setText("———");
					lessonGradeThirdText.setText("———");
				} else if (gradeFirst3List.size() == 2) {
					lessonGradeFirstIcon.setVisibility(View.VISIBLE);
					lessonGradeSecondIcon.setVisibility(View.VISIBLE);
					lessonGradeThirdIcon.setVisibility(View.GONE);
					lessonGradeFirstText.setText(gradeFirst3List.get(0).getUserName());
					lessonGradeSecondText.setText(gradeFirst3List.get(1).getUserName());
					lessonGradeThirdText.setText("———");
				} else if (gradeFirst3List.size() == 3) {
					lessonGradeFirstIcon.setVisibility(View.VISIBLE);
					lessonGradeSecondIcon.setVisibility(View.VISIBLE);
					lessonGradeThirdIcon.setVisibility(View.VISIBLE);
					lessonGradeFirstText.setText(gradeFirst3List.get(0).getUserName());
					lessonGradeSecondText.setText(gradeFirst3List.get(1).getUserName());
					lessonGradeThirdText.setText(gradeFirst3List.get(2).getUserName());
				} else {
					lessonGradeFirstText.setText("———");
					lessonGradeSecondText.setText("———");
					lessonGradeThirdText.setText("———");
					lessonGradeFirstIcon.setVisibility(View.GONE);
					lessonGradeSecondIcon.setVisibility(View.GONE);
					lessonGradeThirdIcon.setVisibility(View.GONE);
				}

				// 第二层，上课记录
				ArrayList<ClassSignInfo> currentClassSigns = lessonInfo.getLessonRegList();

				// No records: the text, the button label and both buffers are cleared, so a
				// bt_show tap returns at its isEmpty check.
				if (currentClassSigns.isEmpty() || currentClassSigns.size() == 0) {// 请求到的课程为空，则不用显示
					expandButton.setText("");
					goClassroomText.setText("");
					collapsedInfo = null;// 没有课的时候清空记录
					expandedInfo = null;
					shownClassSigns.clear();// 清空课程信息
					allClassSigns.clear();
				} else {
					// Cleared before rebuilding so that text from a previous date is not appended
					// to the new text.
					collapsedInfo = null;// 新消息进来之前清空记录
					expandedInfo = null;
					shownClassSigns.clear();
					allClassSigns.clear();

					// The loop runs backward so that remove(i) shifts only entries already
					// visited. For example, [数学, 班主任, 英语] keeps index 2, removes index 1 and keeps
					// index 0, leaving two records.
					for (int i = currentClassSigns.size() - 1; i >= 0; i--) {// 将"班主任"从返回的消息队列中删除
						if ("班主任".equals(currentClassSigns.get(i).getSubjectName())) {
							currentClassSigns.remove(i);
						}
					}

					// The threshold is checked after filtering, so three records that include one
					// 班主任 show both remaining lines with fewClasses true. In this branch
					// shownClassSigns becomes the reply's list itself, and allClassSigns stays
					// empty, so expandedInfo remains null.
					if (currentClassSigns.size() <= 2) {// 当前课程不多于2节，不做展开操作
						shownClassSigns = currentClassSigns;
						fewClasses = true;// 不需要动态更新上课内容，会把目前请求到的记录全部显示
						expandButton.setText("");
					} else if (currentClassSigns.size() > 2) {// 当前课程多余2节
						// The first two records are copied into shownClassSigns, and allClassSigns
						// points at the whole filtered list.
						fewClasses = false;
						for (int i = 0; i < 2; i++) {
							shownClassSigns.add(currentClassSigns.get(i));
						}
						allClassSigns = currentClassSigns;
					}

					// A separate buffer for each state, so the collapsed and expanded texts never
					// share content.
					StringBuffer tempBuffer = new StringBuffer();
					StringBuffer tempBuffer1 = new StringBuffer();
					for (int i = 0; i <= shownClassSigns.size() - 1; i++) {
						// Each line reads "第<order>节    <subject>：  【HH:mm】", taking the first
						// five characters of arrTime, so 08:05:30 becomes 08:05. An arrTime
						// shorter than five characters would throw
						// StringIndexOutOfBoundsException.
						String class1Time = shownClassSigns.get(i).getArrTime().substring(0, 5);
						pendingClassInfo = "第" + shownClassSigns.get(i).getClassesOrder() + "节    "
								+ shownClassSigns.get(i).getSubjectName() + "：  【" + class1Time
								+ "】\n";
						// append returns the same buffer, so collapsedInfo ends up holding the
						// whole collapsed text; when no records are shown it stays null.
						collapsedInfo = tempBuffer.append(pendingClassInfo); // 取得StringBuffer的字符串
					}
					expandButton.setText("展开 ▼");
					goClassroomText.setText(collapsedInfo);
					collapsed = true;

					// Builds expandedInfo from every record in allClassSigns; nothing is built
					// when two or fewer records remain.
					for (int i = 0; i <= allClassSigns.size() - 1; i++) {
						String class1Time = allClassSigns.get(i).getArrTime().substring(0, 5);
						pendingClassInfo = "第" + allClassSigns.get(i).getClassesOrder() + "节    "
								+ allClassSigns.get(i).getSubjectName() + "：  【" + class1Time
								+ "】\n";
						expandedInfo = tempBuffer1.append(pendingClassInfo); // 取得StringBuffer的字符串
					}
				}

				// 请求成功，通知Handler请求已完成
				handler.sendEmptyMessage(MSG_REFRESH_DONE);
				// Dismissed after the refresh message is posted, whatever the order of the
				// check-in reply.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

			} else {
				// 请求失败，取消“正在加载”
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// The server's resultDesc is shown as the toast text.
				MessageToast toast = new MessageToast(getActivity(), lessonInfo.getResultDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				handler.sendEmptyMessage(MSG_REFRESH_DONE);
			}
		}
	}

	/**
	 * Loads the dates the picker can offer into the static dateList. Either reply outcome
	 * dismisses loadingDialog, and onError posts no MSG_REFRESH_DONE; requestData never sends this
	 * query.
	 */
	public class HonourWatchCallback extends StringCallback {

		@Override
		public void onError(Call call, Exception e, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			e.printStackTrace();
			// 网络请求失败，取消“正在加载”
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			MessageToast toast = new MessageToast(context, getResources().getString(R.string.http_error1));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		}

		@Override
		public void onResponse(String response, int id) {
			handleHonourResponse(response, id);
		}

		public void handleHonourResponse(String response, int id) {
			HonourWatchResInfo honourInfo = new Gson().fromJson(response, HonourWatchResInfo.class);
			if (honourInfo.getResultCode() == 0) {
				// Replaces the static list that every instance of this fragment reads.
				dateList = honourInfo.getDateList();
				// 请求成功，取消“正在加载”
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			} else {
				// 请求失败，取消“正在加载”
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		}
	}
}
