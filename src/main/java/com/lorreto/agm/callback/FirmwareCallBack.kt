/*
 * Callback delivering a node's info with a version and paValue.
 */
package com.lorreto.agm.callback

import com.lorreto.sdk.model.FDSNodeInfo

interface FirmwareCallBack {
    fun onSuccess(fdsNodeInfo: FDSNodeInfo, version: Int, paValue: Int)
}
