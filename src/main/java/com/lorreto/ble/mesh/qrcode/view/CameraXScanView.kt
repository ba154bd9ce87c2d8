/*
 * Shows a live back-camera preview with a scan-frame overlay drawn on top of it, and reports
 * decoded QR text to a listener. Call bindToLifecycle first, because it stores the listener and
 * starts the camera. startOneScan then attaches the ZXing analyser on a single-thread executor.
 * Results are throttled to one per second and handed to the UI thread, and a sound plays for
 * non-blank text. releaseScan runs on detach: it shuts the executor, unbinds the camera and resets
 * the throttle.
 */
package com.lorreto.ble.mesh.qrcode.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.qrcode.analyser.QRCodeZxingUseAnalyser
import com.lorreto.ble.mesh.qrcode.sound.SoundPoolUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraXScanView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private val scannerView: ScannerView = ScannerView(context)
    private val previewView: PreviewView = PreviewView(context)
    /**
     * This is a var because releaseScan shuts the executor down and startOneScan swaps in a new
     * one.
     */
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val lifecycleCameraController: LifecycleCameraController
    private var listener: OnResultAndFlashListener? = null

    init {
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The completion sound is loaded at construction so that playQrcodeCompleted has something
        // to play.
        SoundPoolUtil.getInstance().loadQrcodeCompletedWav(context)
        lifecycleCameraController = LifecycleCameraController(context).apply {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            imageCaptureFlashMode = ImageCapture.FLASH_MODE_AUTO
        }
        previewView.controller = lifecycleCameraController
        updateScannerViewOptions()
        addView(previewView, layoutParams)
        // The overlay is added after the preview, so it is drawn above the camera image.
        addView(scannerView, layoutParams)
    }

    private fun updateScannerViewOptions() {
        val frameOption = ScannerFrameOption.Builder().apply {
            frameCornerColor(Color.WHITE) // 扫码框边角颜色
            frameBorderColor(Color.DKGRAY)
            frameRatio(0.7f) // 扫码框占比
            frameMode(2) // 扫码框模式
            // Only landscape tablets move the frame up by 50dp.
            if (ScreenUtils.isLandscape() && MineApp.isTablet) {
                frameYOffset(-dp2px(context, 50f))// 扫码框中心偏移Y
            }
        }.build()
        scannerView.setOptions(frameOption)
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, outListener: OnResultAndFlashListener) {
        listener = outListener
        lifecycleCameraController.bindToLifecycle(lifecycleOwner)
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun startOneScan() {
        // After releaseScan a shut-down executor would reject analysis tasks, so a new one is made
        // here to let scanning restart.
        if (cameraExecutor.isShutdown) {
            cameraExecutor = Executors.newSingleThreadExecutor()
        }
        lifecycleCameraController.setImageAnalysisAnalyzer(
            cameraExecutor,
            createQrCodeZxingAnalyser()
        )
    }

    private fun createQrCodeZxingAnalyser(): QRCodeZxingUseAnalyser {
        return QRCodeZxingUseAnalyser { result -> onIntervalDealScanResult(result) }
    }

    private var scanDealTimeMill: Long = 0

    /**
     * 间隔一段时间处理扫码结果
     */
    private fun onIntervalDealScanResult(result: String) {
        // A value of 0 means nothing has been handled yet. For example, if a result is handled at
        // 5000 ms, one at 5800 is dropped and one at 6001 is handled.
        if (scanDealTimeMill == 0L || System.currentTimeMillis() - scanDealTimeMill > 1000) {
            scanDealTimeMill = System.currentTimeMillis()
            // The analyser runs on cameraExecutor, so the sound and the listener call are posted
            // to the UI thread.
            post {
                if (result.isNotBlank()) {
                    SoundPoolUtil.getInstance().playQrcodeCompleted()
                    intentToResult(result)
                } else {
                    // A blank result reaches the listener as an empty string.
                    intentToFailResult()
                    logD("ztzt", "barcode is null")
                }
            }

        }
    }

    /**
     * 开关闪光灯
     */
    fun startFlashLight(open: Boolean) {
        lifecycleCameraController.enableTorch(open)
    }

    private fun intentToFailResult() {
        listener?.onResult("")
    }

    private fun intentToResult(result: String) {
        listener?.onResult(result)
    }

    fun releaseScan() {
        cameraExecutor.shutdown()
        lifecycleCameraController.unbind()
        // The reset lets the first result after a restart be handled at once.
        this.scanDealTimeMill = 0L
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseScan()
    }

    interface OnResultAndFlashListener {
        fun onResult(result: String)
    }


}
