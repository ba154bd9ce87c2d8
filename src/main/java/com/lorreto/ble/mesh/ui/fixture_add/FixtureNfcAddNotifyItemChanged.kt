/*
 * Tells the fragment's adapter that one item position changed, and does nothing while the adapter
 * is null.
 */
package com.lorreto.ble.mesh.ui.fixture_add

internal class FixtureNfcAddNotifyItemChanged(private val fragment: FixtureNfcAddFragment): (Int )->Unit {
    override fun invoke(position: Int) {
        fragment.adapter?.notifyItemChanged(position)
    }
}
