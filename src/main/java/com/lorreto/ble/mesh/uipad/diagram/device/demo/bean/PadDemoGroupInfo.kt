/*
 * Mutable data holder pairing an optional GroupBean with a device count, extending PadBaseInfo.
 */
package com.lorreto.ble.mesh.uipad.diagram.device.demo.bean

import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo

data class PadDemoGroupInfo(
    var groupBean: GroupBean? = null,
    var deviceNum: Int = 0
) : PadBaseInfo()
