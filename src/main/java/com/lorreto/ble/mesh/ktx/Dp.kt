package com.lorreto.ble.mesh.ktx

import android.content.res.Resources

/** dp to pixels by the system's display density. */
@get:JvmName("dpOf")
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun Float.getDp(): Float = dp

fun Int.getDp(): Int = Math.round(toFloat().dp)
