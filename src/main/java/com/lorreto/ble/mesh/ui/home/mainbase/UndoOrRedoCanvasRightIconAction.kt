/*
 * Handles a fixture-deletion result: hides the wait indicator and posts a single-delete event.
 * When the finished count equals the pending count, it flags each finished MAC on the canvas, then
 * runs the given step.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.sdk.model.FDSNodeInfo

internal class UndoOrRedoCanvasRightIconAction(
    private val fragment: BaseMainDiagramProjectFragment<*>,
    private val waitingDeletedFixtureNodeList: List<*>,
    private val doStep: () -> Unit
) : (Boolean, List<FDSNodeInfo>) -> Unit {
    override fun invoke(success: Boolean, finishList: List<FDSNodeInfo>) {
        fragment.mainViewModel.showHideWaitLoading(false)
        fragment.mainViewModel.fixtureGroupOrNodeDeleteLiveData.postValue(DeleteFixtureType.Single)
        // The check compares counts only: two pending and two finished entries proceed whichever
        // MACs they hold.
        val macList = finishList.map { it.macAddress }
        // Only continue once every pending fixture has been deleted
        if (macList.size == waitingDeletedFixtureNodeList.size) {
            macList.forEach {
                fragment.canvasView.canvasController.updateRealDeviceState(it, true)
            }
            doStep()
        }
    }
}
