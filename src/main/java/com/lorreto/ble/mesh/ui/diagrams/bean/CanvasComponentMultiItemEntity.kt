/*
 * Wraps any data as a list row whose itemType picks its layout, with span size fixed at creation
 * and selection and margins changeable afterwards.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class CanvasComponentMultiItemEntity(
    override val itemType: Int,
    val data: Any,
    val spanSize: Int,
    var isSelected: Boolean = false,
    var leftMargin: Int = 0,
    var rightMargin: Int = 0,
    var topMargin: Int = 0
) : MultiItemEntity {

    /**
     * TYPE_CLASS and TYPE_ITEM are the two itemType values defined here.
     */
    companion object {
        const val TYPE_CLASS = 1
        const val TYPE_ITEM = 2
    }
}
