package com.lorreto.ble.mesh.uipad.diagram.bean

/**
 * description: 组件分类信息
 */
data class PadComponentCategoryBean(
    val name: String,
    val code: String,
    var isSelected: Boolean
)
