package com.lorreto.ble.database.table

import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO
import com.lorreto.ble.mesh.bean.motion.RemarksDTO

/**
 * All properties are non-null, so an implementation must supply values for remarks and
 * firmwareInfo even when there is nothing to record.
 */
interface BaseMotionImpl {
    var created: String
    var updated: String
    var batteryType: Int
    var productName: String
    var productImage: String
    var category: Int
    var remarks: RemarksDTO
    var firmwareInfo: FirmwareInfoDTO
    var status: Int
    var radioId: String
    var electricSupport: Boolean
}
