/*
 * Handles the result of deleting one fixture. Loading is always hidden. On success the supplied
 * deleteElement action removes the canvas element, a Single deletion is posted, an event is
 * recorded under fixtureName and a toast is shown. On failure only a toast appears and the canvas
 * is left unchanged.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType

internal class DeleteFixtureResultHandler(
    private val fragment: BaseMainDiagramProjectFragment<*>,
    private val deleteElement: () -> Unit,
    private val fixtureName: String
) : (Boolean) -> Unit {
    override fun invoke(isSuc: Boolean) {
        (fragment.mainViewModel).showHideWaitLoading(false)
        if (isSuc) {
            // The canvas element is removed only after the device deletion has succeeded.
            deleteElement()
            fragment.mainViewModel.fixtureGroupOrNodeDeleteLiveData.postValue(DeleteFixtureType.Single)
            fragment.sharedDataVM.putEventTrackingDeleteFixture(
                fragment.mainViewModel.projectId,
                fixtureName
            )
            fragment.toast(fragment.getString(R.string.scene_word14))
        } else {
            fragment.toast(fragment.getString(R.string.scene_word33))
        }
    }
}
