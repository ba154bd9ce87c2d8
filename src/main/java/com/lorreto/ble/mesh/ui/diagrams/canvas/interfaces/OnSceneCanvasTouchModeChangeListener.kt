/*
 * Single callback reporting the new touch mode as an integer.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces

interface OnSceneCanvasTouchModeChangeListener {

    /**
     * 触摸模式切换的回调
     */
    fun onChange(touchMode: Int)

}
