/*
 * Builds one child view per adapter item and keeps at most one position selected: select clears
 * the former selection through the adapter's unSelected before marking the new view and calling
 * onSelected. The adapter's change callback reruns fill, which rebuilds every view and then
 * reapplies the preselected positions. Child index equals adapter position, which select relies on
 * when it calls getChildAt.
 */
package com.lorreto.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter, one of which can be selected: tapping a tag selects it
 * in place of the one selected before.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // From here on, notifyDataChanged and setSelectedList on the adapter rebuild this layout.
        adapter.setOnDataChanged(this::fill);
        fill();
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        removeAllViews();
        // Positions referred to the old views, so the selection starts empty again.
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            addView(view);
            final int position = i;
            view.setOnClickListener(v -> {
                select(position);
                // Selection happens before the listener runs; the listener's boolean return is not
                // read.
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
        }
        // Positions outside the item range are skipped; with several in range, select leaves only
        // the last one handled selected, in the set's iteration order.
        for (Object p : adapter.getPreselected()) {
            int position = (Integer) p;
            if (position >= 0 && position < getChildCount()) select(position);
        }
    }

    private void select(int position) {
        // Selecting the current tag again does nothing, so onSelected is not repeated.
        if (selected.contains(position)) return;
        for (Integer old : selected) {
            View view = getChildAt(old);
            view.setSelected(false);
            adapter.unSelected(old, view);
        }
        selected.clear();
        selected.add(position);
        View view = getChildAt(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }
}
