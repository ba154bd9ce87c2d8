/*
 * Gets QR content either from the live camera scanner or by decoding an image picked from the
 * gallery, and sends that content through scanCodeAddScene. A successful reply opens
 * ProjectFavoritesActivity and closes this page. initView registers the picker launcher, binds the
 * scanner and asks for camera permission before scanning starts. Both input paths feed
 * onReqCodeSceneList, which shows a single reused progress dialog, tracks its request in a shared
 * CompositeDisposable and hides the dialog on every reply or error. isScanSuccess keeps navigation
 * to one time only.
 */
package com.lorreto.ble.mesh.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.NodataBean
import com.lorreto.ble.mesh.databinding.ActivityScanQrCodeBinding
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.qrcode.analyser.PhotoQrcodeZxingAnalyser
import com.lorreto.ble.mesh.qrcode.view.CameraXScanView
import com.lorreto.ble.mesh.ui.base.BaseActivity
import com.lorreto.ble.mesh.ui.light.ProjectFavoritesActivity
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.ble.mesh.util.PermissionConst
import com.lorreto.ble.mesh.util.ToolUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * 二维码扫描页面
 */
class ScanQrCodeActivity : BaseActivity<ActivityScanQrCodeBinding>() {

    val TAG = "ScanQrCodeActivity"

    // 闪光灯默认是关的
    private var mFlashLightOpen = false

    private var selectImageLauncher: ActivityResultLauncher<Intent>? = null

    private var dialog: ProDialog? = null

    /**
     * Read from the launching intent's "id" extra, 0 when absent, and forwarded unchanged to the
     * favorites page.
     */
    private var projectId = 0L

    /**
     * Set on the first successful reply so later successful replies cannot release the scanner or
     * start the next page a second time.
     */
    private var isScanSuccess = false

    /**
     * Every request subscription is added here so onDestroy can dispose them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun initView() {
        // Registered during setup because registerForActivityResult must be called before the
        // activity is started, not later from the click handler.
        initSelectPicLaunch()

        projectId = intent.getLongExtra("id", 0L)

        VBind.cameraScannerView.bindToLifecycle(this, object :CameraXScanView.OnResultAndFlashListener{
            override fun onResult(result: String) {
                // A blank result is treated as a failed decode; otherwise the trimmed text becomes
                // the scene id sent to the server.
                if (result.isBlank()) {
                    isToast(getString(R.string.viewfinder_text3))
                } else {
                    onReqCodeSceneList(result.trim().toString())
                    logD(TAG, "扫描到的内容：$result")
                }
            }
        })

        // Scanning starts only inside the permission callback.
        onOpenQrCodeScan()
    }

    override fun initEventAndData() {
        VBind.ivActivityBack.setOnClickListener {
            finish()
        }

        VBind.scanLight.setOnClickListener{
            // The flash state lives only in this field; each tap inverts it and pushes the new
            // value to the scanner.
            mFlashLightOpen = !mFlashLightOpen
            VBind.cameraScannerView.startFlashLight(mFlashLightOpen)
        }

        VBind.selectPic.setOnClickListener { startImageCapture() }
    }

    override fun getLayoutId() = R.layout.activity_scan_qr_code

    private fun initSelectPicLaunch() {
        selectImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val uri = result.data!!.data
                if (uri != null) {
                    // 使用二维码解析器处理图片并获取解析结果
                    PhotoQrcodeZxingAnalyser().onPhotoAnalyser(this, uri) { result ->
                        if (result.isBlank()) {
                            isToast(getString(R.string.viewfinder_text3))
                        } else {
                            onReqCodeSceneList(result.trim().toString())
                            logD(TAG, "扫描到的内容：$result")
                        }
                    }
                } else {
                    logD(TAG, "扫码页面识别图片出错")
                    isToast(getString(R.string.tip_select_pic_error))
                }
            }
        }
    }

    /**
     * 展示处理数据中的dialog
     */
    private fun showDealDialog() {
        // If isFastClick(1000) returns true, the dialog is skipped, but the request in
        // onReqCodeSceneList is still sent.
        if (ToolUtil.instance.isFastClick(1000))
            return
        runOnUiThread {
            if (dialog == null) {
                dialog = ProDialog(getString(R.string.tip_identifying_tip))
            }
            // The dialog is dismissed before show so the single cached instance can be shown again
            // without being added twice.
            dialog!!.dismiss()
            dialog!!.show(supportFragmentManager, "ProDialog")
        }
    }

