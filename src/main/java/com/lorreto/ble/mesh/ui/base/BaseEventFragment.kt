package com.lorreto.ble.mesh.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.ktx.logD
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEvent

abstract class BaseEventFragment<V:ViewBinding> : BaseVBFragment<V>() {

    /** The control pages' names for the binding and the root view, set when the view is made. */
    @get:JvmName("vBindField") @set:JvmName("vBindField")
    lateinit var VBind: V

    @JvmField
    protected var mRootView: View? = null

    /** The pages name their layout here; the binding itself is made from the type argument. */
    protected open fun getRootView(inflater: LayoutInflater, container: ViewGroup): View? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): V? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState).also {
            VBind = vBind
            mRootView = it
        }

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
