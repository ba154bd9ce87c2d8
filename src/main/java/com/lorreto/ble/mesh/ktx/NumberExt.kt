/*
 * Holds small numeric helpers for clamping, dp/sp/px conversion through ConvertUtils, hex and
 * binary formatting, digit counting, and hue and saturation normalisation. It also holds scaling
 * between a 0–100 and a 0–255 range.
 */
package com.lorreto.ble.mesh.ktx

import com.blankj.utilcode.util.ConvertUtils
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min

/**
 * Example: 150.limitMinAndMax(0, 100) gives 100. If min exceeds max, the result is max.
 */
fun Int.limitMinAndMax(min: Int, max: Int): Int {
    return min(max(this, min), max)
}

fun Float.limitMinAndMax(min: Float, max: Float): Float {
    return min(max(this, min), max)
}

fun Number.dp2px(): Int {
    return ConvertUtils.dp2px(this.toFloat())
}

fun Number.sp2px(): Int {
    return ConvertUtils.sp2px(this.toFloat())
}

fun Number.px2dp(): Int {
    return ConvertUtils.px2dp(this.toFloat())
}

fun Number.px2sp(): Int {
    return ConvertUtils.px2sp(this.toFloat())
}

fun Int.formatWithLeadingZero(): String {
    return if( this < 10) "0$this" else this.toString()
}

fun Int.toHexString() : String{
    return "0x%X".format(this)
}

fun Int.toRgbHexColorString() : String{
    // Masking with 0xFFFFFF drops the alpha byte, so 0xFF112233 becomes "#112233".
    return "#%06X".format(this and 0xFFFFFF)
}

fun Int.toArgbHexColorString() : String{
    return "#%08X".format(this)
}

fun Int.toBinaryString(length: Int = 32): String {
    return this.toString(2).padStart(length,'0')
}

fun Float.covertTwoDecimal(): String {
    val df = DecimalFormat("0.00")
    return df.format(this)
}

fun Int.digitCount(): Int {
    if (this == 0){
        return 1
    }
    // Example: for 12345, log10 is about 4.09, which truncates to 4, plus 1 gives 5. Zero needs
    // its own case because log10(0) is negative infinity.
    return log10(abs(this.toDouble())).toInt() + 1
}


/**
 * Shifts by 360 at most once, so -30 becomes 330.
 */
fun Float.asHue(): Float {
    var hue = this
    if (hue < 0){
        hue += 360f
    }else if (hue > 360){
        hue -= 360f
    }
    return hue
}

fun Float.asSat(): Float {
    return when{
        this <= 0 -> 0f
        this >= 100 -> 100f
        else -> this
    }
}

/**
 * Example: 50f gives 127.5, and toInt truncates it to 127.
 */
fun Float.from100To255() = (this / 100f * 255).toInt()

/**
 * Example: 255 gives 100f.
 */
fun Int.from255To100() = this / 255f * 100
