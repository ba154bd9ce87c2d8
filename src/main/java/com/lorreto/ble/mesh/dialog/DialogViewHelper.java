/*
 * Holds one dialog content view and looks up its children by id, caching each found child in a
 * weak reference so repeated lookups skip findViewById without keeping the views alive.
 */
package com.lorreto.ble.mesh.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class DialogViewHelper {

    private View mContentView=null;
    private SparseArray<WeakReference<View>> mViews;

    DialogViewHelper(){
        mViews=new SparseArray<>();
    }

    DialogViewHelper(Context context,int viewLayoutResId){
        this();
        mContentView=LayoutInflater.from(context).inflate(viewLayoutResId,null);
    }

    void setContentView(View contentView) {
        mContentView = contentView;
    }

    /**
     * Does nothing when the id is not found in the content view.
     */
    void setText(int viewId,CharSequence text){
        TextView textView= getView(viewId);
        if(textView!=null){
            textView.setText(text);
        }
    }

    <T extends View> T getView(int viewId) {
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
        return (T) view;
    }

    void setOnclickListener(int viewId , View.OnClickListener clickListener){
        View view=getView(viewId);
        if(view!=null){
            view.setOnClickListener(clickListener);
        }
    }

    View getContentView() {
        return mContentView;
    }
}
