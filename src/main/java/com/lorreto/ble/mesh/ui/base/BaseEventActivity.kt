/*
 * Passes each LiveEvent observed on the bus key "bus_common_change_order" to the subclass's
 * onBusEventChange and then logs it; the subscription is tied to the activity's lifecycle.
 */
package com.lorreto.ble.mesh.ui.base

import androidx.viewbinding.ViewBinding

import com.lorreto.ble.mesh.ktx.logD
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEvent

abstract class BaseEventActivity<V : ViewBinding> : BaseActivity<V>() {

    abstract fun onBusEventChange(changeBean: LiveEvent)

    override fun initObserver() {
        super.initObserver()
        LiveEventBus.get<LiveEvent>("bus_common_change_order")
            .observe(this) {
                onBusEventChange(it)
                logD("busChange", "ac bus_common_change监听到:${it.javaClass}")
            }
    }
}
