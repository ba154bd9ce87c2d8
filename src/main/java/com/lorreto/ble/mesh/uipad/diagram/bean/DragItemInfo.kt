/*
 * Holds one dragged item. Each node info kind defaults to null, so a caller may set any of them
 * alongside the product name.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoNodeInfo
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * positionInList starts at -1, which is outside any valid list index, until a caller sets it.
 */
data class DragItemInfo(
                        var productName: String = "",
                        var fdsNodeInfo: FDSNodeInfo? = null,
                        val padNodeInfo:PadNodeInfo?=null,
                        val padDemoNodeInfo:PadDemoNodeInfo?=null,
                        var positionInList: Int = -1,
                        var padAddNodeInfos:List<PadAddedNodeInfo>?=null) {

}
