/*
 * Forwards dismiss events to a listener held only weakly, so holders of the wrapper do not keep it
 * reachable; after collection, dismissals are ignored.
 */
package com.chen.freedialog.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * 弱引用包装 OnDismissListener
 */
public class WeakOnDismissListener implements DialogInterface.OnDismissListener {

    private WeakReference<DialogInterface.OnDismissListener> mRef;

    public WeakOnDismissListener(DialogInterface.OnDismissListener listener) {
        mRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener listener = mRef.get();
        if(listener != null) {
            listener.onDismiss(dialog);
        }
    }
    /**
     * Each call makes a new wrapper, so the caller must keep its own strong reference to the
     * listener.
     */
    public static WeakOnDismissListener proxy(DialogInterface.OnDismissListener listener) {
        return new WeakOnDismissListener(listener);
    }

}
