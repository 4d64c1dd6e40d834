/*
 * Shows the latest message of each kind as a row in a pull-to-refresh list and keeps those rows in
 * step with a local message store and a paged history request. onResume opens the store, fills the
 * rows from stored messages, registers or stops push, and asks for messages newer than the newest
 * stored one. The answer is parsed by HistoryCallback, which stores every message, shows the row
 * and dot for its kind, and puts the first message of each kind in the row text. Tapping a row
 * opens the detail screen for that kind and hides its dot. A notice held in ReceiveMsg is shown
 * once in a dialog when the views are set up.
 */
package com.solvador.parents.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvador.parents.R;
import com.solvador.parents.activity.LogInActivity;
import com.solvador.parents.activity.NoticeDetialActivity;
import com.solvador.parents.utils.DateUtils;
import com.solvador.parents.utils.DialogUtil;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.database.HistoryDbHelper;
import com.solvador.parents.model.HisMsgRespInfo;
import com.solvador.parents.model.ReceiveMsg;
import com.solvador.parents.model.TransMessageInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Call;

/**
 * Also acts as the click listener for all eight message rows, so onClick tells them apart by view
 * id.
 */
public class MessageFragment extends Fragment implements View.OnClickListener {

	private LinearLayout schoolLayout;
	private LinearLayout gradeLayout;
	private LinearLayout clazzLayout;
	private LinearLayout checkLayout;
	private LinearLayout examLayout;
	private LinearLayout classroomLayout;
	private LinearLayout consumeLayout;
	private LinearLayout dormitoryLayout;

	private TextView schoolMsgText;
	private TextView schoolTimeText;
	private TextView gradeMsgText;
	private TextView gradeTimeText;
	private TextView clazzMsgText;
	private TextView clazzTimeText;
	private TextView checkMsgText;
	private TextView checkTimeText;
	private TextView examMsgText;
	private TextView examTimeText;
	private TextView classroomMsgText;
	private TextView classroomTimeText;
	private TextView consumeMsgText;
	private TextView consumeTimeText;
	private TextView dormitoryMsgText;
	private TextView dormitoryTimeText;
	
	ImageView schoolDot;
	ImageView gradeDot;
	ImageView clazzDot;
	ImageView checkDot;
	private ImageView examDot;
	ImageView classroomDot;
	private ImageView consumeDot;
	private ImageView dormitoryDot;

	/**
	 * Set only in onResume, so anything that queries or stores messages needs onResume to have run
	 * first.
	 */
	private HistoryDbHelper messageDao;
	private ScrollView scrollView;
	PullToRefreshScrollView pullToRefreshScrollView;

	/**
	 * Read only in onResume and only when push is enabled, then sent as push tags and alias.
	 */
	private String schoolId;
	private String gradeId;
	private String classId;
	private String userLoginId;						//发送给服务器的userloginID
	private String historyLoginId;			//请求数据需要的userloginId
	private String userId;

	/**
	 * Copied from the static ReceiveMsg holder each time the views are set up.
	 */
	private String receivedMsgContent;
	String receivedMsgType;
	Context context;

	private static final String TAG = "JPush";
	/**
	 * Message codes posted to aliasTagHandler by sendAlias and sendTags; the object carried is the
	 * alias string or the tag set.
	 */
	static final int MSG_SET_ALIAS = 1001;
	static final int MSG_SET_TAGS = 1002;
	
	/**
	 * Gets MSG_REFRESH_DONE after every history answer, success or error, and at once from
	 * loadMessages when no one is logged in.
	 */
	private Handler refreshHandler;
	protected static final int MSG_REFRESH_DONE = 101;			//刷新
	protected static final int MSG_REFRESH_FAILED = 102;
	/**
	 * One flag per filled row: true means the row text has not yet been set from the current
	 * answer, so only the first matching message in a list reaches the row.
	 */
	private boolean schoolUnset = true;
	private boolean gradeUnset = true;
	private boolean clazzUnset = true;
	private boolean checkUnset = true;
	private boolean classroomUnset = true;
	private String pendingKey;
	/**
	 * Created anew by each requestHistoryMsg call; every answer path checks it for null and
	 * dismisses it only if it is still showing.
	 */
	private Dialog loadingDialog;

	public MessageFragment() {
	}

	/**
	 * Keeps the given context; onActivityCreated replaces it with the host activity either way.
	 */
	public MessageFragment(Context context) {
		this.context = context;
	}

	private void initHandler() {
		refreshHandler = new MessageHandler(this);
	}

