package com.lorreto.ble.mesh.uipad.diagram.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The grip of a resizable panel: while it is pressed, its child tagged with the given tag is shown
 * a little smaller, and is set back to full size when the press ends.
 */
class ChangeChildScaleFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    fun scaleTagView(tag: String) {
        findViewWithTag<android.view.View>(tag)?.apply {
            scaleX = PRESSED_SCALE
            scaleY = PRESSED_SCALE
        }
    }

    fun resetTagViewScale2Normal(tag: String) {
        findViewWithTag<android.view.View>(tag)?.apply {
            scaleX = 1f
            scaleY = 1f
        }
    }

    private companion object {
        const val PRESSED_SCALE = 0.8f
    }
}
