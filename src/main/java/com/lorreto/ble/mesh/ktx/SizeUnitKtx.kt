/*
 * Converts between dp or sp and pixels using the display density (dp) or scaledDensity (sp).
 * Adding 0.5 before truncation rounds positive values to the nearest pixel. The Fragment overloads
 * repeat the Context math through Fragment.resources, which needs the fragment attached.
 */
package com.lorreto.ble.mesh.ktx

import android.content.Context
import androidx.fragment.app.Fragment

@JvmName("dp2pxOf")
fun dp2px(context: Context, dpValue: Float): Int = context.dp2px(dpValue)

fun Context.dp2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
    return (dpValue * scale + 0.5f).toInt()
}

fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Context.sp2px(spValue: Float): Int {
    val scale = resources.displayMetrics.scaledDensity
    return (spValue * scale + 0.5f).toInt()
}

fun Context.px2sp(pxValue: Float): Int {
    val scale = resources.displayMetrics.scaledDensity
    return (pxValue / scale + 0.5f).toInt()
}

fun Fragment.dp2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

fun Fragment.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Fragment.sp2px(spValue: Float): Int {
    val scale = resources.displayMetrics.scaledDensity
    return (spValue * scale + 0.5f).toInt()
}

fun Fragment.px2sp(pxValue: Float): Int {
    val scale = resources.displayMetrics.scaledDensity
    return (pxValue / scale + 0.5f).toInt()
}
