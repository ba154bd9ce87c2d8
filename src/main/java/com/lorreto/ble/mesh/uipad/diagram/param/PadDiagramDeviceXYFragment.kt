/*
 * Lets the user pick a CIE 1931 chromaticity point and a brightness for one light node or group,
 * and passes each change to the shared light-control view model. On setup it reads the stored xy
 * values, which are kept as integers scaled by 10000, along with the gamut type. It restores the
 * picker and the gamut buttons from them, after the listeners are already registered. Picker moves
 * and seekbar drags update the view model and call onSendOrder(false), while touch-up and seekbar
 * release call onSendOrder(true). The fromInit flag blocks non-user picker callbacks raised while
 * restoring state, until the first user action clears it.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceXyBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.view.InputXAndYPopup
import com.lorreto.ble.mesh.view.CIE1931ColorPickerView
import com.lorreto.ble.mesh.view.DrawMode
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

class PadDiagramDeviceXYFragment :
    PadBaseParamFragment<PadFragmentDiagramDeviceXyBinding, PadDiagramViewModel, PadLightControlViewModel>() {


    companion object {
        /**
         * Stores modeType in the arguments under the key "modeType", which initArguments reads
         * back, so the two keys must stay identical.
         */
        fun newInstance(modeType: Int): PadDiagramDeviceXYFragment {
            val fragment = PadDiagramDeviceXYFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the activity, so both view models are shared with the host activity and any
     * sibling fragment that asks for them.
     */
    override val viewModel by activityViewModels<PadDiagramViewModel>()
    override val viewModelLightControl by activityViewModels<PadLightControlViewModel>()

    /**
     * Chromaticity as fractions; a stored value of 3127 becomes 0.3127 here.
     */
    private var xValue: Float = 0f
    private var yValue: Float = 0f
    /**
     * Last color reported by the picker, published in sendQueueOrderEvent.
     */
    private var curColor = 0

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.pad_fragment_diagram_device_xy, container, false)
    }

    override fun initArguments() {
        modeType = requireArguments().getInt("modeType")
    }

    /**
     * True from initEventAndData until a seekbar release, gamut tap or popup confirm; while true,
     * onColorXY ignores callbacks that are not from the user.
     */
    private var fromInit: Boolean = false
    override fun initEventAndData() {
        super.initEventAndData()
        // Set before initAction and initView, so picker callbacks fired by setMode or setXAndY
        // during restoring reach the registered listener but are filtered out.
        fromInit=true
        initAction()
        initView()

    }

    private fun initView() {
        // Reads the group's stored xy when the view model is in group mode, otherwise the single
        // node's.
        val xyJson = if (viewModelLightControl.isGroup) {
            viewModelLightControl.groupBean.xyJson
        } else {
            viewModelLightControl.nodeBean.xyJson
        }
        val xyAxisType = xyJson.xyAxisType
        // For example, x=3127 and y=3290 give 0.3127 and 0.3290, shown with four decimals.
        setXYCurrentValue(xyJson.x / 10000f, xyJson.y / 10000f)
        // Type 0 maps to Rec.709, 1 to DCI-P3 and any other value to Rec.2020, the same codes the
        // gamut buttons pass to changeXY.
        when (xyAxisType) {
            0 -> {
                VBind.xy.setMode(DrawMode.REC_709)
                changeState(VBind.tv2020, false)
                changeState(VBind.tv709, true)
                changeState(VBind.tvP3, false)
            }
            1 -> {
                VBind.xy.setMode(DrawMode.DCI_P3)
                changeState(VBind.tv2020, false)
                changeState(VBind.tv709, false)
                changeState(VBind.tvP3, true)
            }
            else -> {
                VBind.xy.setMode(DrawMode.REC_2020)
                changeState(VBind.tv2020, true)
                changeState(VBind.tv709, false)
                changeState(VBind.tvP3, false)
            }
        }
        logD("sgq", "x: $xValue ,y:$yValue")
        // If either coordinate is zero, the marker is placed at illuminant E instead of a zero
        // point, while xValue, yValue and the labels keep showing zero.
        if (xValue == 0f || yValue == 0f) {
            VBind.xy.setXAndY(CIE1931ColorPickerView.ILLUMINANT_E.x, CIE1931ColorPickerView.ILLUMINANT_E.y)
        } else {
            VBind.xy.setXAndY(xValue, yValue)
        }
    }

    /**
     * Four decimals match the 1/10000 resolution used when converting to and from the stored
     * integers.
     */
    private fun setXYCurrentValue(xValue: Float,yValue: Float) {
        this.xValue = xValue
        this.yValue = yValue
        VBind.tvX.text = String.format("%.4f", this.xValue)
        VBind.tvY.text = String.format("%.4f", this.yValue)
    }

    private fun initAction() {
        VBind.brightView.setIsCentile(isCentile())
        VBind.brightView.setActionListener(object : PadControlLightBrightnessView.ActionListener {
            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {

            }

            // Every progress step updates the brightness in the view model and calls onSendOrder
            // with false.
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                orignalProgress: Int,
                brightnessInt: Int,
                fromUser: Boolean
            ) {
                viewModelLightControl.changeBrightness(brightnessInt)
                onSendOrder(false)//进度变化进度条只做发送
            }

            // Release calls onSendOrder with true and also ends the initial phase, so later picker
            // callbacks are no longer filtered.
            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)//停止滑动进度条做真正发送
                fromInit=false
            }
        })


        VBind.xy.setColorListener(object : CIE1931ColorPickerView.ColorListener {
            override fun onColorSelected(color: Int) {
                try {
                    curColor = color.toInt()
                    VBind.ivColor.background = DrawableCreator.Builder()
                        .setCornersRadius(resources.getDimension(R.dimen.size4))
                        .setSolidColor(curColor)
                        .build()
                } catch (e: Exception) {

                }
            }

            // Proceeds when the initial phase is over or the move came from the user; x=0.31274 is
            // rounded to 3127 before changeXY, which is told not to send yet.
            override fun onColorXY(x: Float, y: Float, isFromUser: Boolean) {
                 logD("xychange","onColorXY x:$x y:$y,isFromUser:$isFromUser,fromInit:$fromInit，init时不发命令，目前需求是")
                if(!fromInit||isFromUser){
                    setXYCurrentValue(x,y)
                    viewModelLightControl.changeXY(
                        Math.round(x * 10000),
                        Math.round(y * 10000),
                        isSendOrder = false
                    )
                    onSendOrder(false)
                }
            }

            // Lifting the finger from the picker mirrors the seekbar release by calling
            // onSendOrder with true.
            override fun onColorXYTouchUp(x: Float, y: Float) {
                onSendOrder(true)
            }
        })
        // Each gamut button clears fromInit, switches the picker mode, highlights itself and
        // stores the matching type code (2, 0 or 1) through changeXY.
        VBind.tv2020.setOnClickListener {
            fromInit=false
            VBind.xy.setMode(DrawMode.REC_2020)
            changeState(VBind.tv2020, true)
            changeState(VBind.tv709, false)
            changeState(VBind.tvP3, false)
            viewModelLightControl.changeXY(type = 2)
        }
        VBind.tv709.setOnClickListener {
            fromInit=false
            VBind.xy.setMode(DrawMode.REC_709)
            changeState(VBind.tv2020, false)
            changeState(VBind.tv709, true)
            changeState(VBind.tvP3, false)
            viewModelLightControl.changeXY(type = 0)
        }
        VBind.tvP3.setOnClickListener {
            fromInit=false
            VBind.xy.setMode(DrawMode.DCI_P3)
            changeState(VBind.tv2020, false)
            changeState(VBind.tv709, false)
            changeState(VBind.tvP3, true)
            viewModelLightControl.changeXY(type = 1)
        }
        VBind.tvX.setOnClickListener {
            showInputPopup()
        }
        VBind.tvY.setOnClickListener {
            showInputPopup()
        }
    }

    /**
     * The selected button gets a filled background with white text, and the others get an outline
     * with muted text, so exactly one appears active after each call group.
     */
    private fun changeState(view: TextView, isSelected: Boolean) {
        if (isSelected) {
            view.background = DrawableCreator.Builder()
                .setCornersRadius(resources.getDimension(R.dimen.size4))
                .setSolidColor(Color.parseColor("#3C417E"))
                .build()
            view.setTextColor(Color.WHITE)
        } else {
            view.background = DrawableCreator.Builder()
                .setCornersRadius(resources.getDimension(R.dimen.size4))
                .setStrokeWidth(resources.getDimension(R.dimen.size1))
                .setStrokeColor(Color.parseColor("#837B98"))
                .build()
            view.setTextColor(Color.parseColor("#BDB6CE"))
        }
    }

    /**
     * Created once on first use and reused; initData on every show refills the current x and y and
     * replaces the listener.
     */
    private var inputPopup: InputXAndYPopup? = null
    private fun showInputPopup() {
        if (inputPopup == null) {
            inputPopup = InputXAndYPopup(requireContext(), VBind.xy)
            inputPopup?.setPopupGravity(Gravity.CENTER)
        }
        inputPopup?.initData(xValue, yValue, object : InputXAndYPopup.OnClickListener {
            // Clears fromInit first, so any onColorXY callback the picker raises for this move is
            // not filtered out.
            override fun onConfirm(x: Float, y: Float) {
                fromInit=false
                VBind.xy.setXAndY(x, y)
            }

            override fun onCancel() {

            }
        })
        inputPopup?.showPopupWindow()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {

    }

    /**
     * Acts only while resumed, so a fragment that is not in the foreground does not call
     * onSendOrder.
     */
    override fun onOutSideSwitchLightOn() {
        if (isResumed) {
            onSendOrder(true)
        }
    }

    /**
     * The queue size is not used; the call sends the xy order with true and posts curColor so
     * observers of changeLightColorLiveData see the current color.
     */
    override fun sendQueueOrderEvent(size: Int) {
        viewModelLightControl.sendXyOrder(true)
        viewModel.changeLightColorLiveData.value = curColor
    }

    /**
     * Moves the seekbar and sets the label with a percent sign, so 50 shows as "50%".
     */
    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        VBind.brightView.setLightNumContent("${lightShowNum}%")
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
