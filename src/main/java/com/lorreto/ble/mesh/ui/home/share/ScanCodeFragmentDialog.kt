/*
 * Shows a full-screen dialog that reads a QR code from the live camera or from a picked gallery
 * image and passes the trimmed text on as a scene id. Both sources end in onReqCodeSceneList,
 * which checks the network, tells the listener and closes the dialog. The host's ActionListener
 * handles permission requests, so setActionListener has to be called before the view is built. The
 * camera scan and the image picker start only inside the grant callbacks that this listener
 * receives. The image-picker launcher is registered in onAttach, so it exists before any pick can
 * be launched.
 */
package com.lorreto.ble.mesh.ui.home.share

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogFragmentScanCodeBinding
import com.lorreto.ble.mesh.impl.OnRequestPermissionCallback
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.qrcode.analyser.PhotoQrcodeZxingAnalyser
import com.lorreto.ble.mesh.qrcode.view.CameraXScanView
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util.PermissionConst
import com.lorreto.ble.mesh.util.ToolUtil
import java.io.IOException

class ScanCodeFragmentDialog : BaseFreeDialogFragment<DialogFragmentScanCodeBinding>() {

    /**
     * Used only as the tag for debug logs.
     */
    val TAG = this::class.java.simpleName

    private var mActionListener: ActionListener? = null

    /**
     * Torch state is kept only here. It starts false, so the first tap turns the light on.
     */
    private var mFlashLightOpen = false

    /**
     * Null until onAttach registers it. It is launched only after the image permission is granted.
     */
    private var selectImageLauncher: ActivityResultLauncher<Intent>? = null

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogFragmentScanCodeBinding {
        return DialogFragmentScanCodeBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // AndroidX requires activity-result callbacks to be registered early in the fragment
        // lifecycle, before the fragment is created. Registering them later, for example in
        // initView, would throw.
        initSelectPicLaunch()
    }

