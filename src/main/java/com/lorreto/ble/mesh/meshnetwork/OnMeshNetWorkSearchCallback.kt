/*
 * Listener for scan events; only the device-found event must be implemented, and failure and
 * timeout do nothing by default.
 */
package com.lorreto.ble.mesh.meshnetwork

import com.telink.ble.mesh.entity.AdvertisingDevice

interface OnMeshNetWorkSearchCallback {


    fun onDeviceSearch(advertisingDevice: AdvertisingDevice,deviceName: String, type: String,firmwareVersion:Int)

    fun onScanFail() {}

    fun onScanTimeOut() {}

}
