/*
 * Holds DMX settings: the address defaults to 0xFFFF and the others to 0xFF.
 */
package com.lorreto.ble.mesh.ui.nfc.bean

data class DMXSetBean(
  var dmxAddress: Int = 0xFFFF,
  var mode: Int = 0xFF,
  var dmxLostState: Int = 0xFF,
  var rdmSwitch: Int = 0xFF,
  var enhanceChannel: Int = 0xFF,
  var endSwitch: Int = 0xFF,
)
