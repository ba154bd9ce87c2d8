/*
 * Decodes QR, Aztec and Data Matrix codes from CameraX frames. analyze accepts only YUV_420_888
 * frames. It copies the luminance plane into a packed, reused buffer, sharpens it with a 3x3
 * kernel, wraps it as a PlanarYUVLuminanceSource and decodes it with a shared MultiFormatReader.
 * Non-blank text goes to the callback, while misses and errors are only logged. The frame is
 * closed on every path, and because the Y buffer is shared state, calls to analyze should not
 * overlap.
 */
package com.lorreto.ble.mesh.qrcode.analyser

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.lorreto.ble.mesh.ktx.logD
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.ByteArrayOutputStream
import kotlin.collections.ArrayDeque
import kotlin.math.min

class QRCodeZxingUseAnalyser(
    private val onQrCodeScanCallback: (String) -> Unit
) : ImageAnalysis.Analyzer {
    /**
     * Replaced only when the Y plane's byte count changes; toYBuffer returns this same array, so
     * its contents are overwritten by the next frame.
     */
    private var mYBuffer = ByteArray(0)
    /**
     * Hints are set once here; decodeWithState reuses them, so they are not re-parsed for every
     * frame.
     */
    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to arrayListOf(
                    BarcodeFormat.QR_CODE,
                    BarcodeFormat.AZTEC,
                    BarcodeFormat.DATA_MATRIX
                ),
                DecodeHintType.TRY_HARDER to true,
                DecodeHintType.PURE_BARCODE to false,
                DecodeHintType.CHARACTER_SET to "UTF-8"
            )
        )
    }

    override fun analyze(image: ImageProxy) {
        // Only this format has a luminance plane that PlanarYUVLuminanceSource can read directly.
        if (ImageFormat.YUV_420_888 != image.format) {
            logD(
                "BarcodeAnalyzer",
                "expect YUV_420_888, now = " + image.format
            )
            image.close()
            return
        }

        try {
            val bitmap = processImageProxy(image)
            // Throws NotFoundException when no code is present; the catch below logs it and moves
            // on.
            val rawResult = reader.decodeWithState(bitmap)
            val scanResult = rawResult?.text
            if (!scanResult.isNullOrBlank()) {
                // 识别出二维码
                onQrCodeScanCallback(scanResult)
            } else {
                logD("BarcodeAnalyzer", "qrcode no data:$scanResult")
            }
        } catch (e: Exception) {
            logD("BarcodeAnalyzer", "e.message：${e.message}")
        } finally {
            // Closing in finally releases the frame even after an exception; an unclosed frame
            // stops CameraX from delivering new ones.
            image.close()
        }
    }

    fun processImageProxy(image: ImageProxy): BinaryBitmap {
        val data = toYBuffer(image)

        // 锐化
        val sharpened = sharpenGrayscale(data, image.width, image.height)

        // The crop covers the whole frame, and the final false means no horizontal flip.
        val source = PlanarYUVLuminanceSource(
            sharpened,
            image.width,
            image.height,
            0,
            0,
            image.width,
            image.height,
            false
        )
        return BinaryBitmap(HybridBinarizer(source))
    }

    /**
     * Applies a centre-5, cross-minus-1 kernel. A flat area of 100 stays 100 (500-400), while a
     * 200 pixel beside 100s becomes 600 and is clamped to 255.
     */
    private fun sharpenGrayscale(data: ByteArray, width: Int, height: Int): ByteArray {
        val sharpened = data.copyOf()
        val kernel = arrayOf(
            floatArrayOf(0f, -1f, 0f),
            floatArrayOf(-1f, 5f, -1f),
            floatArrayOf(0f, -1f, 0f)
        )

        // Starting and ending one pixel in keeps every 3x3 window inside the image; border pixels
        // keep their values from the copy.
        for (y in 1 until height - 1) {
            for (x in 1 until width - 1) {
                var sum = 0f
                for (ky in -1..1) {
                    for (kx in -1..1) {
                        // Reads from the unmodified input so sharpened neighbours don't feed into
                        // later pixels; and 0xFF turns the signed byte into 0..255.
                        val pixel = data[(y + ky) * width + (x + kx)].toInt() and 0xFF
                        sum += pixel * kernel[ky + 1][kx + 1]
                    }
                }
                // 限制锐化后像素值在0-255之间
                sharpened[y * width + x] = sum.coerceIn(0f, 255f).toInt().toByte()
            }
        }
        return sharpened
    }

    /**
     * Rotates only the Y plane clockwise, sending (x,y) to row x, column height-1-y. For example,
     * with width 4 and height 2, pixel (0,0) lands at index 1. Bytes past width*height stay zero.
     */
    fun rotateYUV90(buffer: ByteArray, width: Int, height: Int): ByteArray {
        val rotatedBuffer = ByteArray(buffer.size)

        // 对Y平面进行旋转
        for (y in 0 until height) {
            for (x in 0 until width) {
                rotatedBuffer[x * height + (height - y - 1)] = buffer[y * width + x]
            }
        }

        return rotatedBuffer
    }

    /**
     * Gives the per-pixel integer mean, so pixel values of 10 and 11 average to 10. An empty deque
     * makes n zero, and the division throws.
     */
    private fun averageFrames(frames: ArrayDeque<ByteArray>, width: Int, height: Int): ByteArray {
        val result = ByteArray(width * height)
        val n = frames.size

        for (i in result.indices) {
            var sum = 0
            for (frame in frames) {
                sum += frame[i].toInt() and 0xFF
            }
            result[i] = (sum / n).toByte()
        }
        return result
    }

    /**
     * Weights apply in deque order and assume at most three frames. Two frames of 100 give 80
     * because the weights then sum to only 0.8.
     */
    private fun weightedCombineFrames(
        frames: ArrayDeque<ByteArray>,
        width: Int,
        height: Int
    ): ByteArray {
        val result = ByteArray(width * height)
        val weights = floatArrayOf(0.5f, 0.3f, 0.2f)

        for (i in result.indices) {
            var weightedSum = 0f
            var idx = 0
            for (frame in frames) {
                val pixel = frame[i].toInt() and 0xFF
                weightedSum += pixel * weights[idx]
                idx++
            }
            result[i] = weightedSum.toInt().toByte()
        }
        return result
    }

    /**
     * Estimates mean luminance by sampling every tenth pixel along both axes.
     */
    private fun estimateBrightness(source: LuminanceSource): Int {
        val matrix = source.matrix
        var total = 0L
        for (y in 0 until source.height step 10) {  // 采样更快
            for (x in 0 until source.width step 10) {
                total += matrix[y * source.width + x].toLong() and 0xFF
            }
        }
        return (total / ((source.width / 10) * (source.height / 10))).toInt()
    }

    /**
     * Copies width*height bytes straight from the plane, which lines up with the image only when
     * rowStride equals width.
     */
    private fun toYBufferSimple(imageProxy: ImageProxy): ByteArray {
        val yBuffer = imageProxy.planes[0].buffer
        val data = ByteArray(imageProxy.width * imageProxy.height)
        yBuffer.rewind()
        yBuffer.get(data, 0, data.size)
        return data
    }

    /**
     * Copies the plane row by row and drops row padding. For example, with width 640 and rowStride
     * 704, each 640-byte read is followed by a 64-byte skip.
     */
    private fun toYBuffer(imageProxy: ImageProxy): ByteArray {
        val yPlane = imageProxy.planes[0]
        val yBuffer = yPlane.buffer
        yBuffer.rewind()
        val remaining = yBuffer.remaining()

        // Sized from the plane's byte count, which can exceed width*height when rows are padded;
        // the packed data fills only the front.
        if (mYBuffer.size != remaining) {
            logD(
                "BarcodeAnalyzer",
                "swap buffer since size " + mYBuffer.size + " != " + remaining
            )
            mYBuffer = ByteArray(remaining)
        }

        var offset = 0
        for (row in 0 until imageProxy.height) {
            yBuffer.get(mYBuffer, offset, imageProxy.width)
            offset += imageProxy.width
            // min keeps the position within the limit after the last row, which may have no
            // trailing padding.
            yBuffer.position(
                min(
                    remaining,
                    yBuffer.position() - imageProxy.width + yPlane.rowStride
                )
            )
        }
        return mYBuffer
    }

    /**
     * Concatenates the Y, V and U bytes as NV21, compresses them to JPEG at quality 100 and
     * decodes that into a Bitmap. This layout is valid only when the planes have no row padding
     * and the chroma planes are fully packed.
     */
    fun ImageProxy.toBitmapManual(): Bitmap {
        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        val nv21 = ByteArray(ySize + uSize + vSize)

        // NV21 = Y + V + U
        yBuffer.get(nv21, 0, ySize)
        vBuffer.get(nv21, ySize, vSize)
        uBuffer.get(nv21, ySize + vSize, uSize)

        val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)
        val out = ByteArrayOutputStream()
        yuvImage.compressToJpeg(
            Rect(0, 0, width, height),
            100,
            out
        )
        val imageBytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }
}
