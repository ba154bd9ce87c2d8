package com.lorreto.ble.database.table

import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO
import com.lorreto.ble.mesh.bean.motion.RemarksDTO

/**
 * firmwareInfo is non-null, so an implementation must supply it even when there is nothing to
 * record; the dates, image and remarks may be missing from the catalogue.
 */
interface BaseMotionImpl {
    var created: String?
    var updated: String?
    var batteryType: Int
    var productName: String
    var productImage: String?
    var category: Int
    var remarks: RemarksDTO?
    var firmwareInfo: FirmwareInfoDTO
    var status: Int
    var radioId: String
    var electricSupport: Boolean
}
