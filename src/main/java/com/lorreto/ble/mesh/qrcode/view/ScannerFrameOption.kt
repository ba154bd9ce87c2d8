package com.lorreto.ble.mesh.qrcode.view

import android.graphics.Color

/**
 * How ScannerView draws the scan frame: a centred square taking frameRatio of the view's shorter
 * side, moved down by frameYOffset pixels (up when negative). frameMode picks what is drawn:
 * [MODE_CORNER] the four corners, [MODE_BORDER] the border, [MODE_CORNER_AND_BORDER] both.
 */
class ScannerFrameOption private constructor(
    val frameCornerColor: Int,
    val frameBorderColor: Int,
    val frameRatio: Float,
    val frameMode: Int,
    val frameYOffset: Int
) {
    companion object {
        const val MODE_CORNER = 0
        const val MODE_BORDER = 1
        const val MODE_CORNER_AND_BORDER = 2
    }

    class Builder {
        private var frameCornerColor = Color.WHITE
        private var frameBorderColor = Color.GRAY
        private var frameRatio = 0.7f
        private var frameMode = MODE_CORNER_AND_BORDER
        private var frameYOffset = 0

        fun frameCornerColor(color: Int) = apply { frameCornerColor = color }
        fun frameBorderColor(color: Int) = apply { frameBorderColor = color }
        fun frameRatio(ratio: Float) = apply { frameRatio = ratio }
        fun frameMode(mode: Int) = apply { frameMode = mode }
        fun frameYOffset(offset: Int) = apply { frameYOffset = offset }

        fun build() = ScannerFrameOption(frameCornerColor, frameBorderColor, frameRatio, frameMode, frameYOffset)
    }
}
