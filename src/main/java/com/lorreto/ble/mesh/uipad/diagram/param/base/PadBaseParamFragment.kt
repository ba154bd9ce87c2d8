/*
 * Base fragment for light-parameter pages: it reads arguments, derives display flags from the
 * light-control view model's lightDeviceBean and reports them through open hooks, then watches the
 * diagram view model's light-switch LiveData. Each onResume, when isNeedSendQueue is set, builds a
 * fresh SendQueueUtils whose callback calls sendQueueOrderEvent, then pushes the current
 * brightness to onBrightnessChange. Subclasses call onSendOrder while dragging and at touch end,
 * and onDestroy tears the queue down.
 */
package com.lorreto.ble.mesh.uipad.diagram.param.base

import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.base.BaseFragment
import com.lorreto.ble.mesh.ui.light_api.LightOrderDataChangeApi
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.util.SendQueueUtils

abstract class PadBaseParamFragment<VB : ViewBinding, VM : PadDiagramViewModel, VM2 : PadLightControlViewModel> : BaseFragment<VB>() {
    protected val TAG: String = "PadDiagramLightParam"
    /**
     * Null until onResume creates it and again after onDestroy, so callers use safe calls.
     */
    protected var sendQueueUtils: SendQueueUtils<Int>? = null

    protected abstract val viewModel: VM
    protected abstract val viewModelLightControl: VM2

    // Some pages read the two view models in getter form.
    @JvmName("viewModelOf") protected fun getViewModel() = viewModel
    @JvmName("viewModelLightControlOf") protected fun getViewModelLightControl() = viewModelLightControl

    protected var modeType = 1
    protected var isNeedSendQueue = true
    /**
     * True when the device luminance maximum is 100, meaning brightness is whole percent;
     * otherwise a tenth digit is carried.
     */
    protected var isCentile = true
    protected var isGmShow = true
    protected var isCCTShow = true

    // Some pages read and set these in getter/setter form.
    @JvmName("modeTypeSet") protected fun setModeType(type: Int) { modeType = type }
    @JvmName("isCentileNow") protected fun isCentile() = isCentile
    @JvmName("isGmShowNow") protected fun isGmShow() = isGmShow
    @JvmName("isCCTShowNow") protected fun isCCTShow() = isCCTShow

    /**
     * initArguments runs first so anything it sets is in place when the hooks in initFixData fire.
     */
    override fun initEventAndData() {
        initArguments()
        initFixData()
        initLightOnObserve()
    }

    abstract fun initArguments()

    private fun initLightOnObserve() {
        viewModel.openLightSwitchLiveData.observe(viewLifecycleOwner) {
            // Only a resumed page reacts to the outside light-on event.
            if (isResumed) onOutSideSwitchLightOn()
        }
    }

    private fun initFixData() {
        isGmShow = viewModelLightControl.lightDeviceBean.gmVersion != 0
        viewModelLightControl.GMVersion = viewModelLightControl.lightDeviceBean.gmVersion
        onGMShowAndVersion(isGmShow, viewModelLightControl.lightDeviceBean.gmVersion)

        isCentile = viewModelLightControl.lightDeviceBean.luminance == 100
        onBrightnessMaxValue(viewModelLightControl.lightDeviceBean.luminance)

        // colorTemp must be non-null here; a range whose min equals max hides CCT.
        isCCTShow = viewModelLightControl.lightDeviceBean.colorTemp!!.min != viewModelLightControl.lightDeviceBean.colorTemp!!.max
    }

    override fun onResume() {
        super.onResume()
        if (isNeedSendQueue) {
            // The old queue is destroyed before being replaced so it is not left running beside
            // the new one.
            sendQueueUtils?.destroy()
            sendQueueUtils = SendQueueUtils<Int>()
            sendQueueUtils!!.setSendIntervalTime(320).setSamplingTime(320)
            sendQueueUtils!!.start {
                sendQueueOrderEvent(it)
                logD(TAG, "onResume sendQueueUtils!!.started")
            }
        } else {
            logD(TAG, "onResume isNeedSendQueue:false")
        }
        refreshChangeableData()
    }

    protected fun refreshChangeableData() {
        val intensity = if (viewModelLightControl.isGroup) viewModelLightControl.groupBean.intensityJson else viewModelLightControl.nodeBean.intensityJson
        val seekBarLightValue: Int = if (isCentile) {
            intensity.intValue
        } else {
            // Example: intValue 45 and pointValue 3 give 453 for the seek bar and 45.3f to show.
            intensity.intValue * 10 + intensity.pointValue
        }
        // Whole percent as Int, otherwise tenths shown as Float
        val lightShowNum: Any = if (isCentile) {
            seekBarLightValue
        } else {
            seekBarLightValue / 10.0f
        }
        onBrightnessChange(seekBarLightValue, lightShowNum)
    }

    protected fun onSendOrder(isTouchEnd: Boolean) {
        logD(TAG, "onSendOrder isTouchEnd：" + isTouchEnd + "，isNeedSendQueue：" + isNeedSendQueue)
        if (!isNeedSendQueue) return
        // At touch end changeSourceType is called with this address and group flag, queued entries
        // are cleared and one entry is added directly; while dragging, entries go through
        // addDataSampling instead.
        if (isTouchEnd) {
            LightOrderDataChangeApi.changeSourceType(viewModelLightControl.meshAddress, viewModelLightControl.isGroup)
            sendQueueUtils?.clearQueueData()
            sendQueueUtils?.addData(1)
        } else {
            sendQueueUtils?.addDataSampling(1)
        }
    }

    open fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {

    }

    open fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {

    }

    open fun sendQueueOrderEvent(size: Int) {

    }

    open fun onBrightnessMaxValue(maxValue: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue is destroyed only when isNeedSendQueue is set; the field is cleared either
        // way.
        if (isNeedSendQueue) sendQueueUtils?.destroy()
        sendQueueUtils = null
    }

    abstract fun onOutSideSwitchLightOn()

}
