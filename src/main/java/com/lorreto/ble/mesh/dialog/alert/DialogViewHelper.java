/*
 * Holds a dialog's content view and finds its child views by id, caching each hit in a SparseArray
 * of weak references so repeated lookups skip findViewById. setText and setOnclickListener go
 * through getView and do nothing when the id is not found.
 */
package com.lorreto.ble.mesh.dialog.alert;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class DialogViewHelper {
    private SparseArray<WeakReference<View>> mViews;
    private View mContentView = null;

    DialogViewHelper(){
        mViews = new SparseArray<>();
    }

    DialogViewHelper(Context context,int layoutId) {
        this();
        // Inflating with a null parent drops the root view's layout_ attributes.
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    void setContentView(View contentView) {
        mContentView = contentView;
    }

    void setText(int id, CharSequence text) {
        TextView tv = getView(id);
        if (tv != null) {
            tv.setText(text);
        }
    }

    @SuppressWarnings("unchecked")
    <T extends View> T getView(int viewId) {
        // A cleared reference counts as a miss and is looked up again; getView needs mContentView
        // to be set first.
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException in
        // the caller.
        return (T) view;
    }

    void setOnclickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    View getContentView() {
        return mContentView;
    }
}
