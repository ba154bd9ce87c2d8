/*
 * Callback delivering a node's info with product and MCU version strings.
 */
package com.lorreto.agm.callback

import com.lorreto.sdk.model.FDSNodeInfo

interface MCUCallBack {
    fun onSuccess(fdsNodeInfo: FDSNodeInfo, productVersion: String, mcuVersion: String)
}
