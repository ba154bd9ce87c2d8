/*
 * Shows a brightness slider for one mode type and relays its movement into the shared
 * light-control view model and the base class's order sending. Both view models are scoped to the
 * activity, so other fragments of the same activity see the same state. The mode type travels in
 * the arguments bundle from newInstance to initArguments. Base-class callbacks push the maximum
 * value and incoming brightness back into the slider view.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDimmingModeBinding
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel

/************************************************************************
 * 功能:调光模式
 ************************************************************************/
class PadDiagramDimmingModeFragment :
    PadBaseParamFragment<PadFragmentDiagramDimmingModeBinding, PadDiagramViewModel, PadLightControlViewModel>() {

    override val viewModel: PadDiagramViewModel by activityViewModels<PadDiagramViewModel>()
    override val viewModelLightControl by activityViewModels<PadLightControlViewModel>()

    companion object {
        // Stores the mode type under "modeType", the same key initArguments reads, so the two must
        // change together.
        fun newInstance(modeType: Int): PadDiagramDimmingModeFragment {
            val fragment = PadDiagramDimmingModeFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.pad_fragment_diagram_dimming_mode, container, false)
    }

    override fun initArguments() {
        // requireArguments throws if the fragment has no arguments bundle, as when it is created
        // without newInstance.
        setModeType(requireArguments().getInt("modeType"))
    }

    override fun initEventAndData() {
        super.initEventAndData()

        initAction()
    }

    private fun initAction() {
        VBind.brightView.setIsCentile(isCentile())
        VBind.brightView.setActionListener(object :
            PadControlLightBrightnessView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                orignalProgress: Int,
                brightnessInt: Int,
                fromUser: Boolean
            ) {
                // Each progress change updates the view model first, then calls onSendOrder with
                // false; releasing the touch later calls it with true.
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

    override fun onResume() {
        super.onResume()
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
    }

    override fun onOutSideSwitchLightOn() {
        // Only a resumed instance reacts, so a fragment that is not in the foreground sends
        // nothing on this callback.
        if (isResumed) {
            onSendOrder(true)
        }
    }

    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        // The label shows lightShowNum with a percent sign appended, so 40 becomes "40%".
        VBind.brightView.setLightNumContent("${lightShowNum}%")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun sendQueueOrderEvent(size: Int) {

    }
}
