/*
 * Pairs an SDK node record and a database node row for the pad diagram, with canvas placement,
 * top, priority and source flags; localFdsNodeState starts at -1.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

import com.lorreto.ble.database.table.NodeBean
import com.lorreto.sdk.model.FDSNodeInfo

data class PadNodeInfo(
    var productName: String = "",
    var isInCanvas: Boolean = false,
    var isTop: Boolean = false,

    var fdsNodeInfo: FDSNodeInfo? = null,
    var nodeBean: NodeBean? = null,
    var localFdsNodeState: Int = -1,

    var priority: Int = 0,//优先级
    var sourceType: Int = 0
) : PadBaseInfo() {
    // The canvas listener reads these in getter form.
    @JvmName("fdsNodeInfoOf") fun getFdsNodeInfo() = fdsNodeInfo
    @JvmName("nodeBeanOf") fun getNodeBean() = nodeBean
}
