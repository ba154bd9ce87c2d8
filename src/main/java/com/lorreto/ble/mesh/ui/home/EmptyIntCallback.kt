/*
 * Shared no-op (Int) -> Unit callback; every value it receives is ignored.
 */
package com.lorreto.ble.mesh.ui.home

internal object EmptyIntCallback : (Int) -> Unit {
    override fun invoke(step: Int) = Unit
}
