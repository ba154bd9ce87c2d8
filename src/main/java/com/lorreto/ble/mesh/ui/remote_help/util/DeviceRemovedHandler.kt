/*
 * Callback run after one fixture node is removed: it saves the project, reports the node's MAC
 * address and the outcome to PassivityOrderApi, and records a delete-fixture tracking event only
 * when the outcome is true.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel

class DeviceRemovedHandler(
    private val viewModel: MainViewModel,
    private val node: FixtureNode,
    private val diagramsVM: DiagramsViewModel,
    private val sharedDataVM: SharedDataViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Saving runs before the report, whatever the value of p1.
        viewModel.saveCurrentProjectInfo2Db()
        PassivityOrderApi.onDeviceNodeRemoved(viewModel.projectId,node.macAddress,diagramsVM,p1)
        // Only a true p1 records the event, keyed by project id and the fixture's display name.
        if (p1){
            sharedDataVM.putEventTrackingDeleteFixture(viewModel.projectId,node.fixtureShowName)
        }
    }
}
