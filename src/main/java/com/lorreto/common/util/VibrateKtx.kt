package com.lorreto.common.util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short tap of the vibrator, as touch feedback. */
fun vibrate(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (vibrator.hasVibrator()) {
        vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
