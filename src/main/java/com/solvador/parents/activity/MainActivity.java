/*
 * Hosts the four-page main screen: a LazyViewPager filled by FragmentFactory and a bottom
 * TabIndicatorView kept in step, with page swipes selecting the tab and tab picks handled by
 * MainPageChangeListener. onCreate stores the current date and time in UserSession, then either
 * shows the unbind prompt or, when the session is bound, runs MainPollTask at once and then every
 * 10 minutes until onDestroy cancels the timer. It also forwards resume and pause to JPush and
 * ends the process on a second back press within two seconds.
 */
package com.solvador.parents.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.solvador.parents.R;
import com.solvador.parents.fragment.FragmentFactory;
import com.solvador.parents.model.OssTokenRespInfo;
import com.solvador.parents.utils.DateUtils;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.view.LazyViewPager;
import com.solvador.parents.view.MessageToast;
import com.solvador.parents.view.TabIndicatorView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 主界面
 * 
 */
public class MainActivity extends FragmentActivity {
	protected static final int BASE_REQUEST_CODE = 1;
	// 对应底部导航距
	LazyViewPager viewPager;
	// 底部导航适配器
	private MainPagerAdapter pagerAdapter;
	// 底部导航栏
	private TabIndicatorView tabHelper;

	/**
	 * Zero means no earlier press, so the first back press always falls outside the 2000 ms window
	 * and only shows the toast.
	 */
	private long lastBackPressTime = 0;
	/**
	 * One timer for the activity's lifetime; once cancelled in onDestroy it can never schedule
	 * again.
	 */
	private final Timer timer = new Timer();
	private TimerTask refreshTask;
	Handler handler = new MainHandler(this);
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Built before the bound check because a bound session schedules it immediately, with a 10
		// * 60 * 1000 = 600000 ms period.
		refreshTask = new MainPollTask(this);
		setContentView(R.layout.activity_main);
		// 初始化控件，设置底部导航栏
		initViews();
		// 判断是否绑定学生账号
		if (!UserSession.isBound(context)) {
			// 未绑定弹出提示框
			showUnbindDialog();
		} else {
			// 已绑定，每10分钟执行一次定时任务
			timer.schedule(refreshTask, 0, 10 * 60 * 1000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush is told about each resume and pause so its state follows this activity's
		// foreground life.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	// 初始化控件，设置底部导航栏
	private void initViews() {
		// 左右划动时，底部图标变化
		viewPager = (LazyViewPager) findViewById(R.id.pager);
		// initViews also runs from onNewIntent, so a fresh TabIndicatorView, adapter and listeners
		// replace the previous ones and the stored date and time are refreshed.
		tabHelper = new TabIndicatorView(this);
		viewPager.setCanScroll(true);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		tabHelper.setOnTabSelectListener(new MainPageChangeListener(this));

		// 保存当前日期时间
		String currentTime = DateUtils.getCurrentTime();
		String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
		UserSession.setCurrentTime(this, currentTime);
		UserSession.setCurrentDate(this, currentDate);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops further polling runs; a run already in progress still finishes.
		timer.cancel();
	}

	// 收到新的Intent时重新初始化控件
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initViews();
	}

	// 双击退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Example: a press at 10000 ms shows the toast and records 10000; another at 11500 ms
			// is 1500 ms later and exits, while one at 12500 ms only shows the toast again and
			// records the new time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.exit_app),
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				// Ends the whole process, not just this activity, so any other open activities go
				// with it.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 小孩未绑定弹出提示框
	private void showUnbindDialog() {
		// The dialog cannot be dismissed by touching outside it, so the user has to press one of
		// its two buttons; both listeners receive this activity and the dialog.
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_show_result);
		Button confirm = (Button) dialog
				.findViewById(R.id.dialog_button_confirm);
		Button cancel = (Button) dialog.findViewById(R.id.dialog_button_cancel);

		TextView unbindTipText = (TextView) dialog
				.findViewById(R.id.dialog_text);
		unbindTipText.setText(getResources().getString(R.string.unbinding_tip));
		dialog.setCanceledOnTouchOutside(false);

		confirm.setOnClickListener(new MainBindDialogListener(this, dialog));
		cancel.setOnClickListener(new MainCancelDialogListener(this, dialog));
		dialog.show();
	}

	private class PageChangeListener implements LazyViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			// Keeps the bottom tab in step with swipes and lets FragmentFactory update the page
			// that became visible.
			tabHelper.selectTab(index);
			// 切换Fragment,更新某些Fragment
			FragmentFactory.onFragmentSelected(index);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * 主界面ViewPager的适配器
	 * 
	 * 
	 */
	private class MainPagerAdapter extends FragmentStatePagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Log.i("dev", "ViewPagerAdapter-getItem" + position);
			return FragmentFactory.createFragment(position, context);
		}

		@Override
		public int getCount() {
			// Fixed page count, so FragmentFactory.createFragment must handle positions 0 to 3.
			return 4;
		}

		/**
		 * Empty override: the base class never removes or saves pages that scroll away, so every
		 * created fragment stays attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
		}
	}
	
	/**
	 * 获取OSS的Token
	 * 
	 *
	 */
	public class OssTokenCallback extends StringCallback {
		@Override
		public void onResponse(String response, int id) {
			handleOssTokenResponse(response, id);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
		}

		/**
		 * On resultCode 0 stores the three OSS credentials in UserSession for later use; on any
		 * other code only a toast with the server message appears and the stored values stay as
		 * they were.
		 */
		public void handleOssTokenResponse(String rst, int id) {
			Log.e("aaaa", "getOSSTokenCallback onResponse");
			OssTokenRespInfo resp = new Gson().fromJson(rst,
					OssTokenRespInfo.class);
			if (resp.getResultCode() == 0) {
				UserSession.setAccessKeyId(context, resp.getAccessKeyId());
				UserSession.setAccessKeySecret(context, resp.getAccessKeySecret());
				UserSession.setSecurityToken(context, resp.getSecurityToken());
			} else {
				MessageToast messageToast = new MessageToast(context,
						resp.getResultDesc());
				messageToast.setGravity(Gravity.CENTER, 0, 0);
				messageToast.show();
			}
		}
	}
}
