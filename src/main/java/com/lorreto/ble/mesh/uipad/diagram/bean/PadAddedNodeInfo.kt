package com.lorreto.ble.mesh.uipad.diagram.bean

import com.lorreto.ble.mesh.uipad.diagram.impl.PadBaseClassifyImpl
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * description: 页面上已添加的设备信息
 */
data class PadAddedNodeInfo(
    var productName: String = "",
    var isInCanvas: Boolean = false, // 已加入到画布中
    var rssi: Int = 0,
    var bindInCanvasBean: BindInCanvasBean? = null,
    var fdsNodeInfo: FDSNodeInfo? = null,
    var localFdsNodeState : Int = 1, // 画布中节点使用的本地状态，独立于FDSNodeInfo中的状态
    var isFindLightState : Boolean = false, // 添加灯时，查找灯的显示效果
    override var classifyName: String =""
):PadBaseInfo(),PadBaseClassifyImpl
