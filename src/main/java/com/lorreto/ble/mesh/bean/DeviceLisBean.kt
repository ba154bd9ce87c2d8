package com.lorreto.ble.mesh.bean

import com.telink.ble.mesh.entity.AdvertisingDevice

/**
 * 扫描到的设备列表项
 */
data class DeviceLisBean(var advertisingDevice:AdvertisingDevice,var deviceType: String,var deviceName: String,var isType: Boolean = false,var isChecked: Boolean = false)