    /**
     * 隐藏处理数据弹出框
     */
    private fun dismissDealDialog() {
        runOnUiThread {
            if (dialog != null && !dialog!!.isHidden) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * 扫码添加场景到工程内
     */
    internal fun onReqCodeSceneList(id: String) {
        // With no network, a toast is shown and neither the dialog nor the request is started.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            isToast(getString(R.string.error_no_network))
            return
        }

        showDealDialog()

        // The request runs on the IO scheduler, and its callbacks are delivered on the main
        // thread.
        RetrofitManager.getService().scanCodeAddScene(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NodataBean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(data: NodataBean) {
                    dismissDealDialog()
                    // A code other than 200 only logs; no toast is shown and the user stays on the
                    // scan page.
                    if (data.code != 200) {
                        logD(TAG, "scanCodeAddScene data.getCode() != 200")
                        return
                    }

                    // Navigation happens only when code is 200 and isStatus is true.
                    if (data.isStatus) {
                        onStartProjectFavoritesPage()
                    } else {
                        logD(TAG, "data.isStatus = false")
                    }
                }

                override fun onError(e: Throwable) {
                    dismissDealDialog()
                    isToast(getString(R.string.viewfinder_text3))
                    logD(TAG, "scanCodeAddScene netWork onError")
                }

                override fun onComplete() {
                    logD(TAG, "scanCodeAddScene complete")
                }
            })
    }

    /**
     * 扫描二维码权限打开
     */
    private fun onOpenQrCodeScan() {
        checkRequestPermission(arrayOf(Manifest.permission.CAMERA), getString(R.string.permission_code_2)) { _, _ ->
            try {
                // If starting the scanner throws an IOException or a RuntimeException, the user
                // sees a toast and the page closes.
                VBind.cameraScannerView.startOneScan()
            } catch (e: IOException) {
                isToast(getString(R.string.viewfinder_text2))
                finish()
            } catch (e: RuntimeException) {
                isToast(getString(R.string.viewfinder_text2))
                finish()
            }
        }
    }

    /**
     * toast提示
     */
    internal fun isToast(content: String) {
        runOnUiThread { ToolUtil.instance.showShort(this@ScanQrCodeActivity, content) }
    }

    /**
     * 打开工程详情页面
     */
    private fun onStartProjectFavoritesPage() {
        if (isScanSuccess) {
            return
        }
        isScanSuccess = true
        // The camera scan is released before the next page is opened.
        VBind.cameraScannerView.releaseScan()
        val intent = Intent(this, ProjectFavoritesActivity::class.java)
        intent.putExtra("id", projectId)
        intent.putExtra("source", 2)
        startActivity(intent)
        finish()
    }

    /**
     * 启动系统图库
     */
    private fun startImageCapture() {
        checkRequestPermission(PermissionConst.readImagePermission, getString(R.string.permission_code_3)) { _, _ ->
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            try {
                // launch can throw when no app handles the intent; that case shows the same error
                // toast as a bad pick.
                selectImageLauncher?.launch(intent)
            } catch (e: Exception) {
                isToast(getString(R.string.tip_select_pic_error))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on the base class handler.
        mHandler.removeCallbacksAndMessages(null)
        // clear disposes any request still in flight, so its callbacks do not reach a destroyed
        // activity.
        disposables.clear()
        selectImageLauncher = null
        dialog?.dismiss()
        dialog = null
    }
}
