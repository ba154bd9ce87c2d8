/*
 * Passes show events on to a weakly referenced listener; if nothing else holds that listener
 * strongly, it can be collected and later shows do nothing.
 */
package com.chen.freedialog.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * 弱引用包装 OnShowListener
 */
public class WeakOnShowListener implements DialogInterface.OnShowListener {
    private WeakReference<DialogInterface.OnShowListener> mRef;


    public WeakOnShowListener(DialogInterface.OnShowListener listener) {
        mRef = new WeakReference<>(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Read once into a local so the checked reference cannot be cleared between check and
        // call.
        final DialogInterface.OnShowListener listener = mRef.get();
        if(listener != null) {
            listener.onShow(dialog);
        }
    }

    public static WeakOnShowListener proxy(DialogInterface.OnShowListener listener) {
        return new WeakOnShowListener(listener);
    }
}
