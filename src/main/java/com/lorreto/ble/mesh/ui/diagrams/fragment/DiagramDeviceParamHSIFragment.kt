/*
 * Shows and edits a light's HSI settings: an intensity drag bar, a hue/saturation colour pie, four
 * preset swatches and numeric-entry popups. Every edit goes through applyChange, which writes into
 * viewModel.nodeBean, optionally saves the node and then either sends the light-switch command or
 * hands off to sendData. sendData publishes the preview colour and issues the HSI order. The drag
 * bar stores intensity as intValue plus a tenths digit in pointValue, and whether it works in
 * whole percents or tenths depends on the device's luminance.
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
import com.lorreto.ble.mesh.databinding.FragmentDiagramDeviceParamHsiBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramInputHSIPopup
import com.lorreto.ble.mesh.ui.diagrams.view.DiagramInputLightColorPopup
import com.lorreto.ble.mesh.ui.diagrams.view.INPUT_POPUP_DATA_TYPE
import com.lorreto.ble.mesh.ui.diagrams.view.INPUT_POPUP_DATE_FORMAT_TYPE
import com.lorreto.ble.mesh.ui.diagrams.view.VerticalDragProgressView2
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.VMScope
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.injectViewModel
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.ColorPickerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Panel for one node, built through newInstance so that the "modeType" and "lightDevice" arguments
 * are present.
 */
@Deprecated("")
class DiagramDeviceParamHSIFragment : BaseVBFragment<FragmentDiagramDeviceParamHsiBinding>() {
    /**
     * 设备mesh地址
     */
    private var meshAddress: Int = 0
    /**
     * Preview colour published by sendData; it is always built at full HSV value, so only hue and
     * saturation shape it.
     */
    private var mColor = Color.WHITE
    /**
     * Makes only the first applyChange made while the switch is off send the switch command; later
     * calls in that state send nothing.
     */
    private var isFirst: Boolean = true

    @VMScope(scopeName = "DIAGRAM_VIEW_MODEL")
    lateinit var viewModel: DiagramsViewModel

    //是否是百分制
    var isCentile = true
    /**
     * Read from the arguments in initEventAndData.
     */
    private var modeType = 1
    /**
     * Created on first use and reused afterwards; initData refreshes its values before each show.
     */
    private var inputPopup: DiagramInputHSIPopup? = null
    var hue = 0
    var sat = 0
    private lateinit var lightDeviceBean: LightDeviceBean

