/*
 * Reports that box selection ended and whether anything was selected.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces

interface OnSceneGroupSelectListener {

    /**
     * 框选元素结束
     * hasElementSelected 是否框选中了元素
     */
    fun onEnd(hasElementSelected: Boolean)

}
