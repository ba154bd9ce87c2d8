/*
 * Suspends for the given milliseconds, then starts a device scan with the fragment's failure
 * handler.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import kotlinx.coroutines.delay

internal suspend fun FixtureAddFragment.delayStartScanDevicesCoroutine(delayTimeMs: Long) {
    delay(delayTimeMs)
    // requireContext throws if the fragment detached during the delay.
    viewModel.startScanDevices(requireContext(), onScanFailEvent)
}
