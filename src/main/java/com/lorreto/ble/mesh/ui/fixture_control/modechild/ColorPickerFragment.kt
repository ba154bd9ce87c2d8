/*
 * Lets the user pick a color either from a live camera preview or from a gallery image, then
 * passes it back to the previous navigation entry. The status field drives a two-state flow. In
 * Normal, a CameraXColorPickerPreview is live in clCameraContainer. In Capture, the preview is
 * released and the last color fills the container background, or a touch-picker view over the
 * chosen bitmap takes the preview's place. Both views report RGB through the two listener
 * callbacks, which store mSelectedColor and refresh the hue/saturation readout.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.navigation.fragment.findNavController
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentColorPickerViewBinding
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.util.BitmapUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.ColorByTouchPickerView
import com.lorreto.ble.mesh.widget2.CameraXColorPickerPreview

/**
 * 给本地相册图片选色，弃用，改为dialog了
 */
@Deprecated("弃用，改为dialog了")
class ColorPickerFragment: BaseVBFragment<FragmentColorPickerViewBinding>(),
    CameraXColorPickerPreview.OnColorSelectedListener,
    ColorByTouchPickerView.OnPicturePickColorListener {

    /**
     * In Normal, the camera can run and the album can be opened; in Capture, a color is waiting to
     * be confirmed or reset. Both buttons and onResume branch on this value.
     */
    private var status=Action.Normal
    /**
     * Set in onPause and cleared in onResume; onShowCamera checks it so that no preview is added
     * while the fragment is paused.
     */
    private var isPause:Boolean = false

    /**
     * Last color reported by the camera or the image view, as a packed ARGB int. It stays 0 until
     * a callback fires, so confirming before any color arrives returns 0.
     */
    private var mSelectedColor: Int = 0

    /**
     * Each release helper removes its view from the container and nulls the field, so a new view
     * can be added without leaving the old one attached.
     */
    private var mCameraXPreview: CameraXColorPickerPreview? = null


    /**
     * Non-null only while a gallery image is shown; onResume checks it before reopening the
     * camera.
     */
    private var mColorByTouchPickerView: ColorByTouchPickerView? = null


    private var selectImageLauncher: ActivityResultLauncher<Intent>? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentColorPickerViewBinding {
        return FragmentColorPickerViewBinding.inflate(inflater,container,false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // registerForActivityResult must be called before the fragment is created, so the launcher
        // is registered here rather than when the album button is tapped.
        initSelectPicLaunch()
    }

    override fun initEventAndData() {
        vBind.flClose.setOnClickListener{
            findNavController().navigateUp()
        }

        // Captured by the listener closure, so each button keeps its own debounce timestamp;
        // starting at 0 means the first tap is measured against time zero.
        var lastResetOrAlbumClick = 0L
        vBind.flResetOrAlbum.setOnClickListener {
            val interval = System.currentTimeMillis() - lastResetOrAlbumClick
            // The timestamp is updated even for ignored taps, so a run of quick taps stays ignored
            // until a gap longer than the interval.
            lastResetOrAlbumClick = System.currentTimeMillis()
            // ignore repeated taps within the click interval
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener
            // In Normal, this button opens the image picker; in Capture, it acts as a reset back
            // to Normal, which reopens the camera.
            if (status == Action.Normal) {
                val intent = Intent(Intent.ACTION_PICK)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                selectImageLauncher?.launch(intent)
            }else{
                status = Action.Normal
                changeCameraIconState(status)
            }
        }

        var lastCameraClick = 0L
        vBind.flCamera.setOnClickListener {
            val interval = System.currentTimeMillis() - lastCameraClick
            lastCameraClick = System.currentTimeMillis()
            // ignore repeated taps within the click interval
            if (interval < ToolUtil.CLICK_SPACE_TIME) return@setOnClickListener

            // A second tap in Capture confirms the color. The result is written before closing, so
            // the previous entry already holds it when it comes back.
            if(status == Action.Capture){

                onResult2LastPage(mSelectedColor)

                vBind.flClose.performClick()
            }else{
                // A first tap freezes the current color: changeCameraIconState releases the
                // preview and paints the container with mSelectedColor.
                status = Action.Capture
                changeCameraIconState(status)
            }
        }
    }

    /**
     * 检查权限,打开相机
     */
    private fun onCheckPermissionAndOpenCamera(){

        // onShowCamera is called with focusCanChange set to true from the callback given to
        // checkRequestPermission.
        checkRequestPermission(arrayOf(Manifest.permission.CAMERA),getString(R.string.permission_code_6)) { _, _ ->
            onShowCamera(true)
        }
    }

    /**
     * Switches the icons and the container view together. Both branches call onReleaseImageView,
     * so a caller that wants a picture view must build it afterwards, as the picker result handler
     * does.
     */
    private fun changeCameraIconState(status: Action) {
        when(status){
            Action.Normal->{
                vBind.ivCamera.setImageResource(R.drawable.ic_large_camera)
                vBind.ivResetOrAlbum.setImageResource(R.drawable.ic_photo_album)
                vBind.clCameraContainer.helper.setBackgroundColorNormal(Color.TRANSPARENT)

                onReleaseImageView()

                onShowCamera(true)
            }
            Action.Capture->{
                vBind.ivCamera.setImageResource(R.drawable.ic_large_yes)
                vBind.ivResetOrAlbum.setImageResource(R.drawable.ic_large_reset)
                vBind.clCameraContainer.helper.setBackgroundColorNormal(mSelectedColor)

                onReleaseCamera()
                onReleaseImageView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // The camera is reopened only in the Normal state while no picture view is present.
        if (status == Action.Normal && mColorByTouchPickerView == null) {
            onCheckPermissionAndOpenCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        // Both views are removed here, but onResume reopens only the camera, so a gallery image is
        // not restored after a pause.
        onReleaseCamera()
        onReleaseImageView()
    }

    private fun onShowCamera(focusCanChange: Boolean=false) {

        if(isPause)return

        // A new preview is built on each call and added at index 0, so it sits beneath the
        // container's existing children.
        mCameraXPreview = CameraXColorPickerPreview(requireContext(), viewLifecycleOwner, focusCanChange)
        mCameraXPreview?.setPointRingView(vBind.vFocus)
        mCameraXPreview?.setOnColorSelectedListener(this)
        vBind.clCameraContainer.addView(mCameraXPreview, 0)
    }

    override fun onColorSelected(rgbR: Int, rgbG: Int, rgbB: Int) {
        mSelectedColor = Color.rgb(rgbR, rgbG, rgbB)
        changeHSV(mSelectedColor)
    }

    private fun changeHSV(color: Int) {
        // colorToHSV fills hue in 0–360 and saturation in 0–1; saturation is scaled to a percent,
        // and both values are truncated. Example: rgb(255,128,128) gives hue 0 and saturation
        // about 0.498, shown as "H:0° S:49%".
        val hsv = floatArrayOf(0f, 0f, 1f)
        Color.colorToHSV(color, hsv)
        val hue = hsv[0].toInt()
        val sat = (hsv[1] * 100).toInt()
        var showHue = hue
        var showSat = sat
        // Clamping keeps the displayed values within 0–360 and 0–100.
        if(showHue>360){
            showHue = 360
        }
        if(showHue<0){
            showHue = 0
        }

        if(showSat>100){
            showSat = 100
        }
        if(showSat<0){
            showSat = 0
        }
        vBind.tvHueSat.text = "H:${showHue}${'\u00B0'} S:${showSat}%"

        vBind.vRealTimeColorShow.setBackgroundColor(color)
    }

    private fun onReleaseCamera() {
        mCameraXPreview?.apply { vBind.clCameraContainer.removeView(this) }
        mCameraXPreview = null
    }

    private fun initSelectPicLaunch() {
        selectImageLauncher =
            registerForActivityResult(StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (result.data != null) {
                        val uri = result.data?.data
                        if(uri!=null){
                            // Decoding may return null; in that case a toast is shown and the
                            // state is left as it was.
                            val bitmapFormUri = BitmapUtil.getBitmapFormUri(requireContext(), uri)
                            if (bitmapFormUri == null) {
                                toast(getString(R.string.tip_select_pic_error))
                                return@registerForActivityResult
                            }
                            // The state change must come before building the image view, because
                            // changeCameraIconState(Capture) removes any image view.
                            status = Action.Capture
                            changeCameraIconState(status)

                            buildImageViewTouchFetchColor(bitmapFormUri)
                        }else{
                            toast(getString(R.string.tip_select_pic_error))
                        }
                    }
                }
            }
    }

    private fun buildImageViewTouchFetchColor(bitmap: Bitmap) {

        // Any earlier picture view is removed first, so repeated picks do not stack views in the
        // container.
        onReleaseImageView()

        mColorByTouchPickerView = ColorByTouchPickerView(requireContext())
        mColorByTouchPickerView?.apply {
            setTouchChangePoint(true)
            setImageBitmap(bitmap)
            setPointRingView(vBind.vFocus)
            setOnPicturePickColorListener(this@ColorPickerFragment)

            vBind.clCameraContainer.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onPicturePickColor(rgbR: Int, rgbG: Int, rgbB: Int) {
        mSelectedColor = Color.rgb(rgbR, rgbG, rgbB)
        changeHSV(mSelectedColor)
    }

    private fun onReleaseImageView() {
        mColorByTouchPickerView?.apply { vBind.clCameraContainer.removeView(this) }
        mColorByTouchPickerView = null
    }

    enum class Action {
        Normal,
        Capture
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 回传到前一个页面
     */
    private fun onResult2LastPage(color: Int) {
        // The color is put in a Bundle stored under RESULT_SELECT on the previous back-stack
        // entry's SavedStateHandle; if there is no previous entry, nothing is stored.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(RESULT_SELECT, Bundle().apply {

            putInt(RESULT_COLOR_SELECT, color)
        })
    }


    companion object{
        /**
         * 选色后对前一个页面的结果回传标记key
         */
        const val RESULT_SELECT = "result_select"

        /**
         * Int key for the color inside the RESULT_SELECT bundle.
         */
        const val RESULT_COLOR_SELECT = "result_color_select"
    }
}
