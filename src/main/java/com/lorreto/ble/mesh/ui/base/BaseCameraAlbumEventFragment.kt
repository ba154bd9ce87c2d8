/*
 * Lets a fragment get an image file from either the camera or the gallery and passes it to
 * subclasses through onImageObtain. One activity-result launcher, registered in onAttach, serves
 * both paths. openCamera and startImageCapture set selectOpenCamera before launching so the shared
 * callback knows how to read the result. A camera result is read as a Bitmap and written to a
 * file. A gallery result is resolved to a file path and re-encoded when the file fails the upload
 * size check. Any failure shows a toast and skips onImageObtain.
 */
package com.lorreto.ble.mesh.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util.BitmapUtil
import com.lorreto.ble.mesh.util.FileSizeUtil
import com.lorreto.ble.mesh.util.FileUtil
import com.lorreto.ble.mesh.util.PermissionConst
import java.io.File

abstract class BaseCameraAlbumEventFragment<VB: ViewBinding>: BaseVBFragment<VB>() {

    protected var selectImageLauncher: ActivityResultLauncher<Intent>? = null

    protected  var selectOpenCamera: Boolean = false

    /**
     * Registering here happens before the fragment is created, which AndroidX requires for
     * registerForActivityResult.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initSelectPicLaunch()
    }

    /**
     * 注册相册选择
     */
    private fun initSelectPicLaunch() {
        selectImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            var file: File? = null
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                var imageUri: Uri? = null
                // This flag was set by whichever launcher method ran last, so it tells this
                // callback which kind of result arrived.
                if (selectOpenCamera) {

                    // No output URI is supplied to the capture intent, so the camera app returns
                    // its picture as a Bitmap in the "data" extra.
                    val extras = result.data!!.getParcelableExtra<Bitmap>("data")
                    if (extras != null) {

                        file = FileUtil.getFileFromBitmap(requireContext(), extras)
                    } else {
                        logD(
                            TAG,
                            "拍照拿不到bitmap图片回来"
                        )
                    }
                } else {

                    imageUri = result.data!!.data
                    if (imageUri != null) {
                        val picPath = FileUtil.getFileAbsolutePath(
                            requireContext(),
                            imageUri
                        )
                        logD(
                            TAG,
                            "path:"+picPath
                        )
                        // When the original file does not meet the upload size rule, it is
                        // replaced by a file written from a bitmap decoded from the same URI.
                        file = File(picPath)
                        val satisfyUpload = FileSizeUtil.isSatisfyUpload(file)
                        if (!satisfyUpload) {
                            //如果原图不满足上传要求，就生成一张符合上传的图
                            val bitmapFormUri = BitmapUtil.getBitmapFormUri(requireContext(),imageUri)
                            //压缩图片
                            file = FileUtil.getFileFromBitmap(requireContext(),bitmapFormUri)
                        }
                    } else {
                        toast(resources.getString(R.string.tip_select_pic_error))
                        return@registerForActivityResult
                    }
                }

                // This catches a camera result whose file could not be produced.
                if (file == null) {
                    toast(resources.getString(R.string.tip_select_pic_error))
                    return@registerForActivityResult
                }

            } else {
                // This branch is reached when the user cancels or when the result carries no
                // intent.
                toast(getString(R.string.word_light_fixture_95))
                logD(TAG,"图片拿不到，RESULT_OK:" + (result.resultCode == Activity.RESULT_OK )+",data:"+ result.data)
                return@registerForActivityResult
            }

            onImageObtain(file)
        }
    }

    /**
     * 打开相机
     */
    protected fun openCamera() {
        //权限申请
        checkRequestPermission(
            PermissionConst.openCameraPermission,
            resources.getString(R.string.permission_code_4)
        ) { agreeList: List<String>, isAgree: Boolean ->
            if (!isAgree) {
                toast(resources.getString(R.string.permiss_tip))
            }
            // A denial still shows the toast, but the camera opens only if CAMERA is among the
            // granted permissions.
            if (agreeList.contains(android.Manifest.permission.CAMERA)) {
                selectOpenCamera = true
                val intent = Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE
                )
                selectImageLauncher?.launch(intent)
            }
        }
    }


    /**
     * Opens the system gallery picker for images after the read/write image permission request.
     */
    protected fun startImageCapture() {
        //权限申请
        checkRequestPermission(
            PermissionConst.readWriteImagePermission,
            resources.getString(R.string.permission_code_3)
        ) { agreeList: List<String>, isAgree: Boolean ->
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
            )
            try {
                // Clearing the flag makes the shared callback treat the result as a gallery URI
                // rather than a camera bitmap.
                selectOpenCamera = false
                selectImageLauncher?.launch(intent)
            } catch (anfe: Exception) {
                toast(resources.getString(R.string.tip_select_pic_error))
            }
        }
    }

    /**
     * Called once per successful pick with a non-null file.
     */
    abstract fun onImageObtain(imageFile: File)

}
