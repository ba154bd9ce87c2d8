/*
 * Two temperature modes with integers: K3200 is 0, K5600 is 1.
 */
package com.lorreto.ble.mesh.modelfixture

enum class TempModeEnum(val number: Int) {
    K3200(0),
    K5600(1)
}
