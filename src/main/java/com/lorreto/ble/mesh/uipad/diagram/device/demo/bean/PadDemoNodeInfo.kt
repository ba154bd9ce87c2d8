/*
 * Mutable data holder pairing an optional NodeBean with a product name, an isInCanvas flag and a
 * priority, extending PadBaseInfo.
 */
package com.lorreto.ble.mesh.uipad.diagram.device.demo.bean

import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo

data class PadDemoNodeInfo(
    var productName: String = "",
    var isInCanvas: Boolean = false,
    var nodeBean: NodeBean? = null,
    var priority: Int = 0
) : PadBaseInfo()
