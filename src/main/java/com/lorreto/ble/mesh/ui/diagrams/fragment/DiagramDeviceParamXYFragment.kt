/*
 * Shows a light node's intensity on a vertical drag bar and its chromaticity on a CIE 1931 xy
 * picker. Each edit is written into the shared view model's nodeBean and saved with
 * BoxMultiHelper.putDevice. Bar moves and queued picker moves go through applyLightChange. That
 * method drops edits while the params mask is visible and holds back sending while the light is
 * off; otherwise it hands off to sendData, which issues the xy command. Picker drags are thinned
 * by a SendQueueUtils rebuilt in each onResume, and the intensity scale follows the device
 * luminance read in initEventAndData.
 */
package com.lorreto.ble.mesh.ui.diagrams.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentDiagramDeviceParamXyBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView as CIE1931ColorPickerView2
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramInputLightColorPopup
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramInputXAndYPopup
import com.lorreto.ble.mesh.view.DrawMode
import com.lorreto.ble.mesh.ui.diagrams.view.INPUT_POPUP_DATA_TYPE
import com.lorreto.ble.mesh.ui.diagrams.view.INPUT_POPUP_DATE_FORMAT_TYPE
import com.lorreto.ble.mesh.ui.diagrams.view.VerticalDragProgressView2
import com.lorreto.ble.mesh.ui.diagrams.view.XYModeNamePopup
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.VMScope
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.injectViewModel
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.util.SendQueueUtils
import com.lorreto.ble.mesh.util.ToolUtil
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

/**
 * Device parameter tab for intensity and CIE 1931 xy color.
 */
@Deprecated("")
class DiagramDeviceParamXYFragment : BaseVBFragment<FragmentDiagramDeviceParamXyBinding>() {

