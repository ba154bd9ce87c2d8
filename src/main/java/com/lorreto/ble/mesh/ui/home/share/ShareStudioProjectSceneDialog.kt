/*
 * Shows a share card for a studio project scene in a dialog and lets the user export that card as
 * an image. The caller fills shareConfig through setShareData, may register an ActionListener, and
 * then calls show. initView reads shareConfig when the view is built, so setShareData has to come
 * before that. Each export path captures the lySharePicture view to a bitmap. It then saves the
 * bitmap to the gallery, passes it to the ShareSDK QQ or WeChat platform, or writes it to a cache
 * file for the system share sheet.
 */
package com.lorreto.ble.mesh.ui.home.share

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.chen.freedialog.BaseFreeDialogFragment
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.DialogShareStudioProjectSceneBinding
import com.lorreto.ble.mesh.impl.OnRequestPermissionCallback
import com.lorreto.ble.mesh.ktx.GlideImageType
import com.lorreto.ble.mesh.ktx.captureView2Bitmap
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.insertImagesToText
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.util.CommonUtil
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.ble.mesh.util.PermissionConst
import com.lorreto.ble.mesh.util.QRCodeUtil
import com.lorreto.ble.mesh.util.ToolUtil
import java.io.File

/**
 * The public setters and show return the dialog itself, so setShareData, setActionListener and
 * show can be chained in one expression.
 */
