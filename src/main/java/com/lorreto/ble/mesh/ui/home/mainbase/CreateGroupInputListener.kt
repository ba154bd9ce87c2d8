/*
 * Confirms the name typed for a new light group and creates the group from the selected fixtures.
 * A name already used by a group is rejected with a toast. Otherwise loading is shown and
 * fixtureManagerVM creates the group and subscribes the fixtures. Its callback hides loading and
 * the multi-select tip, then, unless the action was cancelled, reports the result on the
 * fragment's lifecycle scope.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import kotlinx.coroutines.launch

class CreateGroupInputListener<VB : ViewBinding>(
    private val fixtureNodeList: List<FixtureNode>,
    private val fragment: BaseMainDiagramProjectFragment<VB>,
    private val selectedFixtureNodeList: List<FixtureNode>
) : CommonInputValueDialog.OnActionListener {
    override fun onConfirm(inputName: String) {
        // Only group nodes are compared, by exact productName equality, so a plain fixture with
        // the same name does not block the new group.
        if (fixtureNodeList.any { it.isGroup && it.productName == inputName }) {
            fragment.toast(fragment.getString(R.string.pad_light_word30))
            return
        }
        // Every callback path hides this loading first, including cancellation.
        fragment.mainViewModel.showHideWaitLoading(true)


        fragment.fixtureManagerVM.onCreateGroupAndSubscribe(
            fragment.mainViewModel.projectId,
            inputName,
            selectedFixtureNodeList,
            fragment.mainViewModel.isDemo(),
            true
        ) { isSuc, isCanceled, _ ->

            (fragment.mainViewModel).showHideWaitLoading(false)
            fragment.showHideCanvasTip(BaseMainDiagramProjectFragment.CanvasTip.MultiSelectRealLight, false)
            // A cancelled action ends here with loading and tip already hidden, and shows no
            // toast.
            if (isCanceled) return@onCreateGroupAndSubscribe
            //处理结果
            fragment.lifecycleScope.launch {
                // This is read from the view model when the coroutine runs, after the
                // create-and-subscribe call has reported back.
                val subscribeSuccessFixtureNodeList =
                    fragment.fixtureManagerVM.subscribeSuccessFixtureNodeList
                if (isSuc) {
                    fragment.toast(fragment.getString(R.string.word_light_fixture_46))
                    // setValue must run on the main thread, and lifecycleScope launches on the
                    // main dispatcher.
                    fragment.mainViewModel.fixtureGroupNodeMeshChangeCompleteLiveData.setValue(
                        subscribeSuccessFixtureNodeList
                    )
                    // The Add event is recorded only when creation succeeded.
                    fragment.sharedDataVM.putEventTrackingGroup(
                        fragment.mainViewModel.projectId,
                        inputName,
                        EventTrackType.Add
                    )
                } else {
                    fragment.toast(fragment.getString(R.string.word_light_fixture_47))
                }

            }


        }

    }
}
