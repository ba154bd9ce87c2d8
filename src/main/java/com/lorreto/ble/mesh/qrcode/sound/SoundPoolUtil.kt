package com.lorreto.ble.mesh.qrcode.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.lorreto.ble.mesh.R

/**
 * Plays the short sound that marks a QR code read by CameraXScanView. The sound is loaded once;
 * playing before it has finished loading stays silent.
 */
class SoundPoolUtil private constructor() {
    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { SoundPoolUtil() }

        @JvmStatic
        fun getInstance(): SoundPoolUtil = instance
    }

    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
        ).build()
    private var qrcodeCompletedSoundId = 0

    fun loadQrcodeCompletedWav(context: Context) {
        if (qrcodeCompletedSoundId == 0) {
            qrcodeCompletedSoundId = soundPool.load(context.applicationContext, R.raw.qrcode_completed, 1)
        }
    }

    fun playQrcodeCompleted() {
        if (qrcodeCompletedSoundId != 0) {
            soundPool.play(qrcodeCompletedSoundId, 1f, 1f, 1, 0, 1f)
        }
    }
}
