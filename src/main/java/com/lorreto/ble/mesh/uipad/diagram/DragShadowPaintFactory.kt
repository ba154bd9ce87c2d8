/*
 * Each call returns a fresh white, anti-aliased TextPaint with stroke width 2 and 24sp text size
 * converted to pixels.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.graphics.Color
import android.text.TextPaint

import com.lorreto.ble.mesh.ui.diagrams.utils.DisplayUtil

/**
 * 说明:拖拽阴影画笔工厂
 */
internal object DragShadowPaintFactory : () -> TextPaint {
    override fun invoke(): TextPaint {
        return TextPaint().apply {
            color = Color.WHITE
            isAntiAlias = true
            strokeWidth = 2f
            textSize = DisplayUtil.sp2px(24f).toFloat()
        }
    }
}
