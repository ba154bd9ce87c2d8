/*
 * Serializable pair of flags, hasMcuFirmware and hasBtFirmware, both false until set.
 */
package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

class FirmwareInfoDTO : Serializable {

    companion object {
        private const val serialVersionUID = 1131971317691790779L
    }

    var hasMcuFirmware = false
    var hasBtFirmware = false

}
