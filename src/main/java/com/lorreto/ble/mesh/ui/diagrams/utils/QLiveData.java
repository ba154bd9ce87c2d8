package com.lorreto.ble.mesh.ui.diagrams.utils;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData that hands an observer only the values set after it registered (see
 * QLiveDataObserverWrapper), so an event is not replayed to a new page.
 */
public class QLiveData<T> extends MutableLiveData<T> {

    private int mVersion = 0;

    public int getVersion() {
        return mVersion;
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }

    /** Sets the value on the main thread, or posts it from any other. */
    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new QLiveDataObserverWrapper<>((Observer<T>) observer, this));
    }

    /** Also hands the observer the value set before it registered, as plain LiveData does. */
    public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, observer);
    }
}
