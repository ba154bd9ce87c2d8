/*
 * Handles the result of a group-creation sync as a three-argument callback. It always saves the
 * current project and passes the outcome to PassivityOrderApi, records an Add tracking event only
 * when the sync succeeded, and then logs the result.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import kotlin.jvm.functions.Function3

class GroupCreatedCallback(
    private val viewModel: MainViewModel,
    private val diagramsVM: DiagramsViewModel,
    private val sharedDataVM: SharedDataViewModel,
    private val  groupName: String
):Function3<Boolean, Boolean, Long, Unit> {
    override fun invoke(isSyncSuccess: Boolean, isLink: Boolean, groupCode: Long) {
        // The project is saved before PassivityOrderApi is told, whether or not the sync
        // succeeded.
        viewModel.saveCurrentProjectInfo2Db()
        PassivityOrderApi.onCreatedGroup(viewModel.projectId, diagramsVM, isSyncSuccess)
        if (isSyncSuccess) {
            sharedDataVM.putEventTrackingGroup(viewModel.projectId, groupName, EventTrackType.Add)
        }
        logD(
            "remoteHelp",
            "被控端是否创建群组成功：${isSyncSuccess},groupName:$groupName"
        )
    }
}
