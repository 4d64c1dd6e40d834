/*
 * Lists stored notices of one category, chosen by the messageType intent extra, from
 * HistoryDbHelper in pages of ten with pull-up loading. initViews loads the first page and sets
 * the title for the category; pageIndex then points at the next page. scheduleLoadMore posts
 * NOTICE_LOAD_MORE to NoticeDetialHandler 800 ms later.
 */
package com.solvador.parents.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvador.parents.R;
import com.solvador.parents.adapter.NoticeAdapter;
import com.solvador.parents.database.HistoryDbHelper;
import com.solvador.parents.model.TransMessageInfo;
import com.solvador.parents.utils.UserSession;

import java.util.List;

/**
 * 通知详细信息列表
 * 
 */
public class NoticeDetialActivity extends Activity {
	private Handler handler;
	protected static final int NOTICE_TYPE_REQUEST = 101;
	protected static final int NOTICE_LOAD_MORE = 102;
	static final int PAGE_SIZE = 10;
	HistoryDbHelper noticeStore;
	PullToRefreshListView listView;
	NoticeAdapter adapter;
	Context context;
	String messageType;
	/**
	 * Index of the next page to query; 0 before the first load and incremented after it.
	 */
	int pageIndex = 0;
	List<TransMessageInfo> messages;
	View.OnClickListener backClickListener = new NoticeDetialClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticedetail);
		// The handler is created before the views so scheduleLoadMore never finds it null.
		initHandler();
		context = this;
		noticeStore = HistoryDbHelper.getInstance(context);
		initViews();
	}

	private void initHandler() {
		handler = new NoticeDetialHandler(this);
	}

	final void scheduleLoadMore() {
		handler.sendEmptyMessageDelayed(NOTICE_LOAD_MORE, 800);
	}

	private void initViews() {
		TextView topText = (TextView) findViewById(R.id.top_view_text);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.top_view_back);
		backLayout.setOnClickListener(backClickListener);
		listView = (PullToRefreshListView) findViewById(R.id.notice_detail_list);
		// Only pulling up from the list's end triggers a refresh, which suits appending older
		// pages.
		listView.setMode(Mode.PULL_FROM_END);
		adapter = new NoticeAdapter(context, messages);
		listView.setAdapter(adapter);
		messageType = getIntent().getStringExtra("messageType");
		// A missing extra is null and matches none of the literals, so it gets the generic notice
		// title like any unknown type.
		if ("03001".equals(messageType)) {
			// 学校发来的通知
			topText.setText(getResources().getString(R.string.school_detail_title));
		} else if ("03002".equals(messageType)) {
			// 年级发来的通知
			topText.setText(getResources().getString(R.string.grade_detail_title));
		} else if ("03003".equals(messageType)) {
			// 班级发来的通知
			topText.setText(getResources().getString(R.string.clazz_detail_title));
		} else if ("03004".equals(messageType)) {
			// 考勤通知
			topText.setText(getResources().getString(R.string.attendance_detail_title));
		} else if ("03005".equals(messageType)) {
			// 课堂通知
			topText.setText(getResources().getString(R.string.classroom_detail_title));
		} else {
			// 其他通知
			topText.setText(getResources().getString(R.string.notice_detail_title));
		}
		// Rows are filtered by type and by the saved username and user id; the first call uses
		// pageIndex 0 with PAGE_SIZE 10.
		messages = noticeStore.queryMessagePage(messageType, PAGE_SIZE, pageIndex, UserSession.getUsername(context), UserSession.getUserId(context));
		pageIndex++;
		adapter.setMessages(messages);
		listView.setAdapter(adapter);
		// Only a full first page enables pull-to-load; with, say, 7 rows there can be no second
		// page, so no refresh listener is attached.
		if ((messages.size() >= PAGE_SIZE)) {
			listView.setOnRefreshListener(new NoticeDetialRefreshListener(this));
		}
	}

}
