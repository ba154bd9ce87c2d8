/*
 * Chains the two stages of a group edit: when the first stage finishes, this starts the group
 * subscribe through FixtureManagerViewModel and wraps the first result in a
 * GroupEditResultHandler, which runs when subscribing ends.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel

class GroupSubscribeHandler (
    private val managerVM: FixtureManagerViewModel,
    private val subscribeFixtureList: MutableList<FixtureNode>,
    private val groupNode: FixtureNode,
    private val viewModel: MainViewModel,
    private val diagramsVM: DiagramsViewModel,
    private val sharedDataVM: SharedDataViewModel
) : (Boolean, Long) -> Unit {
    override fun invoke(p1: Boolean, p2: Long) {
        // Capturing p1 here as isDisSubscribeSuccess lets the later handler combine both stage
        // results.
        managerVM.onGroupSubscribe(subscribeFixtureList, groupNode, null, viewModel.isDemo(), GroupEditResultHandler(viewModel,p1,diagramsVM,sharedDataVM,groupNode))
    }
}
