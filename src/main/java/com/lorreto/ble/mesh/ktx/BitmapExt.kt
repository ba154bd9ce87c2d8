/*
 * Makes a desaturated, sharpened copy of a bitmap, and draws a drawable resource into a new
 * bitmap. preprocessBitmap draws the receiver through a zero-saturation color filter onto a fresh
 * ARGB_8888 bitmap. It then passes that copy to sharpenBitmap, which runs a fixed 3x3 kernel
 * through applyConvolution. Each step allocates a new bitmap and reads the one before it without
 * changing it.
 */
package com.lorreto.ble.mesh.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import androidx.core.content.ContextCompat

import kotlin.ranges.coerceIn

/**
 * Bitmap预处理成灰色
 */
fun Bitmap.preprocessBitmap(): Bitmap {
    val grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(grayBitmap)
    val paint = Paint()
    val colorMatrix = ColorMatrix()
    // Zero saturation maps each pixel to a weighted luminance, so R, G and B come out equal and
    // the convolution below treats all three channels alike.
    colorMatrix.setSaturation(0f)
    val filter = ColorMatrixColorFilter(colorMatrix)
    paint.colorFilter = filter
    canvas.drawBitmap(this, 0f, 0f, paint)

    // 2. 增强对比度与锐化
    return grayBitmap.sharpenBitmap()
}
// 锐化处理（基于拉普拉斯算子）

fun Bitmap.sharpenBitmap(): Bitmap {
    // The weights sum to 1, so flat areas keep their value: a uniform 100 gives 5*100-4*100 = 100.
    // A pixel of 100 with four neighbours of 0 gives 500, which is clamped to 255.
    val kernel = arrayOf(
        floatArrayOf(0f, -1f, 0f),
        floatArrayOf(-1f, 5f, -1f),
        floatArrayOf(0f, -1f, 0f)
    )
    return applyConvolution(this, kernel)
}

// 通用卷积操作（用于锐化）

private fun applyConvolution(bitmap: Bitmap, kernel: Array<FloatArray>): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

    // Starting at 1 and stopping one short of each edge keeps every neighbour index inside the
    // pixel array, so the one-pixel border is never written by this loop. A bitmap narrower or
    // shorter than 3 pixels gets no pixels written at all.
    for (row in 1 until height - 1) {
        for (col in 1 until width - 1) {
            var sumR = 0f
            var sumG = 0f
            var sumB = 0f

            for (kRow in -1..1) {
                for (kCol in -1..1) {
                    val pixel = pixels[(row + kRow) * width + (col + kCol)]
                    val weight = kernel[kRow + 1][kCol + 1]

                    sumR += Color.red(pixel) * weight
                    sumG += Color.green(pixel) * weight
                    sumB += Color.blue(pixel) * weight
                }
            }

            // Color.rgb sets alpha to 255, so every written pixel is opaque whatever the source
            // alpha was.
            val newPixel = Color.rgb(
                sumR.coerceIn(0f, 255f).toInt(),
                sumG.coerceIn(0f, 255f).toInt(),
                sumB.coerceIn(0f, 255f).toInt()
            )
            result.setPixel(col, row, newPixel)
        }
    }
    return result
}

fun Context.getBitmapFromVectorDrawable(vectorResId: Int): Bitmap? {
    val drawable = ContextCompat.getDrawable(this, vectorResId) ?: return null

    // createBitmap throws if the drawable reports no intrinsic size (-1), as drawables without a
    // natural size do.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888 // 使用高质量的颜色配置
    )

    val canvas = Canvas(bitmap)
    // The bounds equal the canvas size, so the drawable fills the whole bitmap at its intrinsic
    // size.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return bitmap
}
