package com.solvador.parents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 从左到右排列的列表，可横向拖动和甩动。
 * 只放看得见的那些项：第一个子视图是第 leftViewIndex + 1 项，最后一个是第 rightViewIndex - 1 项。
 * 滚动只改 nextX，下一次布局时才移动子视图。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	int leftViewIndex = -1;
	int rightViewIndex = 0;
	// 内容已滚过的距离，和下一次布局要滚到的位置
	int currentX;
	int nextX;
	// 最大滚动距离，摆出最后一项后才知道
	int maxX = Integer.MAX_VALUE;
	// 第一个子视图左边缘的 x（不大于 0）
	int displayOffset = 0;
	boolean dataChanged = false;
	OnItemSelectedListener onItemSelectedListener;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;

	private final Scroller scroller;
	private final GestureDetector gesture;
	private final ListDataObserver dataObserver = new ListDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gesture = new GestureDetector(context, new ListGestureListener(this));
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(dataObserver);
		reset();
		requestLayout();
	}

	// 没有选中项
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * 回到开头，去掉所有子视图。
	 */
	synchronized void reset() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		removeAllViewsInLayout();
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// 数据变了：重新取所有项，停在原来的位置
			int oldX = currentX;
			reset();
			nextX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		displayOffset += currentX - nextX;
		fillList();
		removeNonVisibleItems();
		int x = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		currentX = nextX;
		if (!scroller.isFinished()) {
			post(new LayoutRequester(this));
		}
	}

	private void fillList() {
		int rightEdge = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			rightEdge += getChildAt(i).getMeasuredWidth();
		}
		// 右边空着就往右补
		while (rightEdge < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = addAndMeasureChild(rightViewIndex, -1);
			rightEdge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				maxX = Math.max(0, nextX + rightEdge - getWidth());
			}
			rightViewIndex++;
		}
		// 左边空着就往左补
		while (displayOffset > 0 && leftViewIndex >= 0) {
			View child = addAndMeasureChild(leftViewIndex, 0);
			displayOffset -= child.getMeasuredWidth();
			leftViewIndex--;
		}
	}

	private View addAndMeasureChild(int position, int viewIndex) {
		View child = adapter.getView(position, null, this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewIndex, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		return child;
	}

	private void removeNonVisibleItems() {
		View child = getChildAt(0);
		while (child != null && displayOffset + child.getMeasuredWidth() <= 0) {
			displayOffset += child.getMeasuredWidth();
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		int childLeft = displayOffset;
		for (int i = 0; i < getChildCount() - 1; i++) {
			childLeft += getChildAt(i).getMeasuredWidth();
		}
		while (child != null && childLeft >= getWidth()) {
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
			if (child != null) {
				childLeft -= child.getMeasuredWidth();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		return gesture.onTouchEvent(ev) || handled;
	}

	boolean onDownEvent(MotionEvent e) {
		scroller.forceFinished(true);
		return true;
	}

	boolean onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}
}
