/*
 * Mutable holder of a device's node info, local state, canvas flag, product name and node record.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

import com.lorreto.ble.database.table.NodeBean
import com.lorreto.sdk.model.FDSNodeInfo

class DiagramSceneDeviceBean {
    var fdsNodeInfo: FDSNodeInfo? = null
    /**
     * Stays -1 until a state is assigned.
     */
    var localFdsNodeState: Int = -1

    var isInCanvas = false
    var productName = ""

    var nodeBean: NodeBean? = null
}
