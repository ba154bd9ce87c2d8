package com.lorreto.ble.mesh.uipad.diagram.bean

/**
 * description: 页面上用来分类的 信息
 */
data class PadFoldTitleBarInfo(
    var name: String = "",
    var titleType : String = PadBaseInfo.Type.BOTTOM_NODE.name,
    var isShowAllSelect : Boolean = false, // 是否展示全选图标
    var isAllSelect : Boolean = false, // 是否是全选状态
)
