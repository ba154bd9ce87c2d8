package com.lorreto.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: one view per item, and the tags to show selected from the start.
 * onSelected and unSelected let a tag restyle its view when its selection changes.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> preselected = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Shows these tags selected. */
    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int p : positions) preselected.add(p);
        notifyDataChanged();
    }

    Set<Integer> getPreselected() {
        return preselected;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
