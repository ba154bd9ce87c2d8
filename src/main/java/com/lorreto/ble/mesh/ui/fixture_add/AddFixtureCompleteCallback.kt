/*
 * Handles a finished fixture add by passing three integers to the fragment's dialog update, then
 * clearing the completion LiveData.
 */
package com.lorreto.ble.mesh.ui.fixture_add

internal class AddFixtureCompleteCallback(private val fragment : FixtureAddFragment) : Function3<Int, Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int, p3: Int): Unit {
        fragment.showAddFixtureCompleteDialogChange(p1,p2,p3)
        // The empty list is posted only after the dialog update has been triggered.
        fragment.mainViewModel.fixtureNodeMeshAddCompleteLiveData.postValue(arrayListOf())
        return
    }
}
