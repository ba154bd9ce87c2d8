/*
 * Holds a photo-analysis entry point that takes a context, an image Uri and a text callback.
 */
package com.lorreto.ble.mesh.qrcode.analyser

import android.content.Context
import android.net.Uri

/**
 * 相册二维码分析器
 */
class PhotoQrcodeAnalyser {
    fun onPhotoAnalyser(context: Context, uri: Uri, onBarCodeCallback: (String) -> Unit) {
    }
}
