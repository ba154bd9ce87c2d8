/*
 * Takes a Throwable and returns without acting on it in any way.
 */
package com.lorreto.ble.mesh

fun registerError(it: Throwable) {
}