    override fun onResume() {
        super.onResume()
        // The flag is cleared before sending so that a later resume does not resend. The work runs
        // 20 ms later; it resets the bar from the node and resends the unchanged state as a direct
        // change.
        if (viewModel.isNeedSendDataDueToTheToggleLightModeTab){
            viewModel.isNeedSendDataDueToTheToggleLightModeTab = false
            viewLifecycleOwner.lifecycleScope.launch {
                delay(20L)
                withContext(Dispatchers.Main) {
                    if (isCentile) {
                        vBind.vdp.setProgress(viewModel.nodeBean.intensityJson.intValue)
                    } else {
                        vBind.vdp.setProgress(viewModel.nodeBean.intensityJson.intValue * 10f + viewModel.nodeBean.intensityJson.pointValue)
                    }
                }
                applyChange(isDirect = true) { }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDiagramDeviceParamHsiBinding {
        return FragmentDiagramDeviceParamHsiBinding.inflate(inflater)
    }

    override fun initEventAndData() {
        injectViewModel()
        val bundle = requireArguments()
        modeType = bundle.getInt("modeType")
        lightDeviceBean = bundle.getParcelable<LightDeviceBean>("lightDevice")!!
        meshAddress = viewModel.nodeBean.address
        vBind.vdp.setBarBgType(VerticalDragProgressView2.BarBgType.Color)
        // With luminance 100 the bar counts whole percents; any other luminance makes it count
        // tenths, e.g. 1000 marks from 0.0% to 100.0%.
        isCentile = lightDeviceBean.luminance == 100
        vBind.vdp.setMarkCount(lightDeviceBean.luminance)
        vBind.vdp.setMaxProgress(lightDeviceBean.luminance)
        vBind.vdp.setOnProgressListener(object : VerticalDragProgressView2.OnProgressListener {
            override fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean) {
                if (isCentile) {
                    vBind.tvValue.text = "${progress.roundToInt()}%"
                } else {
                    // Tenths mode: progress 457.2 rounds to 457 and shows "45.7%".
                    vBind.tvValue.text = "${progress.roundToInt().div(10f)}%"
                }
                //如果不是用户操作的则不处理
                if (!isFromUser) return
                // Dragging updates the node on every move, but saves it only when the touch ends.
                applyChange(isDirect = isTouchEnd) {
                    // Normalises to tenths: percent 45 becomes 450, giving intValue 45 and
                    // pointValue 0; tenths 457 gives 45 and 7.
                    val i = if (isCentile) {
                        progress.roundToInt() * 10
                    } else {
                        progress.roundToInt()
                    }
                    viewModel.nodeBean.intensityJson.intValue = i / 10
                    viewModel.nodeBean.intensityJson.pointValue = i % 10
                }
            }
        })
        if (isCentile) {
            vBind.vdp.setProgress(viewModel.nodeBean.intensityJson.intValue)
        } else {
            // Inverse of the split above: intValue 45 and pointValue 7 restore progress 457.
            vBind.vdp.setProgress(viewModel.nodeBean.intensityJson.intValue * 10f + viewModel.nodeBean.intensityJson.pointValue)
        }
        hue = viewModel.nodeBean.hsiJson.hue 
        sat = viewModel.nodeBean.hsiJson.sat
        vBind.tvHue.text = "${hue}°"
        vBind.tvSat.text = "${sat}%"
            // Only touches from the user are applied. The hue is truncated to whole degrees and
            // the saturation fraction becomes a truncated percent, so 0.756 becomes 75.
            vBind.colorPieView.setOnColorPickerChangerListener(object : ColorPickerView.OnColorPickerChangerListener {
        override fun onColorPickerChanger(
            currentColor: Int,
            red: Int,
            green: Int,
            blue: Int,
            hsv: FloatArray,
            isFromUser: Boolean,
            isTouchEnd: Boolean
        ) {
            if (!isFromUser) return
            hue = hsv[0].toInt()
            sat = (hsv[1] * 100).toInt()
            vBind.tvHue.text = "${hue}°"
            vBind.tvSat.text = "${sat}%"
            mColor = currentColor
            applyChange(isTouchEnd) {
                viewModel.nodeBean.hsiJson.hue = hue
                viewModel.nodeBean.hsiJson.sat = sat
            }
        }

    })
        // Queued to run after initEventAndData returns, and called without isOrder. It only
        // repaints the pie and labels from the stored values and sends nothing.
        vBind.root.post {
            changeHsvPie(hue, sat)
        }

        vBind.tvValue.setOnClickListener {
            DiagramInputLightColorPopup(
                requireContext(),
                getString(R.string.light_word9),
                INPUT_POPUP_DATA_TYPE.INT,
                if (isCentile) INPUT_POPUP_DATE_FORMAT_TYPE.Percent else INPUT_POPUP_DATE_FORMAT_TYPE.Permile,
                vBind.tvValue.text.toString(),
                onChange = { value ->
                    vBind.vdp.setProgress(value, true)
                }
            ).apply {
                setPopupGravity(Gravity.CENTER)
                bindLifecycleOwner(requireActivity())
            }
                .showPopupWindow()
        }
        vBind.llHue.setOnClickListener { showInputPopup(true) }
        vBind.llSat.setOnClickListener { showInputPopup(false) }
        vBind.vRed.setOnClickListener { changeIconColor(resources.getColor(R.color.light_hsi_1)) }
        vBind.vBlue.setOnClickListener { changeIconColor(resources.getColor(R.color.light_hsi_3)) }
        vBind.vGreen.setOnClickListener { changeIconColor(resources.getColor(R.color.light_hsi_2)) }
        vBind.vYellow.setOnClickListener { changeIconColor(resources.getColor(R.color.light_hsi_5)) }
        // When the switch LiveData emits while this panel is resumed, the current state is resent
        // as a direct change.
        viewModel.openLightSwitchLiveData.observe(viewLifecycleOwner) {
            if (isResumed)
                applyChange(isDirect = true) {}
        }
    }

    /**
     * Swatches keep only the hue and saturation of the resource colour and drop its brightness.
     * The new values are then saved and sent through changeHsvPie.
     */
    private fun changeIconColor(color: Int) {
        val hsv = color2Hsv(color)
        hue = hsv[0].toInt()
        sat = (hsv[1] * 100).toInt()
        changeHsvPie(hue, sat, true)
    }

    /**
     * 将颜色值转成HSV
     */
    private fun color2Hsv(color: Int): FloatArray {
        val hsv = floatArrayOf(0f, 0f, 1f)
        Color.colorToHSV(color, hsv)
        return hsv
    }

    /**
     * 是否是Hue输入框 false:Sat t:Hue
     */

    private fun showInputPopup(isHue: Boolean) {
        if (inputPopup == null) {
            inputPopup = DiagramInputHSIPopup(requireContext()).apply {
                setPopupGravity(Gravity.CENTER)
            }
        }
        // Passes the current hue and saturation in each time, so the shared popup never shows
        // stale values; isHue selects which field it edits.
        inputPopup!!.initData(hue, sat, object : DiagramInputHSIPopup.OnClickListener {
            override fun onConfirm(h: Int, s: Int) {
                hue = h
                sat = s
                changeHsvPie(hue, sat, true)
            }

            override fun onCancel() {
            }

        }, isHue)
        inputPopup!!.showPopupWindow()
    }

    /**
     * With isOrder true the new values are written to the node and sent before the pie is redrawn;
     * with false only the display changes.
     */
    private fun changeHsvPie(hue: Int, sat: Int, isOrder: Boolean = false) {
        val hsv = floatArrayOf(0f, 0f, 1f)
        hsv[0] = hue.toFloat()
        // Saturation percent goes back to a 0–1 fraction, and value stays at 1f.
        hsv[1] = sat.toFloat() / 100
        vBind.tvHue.text = "${hue}°"
        vBind.tvSat.text = "${sat}%"
        mColor = Color.HSVToColor(hsv)
        if (isOrder)
            applyChange(isDirect = true) {
                viewModel.nodeBean.hsiJson.hue = hue
                viewModel.nodeBean.hsiJson.sat = sat
            }

        vBind.colorPieView.setColor(hsv)
    }

    /**
     * While the params mask is visible, any change is dropped, including its data mutation.
     * Non-direct calls change only the in-memory node, and direct calls also reset sourceType to 0
     * and store it.
     */
    private fun applyChange(isDirect: Boolean, changeData: () -> Unit) {
        if (viewModel.deviceParamsPanelMaskVisible) return
        changeData()
        if (isDirect) {
            viewModel.nodeBean.sourceType = 0
            BoxMultiHelper.putDevice(viewModel.nodeBean)
        }
        // While the switch is off, no HSI data is sent. The first such call sends the current
        // switch state once, unless in demo mode, and clears isFirst even in demo.
        if (!MineApp.isSwitch) {
            if (isFirst) {
                isFirst = false
                if (MineApp.isDemo) return
                LorretoCommandApi.getInstance()
                    .changeLightSwitch(viewModel.nodeBean.address, MineApp.isSwitch)
            }
            return
        }
        // Once the switch is on, isFirst is cleared, so turning it off later will not send the
        // switch command again.
        isFirst = false
        sendData(isDirect)
    }

    private fun sendData(isDirect: Boolean) {
        // The ToolUtil gate can drop the call, in which case neither the preview colour nor the
        // order goes out. In demo mode the preview still updates, but no order is sent.
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) return
        viewModel.changeLightColorLiveData.value = mColor
        if (MineApp.isDemo) return
        val intensityJson = viewModel.nodeBean.intensityJson
        val hsiJson = viewModel.nodeBean.hsiJson
        CommandExitApi.onHSIOrder(
            meshAddress, intensityJson, hsiJson
        )
    }

    companion object {
        /**
         * The keys here must match those read in initEventAndData, and lightDevice must be present
         * because it is read with !!.
         */
        fun newInstance(modeType: Int, lightDevice: LightDeviceBean): DiagramDeviceParamHSIFragment {
            val fragment = DiagramDeviceParamHSIFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            bundle.putParcelable("lightDevice", lightDevice)
            fragment.arguments = bundle
            return fragment
        }
    }
}
