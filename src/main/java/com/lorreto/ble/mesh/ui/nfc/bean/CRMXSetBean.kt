/*
 * Holds CRMX settings, each defaulting to 0xFF.
 */
package com.lorreto.ble.mesh.ui.nfc.bean

data class CRMXSetBean(
  var crmxSwitch: Int = 0xFF,
  var crmxRXOrTX: Int = 0xFF,
  var crmxReset: Int = 0xFF,
)
