/*
 * Drives the growth tab's list from messages posted to the fragment's handler. A refresh clears
 * the list. When nobody is logged in it shows two placeholder rows; otherwise it posts the
 * week-check request and, 50 ms later, the week-lesson request. Both requests send queryDate, the
 * user id and system type 2 as JSON, and their replies go to the fragment's callback classes.
 * Message 102 ends the pull-to-refresh spinner, and messages that arrive after the fragment is
 * detached are dropped.
 */
package com.solvador.parents.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvador.parents.R;
import com.solvador.parents.adapter.GrowthAdapter;
import com.solvador.parents.utils.NetworkUtil;
import com.solvador.parents.utils.UserSession;
import com.solvador.parents.model.GrowthInfo;
import com.solvador.parents.model.StudentWeekCheckReqInfo;
import com.solvador.parents.view.MessageToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

class GrowthHandler extends Handler {

    private final GrowthFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!fragment.isAdded()) return; // 延迟的消息晚于用户离开这页: 页面已不在, 不再请求
        switch (msg.what) {
            case GrowthFragment.MSG_REFRESH_LIST:
                // Clearing the list and handing it to the adapter first makes the old rows
                // disappear before any new data arrives.
                fragment.growthItems.clear();
                fragment.growthAdapter.setData(fragment.growthItems);
                if (!UserSession.isLoggedIn(fragment.getActivity())) {
                    GrowthInfo growthInfo = new GrowthInfo();
                    growthInfo.setMessageType(1);
                    fragment.growthItems.add(growthInfo);
                    GrowthInfo growthInfo1 = new GrowthInfo();
                    growthInfo1.setMessageType(2);
                    fragment.growthItems.add(growthInfo1);
                    // Not logged in: the two placeholder rows use message types 1 and 2. The list
                    // view is looked up again and given a new adapter, so it shows exactly these
                    // two rows. The refresh ends at once because no request is made.
                    fragment.growthList = (PullToRefreshListView) fragment.getActivity().findViewById(R.id.lv_growth);
                    fragment.growthAdapter = new GrowthAdapter(fragment.context, fragment.growthItems);
                    fragment.growthList.setAdapter(fragment.growthAdapter);
                    fragment.growthAdapter.setData(fragment.growthItems);
                    fragment.growthList.onRefreshComplete();
                    break;
                } else {
                    // 已绑定系统，请求服务器获取成长数据
                    StudentWeekCheckReqInfo requestInfo = new StudentWeekCheckReqInfo();
                    requestInfo.setQueryDate(fragment.queryDate);
                    requestInfo.setUserId(UserSession.getUserId(fragment.getActivity()));
                    requestInfo.setSystemType(2);
                    Gson gson = new Gson();
                    String json = gson.toJson(requestInfo);
                    if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
                        MessageToast toast = new MessageToast(fragment.context, fragment.getResources().getString(R.string.http_error2));
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Returning here also skips scheduling the week-lesson request and leaves
                        // the refresh spinner running.
                        return;
                    }
                    OkHttpUtils.postString()
                            .url(UserSession.getServerUrl(fragment.getActivity()) + "v1/parent/getstudentweekcheck")
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .content(json).build().execute(fragment.new StudentWeekCheckCallback());
                    // The lesson request runs as a separate message 50 ms after the check request
                    // is queued. The two requests are in flight independently, so their callbacks
                    // can come back in either order.
                    fragment.handler.sendEmptyMessageDelayed(GrowthFragment.MSG_LOAD_WEEK_LESSON, 50);
                    break;
                }
            case GrowthFragment.MSG_LOAD_WEEK_LESSON:
                // Builds the same request body as the refresh path, reading queryDate again at the
                // moment this message runs.
                StudentWeekCheckReqInfo requestInfo2 = new StudentWeekCheckReqInfo();
                requestInfo2.setQueryDate(fragment.queryDate);
                requestInfo2.setUserId(UserSession.getUserId(fragment.getActivity()));
                Log.e("aaaa", UserSession.getUserId(fragment.getActivity()));
                requestInfo2.setSystemType(2);
                Gson gson2 = new Gson();
                String json2 = gson2.toJson(requestInfo2);
                if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
                    MessageToast toast = new MessageToast(fragment.context, fragment.getResources().getString(R.string.http_error2));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                OkHttpUtils.postString()
                        .url(UserSession.getServerUrl(fragment.getActivity()) + "v1/parent/getstudentweeklesson")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .content(json2).build().execute(fragment.new StudentWeekLessonCallback());
                break;
            // Ends the refresh spinner without touching the list data.
            case 102:
                fragment.growthList.onRefreshComplete();
                break;
        }
    }

    GrowthHandler(GrowthFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
