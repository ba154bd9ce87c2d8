/*
 * Runs when mesh adding ends: it saves the project, posts the added nodes to
 * fixtureNodeMeshAddCompleteLiveData, reports the node state change to PassivityOrderApi and
 * records the add-finish tracking event for the project.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.sdk.model.FDSNodeInfo

class MeshAddFinishHandler(
    private val viewModel: MainViewModel,
    private val sharedDataVM: SharedDataViewModel
) : (MutableList<FDSNodeInfo>, Int, Int, Int) -> Unit {
    override fun invoke(
        p1: MutableList<FDSNodeInfo>,
        p2: Int,
        p3: Int,
        p4: Int
    ) {
        viewModel.saveCurrentProjectInfo2Db()
        viewModel.fixtureNodeMeshAddCompleteLiveData.postValue(p1)
        PassivityOrderApi.onNodeStateChangeNotifyRemote(p1)
        sharedDataVM.onEventTrackingMeshDeviceAddFinish(viewModel.projectId, p1)
    }
}
