/*
 * Fragment for the stepless color picker that shows only a brightness slider, with both view
 * models shared at activity scope. newInstance puts modeType into the arguments, and initArguments
 * reads it back. Slider movement updates the brightness in PadLightControlViewModel and calls
 * onSendOrder with false while dragging, then with true on release. Base-class callbacks push the
 * current brightness and maximum back into the view.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramContinuousColorPickerBinding
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel

/**
 * 无级拾色器
 */
class PadDiagramContinuousColorPickerFragment :
    PadBaseParamFragment<PadFragmentDiagramContinuousColorPickerBinding, PadDiagramViewModel, PadLightControlViewModel>() {
    companion object {
        /**
         * The Bundle keeps modeType across fragment recreation, and initArguments reads the same
         * "modeType" key.
         */
        fun newInstance(modeType: Int): PadDiagramContinuousColorPickerFragment {
            val fragment = PadDiagramContinuousColorPickerFragment()
            val args = Bundle()
            args.putInt("modeType", modeType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * activityViewModels ties both instances to the host activity, so other fragments of that
     * activity see the same state.
     */
    override val viewModel: PadDiagramViewModel by activityViewModels()
    override val viewModelLightControl: PadLightControlViewModel by activityViewModels()

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.pad_fragment_diagram_continuous_color_picker, container, false)
    }

    override fun initArguments() {
        // requireArguments throws if the fragment was built without newInstance and so has no
        // arguments.
        modeType = requireArguments().getInt("modeType")
    }

    override fun initEventAndData() {
        super.initEventAndData()
        initAction()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initAction() {
        // isCentile comes from the base class and is applied before the listener is attached.
        VBind.brightView.setIsCentile(isCentile)
        VBind.brightView.setActionListener(object : PadControlLightBrightnessView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                orignalProgress: Int,
                brightnessInt: Int,
                fromUser: Boolean
            ) {
                // This runs on every progress change, whether or not fromUser is true.
                viewModelLightControl.changeBrightness(brightnessInt)
                onSendOrder(false)
            }

            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })
    }

    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        // The label adds a percent sign to the value, so 50 shows as "50%".
        VBind.brightView.setLightNumContent("$lightShowNum%")
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    override fun onOutSideSwitchLightOn() {
        // The order is sent only while this fragment is resumed.
        if (isResumed) onSendOrder(true)
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {

    }

    override fun sendQueueOrderEvent(size: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
