/*
 * Extends MutableLiveData with three delivery modes that share state reset on every write: a
 * pending flag that the first observe wrapper consumes and any sticky wrapper clears, and a set of
 * observer identities letting each observeMulti observer take each value once.
 */
package com.lorreto.common.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 标记过的LiveData只会有一个观察者收到数据。
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    // 跟踪已经接收通知的观察者
    private val deliveredIds: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf<Int>())


    /**
     * 每次当数据更新时，只有这个观察者会收到。
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    /**
     * 每次当数据更新时，每个观察者都会收到，但只能传递一次。
     */
    fun observeMulti(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            val observerId = System.identityHashCode(observer)
            if (deliveredIds.contains(observerId)) return@observe
            deliveredIds.add(observerId)
            observer.onChanged(t)
        }
    }

    /**
     * 每次当数据有更新时，这个观察者都会得到通知，并清除待分发标记。
     */
    fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            // Observe wrappers dispatched after this one then miss the value.
            pending.set(false)
            observer.onChanged(it)
        }
    }

    override fun setValue(t: T?) {
        // Reset before dispatch so every wrapper sees the new value as undelivered.
        pending.set(true)
        clearDeliveredIds()
        super.setValue(t)
    }

    override fun postValue(value: T?) {
        pending.set(true)
        clearDeliveredIds()
        super.postValue(value)
    }

    // 新值产生后，清空之前的记录
    private fun clearDeliveredIds() {
        if (deliveredIds.isNotEmpty()) deliveredIds.clear()
    }
}
