/*
 * Adapter observer that relays data changes to HorizontalListView, then redraws it and requests a
 * new layout.
 */
package com.solvador.parents.view;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {
    final HorizontalListView list;

    ListDataObserver(HorizontalListView list) {
        this.list = list;
    }

    public void onChanged() {
       
        // Set under the list's monitor, the same lock the gesture listener holds while changing
        // nextX.
        synchronized (this.list) {
            this.list.dataChanged = true;
        }
        this.list.invalidate();
        this.list.requestLayout();
    }

    public void onInvalidated() {
        // Unlike onChanged, invalidation calls reset() instead of setting dataChanged.
        this.list.reset();
        this.list.invalidate();
        this.list.requestLayout();
    }
}
