package com.lorreto.ble.mesh.uipad.diagram.bean

/**
 * description: 画布中，用来分类设备的bean
 */
data class PadDeviceFoldTitleInfo(
    var name: String = ""
) : PadBaseInfo()
