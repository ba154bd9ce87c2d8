/*
 * Accepts an integer and ignores it, so invoking it has no effect.
 */
package com.lorreto.ble.mesh

internal object ConfigDiagramFileCallback : (Int) -> Unit {
    override fun invoke(value: Int) {
        // No-op
    }
}
