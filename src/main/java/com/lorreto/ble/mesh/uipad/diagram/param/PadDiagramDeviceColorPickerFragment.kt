/*
 * Lets the user pick a light colour from the live camera and send it to the lights as hue and
 * saturation, with offset bars and a brightness bar on top. The fragment starts in picking mode.
 * Once camera permission is held, a CameraXColorPickerPreview is added to cameraContainer and
 * reports each sampled RGB value to onColorSelected, which turns it into hue and saturation. The
 * capture button toggles isCapture: it either removes the preview and sends the adjusted values,
 * or asks for the camera again. Camera creation and removal run on a main-looper handler 350 ms
 * late, and isPause stops a late show from running after a pause.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceColorPickerBinding
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlProgressView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view.CameraXColorPickerPreview

/**
 * 场景控制=  HSI模式 颜色调节fragment
 */
class PadDiagramDeviceColorPickerFragment :
    PadBaseParamFragment<PadFragmentDiagramDeviceColorPickerBinding, PadDiagramViewModel, PadLightControlViewModel>(),
    CameraXColorPickerPreview.OnColorSelectedListener {

    /**
     * Counts automatic camera permission requests made from onResume; after two, a hint dialog is
     * shown instead, and confirming that dialog resets the count.
     */
    private var times: Int = 0
    override val viewModel by activityViewModels<PadDiagramViewModel>()
    override val viewModelLightControl by activityViewModels<PadLightControlViewModel>()
    private var isSwitch = true //开关key


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.pad_fragment_diagram_device_color_picker, container, false)
    }

    companion object {
        /**
         * Stores modeType in the arguments bundle so initArguments can read it back after
         * recreation; a fragment built without this factory has no arguments, and requireArguments
         * throws.
         */
        fun newInstance(modeType: Int): PadDiagramDeviceColorPickerFragment {
            val fragment = PadDiagramDeviceColorPickerFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initArguments() {
        setModeType(requireArguments().getInt("modeType"))
    }



    private var mCameraXPreview: CameraXColorPickerPreview? = null
    /**
     * Last colour reported by the camera, packed as ARGB, and zero until the first sample arrives.
     * It fills the container when picking ends and is posted to changeLightColorLiveData when an
     * order is queued.
     */
    private var mSelectedColor: Int = 0 // 颜色选择
    private val cameraDelayTime = 350L //camera 释放延迟时间

    private var hue: Int = 0 //色相
    /**
     * Signed offset from the hue bar, added to hue only when adjustedHue is read.
     */
    private var hueAdjustValue: Int = 0  //色相调节量
    private var saturation: Int = 0  //饱和度
    private var saturationValue: Int = 0 //饱和度调节量
    /**
     * True while the preview is live and picking; only the capture button flips it.
     */
    private var isCapture: Boolean = true // 是否结束取色
    /**
     * Runs the delayed camera show and release on the main thread; onDestroy drops every pending
     * post.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun initEventAndData() {
        super.initEventAndData()
        initView()
        initAction()
    }

    private fun initView() {
        isCapture = true
        // True while picking and false once picking ends, kept in step with the capture button.
        VBind.lyFunction.setmIsIntercept(true)
    }

    private fun initAction() {
        VBind.brightView.setIsCentile(isCentile)
        VBind.brightView.setActionListener(object :
            PadControlLightBrightnessView.ActionListener {

            override fun onSeekbarProgressChanged(
                seekBar: SeekBar, orignalProgress: Int,
                brightnessInt: Int, fromUser: Boolean
            ) {
                viewModelLightControl.changeBrightness(brightnessInt)
                // Passes false while the thumb is dragged; the stop-tracking callback below sends
                // true.
                onSendOrder(false)
            }

            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })
        VBind.pcpHueSkew.setInputValueType(3)
        VBind.pcpHueSkew.setActionListener(object : PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                // Positive values get an explicit sign, so 15 shows as "+15", while -15 and 0 show
                // as they are.
                hueAdjustValue = progress
                if (progress > 0) {
                    VBind.pcpHueSkew.setInputValue("+$progress")
                } else {
                    VBind.pcpHueSkew.setInputValue(progress.toString())
                }
                viewModelLightControl.changeHsi(
                    adjustedHue(),
                    adjustedSaturation(), 1, false, false
                )
                // A moving thumb sends with false, and release sends with true.
                onSendOrder(!isSeeking)
            }
        })
        VBind.pcpSatSkew.setInputValueType(3)
        VBind.pcpSatSkew.setActionListener(object :
            PadControlProgressView.ActionListener {
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
                isSeeking: Boolean
            ) {
                // Same display rule as the hue bar, for example 8 shows as "+8".
                saturationValue = progress
                if (progress > 0) {
                    VBind.pcpSatSkew.setInputValue("+$progress")
                } else {
                    VBind.pcpSatSkew.setInputValue(progress.toString())
                }
                viewModelLightControl.changeHsi(
                    adjustedHue(), adjustedSaturation(), 1, false, false
                )
                onSendOrder(!isSeeking)
            }
        })

        VBind.btnCapture.setOnClickListener {
            // Ending a pick removes the preview, sends the current adjusted HSI at once and fills
            // the container with the last sampled colour.
            if (isCapture) {
                onCameraRelease()
                VBind.btnCapture.text = getString(R.string.scene_word6)
                VBind.lyFunction.setmIsIntercept(false)
                VBind.lyMask.visibility = View.GONE
                // 根据当前的选择颜色重新设置
                viewModelLightControl.changeHsi(
                    adjustedHue(),
                    adjustedSaturation(), 1, false, false
                )
                onSendOrder(true)
                VBind.cameraContainer.setBackgroundColor(mSelectedColor)
            } else {
                // Restarting a pick relies on the permission callback to add a fresh preview once
                // camera access is granted.
                checkPermissionThis()
                VBind.btnCapture.text = getString(R.string.scene_word5)
                VBind.lyFunction.setmIsIntercept(true)
                VBind.lyMask.visibility = View.VISIBLE
            }
            // Flipped after either branch, so the next click takes the other one.
            isCapture = !isCapture
        }
    }

    private var isPause = false
    override fun onResume() {
        isPause = false
        super.onResume()
        // The first two resumes without camera permission ask again and return early, which also
        // skips the HSI refresh at the end.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED && times < 2
        ) {
            times++
            checkPermissionThis()
            return
        }
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 权限获取失败
            val hintDialog = BlackHintDialog(
                requireActivity(),
                getString(R.string.scene_control7),
                false
            )
            hintDialog.setOnListener(object : BlackHintDialog.ClickListener {
                override fun cancle() {
                    hintDialog.dismiss()
                }

                override fun confirm() {
                    hintDialog.dismiss()
                    // Allows two new automatic requests after the user comes back from the
                    // settings screen.
                    times = 0
                    ToolUtil.getInstance().gotoAppSetting(requireContext())
                }
            })
            hintDialog.setCanceledOnTouchOutside(true)
            hintDialog.show()
        } else {
            // A preview is only created in picking mode, 350 ms late, so it comes after any
            // release still pending from onPause.
            if (isCapture) {
                handler.postDelayed({
                    onCameraShow()
                }, cameraDelayTime)
            }
        }
        // Outside picking mode, the view model gets the stored adjusted values again; no order is
        // sent from here.
        if (!isCapture) {
            viewModelLightControl.changeHsi(
                adjustedHue(), adjustedSaturation(),
                1, false, false
            )
        }
    }

    private fun checkPermissionThis() {
        checkRequestPermission(
            arrayOf(
                Manifest.permission.CAMERA
            ), getString(R.string.permission_code_6)
        ) { _, _ ->
            onCameraShow()
        }
    }

    private fun onCameraShow() {
        // A delayed post from onResume, or a permission callback, can arrive after onPause; this
        // check stops a preview being added to a paused fragment.
        if (isPause){
            Log.d("tag", "onCameraShow: 已经暂停执行了")
            return
        }
        val cameraXPreview = CameraXColorPickerPreview(requireContext(), viewLifecycleOwner, false)
        mCameraXPreview = cameraXPreview
        cameraXPreview.setOnColorSelectedListener(this)
        mCameraXPreview?.setPointRingView(VBind.pointerRing)
        // Index 0 places the preview beneath the container's other children, such as the pointer
        // ring.
        VBind.cameraContainer.addView(cameraXPreview, 0)
    }

    override fun onColorSelected(rgb_R: Int, rgb_G: Int, rgb_B: Int) {
        val color = Color.rgb(rgb_R, rgb_G, rgb_B)
        mSelectedColor = color
        // Tints the pointer badge with the sampled colour, so it mirrors what the camera sees.
        VBind.colorPointer.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        setHSV(color)
    }

    private fun onCameraRelease() {
        if (null != mCameraXPreview) {
            VBind.cameraContainer.removeView(mCameraXPreview)
        }
    }

    /**
     * 设置hsv值
     */
    private fun setHSV(color: Int) {
        val hsv = FloatArray(3)
        hsv[2] = 1F
        Color.colorToHSV(color, hsv)
        Log.d("carl", "hsv[0]:" + hsv[0] + " hsv[1]:" + hsv[1])
        // colorToHSV gives hue in 0..360 and saturation in 0..1, both truncated here; for example,
        // pure red (255, 0, 0) gives hue 0 and saturation 100.
        hue = hsv[0].toInt()
        saturation = (hsv[1] * 100).toInt()
        // hue and saturation keep the picked values; the offsets are applied by adjustedHue and
        // adjustedSaturation, which pin the results to 0..360 and 0..100.
        VBind.tvHue.text = ("H:${adjustedHue()}°")
        VBind.tvSaturation.text = ("S:${adjustedSaturation()}%")
    }

    // The hue offset is pinned to the nearest end, e.g. 350 with +20 becomes 360.
    private fun adjustedHue(): Int = (hue + hueAdjustValue).coerceIn(0, 360)

    // The offset plus an extra 5 is added, e.g. 50 with +10 becomes 65, held to 0..100.
    private fun adjustedSaturation(): Int {
        val sum = saturation + saturationValue
        return if (sum < 0) 0 else minOf(sum + 5, 100) //调校上去高一点
    }

    override fun onPause() {
        // Set before the delayed release is posted, so any show that is still queued bails out.
        isPause = true
        super.onPause()
        // Released after cameraDelayTime rather than at once, on the same handler that onDestroy
        // clears.
        handler.postDelayed({
            onCameraRelease()
        }, cameraDelayTime)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Under memory pressure the preview is removed immediately, without the delay.
        onCameraRelease()
    }

    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        // The shown number gets a percent sign and is independent of the bar's progress value.
        VBind.brightView.setLightNumContent(lightShowNum.toString() + "%")
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {

    }

    override fun onOutSideSwitchLightOn() {
        // Switching lights on from elsewhere sends an order only while this fragment is resumed.
        if (isResumed){
            onSendOrder(true)
        }
    }

    override fun sendQueueOrderEvent(size: Int) {
        // Sends the HSI values already held by the light view model and publishes the last sampled
        // colour for other observers.
        viewModelLightControl.sendHsiOrder(true, 1)
        viewModel.changeLightColorLiveData.value = mSelectedColor
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending show and release posts so neither one runs on a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
    }
}
