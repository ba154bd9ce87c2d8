package com.lorreto.sdk.callbacks

import com.lorreto.sdk.model.FDSNodeInfo

/**
 * A node's product and MCU versions.
 */
interface FDSMCUCallBack {
    fun onSuccess(fdsNodeInfo: FDSNodeInfo, productVersion: String, mcuVersion: String)
}
