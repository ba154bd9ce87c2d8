/*
 * Device entry holding a product name, rssi, MAC address, type, an optional Telink
 * AdvertisingDevice and an add-failure flag.
 */
package com.lorreto.ble.mesh.uipad.diagram.bean

import com.lorreto.ble.mesh.uipad.diagram.impl.PadBaseClassifyImpl
import com.telink.ble.mesh.entity.AdvertisingDevice

/**
 * Implements PadBaseClassifyImpl by overriding classifyName as a constructor property. Timestamp
 * defaults to 0 when not given.
 */
data class PadAddNodeInfo(
        var productName: String = "",
        var rssi: Int = 0,
        var macAddress: String = "",
        var type: String = "",
        var advertisingDevice: AdvertisingDevice? = null,
        var isAddFail: Boolean = false,
    override var classifyName: String = "",
    var timestamp:Long=0
    ) : PadBaseInfo(),PadBaseClassifyImpl {

}
