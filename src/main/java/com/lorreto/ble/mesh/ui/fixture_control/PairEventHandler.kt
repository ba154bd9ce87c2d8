/*
 * Unpacks a Pair and passes its first and second values, in order, to initCurrentPageAllEvent.
 */
package com.lorreto.ble.mesh.ui.fixture_control

internal class PairEventHandler(private val initCurrentPageAllEvent: (Long, Int) -> Unit) :
    (Pair<Long, Int>) -> Unit {
    override fun invoke(pair: Pair<Long, Int>) {
        initCurrentPageAllEvent(
            pair.first,
            pair.second
        )
    }
}
