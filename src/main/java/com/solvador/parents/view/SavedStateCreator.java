/*
 * Parcelable creator callbacks for LazyViewPager.SavedState. The untyped createFromParcel and
 * newArray forward to typed helpers, which either build the state from a parcel with the given
 * class loader or allocate an empty array of the requested size.
 */
package com.solvador.parents.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks
{
    public Object createFromParcel(Parcel parcel, ClassLoader classloader)
    {
        return createSavedState(parcel, classloader);
    }

    public Object[] newArray(int size)
    {
        return newSavedStateArray(size);
    }

    public LazyViewPager.SavedState createSavedState(Parcel parcel, ClassLoader classloader)
    {
        return new LazyViewPager.SavedState(parcel, classloader);
    }

    public LazyViewPager.SavedState[] newSavedStateArray(int size)
    {
        return new LazyViewPager.SavedState[size];
    }
}
