/*
 * Singleton zero-argument callback whose invoke body is empty, so calling it has no effect.
 */
package com.lorreto.ble.mesh.uipad.diagram

internal object CheckBleOpenCallback : () -> Unit {
    override fun invoke() {
    }
}
