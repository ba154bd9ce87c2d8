/*
 * Pairs a device parameter kind with the node and light-device records it belongs to, and all
 * three can be reassigned.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean

class DiagramDeviceParamItemBean(
    var deviceParamType: DeviceParamItemType,
    var nodeBean: NodeBean,
    var lightDeviceBean: LightDeviceBean
)
