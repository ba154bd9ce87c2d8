/*
 * Shared selection and drag flags, plus a section type stored as a Type constant's name.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

/**
 * description: 画布上的分类 基类
 */
open class PadBaseInfo(
    var isSelect: Boolean = false,
    var isDragging: Boolean = false,
    var belongTitleType : String = Type.BOTTOM_NODE.name
){
    enum class Type{
        TITLE,ABOVE_GROUP,ABOVE_NODE,BOTTOM_NODE
    }
}
