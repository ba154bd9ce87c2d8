package com.base.mesh.api.listener;

import com.telink.ble.mesh.entity.AdvertisingDevice;

/** Hears a scan: each device found, its timeout, or its failure. */
public interface ScanDeviceListener {
    void onScanDevice(AdvertisingDevice advertisingDevice);

    void onScanTimeOut();

    void onScanFail();
}
