/*
 * Wraps a cancel listener in a weak reference, so holding this wrapper never keeps the real
 * listener alive; once that listener is collected, cancel events are dropped without error.
 */
package com.chen.freedialog.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * 弱引用包装 OnCancelListener
 */
public class WeakOnCancelListener implements DialogInterface.OnCancelListener {
    private WeakReference<DialogInterface.OnCancelListener> mRef;

    public WeakOnCancelListener(DialogInterface.OnCancelListener listener) {
        mRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // May be null after collection, so the result is checked before forwarding.
        DialogInterface.OnCancelListener listener = mRef.get();
        if(listener != null) {
            listener.onCancel(dialog);
        }
    }
    public static WeakOnCancelListener proxy(DialogInterface.OnCancelListener listener) {
        return new WeakOnCancelListener(listener);
    }
}
