package com.solvador.parents.view;

import java.util.Comparator;

/**
 * Sorts only LazyViewPager.PagerItem, in ascending position. Any other type throws
 * ClassCastException.
 */
class ItemPositionComparator implements Comparator {

    ItemPositionComparator() {
    }

    public int compare(Object obj, Object obj1) {
        return compareByPosition((LazyViewPager.PagerItem) obj, (LazyViewPager.PagerItem) obj1);
    }

    public int compareByPosition(LazyViewPager.PagerItem obj, LazyViewPager.PagerItem obj1) {
        return obj.position - obj1.position;
    }
}
