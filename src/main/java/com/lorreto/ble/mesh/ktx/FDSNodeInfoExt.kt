/*
 * Copies a mesh node's address, MAC address and type into a new OTAHelpModel.
 */
package com.lorreto.ble.mesh.ktx

import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.sdk.model.FDSNodeInfo

fun FDSNodeInfo.toOTAHelpModel(): OTAHelpModel {
  return OTAHelpModel().also {
    it.address = meshAddress
    it.macAddress = macAddress
    it.type = type
  }
}
