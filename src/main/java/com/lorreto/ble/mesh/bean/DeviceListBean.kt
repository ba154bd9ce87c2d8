package com.lorreto.ble.mesh.bean

import com.telink.ble.mesh.entity.AdvertisingDevice

/**
 * Address, type and name must always be given, while advertisingDevice may stay null.
 */
data class DeviceListBean(
    var advertisingDevice: AdvertisingDevice? = null,//device
    var deviceAddress: String,//Device address
    var deviceType: String,//Device type
    var deviceName: String,//name
    var isType: Boolean = false,
    var isChecked: Boolean = false         //item check
)
