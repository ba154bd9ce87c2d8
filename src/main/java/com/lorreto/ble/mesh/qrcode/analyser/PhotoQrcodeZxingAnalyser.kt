/*
 * Decodes a QR code from an image picked by Uri. onPhotoAnalyser loads a bitmap through
 * BitmapUtil, hands it to getZxingResult and reports either the decoded text or an empty string to
 * the callback. getZxingResult copies the bitmap's ARGB pixels into an RGBLuminanceSource,
 * binarizes it with HybridBinarizer and runs a QRCodeReader with UTF-8 and try-harder hints.
 */
package com.lorreto.ble.mesh.qrcode.analyser

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.lorreto.ble.mesh.util.BitmapUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.EnumMap

/**
 * 相册二维码分析器
 */
class PhotoQrcodeZxingAnalyser {
    fun onPhotoAnalyser(context: Context, uri: Uri, onBarCodeCallback: (String) -> Unit) {
        try {
            val codeResult = getZxingResult(BitmapUtil.getBitmapFormUri(context, uri))
            // The callback gets an empty string both when no code is found and when loading or
            // decoding throws, so callers can't tell the two apart.
            if (codeResult == null)
                onBarCodeCallback("")
            else
                onBarCodeCallback(codeResult.text)
        } catch (e: Exception) {
            onBarCodeCallback("")
        }
    }

    fun getZxingResult(bmp: Bitmap?): Result? {
        bmp?.run {
            val height: Int = bmp.height
            val width: Int = bmp.width
            // Pixels are packed with a stride equal to width, so row y starts at index y*width.
            val pixels = IntArray(width * height)
            bmp.getPixels(pixels, 0, width, 0, 0, width, height)
            val reader = QRCodeReader()
            val source = RGBLuminanceSource(width, height, pixels)
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            val map: MutableMap<DecodeHintType, Any> = EnumMap(
                DecodeHintType::class.java
            )
            map[DecodeHintType.CHARACTER_SET] = "utf-8" //设置二维码内容的编码
            map[DecodeHintType.TRY_HARDER] = true // 优化精度
            try {
                return reader.decode(binaryBitmap, map)
            } catch (e: NotFoundException) {
                e.printStackTrace()
            } catch (e: ChecksumException) {
                e.printStackTrace()
            } catch (e: FormatException) {
                e.printStackTrace()
            }
            // Not-found, checksum and format errors all end here as null; any other exception
            // propagates to onPhotoAnalyser's catch.
            return null
        }
        return null
    }

}
