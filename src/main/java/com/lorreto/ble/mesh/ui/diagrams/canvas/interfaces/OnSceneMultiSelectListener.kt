/*
 * Same box-selection end callback, here with a no-op default.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces

interface OnSceneMultiSelectListener {

    /**
     * 框选元素结束
     * hasElementSelected 是否框选中了元素
     */
    fun onEnd(hasElementSelected: Boolean) {}

}
