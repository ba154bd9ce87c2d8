/*
 * Wraps a no-argument function so that calling this object simply runs it.
 */
package com.lorreto.ble.mesh

internal class InsertFdsNodeListCallback(private val callback: () -> Unit) {
    operator fun invoke() {
        callback.invoke()
    }
}
