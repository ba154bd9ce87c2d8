package com.lorreto.ble.mesh.util2

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.lorreto.ble.mesh.MineApp

/**
 * A short vibration, and the device and system details written into crash logs.
 */
object SystemUtil {

    fun vibrate(milliseconds: Long) {
        val vibrator = MineApp.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    @get:JvmName("systemDetailInfo")
    val systemDetailInfo: String
        get() = "Brand: ${Build.BRAND}\nModel: ${Build.MODEL}\nAndroid: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})" +
                "\nABI: ${Build.SUPPORTED_ABIS.joinToString()}"

    fun getSystemDetailInfo(): String = systemDetailInfo
}
