package com.solvador.parents.view;

/**
 * Wraps requestLayout in a Runnable so it can be posted and run later.
 */
class LayoutRequester implements Runnable {
    final com.solvador.parents.view.HorizontalListView list;

    LayoutRequester(com.solvador.parents.view.HorizontalListView this$0) {
        this.list = this$0;
    }

    public void run() {
        this.list.requestLayout();
    }
}
