/*
 * Receives the canvas's missed-element count and ignores it; onMissElement has an empty body.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnElementMissListener

/**
 * 画布拖动点击消失监听
 */
class ElementMissListener : OnElementMissListener {
    override fun onMissElement(missCount: Int) {
    }
}
