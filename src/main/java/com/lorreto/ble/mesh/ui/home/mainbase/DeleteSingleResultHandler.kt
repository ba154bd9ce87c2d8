/*
 * Handles the end of deleting the lights of a group. It removes the finished MAC addresses from
 * the group's canvas frame, posts a Single deletion and hides loading.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.sdk.model.FDSNodeInfo

internal class DeleteSingleResultHandler(
    private val waitingDeletedMacAddressList: List<String>,
    private val fragment: BaseMainDiagramProjectFragment<*>
) : (Boolean, List<FDSNodeInfo>) -> Unit {
    override fun invoke(
        success: Boolean,
        finishList: List<FDSNodeInfo>
    ) {
        val succFinishList = finishList.map { it.macAddress }
        // Only the counts are compared: 3 waiting and 3 finished pass true, while 3 waiting and 2
        // finished pass false, so the frame is told whether every light was deleted.
        if (succFinishList.size == waitingDeletedMacAddressList.size) {
            fragment.canvasController.deleteGroupSelectFrameElement(succFinishList, true)
        } else {
            fragment.canvasController.deleteGroupSelectFrameElement(succFinishList, false)
        }
        fragment.mainViewModel.fixtureGroupOrNodeDeleteLiveData.postValue(DeleteFixtureType.Single)
        (fragment.mainViewModel).showHideWaitLoading(false)
    }
}
