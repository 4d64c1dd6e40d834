/*
 * Raw Comparator that orders LazyViewPager.PagerItem objects by ascending position; both arguments
 * are cast, so other types throw ClassCastException.
 */
package com.solvador.parents.view;

import java.util.Comparator;

class ItemPositionComparator implements Comparator {

    ItemPositionComparator() {
    }

    public int compare(Object first, Object second) {
        return compareByPosition((LazyViewPager.PagerItem) first, (LazyViewPager.PagerItem) second);
    }

    public int compareByPosition(LazyViewPager.PagerItem first, LazyViewPager.PagerItem second) {
        return first.position - second.position;
    }
}
