/*
 * Shows guide pages in a ViewPager: three image pages, then the page built by LastPageView.
 * PageChangeListener keeps currentIndex in step with the visible page. The touch handler and
 * viewstart use it to open LogInActivity only from the last page. A leftward drag longer than a
 * quarter of the screen width triggers navigation, and canSkip stops that from firing twice.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.solvador.parents.R;
import com.solvador.parents.adapter.ADPagerAdapter;
import com.solvador.parents.view.LastPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 * 
 */
public class StartViewPagerActivity extends Activity implements View.OnTouchListener {
	private ViewPager viewPager;
	private ADPagerAdapter adapter;
	private int pageCount = 0;
	/** 按下的起始坐标 */
	private int touchStartX = 0;
	/** 滑动跳转的距离阈值 */
	private int slideThreshold;
	private int currentIndex = 0;
	private boolean canSkip = true;
	private LastPageView adView;
	private ImageView startButton;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_ad);
		context = this;
		// 得到屏幕宽度，取四分之一作为滑动阈值
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		// On a screen 1080 px wide, for example, the threshold is 1080 / 4 = 270 px.
		slideThreshold = width / 4;
		startButton = (ImageView) findViewById(R.id.startbtn);
		viewPager = (ViewPager) findViewById(R.id.pager_splash_ad);
		List<View> views = new ArrayList<View>();
		View splash1 = LayoutInflater.from(this).inflate(R.layout.view_splash_ad, null);
		ImageView image1 = (ImageView) splash1.findViewById(R.id.iv_ad);
		image1.setImageResource(R.drawable.link_page1);
		image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		views.add(splash1);
		View splash2 = LayoutInflater.from(this).inflate(R.layout.view_splash_ad, null);
		ImageView image2 = (ImageView) splash2.findViewById(R.id.iv_ad);
		image2.setImageResource(R.drawable.link_page2);
		image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		views.add(splash2);
		View splash3 = LayoutInflater.from(this).inflate(R.layout.view_splash_ad, null);
		ImageView image3 = (ImageView) splash3.findViewById(R.id.iv_ad);
		image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image3.setImageResource(R.drawable.link_page3);
		views.add(splash3);
		adView = new LastPageView(context);
		views.add(adView.getViewGroup());
		// Four views are added above, so pageCount is 4 and the last page's index is 3.
		pageCount = views.size();
		adapter = new ADPagerAdapter(this, views);
		viewPager.setAdapter(adapter);
		// With the four pages built above this branch is skipped. Only a single page would post
		// StartPageRunnable after 100 ms and leave the pager without listeners.
		if (views.size() == 1) {
			new Handler().postDelayed(new StartPageRunnable(this), 100);
			return;
		}
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setOnTouchListener(this);
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			currentIndex = index;
			Log.i("aaaa", "currentIndex == " + currentIndex);
		}
	}

	/**
	 * 跳转到登录页面
	 */
	final void goToLogin() {
		startActivity(new Intent(this, LogInActivity.class));
		// Finishing removes the guide from the back stack. The transition override placed right
		// after startActivity and finish applies the fade to this switch.
		finish();
		/** 设置切换动画 */
		overridePendingTransition(R.anim.alpha_in_anim, R.anim.alpha_out_anim);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = (int) event.getX();
			Log.i("StartViewPagerActivity", "event == " + (int) event.getX());
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moved left. With a 900 px start, 600 px now and a 270 px
			// threshold, 300 > 270 triggers on the last page.
			float offsetX = touchStartX - event.getX();
			if (offsetX > slideThreshold && currentIndex == pageCount - 1 && canSkip) {
				// Cleared before navigating so further MOVE events in the same drag cannot start
				// LogInActivity again; nothing sets it back to true.
				canSkip = false;
				goToLogin();
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the ViewPager, so normal paging still works
		// alongside this check.
		return false;
	}

	public void viewstart(View v) {
		// Ignored on earlier pages. Unlike the swipe path it does not check or clear canSkip.
		if (currentIndex == pageCount - 1) {
			Log.i("StartViewPagerActivity", "viewstart");
			goToLogin();
		}
	}

}
