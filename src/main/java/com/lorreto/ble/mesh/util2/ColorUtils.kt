/*
 * Wraps android.graphics.Color conversions between color ints and HSV, with hue in degrees from 0
 * up to 360 and saturation and value from 0 to 1.
 */
package com.lorreto.ble.mesh.util2

import android.graphics.Color

@Deprecated("有重复的了，不用了先")
object ColorUtils {

    /** 提取颜色的 HSV 值 */
    fun colorToHsv(colorInt: Int): FloatArray {
        // Each getter builds a fresh array and converts again, so reading all three components
        // together is cheaper through one colorToHsv call.
        val hsv = FloatArray(3)
        Color.colorToHSV(colorInt, hsv)
        return hsv
    }

    /** 获取 Hue 值（色相） */
    fun getHue(colorInt: Int): Float = colorToHsv(colorInt)[0]

    /** 获取 Saturation 值（饱和度） */
    fun getSaturation(colorInt: Int): Float = colorToHsv(colorInt)[1]

    /** 获取 Value 值（明度/亮度） */
    fun getValue(colorInt: Int): Float = colorToHsv(colorInt)[2]

    /** HSV 转颜色值 */
    fun hsvToColor(hue: Float, saturation: Float, value: Float): Int =
        Color.HSVToColor(floatArrayOf(hue, saturation, value))

    /** HSV 转颜色值（带透明度） */
    fun hsvToColor(alpha: Int, hue: Float, saturation: Float, value: Float): Int =
        Color.HSVToColor(alpha, floatArrayOf(hue, saturation, value))
}
