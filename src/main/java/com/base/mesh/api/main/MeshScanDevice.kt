/*
 * Runs mesh scans and passes their results to one listener at a time. Creating an instance
 * registers it for the device-found, scan-timeout and scan-fail events, and those events are
 * handled by performed. Each start call copies the current filter fields into new scan parameters,
 * so the setters only take effect if they are called before a scan starts. stopScan clears the
 * listener, so later events are dropped, and destroy also unregisters the instance.
 */
package com.base.mesh.api.main

import android.text.TextUtils
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.listener.ScanDeviceListener
import com.base.mesh.api.log.LOGUtils
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.ScanEvent
import com.telink.mesh.p3

/**
 * 扫描设备
 */
internal class MeshScanDevice: EventListener<String?> {

    /**
     * Defaults are an index of 0, an id of 0xFF and empty byte arrays; they are read only when a
     * scan starts.
     */
    private var manufacturerDataIndex = 0
    private var scanDeviceListener: ScanDeviceListener? = null
    private var manufacturerId = 0xFF
    private var manufacturerData = byteArrayOf()
    private var scanRecordName = byteArrayOf()

    init {
        // Registration happens at construction, before any scan, and destroy() is the only place
        // that removes it.
        BaseMeshApp.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND", this)
        BaseMeshApp.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT", this)
        BaseMeshApp.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_SCAN_FAIL", this)
    }

    fun destroy() {
        stopScan()
        BaseMeshApp.getInstance().removeEventListener(this)
        LOGUtils.v("MeshScanDevice ===========> destroy()")
    }

    /**
     * A null event or an unregistered type matches no branch and does nothing.
     */
    override fun performed(event: Event<String?>?) {
        when (event?.type) {
            "com.telink.ble.mesh.EVENT_TYPE_DEVICE_FOUND" -> { // 扫描到设备
                LOGUtils.d("===> ScanEvent.EVENT_TYPE_DEVICE_FOUND")
                // A null advertising device is dropped without logging, unlike the checks below.
                val advertisingDevice = (event as ScanEvent).advertisingDevice ?: return
                if (advertisingDevice.device == null) {
                    LOGUtils.e("===> ScanEvent.EVENT_TYPE_DEVICE_FOUND advertisingDevice.device == null")
                    return
                }
                if (TextUtils.isEmpty(advertisingDevice.device.address)) {
                    LOGUtils.e("===> ScanEvent.EVENT_TYPE_DEVICE_FOUND advertisingDevice.device.address isEmpty")
                    return
                }
                if (advertisingDevice.scanRecord == null) {
                    LOGUtils.e("===> ScanEvent.EVENT_TYPE_DEVICE_FOUND advertisingDevice.scanRecord == null")
                    return
                }
                if (advertisingDevice.scanRecord.isEmpty()) {
                    LOGUtils.e("===> ScanEvent.EVENT_TYPE_DEVICE_FOUND advertisingDevice.scanRecord.isEmpty()")
                    return
                }
                // This is reached only if all four checks pass. If no scan was started, or
                // stopScan has run, the listener is null and the device is dropped.
                scanDeviceListener?.onScanDevice(advertisingDevice)
            }
            "com.telink.ble.mesh.EVENT_TYPE_SCAN_TIMEOUT" -> { // 扫描超时
                LOGUtils.d("===> ScanEvent.EVENT_TYPE_SCAN_TIMEOUT")
                scanDeviceListener?.onScanTimeOut()
            }
            "com.telink.ble.mesh.EVENT_TYPE_SCAN_FAIL" -> { // 扫描失败
                LOGUtils.d("===> ScanEvent.EVENT_TYPE_SCAN_FAIL")
                scanDeviceListener?.onScanFail()
            }
        }
    }

    /**
     * The array reference is stored as given; the stored values take effect at the next startScan
     * or startScanProvisioned.
     */
    fun setManufacturerFilter(manufacturerDataIndex: Int, manufacturerData: ByteArray) {
        this.manufacturerDataIndex = manufacturerDataIndex
        this.manufacturerData = manufacturerData
    }

    fun setManufacturerId(manufacturerId: Int) {
        this.manufacturerId = manufacturerId
    }

    fun setScanRecordName(scanRecordName: ByteArray) {
        this.scanRecordName = scanRecordName
    }

    /**
     * 开始扫描
     *
     * @param scanOutTime mesh设备的扫描时间
     * @param scanDeviceListener 扫描结果回调
     */
    fun startScan(scanOutTime: Long, scanDeviceListener: ScanDeviceListener) {
        this.scanDeviceListener = scanDeviceListener
        // The listener is stored before this check, so a failed verification reports onScanFail at
        // once and no scan starts.
        if (!AppIDVerification.getInstance().isVerificationPassed) {
            scanDeviceListener.onScanFail()
            return
        }
        // Only the first flag differs from startScanProvisioned (false here, true there); the rest
        // of the parameter sequence is the same.
        val scanParameters1 = p3.a(false, false)
        scanParameters1.c(scanOutTime)
        scanParameters1.b(manufacturerId)
        scanParameters1.a(manufacturerDataIndex, manufacturerData)
        scanParameters1.a(scanRecordName)
        MeshService.getInstance().startScan(scanParameters1)
    }

    /**
     * 扫描provisioned device
     */
    fun startScanProvisioned(scanOutTime: Long, scanDeviceListener: ScanDeviceListener) {
        this.scanDeviceListener = scanDeviceListener
        if (!AppIDVerification.getInstance().isVerificationPassed) {
            scanDeviceListener.onScanFail()
            return
        }
        val scanParameters2 = p3.a(true, false)
        scanParameters2.c(scanOutTime)
        scanParameters2.b(manufacturerId)
        scanParameters2.a(manufacturerDataIndex, manufacturerData)
        scanParameters2.a(scanRecordName)
        MeshService.getInstance().startScan(scanParameters2)
    }

    /**
     * 关闭扫描设备
     */
    fun stopScan() {
        // The listener is cleared before the service stops, so any timeout or fail event raised
        // from now on is not forwarded.
        scanDeviceListener = null
        MeshService.getInstance().stopScan()
    }

}