    companion object {
        /**
         * Packs the mode type and device bean under the keys that initEventAndData reads back; the
         * bean must be present, or the non-null read there throws.
         */
        fun newInstance(modeType: Int, lightDevice: LightDeviceBean): DiagramDeviceParamXYFragment {
            val fragment = DiagramDeviceParamXYFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            bundle.putParcelable("lightDevice", lightDevice)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var lightDeviceBean: LightDeviceBean
    private var modeType = 1
    private var meshAddress = 0

    /**
     * Last color reported by the picker, posted to changeLightColorLiveData on each send; it stays
     * white until the picker reports a color.
     */
    private var mColor = Color.WHITE

    @VMScope(scopeName = "DIAGRAM_VIEW_MODEL")
    lateinit var viewModel: DiagramsViewModel

    /**
     * Stays set until the first applyLightChange that gets past the mask check, so a switched-off
     * light gets its switch command only once per fragment.
     */
    private var isFirst = true

    /**
     * Current picker chromaticity as fractions (0.3127 rather than 3127), used to prefill the
     * numeric input popup.
     */
    private var xValue = 0f
    private var yValue = 0f

    private var inputPopup: DiagramInputXAndYPopup? = null
    var sendQueueUtils: SendQueueUtils<Int>? = null
    /**
     * True when the device luminance is 100, so the bar runs in whole percent; otherwise each bar
     * step is a tenth of a percent.
     */
    internal var isCentile = true

    override fun onResume() {
        super.onResume()
        // Destroys any queue left from an earlier resume before building a new one, so only one is
        // live. The queue uses a 240 ms send interval and sampling time, and each item it sends
        // calls applyLightChange with an empty block, because changeXYValue has already stored x
        // and y.
        sendQueueUtils?.destroy()
        sendQueueUtils = SendQueueUtils<Int>()
        sendQueueUtils!!
            .setSendIntervalTime(240)
            .setSamplingTime(240)
            .start() {
                applyLightChange(true) {

                }
            }
        // When the view model flags a light mode tab switch, the flag is cleared so this runs
        // once. After a short delay, the bar is reset from the stored intensity and the current
        // values are sent.
        if (viewModel.isNeedSendDataDueToTheToggleLightModeTab) {
            viewModel.isNeedSendDataDueToTheToggleLightModeTab = false
            viewLifecycleOwner.lifecycleScope.launch {
                delay(20)
                withContext(Dispatchers.Main) {
                    if (isCentile) {
                        vBind.vdp.setProgress(viewModel.nodeBean.intensityJson.intValue)
                    } else {
                        vBind.vdp.setProgress(viewModel.nodeBean.intensityJson.intValue * 10f + viewModel.nodeBean.intensityJson.pointValue)
                    }
                }
                applyLightChange(true) {

                }
            }
        }
    }

    /**
     * Releases the queue here as well, since onResume creates one that would otherwise outlive the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendQueueUtils?.destroy()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiagramDeviceParamXyBinding {
        return FragmentDiagramDeviceParamXyBinding.inflate(inflater, container, false)
    }


    override fun initEventAndData() {
        // Must come first, because every later step reads viewModel.nodeBean.
        injectViewModel()
        requireArguments().let {
            modeType = it.getInt("modeType")
            lightDeviceBean =
                it.getParcelable<LightDeviceBean>("lightDevice")!!
        }

        // Commands are addressed to the node address held by the view model, not to the argument
        // bean.
        meshAddress = viewModel.nodeBean.address


        vBind.vdp.setBarBgType(VerticalDragProgressView2.BarBgType.Color)


        // Luminance sets both the mark count and the maximum progress; for example, 1000 gives a
        // 0..1000 bar shown as 0.0%..100.0%.
        isCentile = lightDeviceBean.luminance == 100
        vBind.vdp.setMarkCount(lightDeviceBean.luminance)
        vBind.vdp.setMaxProgress(lightDeviceBean.luminance)
        vBind.vdp.setOnProgressListener(object :
            VerticalDragProgressView2.OnProgressListener {
            override fun onProgressChanged(
                progress: Float,
                isFromUser: Boolean,
                isTouchEnd: Boolean
            ) {
                // Labels update for any progress change, including ones set by code.
                if (isCentile) {
                    vBind.tvValue.text = "${progress.roundToInt()}%"
                } else {
                    vBind.tvValue.text = "${progress.roundToInt() / 10f}%"
                }
                if (!isFromUser) {
                    return
                }
                // Progress is normalized to tenths of a percent before it is split: in percent
                // mode 80 becomes 800, giving intValue 80 and pointValue 0; in permille mode 801
                // gives intValue 80 and pointValue 1. isTouchEnd is passed as isDirect, so the
                // node is saved only on release, and ToolUtil.isEnableChangeData decides whether
                // mid-drag values are sent.
                applyLightChange(isTouchEnd) {
                    val result =
                        if (isCentile) progress.roundToInt() * 10 else progress.roundToInt()
                    viewModel.nodeBean.intensityJson.intValue = result / 10
                    viewModel.nodeBean.intensityJson.pointValue = result % 10
                }
            }
        })
        if (isCentile) {
            // Percent mode feeds intValue alone, so any stored tenth is not shown.
            vBind.vdp.setProgress(viewModel.nodeBean.intensityJson.intValue)
        } else {
            // Permille mode: progress includes the fractional digit (e.g. 801 shows as 80.1%)
            vBind.vdp.setProgress(viewModel.nodeBean.intensityJson.intValue * 10f + viewModel.nodeBean.intensityJson.pointValue)
        }


        val colorSpaceType = viewModel.nodeBean.xyJson.colorSpaceType
        // Stored x and y are integers scaled by 10000, so 3127 becomes 0.3127.
        xValue = viewModel.nodeBean.xyJson.x / 10000f
        yValue = viewModel.nodeBean.xyJson.y / 10000f
        // Color space codes: 0 is Rec.709, 1 is DCI-P3, and any other value falls to Rec.2020.
        when (colorSpaceType) {
            0 -> {
                vBind.xy.setMode(DrawMode.REC_709)
                vBind.tvModeName.text = "Rec.709"
            }

            1 -> {
                vBind.xy.setMode(DrawMode.DCI_P3)
                vBind.tvModeName.text = "DCI-P3"
            }

            else -> {
                vBind.xy.setMode(DrawMode.REC_2020)
                vBind.tvModeName.text = "Rec.2020"
            }
        }
        vBind.xy.setColorListener(object : CIE1931ColorPickerView2.ColorListener {
            override fun onColorSelected(value: Int) {
                mColor = value
            }

            // Fields and labels follow every reported point, shown to four decimals. Only user
            // drags store the rounded, scaled values and enqueue a sampled send.
            override fun onColorXY(x: Float, y: Float, isFromUser: Boolean) {
                this@DiagramDeviceParamXYFragment.xValue = x
                this@DiagramDeviceParamXYFragment.yValue = y
                vBind.tvX.text = "X:" + String.format("%.4f", x)
                vBind.tvY.text = "Y:" + String.format("%.4f", y)
                if (!isFromUser) {
                    return
                }
                changeXYValue(Math.round(x * 10000f), Math.round(y * 10000f))
                sendQueueUtils?.addDataSampling(1)
            }

            // On release, pending samples are cleared and one item is queued, so the final point
            // is sent.
            override fun onColorXYTouchUp(x: Float, y: Float) {
                sendQueueUtils?.clearQueueData()
                sendQueueUtils?.addData(1)
            }
        })

        // A zero in either stored coordinate is treated as unset, and the picker starts at
        // illuminant E.
        if (xValue == 0f || yValue == 0f) {
            vBind.xy.setXAndY(CIE1931ColorPickerView2.ILLUMINANT_E.x, CIE1931ColorPickerView2.ILLUMINANT_E.y)
        } else {
            vBind.xy.setXAndY(xValue, yValue)
        }


        // Choosing a gamut in the popup redraws the picker and saves the matching code through
        // changeXYAxisType; this path does not call applyLightChange.
        vBind.qslModeName.setOnClickListener {
            XYModeNamePopup(requireContext(), vBind.xy.drawMode, changeMode = {
                vBind.xy.setMode(it, true)
                when (it) {
                    DrawMode.REC_709 -> {
                        vBind.tvModeName.text = "Rec.709"
                        changeXYAxisType(0)
                    }

                    DrawMode.DCI_P3 -> {
                        vBind.tvModeName.text = "DCI-P3"
                        changeXYAxisType(1)
                    }

                    else -> {
                        vBind.tvModeName.text = "Rec.2020"
                        changeXYAxisType(2)
                    }
                }
            })
                .apply {
                    setPopupGravity(Gravity.CENTER)
                    bindLifecycleOwner(this@DiagramDeviceParamXYFragment)
                    setPopupGravityMode(
                        BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE
                    )
                    setPopupGravity(Gravity.TOP or Gravity.START)
                }.showPopupWindow(vBind.qslModeName)
        }


        vBind.tvValue.setOnClickListener {
            // Opens a numeric input prefilled with the current label text, in percent or permille
            // according to isCentile; the entered value is applied to the bar with setProgress.
            DiagramInputLightColorPopup(requireContext(),
                getString(R.string.light_word9),
                INPUT_POPUP_DATA_TYPE.INT,
                if (isCentile) INPUT_POPUP_DATE_FORMAT_TYPE.Percent else INPUT_POPUP_DATE_FORMAT_TYPE.Permile,
                vBind.tvValue.text.toString(),
                onChange = {
                    vBind.vdp.setProgress(it, true)
                }
            ).apply {
                setPopupGravity(Gravity.CENTER)
                bindLifecycleOwner(requireActivity())
            }.showPopupWindow()
        }


        vBind.tvX.setOnClickListener {
            showInputPopup()
        }

        vBind.tvY.setOnClickListener {
            showInputPopup()
        }
        // Re-sends the current values when the switch state live data changes, but only while this
        // tab is resumed.
        viewModel.openLightSwitchLiveData.observe(viewLifecycleOwner) {
            if (isResumed) {
                applyLightChange(true) { }
            }
        }
    }


    private fun applyLightChange(isDirect: Boolean, changeData: () -> Unit) {

        // Nothing runs while the params mask is visible, not even changeData, so edits made then
        // are not stored.
        if (viewModel.deviceParamsPanelMaskVisible) return

        changeData()
        // Direct changes also mark the node as source type 0 and save it.
        if (isDirect) {
            viewModel.nodeBean.sourceType = 0
            BoxMultiHelper.putDevice(viewModel.nodeBean)
        }

        // With the light off, values are stored but not sent. The first call instead sends a
        // switch command carrying the current switch state, except in demo mode.
        if (!MineApp.isSwitch) {
            if (isFirst) {
                isFirst = false
                if (MineApp.isDemo.not()) {
                    LorretoCommandApi.getInstance()
                        .changeLightSwitch(viewModel.nodeBean.address, MineApp.isSwitch)
                }
            }
            return
        }
        isFirst = false
        sendData(isDirect)
    }

    private fun sendData(isDirect: Boolean) {
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        // The color live data is updated before the demo check, so demo mode still sees color
        // changes while no command is sent.
        viewModel.changeLightColorLiveData.value = mColor

        if (MineApp.isDemo) {
            return
        }

        val intensityJson = viewModel.nodeBean.intensityJson
        val xyJson = viewModel.nodeBean.xyJson
        // The command carries both intensity and xy from nodeBean, so any single change resends
        // the full state.
        CommandExitApi.onXYOrder(meshAddress, intensityJson, xyJson)
    }

    /**
     * Used by gamut selection: saves the color space code with source type 0 but sends nothing.
     */
    fun changeXYAxisType(type: Int) {
        viewModel.nodeBean.xyJson.colorSpaceType = type
        viewModel.nodeBean.sourceType = 0
        BoxMultiHelper.putDevice(viewModel.nodeBean)
    }

    /**
     * Takes coordinates already scaled by 10000 and saves them with source type 0; the send is
     * left to the queue.
     */
    fun changeXYValue(x: Int, y: Int) {
        viewModel.nodeBean.xyJson.x = x
        viewModel.nodeBean.xyJson.y = y
        viewModel.nodeBean.sourceType = 0
        BoxMultiHelper.putDevice(viewModel.nodeBean)
    }

    private fun showInputPopup() {
        // The popup is built once and reused; each show refills it with the current xValue and
        // yValue.
        if (inputPopup == null) {
            inputPopup = DiagramInputXAndYPopup(requireContext(), vBind.xy)
            inputPopup?.setPopupGravity(Gravity.CENTER)
        }
        inputPopup?.initData(xValue, yValue, object : DiagramInputXAndYPopup.OnClickListener {
            override fun onConfirm(x: Float, y: Float) {
                // Confirmed values are passed to the picker; this fragment writes nodeBean only
                // from onColorXY, so they are stored only if that callback fires with isFromUser
                // true.
                vBind.xy.setXAndY(x, y, true)
            }

            override fun onCancel() {

            }
        })
        inputPopup?.showPopupWindow()
    }
}