    override fun initView(binding: DialogFragmentScanCodeBinding) {
        // Chooses the header branch below: phones in portrait get a top margin, while tablets and
        // landscape get a tinted back icon.
        val isLandscape = ScreenUtil.isLandscape(resources)

        /*---------------------- 设置 Dialog 样式 -----------------------*/
        dialogConfig.apply {
            //配置宽度：填充满父容器
            fixWidth = ViewGroup.LayoutParams.MATCH_PARENT

            //配置高度：填充满父容器
            fixHeight = ViewGroup.LayoutParams.MATCH_PARENT

            // 设置显示动画
            showAnimation = 2

            // 设置不可以通过点击Dialog外部取消Dialog
            isTouchOutSideCancelable = false

        }


        /*---------------------- 显示布局 -----------------------*/
        if (!MineApp.isTablet && !isLandscape) {
            //非平板且竖屏模式，设置顶部边距
            binding.commonTitle.clParentContainer?.apply {
                // The cast assumes the container's layout params support margins. Any other params
                // type throws ClassCastException.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin =
                    this@ScanCodeFragmentDialog.resources.getDimension(R.dimen.size5).toInt()
                // The params are assigned back so that the view takes the new margin on its next
                // layout pass.
                layoutParams = params
            }
        } else {
            //平板，或者横屏模式下修改backIcon的颜色
            binding.commonTitle.tvPressBack.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_common_back
                )!!.apply {
                    // The tint comes from the theme attribute, so the icon follows the dynamic
                    // colour scheme. The !! above throws if the drawable cannot be loaded.
                    DrawableCompat.setTint(
                        this, findThemeDynamicColor(
                            requireContext(), R.attr.dynamicIconTintColor
                        )
                    )
                }, null, null, null
            )
        }
        binding.commonTitle.tvTitle.text = getString(R.string.light_word101)

        //防止快速重复点击
        var lastClick = 0L
        // lastClick is captured by this lambda and starts at 0, so the first tap always passes.
        // lastClick is updated even on ignored taps, so a burst of quick taps keeps being ignored
        // until one tap comes at least CLICK_SPACE_TIME after the one before it.
        binding.commonTitle.tvPressBack.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < ToolUtil.CLICK_SPACE_TIME) {
                return@setOnClickListener
            }
            dismiss()
        }

        //初始化摄像头扫描界面
        binding.cameraScannerView.bindToLifecycle(
            viewLifecycleOwner,
            object : CameraXScanView.OnResultAndFlashListener {
                // A blank decode shows an error toast and keeps scanning on screen. Any other
                // result is trimmed before it is used as the scene id.
                override fun onResult(result: String) {
                    if (result.isBlank()) {
                        toast(getString(R.string.viewfinder_text3))
                    } else {
                        onReqCodeSceneList(result.trim())
                        logD(TAG, "扫描到的内容：$result")
                    }
                }
            })

        // The camera permission flow starts as soon as the view is set up. Without a listener, no
        // scan ever starts.
        onOpenQrCodeScan()

        binding.scanLight.setOnClickListener {
            // The flag is flipped first and then passed to the view, so each tap switches between
            // on and off.
            mFlashLightOpen = !mFlashLightOpen
            binding.cameraScannerView.startFlashLight(mFlashLightOpen)
        }

        binding.selectPic.setOnClickListener { startImageCapture() }
    }

    private fun initSelectPicLaunch() {
        selectImageLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val imageUri = result.data!!.data
                    if (imageUri != null) {
                        // Each pick uses a new analyser. Its callback follows the same blank/trim
                        // rules as the camera path.
                        val zxingAnalyzer = PhotoQrcodeZxingAnalyser()
                        zxingAnalyzer.onPhotoAnalyser(
                            requireContext(), imageUri
                        ) { result ->
                            if (result.isBlank()) {
                                toast(getString(R.string.viewfinder_text3))
                            } else {
                                onReqCodeSceneList(result.trim())
                                logD(TAG, "扫描到的内容：$result")
                            }
                        }
                    } else {
                        logD(TAG, "扫码页面识别图片出错")
                        toast(getString(R.string.tip_select_pic_error))
                    }
                }
            }
    }

    /**
     * 执行场景列表
     */
    fun onReqCodeSceneList(sceneId: String) {
        // When offline, the method returns before the listener is called, so the dialog stays open
        // and the user can scan again.
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            toast(getString(R.string.error_no_network))
            return
        }
        //通知外部根据sceneId请求场景并应用
        if(mActionListener!=null){
            mActionListener!!.onRequestSceneByIdAndApply(sceneId)
        }
        // The dialog is dismissed even when no listener is set.
        dismiss()
    }

    /**
     * 打开扫码
     */
    private fun onOpenQrCodeScan() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA
        )
        // The rationale text is passed to the host together with the CAMERA permission.
        mActionListener?.onPermissionRequest(
            permissions, getString(R.string.permission_code_2),
            callback = object : OnRequestPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, isAll: Boolean) {
                    try {
                        // Both IOException and RuntimeException from starting the camera show the
                        // same toast and leave the dialog open.
                        binding.cameraScannerView.startOneScan()
                    } catch (iOException: IOException) {
                        toast(getString(R.string.viewfinder_text2))
                    } catch (runtimeException: RuntimeException) {
                        toast(getString(R.string.viewfinder_text2))
                    }
                }

            })

    }

    private fun startImageCapture() {
        mActionListener?.onPermissionRequest(
            PermissionConst.readWriteImagePermission,
            getString(R.string.permission_code_3),
            callback = object : OnRequestPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, isAll: Boolean) {
                    // ACTION_PICK on the external images collection with an image MIME type shows
                    // only images.
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
                    )
                    try {
                        // A failed launch is caught and reported by toast, for example when no app
                        // can handle the pick (ActivityNotFoundException is a RuntimeException).
                        selectImageLauncher?.launch(intent)
                    } catch (e: Exception) {
                        toast(getString(R.string.tip_select_pic_error))
                    }
                }

            })
    }

    /**
     * Returns this so that setting the listener and showing the dialog can be chained.
     */
    fun setActionListener(actionListener: ActionListener):ScanCodeFragmentDialog{
        this.mActionListener = actionListener
        return this
    }

    fun show(fragmentManager: FragmentManager): ScanCodeFragmentDialog {
        // The class's simple name is used as the fragment tag.
        super.show(fragmentManager, javaClass.simpleName)
        return this
    }


    internal fun toast(msg: String?) {
        // A null message is turned into the text "null" by toString before it is shown.
        OnlyToast.showToast(msg.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * Implemented by the host, which both applies the scanned scene and runs permission requests
     * for the dialog.
     */
    interface ActionListener{
        /**
         * 根据场景id，请求对应场景并应用
         * @param sceneId 场景id
         */
        fun onRequestSceneByIdAndApply(sceneId: String)

        /**
         * 执行权限请求
         */
        fun onPermissionRequest(
            permissions: Array<String>,
            permissionSpec: String,
            callback: OnRequestPermissionCallback
        )
    }
}