class ShareStudioProjectSceneDialog : BaseFreeDialogFragment<DialogShareStudioProjectSceneBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogShareStudioProjectSceneBinding {
        return DialogShareStudioProjectSceneBinding.inflate(inflater, container, false)
    }

    /**
     * On a tablet the dialog is centred with a fixed width. On a phone it takes the full width: it
     * sits at the bottom in portrait, and at the end side with full height in landscape. Touching
     * outside the dialog does not cancel it in any layout.
     */
    override fun initView(binding: DialogShareStudioProjectSceneBinding) {
        val isLandscape = ScreenUtil.isLandscape(resources)
        dialogConfig.apply {
            if (MineApp.isTablet) {
                showAnimation = 2
                defaultGravity = Gravity.CENTER
                fixWidth = resources.getDimension(R.dimen.size_p400).toInt()
            } else {
                showAnimation = if (isLandscape) 4 else 2
                defaultGravity = if (isLandscape) Gravity.END else Gravity.BOTTOM
                fixWidth = ViewGroup.LayoutParams.MATCH_PARENT
            }
            if (isLandscape && !MineApp.isTablet) {
                fixHeight = ViewGroup.LayoutParams.MATCH_PARENT
            }
            isTouchOutSideCancelable = false
        }
        // The QQ and WeChat entries are shown only when the matching client is detected, so their
        // click handlers can only be reached on devices that have that client.
        if (CommonUtil.isQQClientAvailable(requireContext())) {
            binding.lyShareQq.visible()
        } else {
            binding.lyShareQq.gone()
        }

        if (CommonUtil.isWeixinAvilible(requireContext())) {
            binding.lyShareWeixin.visible()
        } else {
            binding.lyShareWeixin.gone()
        }

        // These values come from shareConfig as filled by setShareData. Without that call the bean
        // defaults appear, such as "_" for the names and 0 for each count.
        binding.tvSceneName.text = getString(R.string.word_light_scene_share_title, shareConfig.sceneName)
        binding.tvUserName.text = shareConfig.userName

        binding.ivUserAvatar.onGlideWithImageUrl(shareConfig.userAvatarUrl, GlideImageType.User)
        binding.tvLightNum.text = "${shareConfig.fixtureCount}"
        binding.tvGroupNum.text = "${shareConfig.fixtureGroupCount}"
        binding.tvPresetNum.text = "${shareConfig.scenePresetCount}"
        // The time shown is the moment the view is built, not a time stored with the scene.
        binding.tvSceneTime.text = DiagramUtils.formatTime(System.currentTimeMillis())
        // The QR code holds only the share id and is rendered as a 120 dp square.
        val qrCodeBitmap = QRCodeUtil.createQRImage("${shareConfig.sceneShareId}",
            com.chen.freedialog.utils.ScreenUtil.dpToPx(120), com.chen.freedialog.utils.ScreenUtil.dpToPx(120))
        binding.ivScanCode.setImageBitmap(qrCodeBitmap)
        // The menu-entrance icon and the scan icon are passed in that order to be placed into the
        // tip text.
        binding.tvShareTip.insertImagesToText(getString(R.string.word_light_fixture_83),
            listOf(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_entrance_small_icon),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_scan_small)
            ))
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // Every click restarts the interval; clicks inside CLICK_SPACE_TIME of the previous one are ignored
        binding.lySaveToPhoto.setOnClickListener(object : View.OnClickListener{
            // Each listener keeps its own lastClick, so the throttle applies per button. Because
            // lastClick starts at 0, the first click's interval is the whole current epoch time
            // and goes through.
            var lastClick = 0L
            override fun onClick(v: View){
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < ToolUtil.CLICK_SPACE_TIME) {
                    return
                }

                saveToPhoto()
            }
        })
        binding.lyShareSystem.setOnClickListener(object : View.OnClickListener{
            var lastClick = 0L
            override fun onClick(v: View){
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < ToolUtil.CLICK_SPACE_TIME) {
                    return
                }

                shareToSystem()
            }
        })
        binding.lyShareWeixin.setOnClickListener(object : View.OnClickListener{
            var lastClick = 0L
            override fun onClick(v: View){
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < ToolUtil.CLICK_SPACE_TIME) {
                    return
                }

                shareToPlatform(Wechat.NAME)
            }
        })
        binding.lyShareQq.setOnClickListener(object : View.OnClickListener{
            var lastClick = 0L
            override fun onClick(v: View){
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < ToolUtil.CLICK_SPACE_TIME) {
                    return
                }

                shareToPlatform(QQ.NAME)
            }
        })
    }

    /**
     * While this is null, a save on a version before R requests no permission and saves nothing.
     */
    private var mActionListener: ActionListener? = null

    /**
     * Kept as a field so that values given before show are still there when initView reads them.
     */
    private val shareConfig = ShareStudioSceneBean()

    /**
     * Splits fixtureList by isGroup. For example, three nodes with one group give fixtureCount 2
     * and fixtureGroupCount 1. Both counts are reset first, so a second call replaces the earlier
     * totals instead of adding to them.
     */
    fun setShareData(sceneShareId: String, sceneName: String, userName: String, userAvatarUrl: String,
                     fixtureList: List<FixtureNode>, scenePresetList: List<ProjectScenePreset>): ShareStudioProjectSceneDialog {
        shareConfig.apply {
            this.sceneShareId = sceneShareId
            this.sceneName = sceneName
            this.userName = userName
            this.userAvatarUrl = userAvatarUrl
            this.fixtureCount = 0
            this.fixtureGroupCount = 0
            for (item in fixtureList) {
                if (item.isGroup) {
                    this.fixtureGroupCount++
                }
                else {
                    this.fixtureCount++
                }
            }
            this.scenePresetCount = scenePresetList.size
        }

        return this
    }

    /**
     * The fragment tag is the class's simple name.
     */
    fun show(fragmentManager: FragmentManager): ShareStudioProjectSceneDialog {
        show(fragmentManager, javaClass.simpleName)
        return this
    }

    /**
     * From Android R onward the bitmap goes straight to saveImageToGallery2. Earlier versions
     * first ask the host for read/write image permission through the ActionListener. Every branch
     * that receives a result recycles the bitmap after saving or refusing, so it must not be
     * reused afterwards.
     */
    private fun saveToPhoto() {
        binding.lySharePicture.captureView2Bitmap { shareBitmap ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ToolUtil.getInstance().saveImageToGallery2(requireContext(), shareBitmap)
                shareBitmap.recycle()
            }
            else {
                mActionListener?.onRequestImagePermission(
                    PermissionConst.readWriteImagePermission,
                    getString(R.string.permission_code_5),
                    object : OnRequestPermissionCallback {
                        override fun onGranted(agreeList: MutableList<String>, isAllAgree: Boolean) {
                            ToolUtil.getInstance().saveBitmap(requireContext(), shareBitmap)
                            shareBitmap.recycle()
                        }

                        // A refusal shows a toast and still frees the captured bitmap.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            toast(getString(R.string.permiss_tip))
                            shareBitmap.recycle()
                        }
                    })
            }
        }
    }

    /**
     * Only the QQ and WeChat platform names are accepted. Any other name returns before the view
     * is captured.
     */
    private fun shareToPlatform(platformName: String) {
        if (platformName != QQ.NAME && platformName != Wechat.NAME) {
            return
        }

        binding.lySharePicture.captureView2Bitmap { shareBitmap ->
            val oks = Platform.ShareParams()
            oks.title = "Share in $platformName" //分享标题
            oks.text = "Share QrCode For this Scene" //分享文本
            oks.shareType = Platform.SHARE_IMAGE
            oks.setImageData(shareBitmap)

            //1、创建分享的对象
            val qq = ShareSDK.getPlatform(platformName)
            // The bitmap is recycled on completion, error or cancel, so it stays alive until the
            // platform reports back. Errors are also logged under the "share" tag.
            qq.setPlatformActionListener(object : PlatformActionListener {
                override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                    shareBitmap.recycle()
                }

                override fun onError(platform: Platform?, i: Int, throwable: Throwable) {
                    shareBitmap.recycle()
                    logD("share", throwable.toString())

                }

                override fun onCancel(platform: Platform?, i: Int) {
                    shareBitmap.recycle()
                }
            })
            //执行图文分享
            qq.share(oks)
        }
    }

    /**
     * Writes the card to share_temp.png in the external cache directory, overwriting the previous
     * file each time. The quality value of 100 has no effect on PNG output.
     */
    private fun shareToSystem() {
        binding.lySharePicture.captureView2Bitmap { shareBitmap ->
            val shareFile = File(
                requireContext().externalCacheDir,
                "share_temp.png"
            )
            shareFile.outputStream().use { shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // FileProvider exposes the file under the package name plus ".fileprovider". That
            // authority must match a provider declared with access to this directory, or
            // getUriForFile throws.
            val shareFileUri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                shareFile
            )
            // The bitmap can be freed here because the intent carries only the content URI, not
            // the image.
            shareBitmap.recycle()
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, shareFileUri)
            }
            val chooser = Intent.createChooser(shareIntent, "Share")
            // The chooser is started from the dialog's context with the title Share.
            requireContext().startActivity(chooser)
        }
    }

    private fun toast(msg: String?) {
        // A null msg is shown as the text "null", because toString on a null String? returns that.
        OnlyToast.showToast(msg.toString())
    }

    /**
     * Must be set before a save is attempted on versions below R, since that path depends entirely
     * on this listener.
     */
    fun setActionListener(mActionListener: ActionListener): ShareStudioProjectSceneDialog {
        this.mActionListener = mActionListener
        return this
    }

    /**
     * Mutable holder for the card values. The defaults stay in place until setShareData overwrites
     * every field.
     */
    data class ShareStudioSceneBean(var sceneShareId: String = "",
                                    var sceneName: String = "_",
                                    var userName: String = "_",
                                    var userAvatarUrl: String = "",
                                    var fixtureCount: Int = 0,
                                    var fixtureGroupCount: Int = 0,
                                    var scenePresetCount: Int = 0)

    /**
     * The host receives the permissions, a rationale string and the callback that saveToPhoto uses
     * to either save the bitmap or drop it.
     */
    interface ActionListener{
        fun onRequestImagePermission(permissions: Array<String>, permissionSpec: String,
                                     callback: OnRequestPermissionCallback)
    }

}
