/*
 * Shows a horizontal list of sliders for one mesh light node, either intensity plus colour
 * temperature or intensity plus red, green, blue and white. Each slider change is written into the
 * shared view model's nodeBean, saved to the device box when the touch ends, and sent as a CCT or
 * RGB command after a preview colour is posted. Intensity changes go through a send queue whose
 * consumer calls applyParamChange. Other sliders call applyParamChange directly, which checks the
 * mask and the light switch before sendData builds and sends the command.
 */
package com.lorreto.ble.mesh.ui.diagrams.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.databinding.FragmentDiagramDeviceParamBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.diagrams.adapter.DiagramDeviceParamItemBinder
import com.lorreto.ble.mesh.ui.diagrams.bean.DeviceParamItemType
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramDeviceParamItemBean
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.VMScope
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.injectViewModel
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.util.SendQueueUtils
import com.lorreto.ble.mesh.util.ToolUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

@Deprecated("")
class DiagramDeviceParamFragment :
    BaseVBFragment<FragmentDiagramDeviceParamBinding>() {
    /**
     * Shared under this scope name, so nodeBean here is the same object other screens edit and
     * observe.
     */
    @VMScope(scopeName = "DIAGRAM_VIEW_MODEL")
    lateinit var viewModel: DiagramsViewModel

    private lateinit var lightDeviceBean: LightDeviceBean
    /**
     * Copied from nodeBean.address once during init and used as the target of every colour
     * command.
     */
    private var meshAddress = 0
    /**
     * Rebuilt on each onResume and destroyed in onDestroy. The queued Int is ignored by the
     * consumer, which always sends the current nodeBean state.
     */
    var sendQueueUtils: SendQueueUtils<Int>? = null
    val mAdapter = BaseBinderAdapter()
    /**
     * 1 selects CCT and 5 selects RGB. Any other value gives an empty list, and sendData does
     * nothing.
     */
    private var modeType = 1
    /**
     * While the light switch is off, only the first change sends a switch command. Later changes
     * send nothing.
     */
    private var isFirst: Boolean = true

    override fun onResume() {
        super.onResume()
        // The old queue is destroyed before a new one is made, so only one queue consumes at a
        // time.
        sendQueueUtils?.destroy()
        sendQueueUtils = SendQueueUtils<Int>()
        // Each entry taken from the queue calls applyParamChange(true), which saves nodeBean and
        // sends it directly.
        sendQueueUtils!!.setSendIntervalTime(240).setSamplingTime(240).start { _-> applyParamChange(true) {} }
        if (viewModel.isNeedSendDataDueToTheToggleLightModeTab){
            // Cleared before handling, so a tab toggle triggers at most one resend.
            viewModel.isNeedSendDataDueToTheToggleLightModeTab = false
            viewLifecycleOwner.lifecycleScope.launch {
                delay(20)
                withContext(Dispatchers.Main){
                    // Only the first INT item is rebound to the current nodeBean. The labelled
                    // return leaves both the loop and withContext, and execution then continues to
                    // the resend below.
                    mAdapter.data.forEachIndexed { index, any ->
                        if (any is DiagramDeviceParamItemBean){
                            if (any.deviceParamType == DeviceParamItemType.INT){
                                any.nodeBean = viewModel.nodeBean
                                mAdapter.notifyItemChanged(index)
                                return@withContext
                            }
                        }
                    }
                }
                // Sends the whole current state, whether or not an INT item was found.
                applyParamChange(true) {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sendQueueUtils?.destroy()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiagramDeviceParamBinding = FragmentDiagramDeviceParamBinding.inflate(inflater)

    override fun initEventAndData() {
        // Must run before the argument block, because meshAddress is read from viewModel.nodeBean.
        injectViewModel()
        requireArguments().let {
            modeType = it.getInt("modeType")
            // The !! throws if the fragment was not built through newInstance.
            lightDeviceBean = it.getParcelable("lightDevice")!!
            meshAddress = viewModel.nodeBean.address
        }
        mAdapter.addItemBinder(DiagramDeviceParamItemBean::class.java,
            DiagramDeviceParamItemBinder { data, value, isNeedPushQueue, isTouchEnd ->
                if (!isNeedPushQueue) return@DiagramDeviceParamItemBinder
                when (data.deviceParamType) {
                    DeviceParamItemType.INT -> {
                        // With luminance 100 the slider is in whole steps and is scaled by ten;
                        // otherwise it is already in tenths. For example, 45.3 gives 450, so
                        // intValue is 45 and pointValue is 0, while 453.4 gives 45 and 3.
                        val valueInt: Int =
                            if (data.lightDeviceBean.luminance == 100) {
                                value.roundToInt() * 10
                            } else {
                                value.roundToInt()
                            }
                        viewModel.nodeBean.intensityJson.intValue = valueInt / 10
                        viewModel.nodeBean.intensityJson.pointValue = valueInt % 10
                        // On release, pending samples are dropped and one final entry is queued,
                        // so the last value wins. nodeBean is saved here and again by the
                        // consumer.
                        if (isTouchEnd) {
                            sendQueueUtils?.clearQueueData()
                            sendQueueUtils?.addData(1)
                            BoxMultiHelper.putDevice(viewModel.nodeBean)
                        }else{
                            // During a drag, entries go through sampling instead of piling up.
                            sendQueueUtils?.addDataSampling(1)
                        }
                    }

                    DeviceParamItemType.Temperature -> {
                        // The stored value is in hundreds, offset by the minimum. With
                        // colorTemp.min 2700 and a slider value of 5, temperature is 32, which
                        // sendData sends to the preview as 3200. The !! throws if colorTemp is
                        // null.
                        applyParamChange(isTouchEnd) {
                            viewModel.nodeBean.cctJson.temperature =
                                (value.roundToInt() + (data.lightDeviceBean.colorTemp?.min!! / 100))
                        }
                    }

                    DeviceParamItemType.GM -> {
                        applyParamChange(isTouchEnd) {
                            // The slider is shifted so that its midpoint is zero. With a
                            // greenMagenta.max of 10, a slider value of 3 gives -7.
                            val gmValue: Int =
                                value.roundToInt() - (data.lightDeviceBean.greenMagenta?.max!!)
                            DiagramUtils.log("gm:$gmValue")
                            viewModel.nodeBean.cctJson.gm = gmValue
                        }
                    }

                    DeviceParamItemType.R -> {
                        applyParamChange(isTouchEnd) {
                            // RGBW values are stored without scaling, in whatever range rgbDisplay
                            // implies.
                            viewModel.nodeBean.rgbJson.red = value.roundToInt()
                        }
                    }

                    DeviceParamItemType.G -> {
                        applyParamChange(isTouchEnd) {
                            viewModel.nodeBean.rgbJson.green = value.roundToInt()

                        }
                    }

                    DeviceParamItemType.B -> {
                        applyParamChange(isTouchEnd) {
                            viewModel.nodeBean.rgbJson.blue = value.roundToInt()

                        }
                    }

                    DeviceParamItemType.W -> {
                        applyParamChange(isTouchEnd) {
                            viewModel.nodeBean.rgbJson.white = value.roundToInt()
                        }
                    }

                    else -> {}
                }
            })
        vBind.rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        vBind.rv.adapter = mAdapter
        val data = kotlin.collections.mutableListOf<DiagramDeviceParamItemBean>()
        when (modeType) {
            1 -> {
                //mode cct
                data.add(
                    DiagramDeviceParamItemBean(
                        DeviceParamItemType.INT, viewModel.nodeBean, lightDeviceBean
                    )
                )
                // The temperature slider is shown only when the range is non-empty. A null
                // colorTemp throws here.
                if (lightDeviceBean.colorTemp?.min!! < lightDeviceBean.colorTemp?.max!!){
                    data.add(
                        DiagramDeviceParamItemBean(
                            DeviceParamItemType.Temperature, viewModel.nodeBean, lightDeviceBean
                        )
                    )
                }
            }

            5 -> {
                // A null rgbDisplay counts as "0". When the device's scale differs from the stored
                // one, the channels are reset to the scale's midpoint and the new scale is
                // recorded.
                if ((lightDeviceBean.rgbDisplay ?: "0") != viewModel.nodeBean.rgbJson.rgbDisPlay.toString()){
                    when (lightDeviceBean.rgbDisplay) {
                        "1" -> {//0-1000
                            initDefaultRGBWValue(500)
                        }
                        "2" -> {//0-100
                            initDefaultRGBWValue(50)
                        }
                        else -> {//0-255
                            initDefaultRGBWValue(128)
                        }
                    }
                    viewModel.nodeBean.rgbJson.rgbDisPlay =
                        lightDeviceBean.rgbDisplay?.toInt() ?: 0
                }
                //mode RGB
                data.add(DiagramDeviceParamItemBean(DeviceParamItemType.INT, viewModel.nodeBean,lightDeviceBean))
                data.add(DiagramDeviceParamItemBean(DeviceParamItemType.R, viewModel.nodeBean,lightDeviceBean))
                data.add(DiagramDeviceParamItemBean(DeviceParamItemType.G, viewModel.nodeBean,lightDeviceBean))
                data.add(DiagramDeviceParamItemBean(DeviceParamItemType.B, viewModel.nodeBean,lightDeviceBean))
                data.add(DiagramDeviceParamItemBean(DeviceParamItemType.W, viewModel.nodeBean,lightDeviceBean))
            }
        }
        mAdapter.setList(data)

        // Switch changes resend the state only while this page is resumed, so hidden tabs stay
        // quiet.
        viewModel.openLightSwitchLiveData.observe(viewLifecycleOwner){
            if (isResumed)
            applyParamChange(true) {}
        }
    }

    //灯光指令重置默认rgb数据值
    private fun initDefaultRGBWValue(value: Int) {
        viewModel.nodeBean.rgbJson.red = value
        viewModel.nodeBean.rgbJson.green = value
        viewModel.nodeBean.rgbJson.blue = value
        viewModel.nodeBean.rgbJson.white = value
        // The new defaults are saved at once, before any slider is touched.
        BoxMultiHelper.putDevice(viewModel.nodeBean)
    }

    private fun applyParamChange(isTouchEnd: Boolean, changeData: () -> Unit) {
        // While the panel mask is shown, the change block is not run at all, so slider moves are
        // lost instead of saved.
        if (viewModel.deviceParamsPanelMaskVisible) return
        changeData()
        if (isTouchEnd){
            // Only a finished touch resets sourceType and saves, which keeps database writes out
            // of drag sampling.
            viewModel.nodeBean.sourceType = 0
            BoxMultiHelper.putDevice(viewModel.nodeBean)
        }
        // With the switch off, no parameters are sent. The first change only sends the switch
        // state, and is skipped in demo mode.
        if (!MineApp.isSwitch){
            if (isFirst) {
                isFirst = false
                if (MineApp.isDemo) return
                LorretoCommandApi.getInstance().changeLightSwitch(viewModel.nodeBean.address, MineApp.isSwitch)
            }
            return
        }
        isFirst = false
        sendData(isTouchEnd)
    }

    private fun sendData(isDirect: Boolean) {
        // isDirect is passed to ToolUtil's gate, and nothing is sent when the gate refuses.
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) return
        when (modeType) {
            //mode CCT
            1 -> {
                val cctJson = viewModel.nodeBean.cctJson
                val intensityJson = viewModel.nodeBean.intensityJson
                try {
                    // Temperature is sent in hundreds, so it is multiplied back here. Any
                    // exception, including the greenMagenta !!, is swallowed, so a failed preview
                    // still lets the command go out.
                    val rgb = DiagramUtils.GetRGBByColorTemperatureAndGM(
                        cctJson.temperature * 100,
                        cctJson.gm,
                        lightDeviceBean.greenMagenta?.max!!.toFloat()
                    )
                    viewModel.changeLightColorLiveData.setValue(Color.rgb(rgb.first, rgb.second, rgb.third))
                }catch (e: Exception){
                }
                // Demo mode updates only the preview colour.
                if (MineApp.isDemo) return
                CommandExitApi.onCctOrder(false, meshAddress, intensityJson, cctJson)
            }

            5 -> {
                val rgbJson = viewModel.nodeBean.rgbJson
                val intensityJson = viewModel.nodeBean.intensityJson
                // The same mapping as in init: "1" becomes 1, "2" becomes 2, and anything else,
                // including null, becomes 0.
                val rgbDisPlay = when (lightDeviceBean.rgbDisplay) {
                    "1" -> {
                        1
                    }
                    "2" -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
                try {
                    when (rgbDisPlay) {
                        // Scales a 0–1000 value to 0–255. For example, red 500 gives 127.5, which
                        // truncates to 127.
                        1 -> { //0-1000
                            viewModel.changeLightColorLiveData.setValue(
                                Color.rgb(
                                    (rgbJson.red / 1000F * 255).toInt(),
                                    (rgbJson.green / 1000F * 255).toInt(),
                                    (rgbJson.blue / 1000F * 255).toInt()
                                )
                            )
                        }

                        // Scales a 0–100 value to 0–255. For example, 50 gives 127.
                        2 -> {//0-100
                            viewModel.changeLightColorLiveData.setValue(
                                Color.rgb(
                                    (rgbJson.red / 100F * 255).toInt(),
                                    (rgbJson.green / 100F * 255).toInt(),
                                    (rgbJson.blue / 100F * 255).toInt()
                                )
                            )
                        }

                        else -> {//0-255
                            // Values are passed through as they are. If they fall outside 0–255,
                            // the resulting exception is swallowed below.
                            viewModel.changeLightColorLiveData.setValue(
                                Color.rgb(
                                    rgbJson.red,
                                    rgbJson.green,
                                    rgbJson.blue
                                )
                            )
                        }
                    }
                } catch (_: Exception) {
                }
                if (MineApp.isDemo) return
                // The display mode tells the command which channel scale the values use.
                CommandExitApi.onRgbOrder(
                    rgbDisPlay, meshAddress, intensityJson, rgbJson
                )

            }
        }

    }

    companion object {
        /**
         * modeType: 1-cct、5-rgb
         */
        fun newInstance(modeType: Int, lightDevice: LightDeviceBean): DiagramDeviceParamFragment {
            val fragment = DiagramDeviceParamFragment()
            val bundle = Bundle()
            // These keys must match the ones read in initEventAndData.
            bundle.putInt("modeType", modeType)
            bundle.putParcelable("lightDevice", lightDevice
            )
            fragment.arguments = bundle
            return fragment
        }

    }

}
