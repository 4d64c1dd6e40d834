/*
 * Runnable whose run asks the given HorizontalListView for a new layout pass.
 */
package com.solvador.parents.view;

class LayoutRequester implements Runnable {
    final HorizontalListView list;

    LayoutRequester(HorizontalListView list) {
        this.list = list;
    }

    public void run() {
        this.list.requestLayout();
    }
}
