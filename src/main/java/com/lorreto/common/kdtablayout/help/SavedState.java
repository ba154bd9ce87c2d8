/*
 * Carries the selected tab index through a saved view state, and CREATOR rebuilds it from a
 * parcel. The constructor must read fields in the same order that writeToParcel writes them.
 */
package com.lorreto.common.kdtablayout.help;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * What a KDTabLayout keeps over a configuration change: the selected tab.
 */
public class SavedState extends View.BaseSavedState {
    public int currentItem;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    private SavedState(Parcel in) {
        super(in);
        // The superclass constructor reads its state first, so currentItem comes next, matching
        // writeToParcel, which writes the superclass state before currentItem.
        currentItem = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(currentItem);
    }

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
