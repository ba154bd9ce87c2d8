/*
 * Final step of a group edit: it saves the project, merges the earlier unsubscribe result with
 * this subscribe result, reports the merged outcome to PassivityOrderApi and records an add-group
 * tracking event only when both steps succeeded.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel

class GroupEditResultHandler(
    private val viewModel: MainViewModel,
    private val isDisSubscribeSuccess:Boolean,
    private val diagramsVM: DiagramsViewModel,
    private val sharedDataVM: SharedDataViewModel,
    private val groupNode:FixtureNode
) : (Boolean, Long) -> Unit {
    override fun invoke(p1: Boolean, p2: Long) {
        viewModel.saveCurrentProjectInfo2Db()

        // Both must hold: unsubscribe true with subscribe false gives false, so no tracking event
        // is recorded.
        val isSuccess = isDisSubscribeSuccess && p1
        PassivityOrderApi.onEditGroupEnd(viewModel.projectId, diagramsVM, isSuccess)
        if (isSuccess){
            sharedDataVM.putEventTrackingGroup(viewModel.projectId,groupNode.productName,EventTrackType.Add)
        }
        logD("remoteHelp", "组编辑是否成功？,订阅：${p1},取消订阅：${isDisSubscribeSuccess}")
    }
}
