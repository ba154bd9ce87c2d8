/*
 * Lets the user pick a color from a live camera preview or from a picture chosen in the album,
 * then passes the color, hue and saturation to a listener. In Normal mode the camera preview sits
 * in the container and reports colors continuously. Capture mode either freezes the last color on
 * the container background or shows an album picture that reports colors on touch. Both sources
 * update the same selected color, hue and saturation fields through changeHSV. The album launcher
 * must be registered in onAttach, while the camera is opened in onResume after a permission
 * request and released in onPause.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modechild

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogColorPickerViewBinding
import com.lorreto.ble.mesh.impl.OnRequestPermissionCallback
import com.lorreto.ble.mesh.ui.home.removeBright
import com.lorreto.ble.mesh.util.BitmapUtil
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.ColorByTouchPickerView
import com.lorreto.ble.mesh.widget2.CameraXColorPickerPreview

class ColorPickerDialog :
    BaseFreeDialogFragment<DialogColorPickerViewBinding>(),
    CameraXColorPickerPreview.OnColorSelectedListener, ColorByTouchPickerView.OnPicturePickColorListener {
    /**
     * The same two buttons change meaning with this mode: in Normal they open the album or freeze
     * the color, and in Capture they reset or confirm.
     */
    enum class Action {
        Normal,
        Capture
    }

    /**
     * The host requests permissions for the dialog and receives the confirmed color.
     */
    interface ActionListener {
        fun onRequestPermission(permissions: Array<String>?, permissionSpec: String?, callback: OnRequestPermissionCallback)
        fun onColorPick(color: Int, hue: Int, sat: Int, isChoosePictureResult: Boolean)
    }

    internal var status = Action.Normal
    /**
     * Stays true from onPause to onResume so that onShowCamera builds no preview while the dialog
     * is in the background.
     */
    private var isPause = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogColorPickerViewBinding {
        return DialogColorPickerViewBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens here because registerForActivityResult has to be called before the
        // fragment is created, not later in initView.
        initSelectPicLaunch()
    }

    // Clicks arriving within [time] ms of the previous click are ignored
    private fun View.setSafeQuickListener(time: Int = ToolUtil.CLICK_SPACE_TIME, onClick: (View) -> Unit) {
        // lastClick is held separately by each listener and is updated even when a click is
        // ignored. With time 500 and taps at 1000, 1300 and 1700, only the tap at 1000 runs,
        // because each later tap comes within 500 ms of the one before.
        var lastClick = 0L
        setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < time) return@setOnClickListener
            onClick(it)
        }
    }

    override fun initView(binding: DialogColorPickerViewBinding) {
        dialogConfig.defaultGravity = Gravity.CENTER

        // Tablets get a fixed width and a minimum height. Phones fill the height, and their width
        // is fixed only in landscape.
        if (MineApp.isTablet) {
            dialogConfig.minHeight = resources.getDimension(R.dimen.size_p600).toInt()
        } else {
            dialogConfig.fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialogConfig.fixWidth =
            if (MineApp.isTablet) resources.getDimension(R.dimen.size_p476).toInt() else if (ScreenUtil.isLandscape(resources)) resources.getDimension(R.dimen.size550).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        dialogConfig.isTouchOutSideCancelable = false

        binding.flClose.setOnClickListener {
            dismiss()
        }

        // 重置 OR 打开本地相册
        binding.flResetOrAlbum.setSafeQuickListener {
            // In Normal mode the button opens the album. In Capture mode it returns to Normal,
            // which drops the frozen color or picture and rebuilds the camera preview.
            if (status == Action.Normal) {
                // 前往本地相册获取图片
                val pickIntent = Intent(Intent.ACTION_PICK)
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                selectImageLauncher?.launch(pickIntent)
            } else {
                status = Action.Normal
                changeCameraIconState(status)
            }
        }

        // 拍摄颜色 OR 确认颜色
        binding.flCamera.setSafeQuickListener {
            // In Capture mode this confirms the current values and closes the dialog through the
            // close button's handler. If no color has been reported yet, color, hue and saturation
            // are still 0.
            if (status == Action.Capture) {
                onResult2LastPage(mSelectedColor, hue, sat, isChoosePictureResult)
                binding.flClose.performClick()
            } else {
                status = Action.Capture
                changeCameraIconState(status)
            }
        }
    }

    private fun onCheckPermissionAndOpenCamera() {
        // Both arguments of the callback are ignored, so the camera opens with a changeable focus
        // whatever the callback passes.
        mActionListener?.onRequestPermission(arrayOf(Manifest.permission.CAMERA), getString(R.string.permission_code_6)) { _, _ ->
            onShowCamera(true)
        }
    }

    /**
     * In Normal mode the picture view and any old preview are removed before a new preview is
     * built, so the container never holds two previews. In Capture mode both are removed and the
     * selected color fills the container background.
     */
    internal fun changeCameraIconState(status: Action) {
        when (status) {
            Action.Normal -> {
                binding.ivCamera.setImageResource(R.drawable.ic_large_camera)
                binding.ivResetOrAlbum.setImageResource(R.drawable.ic_photo_album)
                binding.clCameraContainer.helper.setBackgroundColorNormal(Color.TRANSPARENT)
                onReleaseImageView()
                onReleaseCamera()
                onShowCamera(true)
            }
            Action.Capture -> {
                binding.ivCamera.setImageResource(R.drawable.ic_large_yes)
                binding.ivResetOrAlbum.setImageResource(R.drawable.ic_large_reset)
                binding.clCameraContainer.helper.setBackgroundColorNormal(mSelectedColor)
                onReleaseCamera()
                onReleaseImageView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // A picture picked from the album is delivered before onResume and builds its picker view,
        // so the camera stays closed while that picture is shown. In Capture mode the frozen color
        // is kept, so the camera is not reopened either.
        if (status == Action.Normal && mColorByTouchPickerView == null) {
            onCheckPermissionAndOpenCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released so it is not held in the background; a picked picture is kept.
        // onResume reopens the camera only in Normal mode when no picture view exists.
        isPause = true
        onReleaseCamera()
    }

    private var mCameraXPreview: CameraXColorPickerPreview? = null

    /**
     * Each call creates a new preview at index 0, so it is drawn behind the container's other
     * children such as the focus ring. Callers release any old preview first.
     */
    private fun onShowCamera(focusCanChange: Boolean = false) {
        if (isPause) return
        mCameraXPreview = CameraXColorPickerPreview(requireContext(), viewLifecycleOwner, focusCanChange)
        mCameraXPreview!!.setPointRingView(binding.vFocus)
        mCameraXPreview!!.setOnColorSelectedListener(this)
        binding.clCameraContainer.addView(mCameraXPreview, 0)
    }

    /**
     * These hold the last color reported by either source and stay 0 until the first report.
     */
    private var mSelectedColor = 0
    internal var hue = 0
    internal var sat = 0
    internal var isChoosePictureResult = false
    /**
     * Colors from the camera are marked as not coming from a picture.
     */
    override fun onColorSelected(rgbR: Int, rgbG: Int, rgbB: Int) {
        val color = Color.rgb(rgbR, rgbG, rgbB)
        isChoosePictureResult = false
        mSelectedColor = color
        val hsv = changeHSV(color)
        hue = hsv.first
        sat = hsv.second
    }

    /**
     * Besides returning the pair, this updates the label, the swatches and the camera icon tint.
     * Hue is truncated to whole degrees and saturation to whole percent. For example,
     * Color.rgb(255, 128, 0) gives about 30.1° and a saturation of 1.0, which shows as "H:30°
     * S:100%". Its luminance is about 0.37, so the icon is tinted white. The clamps only bound the
     * range that colorToHSV already returns.
     */
    private fun changeHSV(color: Int): Pair<Int, Int> {
        val hsv = FloatArray(3)
        hsv[2] = 1f
        Color.colorToHSV(color, hsv)
        var h = hsv[0].toInt()
        var s = (hsv[1] * 100).toInt()
        if (h > 360) h = 360
        if (h < 0) h = 0
        if (s > 100) s = 100
        if (s < 0) s = 0
        binding.tvHueSat.text = "H:$h° S:$s%"
        binding.vRealTimeColorShow.setBackgroundColor(color)
        binding.bgCapture.helper.setBackgroundColorNormal(color)
        binding.ivCamera.imageTintList = ColorStateList.valueOf(if (Color.luminance(color) > 0.5f) Color.BLACK else Color.WHITE)
        return Pair(h, s)
    }

    private fun onReleaseCamera() {
        // Setting the field to null lets onShowCamera and changeCameraIconState begin again from
        // no preview.
        mCameraXPreview?.let { binding.clCameraContainer.removeView(it) }
        mCameraXPreview = null
    }

    private var selectImageLauncher: ActivityResultLauncher<Intent>? = null

    private fun initSelectPicLaunch() {
        selectImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val intent = it.data
            // A cancelled pick, or one that returns no data, leaves the mode and views unchanged.
            if (it.resultCode != Activity.RESULT_OK || intent == null) return@registerForActivityResult
            val imgUri = intent.data
            // A picture that cannot be decoded is refused like a missing one, before the state
            // changes.
            val bitmap = imgUri?.let { BitmapUtil.getBitmapFormUri(requireContext(), it) }
            if (bitmap != null) {
                // The switch to Capture removes the camera before the picture view is added, so
                // only the picture stays in the container.
                status = Action.Capture
                changeCameraIconState(status)
                buildImageViewTouchFetchColor(bitmap)
            } else {
                toast(getString(R.string.tip_select_pic_error))
            }
        }
    }

    private var mColorByTouchPickerView: ColorByTouchPickerView? = null

    /**
     * Any earlier picture view is removed first. The new one fills the container at index 0, below
     * the focus ring.
     */
    private fun buildImageViewTouchFetchColor(bitmap: Bitmap) {
        onReleaseImageView()
        mColorByTouchPickerView = ColorByTouchPickerView(requireContext())
        mColorByTouchPickerView!!.setTouchChangePoint(true)
        mColorByTouchPickerView!!.setImageBitmap(bitmap)
        mColorByTouchPickerView!!.setPointRingView(binding.vFocus)
        mColorByTouchPickerView!!.setOnPicturePickColorListener(this)

        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.clCameraContainer.addView(mColorByTouchPickerView, 0, layoutParams)
    }

    /**
     * Colors touched on a picture are marked as coming from a picture, and this flag goes to the
     * listener with the result.
     */
    override fun onPicturePickColor(rgbR: Int, rgbG: Int, rgbB: Int) {
        val color = Color.rgb(rgbR, rgbG, rgbB)
        isChoosePictureResult = true
        mSelectedColor = color
        val hsv = changeHSV(color)
        hue = hsv.first
        sat = hsv.second
    }

    private fun onReleaseImageView() {
        mColorByTouchPickerView?.let { binding.clCameraContainer.removeView(it) }
        mColorByTouchPickerView = null
    }

    internal fun onResult2LastPage(color: Int, hue: Int, sat: Int, isChoosePictureResult: Boolean) {
        // The color goes through removeBright before it reaches the listener, while hue and
        // saturation are passed as computed.
        mActionListener?.onColorPick(color.removeBright(), hue, sat, isChoosePictureResult)
    }

    private fun toast(msg: String) {
        OnlyToast.showToast("$msg")
    }

    /**
     * The class's simple name is used as the fragment tag. The dialog is returned so the call can
     * be chained with setActionListener.
     */
    fun show(fragmentManager: FragmentManager): ColorPickerDialog {
        show(fragmentManager, javaClass.simpleName)
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * While this is null, permission requests and results are dropped, so onResume never opens the
     * camera.
     */
    private var mActionListener: ActionListener? = null

    fun setActionListener(mActionListener: ActionListener): ColorPickerDialog {
        this.mActionListener = mActionListener
        return this
    }
}
