/*
 * Finishes a batch deletion by removing from the canvas both the non-fixture elements and the
 * fixtures whose deletion finished. It then posts a Batch deletion and hides loading.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.sdk.model.FDSNodeInfo

internal class DeleteBatchResultHandler(
    private val nonFixtureNodeMacAddressList: List<String>,
    private val fragment: BaseMainDiagramProjectFragment<*>
) : (Boolean, List<FDSNodeInfo>) -> Unit {
    override fun invoke(
        success: Boolean,
        finishList: List<FDSNodeInfo>
    ) {
        //删除元素
        val succFinishList = finishList.map { it.macAddress }
        // flatten joins the two lists in order, for example ["a"] and ["b","c"] become
        // ["a","b","c"].
        fragment.canvasController.deleteMultiSelectFrameElement(
            mutableListOf(
                nonFixtureNodeMacAddressList,
                succFinishList
            ).flatten()
        )
        fragment.mainViewModel.fixtureGroupOrNodeDeleteLiveData.postValue(DeleteFixtureType.Batch)
        (fragment.mainViewModel).showHideWaitLoading(false)
    }
}
