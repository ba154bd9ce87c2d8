package com.lorreto.sdk.callbacks

import com.lorreto.sdk.model.FDSNodeInfo

/**
 * A node's Bluetooth firmware version and PA value.
 */
interface FDSFirmwareCallBack {
    fun onSuccess(fdsNodeInfo: FDSNodeInfo, version: Int, paValue: Int)
}
