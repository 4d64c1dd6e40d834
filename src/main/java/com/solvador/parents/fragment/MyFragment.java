/*
 * Shows the parent's profile tab. On resume it fills in the student's name, grade and class from
 * the session, or placeholder strings when no student is bound, and loads the head image through a
 * short-lived OSS presigned URL. Rows for password, bind or unbind, version check, a read-force
 * checkbox and logout are wired in initViews and dispatched by onClick. Logout is a GET request
 * whose callback clears the session and static date data and returns to the login screen. Views
 * are found on the host activity, so initViews has to run after the layout is attached.
 */
package com.solvador.parents.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solvador.parents.R;
import com.solvador.parents.activity.BindActivity;
import com.solvador.parents.activity.ChangePwdActivity;
import com.solvador.parents.activity.LogInActivity;
import com.solvador.parents.activity.UnBindActivity;
import com.solvador.parents.utils.DialogUtil;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.utils.UpdateChecker;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.TimeDataPicker;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的界面
 */
public class MyFragment extends Fragment implements View.OnClickListener {

	private TextView bindStatusText;

	private TextView studentNameText;

	private TextView gradeText;

	private TextView classText;

	private LinearLayout pwdLayout;

	private CheckBox readForceCheckBox;

	private LinearLayout bindPhoneLayout;

	private LinearLayout versionLayout;

	private LinearLayout exitLayout;

	private ImageView headImage;

	/**
	 * Set by the one-argument constructor and replaced by the host activity in onActivityCreated.
	 * onClick and LogoutCallback use it for toasts, the network check and the loading dialog.
	 */
	private Context context;


	/**
	 * Used by FragmentFactory; the context passed in is kept only until onActivityCreated
	 * overwrites it.
	 */
	public MyFragment(Context context) {
		this.context = context;
	}

	private ImageView signImage;
	private ImageView iconImage;
	private ImageView arrowImage;
	private ImageView badgeImage;

	protected ImageLoader imageLoader;

	/**
	 * Null until the first onResume with a bound student. It is rebuilt on each such resume with
	 * the credentials the session holds at that moment.
	 */
	private OSS ossClient;

	/**
	 * Object name of the head image, built as schoolId_userId; for example, school 12 and user 34
	 * give 12_34.
	 */
	private String ossObjectKey;

