/*
 * Forwards three integer status values unchanged to the fragment's in-network status display.
 */
package com.lorreto.ble.mesh.ui.fixture_add

internal class AddFixtureInNetStatusCallback(private val fragment : FixtureAddFragment) : Function3<Int, Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int, p3: Int): Unit {
        return fragment.showAddFixtureInNetStatusChange(p1, p2, p3)
    }
}
