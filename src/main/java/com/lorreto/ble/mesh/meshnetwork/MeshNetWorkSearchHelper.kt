/*
 * Runs a device scan through FDSSearchDevicesApi with the "GD_LED" filter and relays each found
 * device, scan failure and timeout to one caller-supplied listener, logging every event. The
 * scanner is created on the first start and reused after that. stopScan only halts the scan.
 * destroy releases the scanner and drops the listener, so a later start builds a fresh scanner.
 */
package com.lorreto.ble.mesh.meshnetwork

import android.content.Context
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.sdk.api.FDSSearchDevicesApi
import com.lorreto.sdk.callbacks.FDSBleDevCallBack
import com.telink.ble.mesh.entity.AdvertisingDevice

class MeshNetWorkSearchHelper {
    private val TAG = "MeshNetWorkHelper"
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour; the value fits in Int before it is widened
     * to Long.
     */
    private val scanTimeOut = (60 * 60 * 1000).toLong()
    private var searchDevices: FDSSearchDevicesApi? = null
    private var mOnMeshNetWorkSearchCallback: OnMeshNetWorkSearchCallback? = null

    /**
     * 扫描灯
     */
    fun startScanDevice(context: Context, mOnSearchCallback: OnMeshNetWorkSearchCallback) {
        if (searchDevices == null) {
            searchDevices = FDSSearchDevicesApi()
        }
        // The anonymous callback reads this field at event time, so events from any running scan
        // go to the most recently supplied listener.
        mOnMeshNetWorkSearchCallback = mOnSearchCallback
        searchDevices!!.startScanDevice(context, "GD_LED", scanTimeOut, object : FDSBleDevCallBack {
            override fun onDeviceSearch(advertisingDevice: AdvertisingDevice, deviceName: String, type: String, firmwareVersion: Int) {
                // Forwarded before the null check, so listeners also receive entries whose device
                // is null.
                mOnMeshNetWorkSearchCallback?.onDeviceSearch(advertisingDevice, deviceName, type, firmwareVersion)
                if (advertisingDevice.device != null) {
                    logD(TAG, "搜索到设备：" + advertisingDevice.device.address + ",advertisingDevice.device.name:" + advertisingDevice.device.name + ",deviceName:" + deviceName+",firmwareVersion:" + firmwareVersion)
                } else {
                    logD(TAG, "搜索到设备了，但advertisingDevice.device==null")
                }
            }

            override fun onScanFail() {
                mOnMeshNetWorkSearchCallback?.onScanFail()
                logD(TAG, "搜索设备：onScanFail")
            }

            override fun onScanTimeOut() {
                mOnMeshNetWorkSearchCallback?.onScanTimeOut()
                logD(TAG, "搜索设备：onScanTimeOut")
            }
        })
    }

    fun stopScan() {
        searchDevices?.stopScan()
    }

    fun destroy() {
        searchDevices?.destroy()
        searchDevices = null
        mOnMeshNetWorkSearchCallback = null
    }
}
