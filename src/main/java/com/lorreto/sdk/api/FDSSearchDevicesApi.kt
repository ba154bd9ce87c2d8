/*
 * Wraps a MeshScanDevice scanner and forwards its results to one FDSBleDevCallBack, dropping
 * devices whose advertised name does not match the filter. Each start call stores the filter and
 * callback before checking Bluetooth permission, then begins a timed scan with this object as the
 * listener. onScanDevice parses each scan record and reports its name, type and firmware version.
 */
package com.lorreto.sdk.api

import android.content.Context
import android.text.TextUtils
import com.base.mesh.api.listener.ScanDeviceListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.main.MeshScanDevice
import com.base.mesh.api.utils.ByteUtils
import com.base.mesh.api.utils.ScanRecordUtil
import com.lorreto.sdk.callbacks.FDSBleDevCallBack
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.util.PermissionUtils
import java.nio.charset.StandardCharsets

/**
 * @Description:  FDSSearchDevices  扫描设备并可按设备名称过滤的api接口
 */
class FDSSearchDevicesApi :ScanDeviceListener{

    private val scanner  = MeshScanDevice()
    /**
     * Null until the first start call. Each start call replaces it, so only the most recent caller
     * receives results, failures and timeouts.
     */
    private var callBack : FDSBleDevCallBack? = null
    /**
     * An empty string turns off name filtering in onScanDevice.
     */
    private var filterName : String = ""

    fun destroy(){
        LOGUtils.d("FDSSearchDevicesApi destroy()")
        scanner.destroy()
    }
    /**
     * 按指定设备名称过滤扫描到的设备
     */
    fun startScanDevice(context : Context ,filterName : String ,scanOutTime : Long, callBack: FDSBleDevCallBack){
        this.filterName = filterName
        this.callBack = callBack
        // The callback is stored before this check, so the failure is reported to it directly and
        // the scanner is never started.
        if (!PermissionUtils.checkPermissionBle()) {
            LOGUtils.e("FDSSearchDevicesApi Error! FDSSearchDevices startScanDevice 缺少蓝牙相关权限！")
            callBack.onScanFail()
            return
        }
        // Encoding as US-ASCII turns any non-ASCII character into '?', so such a filter cannot
        // match the names decoded in onScanDevice.
        val filterNameBytes = filterName.toByteArray(charset = StandardCharsets.US_ASCII)
        LOGUtils.d("FDSSearchDevicesApi startScanDevice() filterName:$filterName filterNameBytes:${ByteUtils.toHexString(filterNameBytes,",")}")
        (scanner).setScanRecordName( filterNameBytes)
        (scanner).startScan(scanOutTime,this)
    }

    /**
     * 停止扫描设备
     */
    fun stopScan(){
        LOGUtils.d("FDSSearchDevicesApi stopScan()")
        (scanner).stopScan()
    }

    /**
     * 扫描所有已配网的设备
     */
    fun startScanProvisionedDevice(context : Context ,filterName : String ,scanOutTime : Long, callBack: FDSBleDevCallBack){
        // Does not call setScanRecordName; the filterName stored here is applied only in
        // onScanDevice.
        this.filterName = filterName
        this.callBack = callBack
        if (!PermissionUtils.checkPermissionBle()) {
            LOGUtils.e("FDSSearchDevicesApi Error! FDSSearchDevices startScanProvisionedDevice() 缺少蓝牙相关权限！")
            callBack.onScanFail()
            return
        }
        (scanner).startScanProvisioned(scanOutTime,this)
    }

    override fun onScanFail() {
        callBack?.onScanFail()
    }

    override fun onScanTimeOut() {
        callBack?.onScanTimeOut()
    }

    override fun onScanDevice(advertisingDevice: AdvertisingDevice) {
        // Devices without a scan record are ignored before any parsing.
        val scanRecord = advertisingDevice.scanRecord ?: return
        val scanRecordUtil = ScanRecordUtil(scanRecord)
        val deviceNameBytes = scanRecordUtil.getScanRecordName()
        val deviceName = if (deviceNameBytes.isEmpty()) "" else String(deviceNameBytes, charset = StandardCharsets.US_ASCII)
        // The match is exact and case-sensitive: with filter "ABC", a device named "abc" or one
        // with no name is dropped, while an empty filter lets every device through.
        if (!TextUtils.isEmpty(filterName) && (TextUtils.isEmpty(deviceName) || deviceName != filterName)) {
            return//过滤设备名称
        }

        val deviceType = scanRecordUtil.getDeviceType()
        val firmwareVersion = scanRecordUtil.getFirmwareVersion()

        LOGUtils.i("FDSSearchDevicesApi  ${advertisingDevice.device.address}   devName:${deviceName}  type:$deviceType  firmwareVersion:$firmwareVersion  rssi:${advertisingDevice.rssi}    scanRecord:${ByteUtils.toHexString(scanRecord, ",")}")

        // The callback is null only if no start call has been made; in that case the result is
        // silently dropped.
        callBack?.onDeviceSearch(advertisingDevice,deviceName,deviceType,firmwareVersion)
    }

}
