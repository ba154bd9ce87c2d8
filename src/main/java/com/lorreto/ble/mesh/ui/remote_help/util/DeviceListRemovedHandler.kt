/*
 * Callback run after nodes are removed from the device list: it saves the current project to the
 * database, then passes the project id and the removal flag to PassivityOrderApi.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.sdk.model.FDSNodeInfo

class DeviceListRemovedHandler(
    private val viewModel: MainViewModel,
    private val diagramsVM: DiagramsViewModel
) : (Boolean, MutableList<FDSNodeInfo>) -> Unit{
    override fun invoke(p1: Boolean, p2: MutableList<FDSNodeInfo>) {
        viewModel.saveCurrentProjectInfo2Db()
        // The flag p1 is passed on unchanged as the removal outcome.
        PassivityOrderApi.onDeviceListNodeRemoved(viewModel.projectId, diagramsVM, p1)
    }
}
