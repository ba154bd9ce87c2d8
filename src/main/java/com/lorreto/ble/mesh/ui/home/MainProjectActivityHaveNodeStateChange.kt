package com.lorreto.ble.mesh.ui.home

/**
 * Waits for the pending delayed-report check; null when no check is pending.
 */
private suspend fun MainProjectActivity.haveNodeStateChange(): Boolean? {
    // Suspends until the check finishes, and rethrows if it completed exceptionally.
    return delayReportFinishCheckDef?.await()
}
