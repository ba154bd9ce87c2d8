/*
 * Callback receiving a count of missing elements; default does nothing.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces

interface OnElementMissListener {

    /**
     * 元素丢失
     */
    fun onMissElement(missCount: Int) {}

}