	public MyFragment() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity(); // 系统重建时走无参构造, context 取宿主 activity
		imageLoader = ImageLoader.getInstance();
		initViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my, container, false);

	}

	/**
	 * Finds the rows through getActivity().findViewById, so the fragment_my views must already be
	 * in the activity's hierarchy. An id that is not found yields null, and the setOnClickListener
	 * call on it would throw.
	 */
	private void initViews() {
		this.bindStatusText = (TextView) this.getActivity().findViewById(R.id.isbind_tx);
		this.studentNameText = (TextView) this.getActivity().findViewById(R.id.student_name);
		this.gradeText = (TextView) this.getActivity().findViewById(R.id.student_grade);
		this.classText = (TextView) this.getActivity().findViewById(R.id.student_class);
		this.headImage  = (ImageView) this.getActivity().findViewById(R.id.head_img);
		this.readForceCheckBox = (CheckBox) this.getActivity().findViewById(R.id.cb_read_force);
		this.pwdLayout = (LinearLayout) this.getActivity().findViewById(R.id.ll_pwd);
		this.bindPhoneLayout = (LinearLayout) this.getActivity().findViewById(R.id.ll_bingding_phone);
		this.versionLayout = (LinearLayout) this.getActivity().findViewById(R.id.ll_version);
		this.exitLayout = (LinearLayout) this.getActivity().findViewById(R.id.ll_exit);
		this.pwdLayout.setOnClickListener(this);
		this.bindPhoneLayout.setOnClickListener(this);
		this.versionLayout.setOnClickListener(this);
		this.exitLayout.setOnClickListener(this);
		this.readForceCheckBox.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("aaaa", "onResume");
		// Without a bound student it shows placeholder strings. The OSS client is only built on the
		// bound branch, where the STS credentials are read from the session.
		if (!UserSession.isBound(this.getActivity())) {
			this.bindStatusText.setText(R.string.bind_title);
			this.studentNameText.setText(this.getResources().getString(R.string.my_hengxian));
			this.gradeText.setText(this.getResources().getString(R.string.my_grade1));
			this.classText.setText(this.getResources().getString(R.string.my_clazz1));
		} else {
			
			String accessKeyId = UserSession.getAccessKeyId(this.getActivity());
			String accessKeySecret = UserSession.getAccessKeySecret(this.getActivity());
			String securityToken = UserSession.getSecurityToken(this.getActivity());
			OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
			// Connections and reads time out after 15 seconds, at most 5 requests run at once, and
			// a failed request is retried up to 2 times.
			ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(15 * 1000);
			conf.setSocketTimeout(15 * 1000);
			conf.setMaxConcurrentRequest(5);
			conf.setMaxErrorRetry(2);
			OSSLog.enableLog();
			// Uses the STS provider, so each signed URL carries the session's temporary token.
			ossClient = new OSSClient(this.getActivity().getApplicationContext(), "https://oss-cn-qingdao.aliyuncs.com", credentialProvider, conf);
			this.ossObjectKey = UserSession.getSchoolId(this.getActivity()) + "_" + UserSession.getUserId(this.getActivity());
			String url = null;
			
			try {
				// The signed URL stays valid for 300 seconds. Because onResume runs on every
				// return to the tab, a fresh URL is made each time.
				url = ossClient.presignConstrainedObjectURL("solvador-resource", ossObjectKey, 300);
				// the presigned URL carries the signature and security token, so it is not logged
				Log.i("aaaa", "url presigned");
			} catch (ClientException e) {
				// url stays null here, and displayImage then shows the circle drawable as the
				// empty-URI image.
				e.printStackTrace();
			}
			this.imageLoader.displayImage(url, this.headImage, this.buildDisplayOptions(R.drawable.circle));
			
			this.bindStatusText.setText(R.string.unbind_title);
			this.studentNameText.setText(UserSession.getStudentName(this.getActivity()));
			this.gradeText.setText(this.getResources().getString(R.string.my_grade) + UserSession.getGrade(this.getActivity()));
			this.classText.setText(this.getResources().getString(R.string.my_clazz) + UserSession.getClazz(this.getActivity()));
		}
	}

	@Override
	public void onClick(View v) {
		
		// Each row opens or toggles something. The bind row chooses unbind or bind from the bound
		// state at click time.
		switch (v.getId()) {
		case R.id.ll_pwd:
			// 打开"重设密码"Activity
			Intent intentPwd = new Intent(this.getActivity(), ChangePwdActivity.class);
			this.startActivity(intentPwd);
			break;
		case R.id.ll_bingding_phone:
			if (UserSession.isBound(this.getActivity())) {
				Intent intentUnbind = new Intent(this.getActivity(), UnBindActivity.class);
				this.startActivity(intentUnbind);
			} else {
				Intent intentBind = new Intent(this.getActivity(), BindActivity.class);
				this.startActivity(intentBind);
			}
			break;
		case R.id.cb_read_force:
			// Flips the in-memory flag and writes the new value to the session. readForced starts
			// false for each new fragment and is not read back from the session here.
			if (!readForced) {
				readForced = true;
				UserSession.setReadForced(context, true);
			} else if (readForced) {
				readForced = false;
				UserSession.setReadForced(context, false);
			}
			break;
		case R.id.ll_version:
			// Starts an update check with the host activity; nothing here waits for its result.
			UpdateChecker checker = new UpdateChecker(this.getActivity());
			checker.requestUpdateInfo();
			
			break;
		case R.id.ll_exit:
			// Without a connection the logout request is not sent: a toast is shown and no dialog
			// opens.
			if (!NetworkUtil.isNetworkAvailable(context)) {
				MessageToast toast = new MessageToast(context,this.getResources().getString(R.string.http_error2));
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// Each click puts a new loading dialog in the field. LogoutCallback dismisses
			// whichever dialog the field holds when the reply or error arrives.
			progressDialog = DialogUtil.createLoadingDialog(context,"正在退出");
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			// The response body is not inspected, so any reply delivered to onResponse counts as a
			// successful logout.
			OkHttpUtils.get().url("https://www.parents-cloud.example:18080/isccloud/logout").build().execute(new LogoutCallback());
			
			break;
		}
	}

	/* 退出登录返回结果解析类 */
	public class LogoutCallback extends StringCallback {

		/**
		 * On failure only the dialog and an error toast are handled. The session and the login
		 * flag stay as they were, so the user remains logged in.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			MessageToast toast = new MessageToast(context,getResources().getString(R.string.http_error1));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

		@Override
		public void onResponse(String response, int id) {
			onLogoutSuccess(response, id);
		}

		/**
		 * Dismisses the dialog and marks the user logged out. It then opens the login screen and
		 * finishes the host activity. Finally it clears the session, the bound flag, the static
		 * date pickers and the honor date list, so no student data carries over to the next login.
		 */
		public void onLogoutSuccess(String response, int id) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			
			UserSession.setLoggedIn(MyFragment.this.getActivity(), false);
			
			// 跳转到登录界面
			MessageToast toast = new MessageToast(MyFragment.this.getActivity(),MyFragment.this.getResources().getString(R.string.exit_success));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			Intent intent = new Intent(MyFragment.this.getActivity(), LogInActivity.class);
			MyFragment.this.startActivity(intent);
			MyFragment.this.getActivity().finish();
			// 清楚session数据
			UserSession.clearSession(MyFragment.this.getActivity());
			UserSession.setBound(MyFragment.this.getActivity(), false);
			TimeDataPicker.setTimeDataPicker(null);
			HonorhollFragment.dateList = null;
			TimeDataPicker.setWeekDataPicker(null);
		}
	}
	
	/**
	 * One drawable serves as the empty-URI, loading and failure image. IN_SAMPLE_POWER_OF_2
	 * decodes at a power-of-two downscale, and RGB_565 stores two bytes per pixel without alpha,
	 * which keeps cached images small.
	 */
	private DisplayImageOptions buildDisplayOptions(final int emptyResourceId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(emptyResourceId) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.showStubImage(emptyResourceId)
				.showImageOnFail(emptyResourceId)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}

	private Boolean readForced = false;

	/**
	 * Null until the first logout click; both callback paths check it for null before dismissing.
	 */
	private Dialog progressDialog;

}
