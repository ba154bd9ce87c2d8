/*
 * Accepts a Long and does nothing, serving as a no-op callback.
 */
package com.lorreto.ble.mesh.ui.fixture_add

internal object IgnoreAddFixtureTimeout : (Long) -> Unit {
    override fun invoke(p1: Long) = Unit
}
