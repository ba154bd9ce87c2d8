/*
 * CameraX analyzer that reads each frame's media image and closes the proxy, returning early when
 * no image is attached.
 */
package com.lorreto.ble.mesh.qrcode.analyser

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * 图像分析 扫描二维码
 */
class QRCodeAnalyser(
    private val listener: (results: String, bottom: Int, right: Int) -> Unit
) : ImageAnalysis.Analyzer {


    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image ?: let {
            imageProxy.close()
            return
        }
        imageProxy.close()
    }
}
