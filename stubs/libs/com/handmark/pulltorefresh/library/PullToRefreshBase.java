// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library), which
// no registry serves: a vertical container around a refreshable view T. A drag past the edge that the
// mode allows, released beyond a threshold while T is at that edge, calls the listener;
// onRefreshComplete() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Only two modes exist here; the library's Mode also has DISABLED, BOTH and
	 * MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		PULL_FROM_START, PULL_FROM_END
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final float PULL_THRESHOLD_DP = 64;

	private final T refreshableView;
	private final int touchSlop;
	private final float pullThreshold;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private float startY;
	private boolean dragging;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
		refreshableView = createRefreshableView(context);
		// Only the refreshable view is added, so no header or footer loading layout appears while
		// pulling or refreshing, unlike the library, which shows one.
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** Refresh finished: the next pull may refresh again. */
	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		track(event);
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		track(event);
		return true;
	}

	private void track(MotionEvent event) {
		float dy = event.getY() - startY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && !refreshing && Math.abs(dy) > touchSlop) {
				dragging = dy > 0 ? mode == Mode.PULL_FROM_START && !refreshableView.canScrollVertically(-1)
						: mode == Mode.PULL_FROM_END && !refreshableView.canScrollVertically(1);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging && Math.abs(dy) > pullThreshold && listener != null) {
				refreshing = true;
				if (dy > 0) {
					listener.onPullDownToRefresh(this);
				} else {
					listener.onPullUpToRefresh(this);
				}
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
	}
}
