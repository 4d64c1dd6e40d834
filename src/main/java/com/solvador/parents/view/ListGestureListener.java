/*
 * Gesture callbacks for HorizontalListView. Down and fling are forwarded to the list's own
 * handlers. Scrolls add the drag distance to its nextX and request a layout. Taps and long presses
 * are hit-tested against the visible children to fire the list's item listeners. Child i is
 * reported as position leftViewIndex + 1 + i, so leftViewIndex is the adapter position just before
 * the first child.
 */
package com.solvador.parents.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView list;

    ListGestureListener(HorizontalListView list) {
        this.list = list;
    }

    public boolean onDown(MotionEvent e) {
        return this.list.onDownEvent(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.list.onFlingEvent(e1, e2, velocityX, velocityY);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
       
        
        synchronized (this.list) {
        	// distanceX is the old x minus the new x, so dragging left gives a positive value and
        	// raises nextX. requestLayout then lets the list lay out at the new offset.
        	this.list.nextX += (int) distanceX;
        }
        this.list.requestLayout();
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
       
        // Only the first child that contains the tap gets its click and selected callbacks; with
        // leftViewIndex 4, child 0 reports position 5. The tap is consumed even when it hits no
        // child.
        int i = 0;
        while (i < this.list.getChildCount()) {
            View child = this.list.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (this.list.onItemClickListener != null) {
                    this.list.onItemClickListener.onItemClick(this.list, child, (this.list.leftViewIndex + 1) + i, this.list.adapter.getItemId((this.list.leftViewIndex + 1) + i));
                }
                if (this.list.onItemSelectedListener != null) {
                    this.list.onItemSelectedListener.onItemSelected(this.list, child, (this.list.leftViewIndex + 1) + i, this.list.adapter.getItemId((this.list.leftViewIndex + 1) + i));
                }
                break;
            } else {
                i++;
            }
        }
        return true;
    }

    public void onLongPress(MotionEvent e) {
       
        int childCount = this.list.getChildCount();
        int i = 0;
        // Only the first child that was hit is reported, and only to the long-click listener; the
        // method returns there whether or not that listener is set.
        while (i < childCount) {
            View child = this.list.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (this.list.onItemLongClickListener != null) {
                    this.list.onItemLongClickListener.onItemLongClick(this.list, child, (this.list.leftViewIndex + 1) + i, this.list.adapter.getItemId((this.list.leftViewIndex + 1) + i));
                    return;
                }
                return;
            }
            i++;
        }
    }

    private boolean isTouchInside(MotionEvent e, View child) {
        // Compares raw screen coordinates with the child's on-screen bounds, so the test holds
        // wherever the list sits in the window.
        Rect r = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        r.set(childPosition[0], childPosition[1], childPosition[0] + child.getWidth(), childPosition[1] + child.getHeight());
        return r.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
