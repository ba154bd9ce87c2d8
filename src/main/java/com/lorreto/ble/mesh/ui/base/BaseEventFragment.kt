package com.lorreto.ble.mesh.ui.base

import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.ktx.logD
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEvent

abstract class BaseEventFragment<V:ViewBinding> : BaseVBFragment<V>() {

    override fun initObserver() {
        super.initObserver()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // Every subclass receives events posted to "bus_common_change_order".
        LiveEventBus.get<LiveEvent>("bus_common_change_order")
            .observe(viewLifecycleOwner) { changeBean ->
                onBusEventChange(changeBean)
                logD(
                    "busChange",
                    "fr bus_common_change监听到:" + changeBean.javaClass
                )
            }
    }

    abstract fun onBusEventChange(changeBean: LiveEvent)
}
