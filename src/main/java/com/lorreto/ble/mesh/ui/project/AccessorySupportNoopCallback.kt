/*
 * An (Int) -> Unit handler that ignores its argument and does nothing.
 */
package com.lorreto.ble.mesh.ui.project

class AccessorySupportNoopCallback : (Int) -> Unit {
    override fun invoke(p0: Int) {
    }
}
