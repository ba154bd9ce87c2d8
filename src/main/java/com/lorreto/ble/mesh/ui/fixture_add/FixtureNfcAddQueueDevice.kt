/*
 * Forwards each advertising device it receives to the queue-pool method of the fragment's view
 * model.
 */
package com.lorreto.ble.mesh.ui.fixture_add

import com.telink.ble.mesh.entity.AdvertisingDevice

internal class FixtureNfcAddQueueDevice(private val fragment: FixtureNfcAddFragment): (AdvertisingDevice) ->Unit{
    override fun invoke(device: AdvertisingDevice) {
        fragment.viewModel.addDevice2QueuePoolNotRepeat(device)
    }
}
