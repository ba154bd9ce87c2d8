/*
 * A serializable holder for a power type name, a show flag and a numeric battery return type.
 */
package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

class PowerDTO : Serializable {
    var powerType: String? = null
    var powerShow = false
    var batteryReturnType = 0

    companion object {
        private const val serialVersionUID = -9112597764496812094L
    }
}