	/**
	 * Pull-to-refresh path: a logged-in user gets a new history request, otherwise the refresh is
	 * ended straight away with no request.
	 */
	final void loadMessages() {
		if (UserSession.isLoggedIn(getActivity())) {
			requestHistoryMsg();
		} else {
			refreshHandler.sendEmptyMessage(MSG_REFRESH_DONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity(); // 系统重建时走无参构造, context 取宿主 activity
		historyLoginId = UserSession.getUserLoginId(getActivity());
		userId = UserSession.getUserId(getActivity());
		// Views must be looked up before initHandler runs, and both before any refresh, because
		// loadMessages and every answer post to refreshHandler.
		initViews();
		initHandler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container; initViews later finds the views through the
		// activity, which only works once this view is in the activity's hierarchy.
		View view = inflater.inflate(R.layout.fragment_scrollview, container,
				false);
		return view;
	}

	/**
	 * Looks up every row, text and dot view from the host activity, wires pull-to-refresh and row
	 * clicks, then shows any pending received notice.
	 */
	private void initViews() {
		pullToRefreshScrollView = (PullToRefreshScrollView) getActivity()
				.findViewById(R.id.fragment_scrollview);
		// Only pulling down from the top triggers a refresh.
		pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
		pullToRefreshScrollView
				.setOnRefreshListener(new MessageRefreshListener(this));

		schoolLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_message_school);
		gradeLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_message_grade);
		clazzLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_message_clazz);
		checkLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_message_check);
		examLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_message_exam);
		classroomLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_message_classroom);
		consumeLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_message_consume);
		dormitoryLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_message_dormitory);

		schoolMsgText = (TextView) getActivity().findViewById(
				R.id.tv_school_msg);
		schoolTimeText = (TextView) getActivity().findViewById(
				R.id.tv_schoolmsg_time);
		gradeMsgText = (TextView) getActivity().findViewById(R.id.tv_grade_msg);
		gradeTimeText = (TextView) getActivity().findViewById(
				R.id.tv_grademsg_time);
		clazzMsgText = (TextView) getActivity().findViewById(R.id.tv_clazz_msg);
		clazzTimeText = (TextView) getActivity().findViewById(
				R.id.tv_clazz_time);
		checkMsgText = (TextView) getActivity().findViewById(R.id.tv_check_msg);
		checkTimeText = (TextView) getActivity().findViewById(
				R.id.tv_check_time);
		examMsgText = (TextView) getActivity().findViewById(R.id.tv_exam_msg);
		examTimeText = (TextView) getActivity().findViewById(R.id.tv_exam_time);
		classroomMsgText = (TextView) getActivity().findViewById(
				R.id.tv_classroom_msg);
		classroomTimeText = (TextView) getActivity().findViewById(
				R.id.tv_classroom_time);
		consumeMsgText = (TextView) getActivity().findViewById(
				R.id.tv_consume_msg);
		consumeTimeText = (TextView) getActivity().findViewById(
				R.id.tv_consume_time);
		dormitoryMsgText = (TextView) getActivity().findViewById(
				R.id.tv_dormitory_msg);
		dormitoryTimeText = (TextView) getActivity().findViewById(
				R.id.tv_dormitory_time);

		schoolDot = (ImageView) getActivity().findViewById(R.id.school_dot);
		gradeDot = (ImageView) getActivity().findViewById(R.id.grade_dot);
		clazzDot = (ImageView) getActivity().findViewById(R.id.clazz_dot);
		checkDot = (ImageView) getActivity().findViewById(R.id.check_dot);
		examDot = (ImageView) getActivity().findViewById(R.id.exam_dot);
		classroomDot = (ImageView) getActivity()
				.findViewById(R.id.classroom_dot);
		consumeDot = (ImageView) getActivity().findViewById(R.id.consume_dot);
		dormitoryDot = (ImageView) getActivity().findViewById(
				R.id.dormitory_dot);

		schoolLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		clazzLayout.setOnClickListener(this);
		checkLayout.setOnClickListener(this);
		examLayout.setOnClickListener(this);
		classroomLayout.setOnClickListener(this);
		consumeLayout.setOnClickListener(this);
		dormitoryLayout.setOnClickListener(this);

		// Runs last so the dialog opens once the rows are ready.
		showReceivedMsgDialog();
	}

	/**
	 * Both callbacks stop early when the fragment is no longer added, because getResources,
	 * getActivity and the views would be unusable then.
	 */
	public class HistoryCallback extends StringCallback {

		@Override
		public void onResponse(String response, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			parseResponse(response, id);

		}

		@Override
		public void onError(Call call, Exception e, int id) {
			if (!isAdded()) return; // 回答晚于用户离开这页: 页面已不在, 不再更新
			e.printStackTrace();
			// The loading dialog is closed before the error toast so the toast is not hidden
			// behind it.
			if (loadingDialog != null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
			MessageToast toast = new MessageToast(getActivity(), getResources()
					.getString(R.string.http_error1));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Sent so the pull-to-refresh ends even though no data arrived.
			refreshHandler.sendEmptyMessage(MSG_REFRESH_DONE);
		}

		
		/**
		 * Parses the JSON answer and follows one of three paths by result: code 0 fills the rows,
		 * a description equal to active_string returns to login, and any other description is
		 * shown as a toast.
		 */
		public void parseResponse(String response, int id) {
			Log.e("aaaa", "onResponse==" + response);
			Gson gson = new Gson();
			HisMsgRespInfo msgInfo = gson.fromJson(response,
					HisMsgRespInfo.class);
			if (msgInfo.getResultCode() == 0) {
				schoolUnset = gradeUnset = clazzUnset = checkUnset = classroomUnset = true; // 每次回答的最新一条都上行
				// Example: a list of two 03002 messages, A then B, stores both and shows the grade
				// dot, but the grade row shows only A because gradeUnset is false after A.
				for (TransMessageInfo msg : msgInfo.getList()) {
					// Every message is stored before its kind is checked, including kinds that
					// have no row here, so the newest stored time still moves forward for the next
					// request.
					messageDao.insertHistoryMsg(msg, historyLoginId, userId);
						if (msg.getMessageType().equals("03001")) {
							schoolDot.setVisibility(View.VISIBLE);
							schoolLayout.setVisibility(View.VISIBLE);
							// The dot and row become visible for every matching message; only the
							// text is set once per answer.
							if (schoolUnset) {
								schoolMsgText.setText(msg.getContent());
								schoolTimeText.setText(DateUtils.formatTime(msg.getIndbtime(), false));
								System.out.println("时间格式："+DateUtils.formatTime(msg.getIndbtime(), false));
								schoolUnset = false;
							}
						} else if (msg.getMessageType().equals("03002")) {
							gradeDot.setVisibility(View.VISIBLE);
							gradeLayout.setVisibility(View.VISIBLE);
							if (gradeUnset) {
								gradeMsgText.setText(msg.getContent());
								gradeTimeText.setText(DateUtils.formatTime(msg.getIndbtime(), false));
								gradeUnset = false;
							}
						} else if (msg.getMessageType().equals("03003")) {
							clazzDot.setVisibility(View.VISIBLE);
							clazzLayout.setVisibility(View.VISIBLE);
							if (clazzUnset) {
								clazzMsgText.setText(msg.getContent());
								clazzTimeText.setText(DateUtils.formatTime(msg.getIndbtime(), false));
								clazzUnset = false;
							}
						} else if (msg.getMessageType().equals("03004")) {
							checkDot.setVisibility(View.VISIBLE);
							checkLayout.setVisibility(View.VISIBLE);
							if (checkUnset) {
								checkMsgText.setText(msg.getContent());
								checkTimeText.setText(DateUtils.formatTime(msg.getIndbtime(), false));
								checkUnset = false;
							}
						} else if (msg.getMessageType().equals("03005")) {
							classroomDot.setVisibility(View.VISIBLE);
							classroomLayout.setVisibility(View.VISIBLE);
							if (classroomUnset) {
								classroomMsgText.setText(msg.getContent());
								classroomTimeText.setText(DateUtils.formatTime(msg.getIndbtime(), false));
								classroomUnset = false;
							}
						}
				}
				// Dismissed after the loop so the dialog stays up while rows are filled.
				if (loadingDialog != null) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
				refreshHandler.sendEmptyMessage(MSG_REFRESH_DONE);
			} else if (msgInfo.getResultDesc()
					.equals(getResources().getString(R.string.active_string))) {
				// Dismisses the dialog, shows the server's description, opens the login screen and
				// finishes the host activity, so no refresh-done message is sent on this path.
				if (loadingDialog != null) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
				MessageToast toast = new MessageToast(getActivity(),
						msgInfo.getResultDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				Intent intent = new Intent(getActivity(), LogInActivity.class);
				startActivity(intent);
				getActivity().finish();
			} else {
				// Other failures keep the user on this screen and show the server's description.
				if (loadingDialog != null) {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
				MessageToast toast = new MessageToast(getActivity(),
						msgInfo.getResultDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * startTime stays null when the store has no newest time, and is then passed as the request
	 * parameter unchanged.
	 */
	private void requestHistoryMsg() {
		String startTime = null;
		// The newest stored time is parsed, 1000 is added and it is formatted back; for example a
		// stored time that parses to 5000 asks from formatMillis(6000), so messages already stored
		// at that time are not asked for again.
		if (messageDao.queryLastTime(historyLoginId, userId) != null) {
			startTime = DateUtils.formatMillis(DateUtils.parseTime(messageDao
					.queryLastTime(historyLoginId, userId)) + 1000);
		}
		// Uses the context field, which onActivityCreated sets to the host activity.
		loadingDialog = DialogUtil.createLoadingDialog(context, "正在加载");
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// Asks for page 1 of at most 50 messages; the user login id is read fresh from UserSession
		// here, while the store queries use historyLoginId.
		OkHttpUtils.get()
				.addParams("userLoginId", UserSession.getUserLoginId(getActivity()))
				.addParams("systemType", "2").addParams("startTime", startTime)
				.addParams("schoolId", UserSession.getSchoolId(getActivity()))
				.addParams("page", "1").addParams("page-size", "50")
				.url("https://school-msg.example:18080/isccloud/v1/msg/gethismsg")
				.build().execute(new HistoryCallback());
	}
	
	/**
	 * Shows the notice only when both the content and the type held in ReceiveMsg are non-null.
	 */
	private void showReceivedMsgDialog() {
		receivedMsgContent = ReceiveMsg.getReceiveMsg();
		receivedMsgType = ReceiveMsg.getReceivemsgType();
		if (receivedMsgContent != null && receivedMsgType != null) {
			// 显示收到的信息
			final Dialog dialog = new Dialog(getActivity(),
					R.style.CustomDialog);
			dialog.setContentView(R.layout.dialog_show_result);
			Button btn_confirm = (Button) dialog
					.findViewById(R.id.dialog_button_confirm);
			Button btn_cancel = (Button) dialog
					.findViewById(R.id.dialog_button_cancel);
			// Only the confirm button is offered, and outside touches cannot close the dialog, so
			// NoticeClickListener decides what happens after the user reads it.
			btn_cancel.setVisibility(View.GONE);
			TextView textView = (TextView) dialog
					.findViewById(R.id.dialog_text);
			textView.setText(receivedMsgContent);
			dialog.setCanceledOnTouchOutside(false);
			btn_confirm.setOnClickListener(new NoticeClickListener(this, dialog));
			dialog.show();
		}
	}


	/**
	 * Fills rows from the store without a network call; a row is shown only when the stored
	 * message for that kind has non-null content, and dots are left as they are.
	 */
	private void showLatestMessages() {
		TransMessageInfo schoolMsg = messageDao.queryLatestMessage("03001", historyLoginId, userId);
		if (schoolMsg.getContent() != null) {
			schoolLayout.setVisibility(View.VISIBLE);
			schoolMsgText.setText(schoolMsg.getContent());
			schoolTimeText.setText(DateUtils.formatTime(schoolMsg.getIndbtime(), false));
		}
		TransMessageInfo gradeMsg = messageDao.queryLatestMessage("03002", historyLoginId, userId);
		if (gradeMsg.getContent() != null) {
			gradeLayout.setVisibility(View.VISIBLE);
			gradeMsgText.setText(gradeMsg.getContent());
			gradeTimeText.setText(DateUtils.formatTime(gradeMsg.getIndbtime(), false));
		}
		TransMessageInfo clazzMsg = messageDao.queryLatestMessage("03003",historyLoginId, userId);
		if (clazzMsg.getContent() != null) {
			clazzLayout.setVisibility(View.VISIBLE);
			clazzMsgText.setText(clazzMsg.getContent());
			clazzTimeText.setText(DateUtils.formatTime(clazzMsg.getIndbtime(), false));
		}
		TransMessageInfo checkMsg = messageDao.queryLatestMessage("03004", historyLoginId, userId);
		if (checkMsg.getContent() != null) {
			checkLayout.setVisibility(View.VISIBLE);
			checkMsgText.setText(checkMsg.getContent());
			checkTimeText.setText(DateUtils.formatTime(checkMsg.getIndbtime(), false));
		}
		TransMessageInfo classroomMsg = messageDao.queryLatestMessage(
				"03005", historyLoginId, userId);
		if (classroomMsg.getContent() != null) {
			classroomLayout.setVisibility(View.VISIBLE);
			classroomMsgText.setText(classroomMsg.getContent());
			classroomTimeText.setText(DateUtils.formatTime(classroomMsg.getIndbtime(), false));
		}
	}

	/**
	 * When logged in the order matters: the store is opened before showLatestMessages and
	 * requestHistoryMsg use it, and push is set up before tags and alias are sent.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.e("aaaa", "message onResume");
		if (UserSession.isLoggedIn(getActivity())) {
			messageDao = HistoryDbHelper.getInstance(getActivity());
			showLatestMessages();

			JPushInterface.setDebugMode(false);
			JPushInterface.init(getActivity());
			// If push is disabled these fields keep the values from an earlier resume, or stay
			// null, before being sent.
			if (UserSession.isLoggedIn(getActivity())
					&& UserSession.isPushEnabled(getActivity())) {
				schoolId = UserSession.getSchoolId(getActivity())
						;
				gradeId = UserSession.getGradeId(getActivity());
				classId = UserSession.getClassesId(getActivity());
				userLoginId = UserSession.getUserLoginId(getActivity());
			}
			JPushInterface.resumePush(getActivity());
			sendTags(schoolId, gradeId, classId); // 设置TAG
			sendAlias(userLoginId);
			requestHistoryMsg();

		} else {
			// When logged out push is stopped; the empty values make sendTags and sendAlias post
			// nothing.
			JPushInterface.stopPush(getActivity());
			sendTags("", "", "");
			sendAlias("");
		}
	}


	/**
	 * Rows 03001 to 03005 pass their kind as the messageType extra; the exam, consume and
	 * dormitory rows start the detail screen with no extra. Each case hides its dot after starting
	 * the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_message_school:
			Intent schoolIntent = new Intent(getActivity(),
					NoticeDetialActivity.class);
			schoolIntent.putExtra("messageType", "03001");
			startActivity(schoolIntent);
			schoolDot.setVisibility(View.GONE);
			break;
		case R.id.ll_message_grade:
			Intent gradeIntent = new Intent(getActivity(),
					NoticeDetialActivity.class);
			gradeIntent.putExtra("messageType", "03002");
			startActivity(gradeIntent);
			gradeDot.setVisibility(View.GONE);
			break;
		case R.id.ll_message_clazz:
			Intent clazzIntent = new Intent(getActivity(),
					NoticeDetialActivity.class);
			clazzIntent.putExtra("messageType", "03003");
			startActivity(clazzIntent);
			clazzDot.setVisibility(View.GONE);
			break;
		case R.id.ll_message_check:
			Intent checkIntent = new Intent(getActivity(),
					NoticeDetialActivity.class);
			checkIntent.putExtra("messageType", "03004");
			startActivity(checkIntent);
			checkDot.setVisibility(View.GONE);
			break;
		case R.id.ll_message_exam:
			startActivity(new Intent(getActivity(), NoticeDetialActivity.class));
			examDot.setVisibility(View.GONE);
			break;
		case R.id.ll_message_classroom:
			Intent classraomIntent = new Intent(getActivity(),
					NoticeDetialActivity.class);
			classraomIntent.putExtra("messageType", "03005");
			startActivity(classraomIntent);
			classroomDot.setVisibility(View.GONE);
			break;
		case R.id.ll_message_consume:
			startActivity(new Intent(getActivity(), NoticeDetialActivity.class));
			consumeDot.setVisibility(View.GONE);
			break;
		case R.id.ll_message_dormitory:
			startActivity(new Intent(getActivity(), NoticeDetialActivity.class));
			dormitoryDot.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Both callbacks and the handler are created with this fragment when it is constructed.
	 */
	final TagAliasCallback aliasCallback = new AliasResultCallback(this);
	final TagAliasCallback tagsCallback = new TagResultCallback(this);
	final Handler aliasTagHandler = new AliasTagHandler(this);

	
	/**
	 * Skipped only when all three ids are empty; otherwise all three are added, empty or not.
	 */
	private void sendTags(String schoolId, String gradeId, String classId) {
		// A LinkedHashSet keeps insertion order and drops duplicates: a school id of 7 with empty
		// grade and class ids gives the two-element set 7 and the empty string.
		Set<String> tag = new LinkedHashSet<String>();
		if (TextUtils.isEmpty(schoolId) & TextUtils.isEmpty(gradeId)
				& TextUtils.isEmpty(classId)) {
		} else {
			tag.add(schoolId);
			tag.add(gradeId);
			tag.add(classId);
			aliasTagHandler
					.sendMessage(aliasTagHandler.obtainMessage(MSG_SET_TAGS,
							tag));
		}
	}

	/**
	 * Posts the alias only when it is non-empty, so an empty or null id sends nothing.
	 */
	private void sendAlias(String parentId) {
		if (TextUtils.isEmpty(parentId)) {
		} else {
			aliasTagHandler.sendMessage(aliasTagHandler.obtainMessage(
					MSG_SET_ALIAS, parentId));
		}
	}

}
