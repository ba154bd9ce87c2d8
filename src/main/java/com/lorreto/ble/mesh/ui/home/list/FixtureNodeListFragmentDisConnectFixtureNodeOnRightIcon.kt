/*
 * Handles the Boolean result of deleting a single fixture. It always hides the wait loading first.
 * On success it removes the item from the adapter and the view model's list, posts a single-delete
 * event, and then either refetches the whole list or patches the shared control-mode list, the
 * group and motion rows and the total count. It ends with a success or failure toast.
 */
package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.util.OnlyToast

internal class FixtureNodeListFragmentDisConnectFixtureNodeOnRightIcon(
    private val fragment: FixtureNodeListFragment,
    private val item: FixtureNodeTreeBean
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.viewModel.showHideWaitLoading(show = false)

        if (result) {
            fragment.fixtureNodeAdapter.remove(item)
            // Removing from the LiveData's current list in place sets no new value, so observers
            // are not notified by this step.
            fragment.viewModel.fixtureNodeListChangeLiveData.value?.remove(item)

            fragment.viewModel.fixtureGroupOrNodeDeleteLiveData.postValue(DeleteFixtureType.Single)

            // When at most one adapter row remains, the list is refetched from scratch instead of
            // being patched piece by piece.
            if (fragment.fixtureNodeAdapter.itemCount <= 1) {                                                           //如果删除后没有数据，则重新拉取一次
                fragment.viewModel.asyncFixtureNodeList()

            } else {
                // Works on a copy, so the shared list changes only through
                // updateFixtureAllForControlMode.
                val data = fragment.sharedDataVM.fixtureAllForControlModeList.toMutableList()
                data.remove(item)
                fragment.sharedDataVM.updateFixtureAllForControlMode(data)

                if (item.isInGroup) {
                    fragment.fixtureNodeAdapter.notifyItemParentNodeContentText(item)                //刷新所在分组的内容
                }

                if (item.isMotion) {
                    val emptyDataBean =
                        fragment.fixtureNodeAdapter.notifyItemMotionEmptyTitleTextWhenDeleteMotionItem(item)
                    // A non-null bean is also removed from the LiveData list, unless at most one
                    // adapter row remains; in that case the list is refetched instead.
                    if (emptyDataBean != null) {
                        val motionItemMotionEmptyTitleTextWhenDeleteMotionItem = fragment.fixtureNodeAdapter.itemCount <= 1
                        if (motionItemMotionEmptyTitleTextWhenDeleteMotionItem) {
                            fragment.viewModel.asyncFixtureNodeList()
                        } else {
                            fragment.viewModel.fixtureNodeListChangeLiveData.value?.remove(emptyDataBean)
                        }
                    }
                }

                // Counted from the updated copy. For example, five entries with nodeType 3 before
                // deleting a type-3 item give a count of 4.
                val fixtureSize = data.filter { it.nodeType == 3 }.size
                fragment.fixtureNodeAdapter.setTotalFixtureCount(fixtureSize)
                fragment.fixtureNodeAdapter.notifyTotalItemContentText()
                fragment.refreshTotalItemOfflineState()
            }

            // Runs on every success, whether the list was refetched or patched.
            fragment.findOtherEligibleItem2SelectForPad()

            fragment.sharedDataVM.putEventTrackingDeleteFixture(
                fragment.viewModel.projectId,
                item.fixtureShowName
            )

            OnlyToast.showToast(fragment.getString(R.string.scene_word14))

        } else {
            OnlyToast.showToast(fragment.getString(R.string.scene_word33))
        }
    }
}
