/*
 * Declares an abstract RecyclerView adapter base with select-all support: subclasses report
 * whether every item is selected and set or clear all items at once, and a settable listener field
 * holds a callback for selection changes.
 */
package com.lorreto.ble.mesh.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSelectableListAdapter<V extends RecyclerView.ViewHolder> extends BaseRecyclerViewAdapter<V> {
    /**
     * Package-private so subclasses in this package can call it; it may be null if never set.
     */
    SelectStatusChangedListener statusChangedListener;

    public void setStatusChangedListener(SelectStatusChangedListener statusChangedListener) {
        this.statusChangedListener = statusChangedListener;
    }

    /**
     * Whether every item is selected.
     */
    public abstract boolean allSelected();

    public abstract void setAll(boolean selectedAll);

    public interface SelectStatusChangedListener {
        void onStatusChanged(BaseSelectableListAdapter adapter);
    }
}
