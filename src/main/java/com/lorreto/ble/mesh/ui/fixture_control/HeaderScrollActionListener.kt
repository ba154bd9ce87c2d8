package com.lorreto.ble.mesh.ui.fixture_control

import com.lorreto.ble.mesh.ui.fixture_control.helper.FixedFirstItemDecoration

/**
 * This is a no-op ActionListener for FixedFirstItemDecoration.
 */
internal class HeaderScrollActionListener() : FixedFirstItemDecoration.ActionListener {
    override fun onScrollToFirst() {
        // Nothing to do when the list scrolls back to the first item
    }
}
