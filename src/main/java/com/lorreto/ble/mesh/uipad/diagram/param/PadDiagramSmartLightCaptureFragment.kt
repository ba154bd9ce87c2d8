/*
 * Drives the smart-light capture mode screen of the light curve diagram with one brightness
 * slider. It takes its mode type from the arguments bundle and shares both view models with the
 * rest of the activity. Slider drags push the brightness into the light-control view model, then
 * send an order: with false on each progress change and with true on release. The base class calls
 * back here to set the slider maximum, to reflect brightness changes, and to resend when the light
 * is switched on elsewhere.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramSmartLightCaptureBinding
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel

/**
 * 光影曲线 智能灯 抓拍模式
 */
class PadDiagramSmartLightCaptureFragment : PadBaseParamFragment<PadFragmentDiagramSmartLightCaptureBinding,PadDiagramViewModel,
        PadLightControlViewModel>(){

    companion object{
        /**
         * The mode type goes under the key "modeType", the same key initArguments reads; arguments
         * kept this way come back when the system recreates the fragment.
         */
        fun newInstance(modeType : Int): PadDiagramSmartLightCaptureFragment{
            val fragment = PadDiagramSmartLightCaptureFragment()
            val args = Bundle()
            args.putInt("modeType", modeType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the activity, so other fragments in that activity see the same instance and state.
     */
    override val viewModel : PadDiagramViewModel by activityViewModels()

    override val viewModelLightControl : PadLightControlViewModel by activityViewModels()



    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?) =
        inflater.inflate(R.layout.pad_fragment_diagram_smart_light_capture, container, false)

    override fun initArguments() {
        // requireArguments throws if the fragment was built without newInstance.
        setModeType(requireArguments().getInt("modeType"))
    }

    override fun initEventAndData() {
        super.initEventAndData()
        initAction()

    }

    private fun initAction() {
        VBind.brightView.setIsCentile(isCentile())
        VBind.brightView.setActionListener(object : PadControlLightBrightnessView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                orignalProgress: Int,
                brightnessInt: Int,
                fromUser: Boolean
            ) {
                // fromUser is not checked, so any change the view forwards is sent.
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

    public override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
    }

    public override fun onBrightnessMaxValue(maxValue: Int) {
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    override fun onOutSideSwitchLightOn() {
       // Only a resumed fragment resends, so a hidden one stays quiet.
       if (isResumed){
           onSendOrder(true)
       }
    }

    override fun sendQueueOrderEvent(size: Int) {

    }

    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
         VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
         // A lightShowNum of 40 shows as "40%".
         VBind.brightView.setLightNumContent(lightShowNum.toString() + "%")
    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
