/*
 * Wraps an observer so that it receives only values set after it was registered. It records the
 * live data's version at construction and forwards a change only once that version has grown. Any
 * exception the target observer throws is caught and logged.
 */
package com.lorreto.ble.mesh.ui.diagrams.utils;

import android.util.Log;

import androidx.lifecycle.Observer;

/**
 * 只把注册之后的新版本数据分发给目标观察者
 */
class QLiveDataObserverWrapper<T> implements Observer<T> {

    private Observer<T> mTarget;
    private int mLastVersion;
    private QLiveData<T> mLiveData;

    public QLiveDataObserverWrapper(Observer<T> mTarget, QLiveData<T> liveData) {
        this.mTarget = mTarget;
        this.mLiveData = liveData;
        this.mLastVersion = liveData.getVersion();
    }

    @Override
    public void onChanged(T t) {
        if (mLastVersion >= mLiveData.getVersion()) {
            return;
        }
        mLastVersion = mLiveData.getVersion();
        if (mTarget != null) {
            try {
                mTarget.onChanged(t);
            } catch (Exception e) {
                Log.e("QLiveDataObserverWrapper", "target observer failed in onChanged", e);
            }
        }
    }
}
