/*
 * A no-argument callback with an empty body, so invoking it has no effect.
 */
package com.lorreto.ble.mesh.ui.project

class CheckBleAndGpsCallback : () -> Unit {
    override fun invoke() {
        this.invokeInner()
    }

    private fun invokeInner() {
    }
}
