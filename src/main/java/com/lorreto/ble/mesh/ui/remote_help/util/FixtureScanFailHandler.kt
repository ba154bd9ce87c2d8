/*
 * Callback that forwards a fixture scan failure type to the add-fixture view model.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel

class FixtureScanFailHandler(
    private val fixtureAddVM: FixtureAddViewModel
) : (FixtureAddViewModel.ScanFailType) -> Unit {
    override fun invoke(p1: FixtureAddViewModel.ScanFailType) {
        // postValue may be called from any thread; observers receive the latest posted value on
        // the main thread.
        fixtureAddVM.fixtureScanFailLiveData.postValue(p1)
    }
}
