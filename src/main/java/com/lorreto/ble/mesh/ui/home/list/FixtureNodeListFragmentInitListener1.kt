/*
 * Callback for the end of a drag in the fixture list. It hands the drop to the adapter only when
 * removeMysh is true, passing InitListener11 to show loading and InitListener12 to save and reload
 * afterwards.
 */
package com.lorreto.ble.mesh.ui.home.list

import com.lorreto.ble.mesh.ui.home.helper.FixtureItemDecoration

internal class FixtureNodeListFragmentInitListener1(
    private val decoration: FixtureItemDecoration,
    private val fragment: FixtureNodeListFragment
) : (Boolean, Long, Int, Int, Int) -> Unit {

    override fun invoke(
        removeMysh: Boolean,
        meshAddress: Long,
        moveUserFlag: Int,
        draggedItemInitPosition: Int,
        targetPosition: Int
    ) {
        // Cleared before the early return, so the drag state ends even when nothing is moved.
        decoration.isDragState = false

        if (!removeMysh) {
            return
        }

        fragment.fixtureNodeAdapter.onDragFinishEventChangeData(
            fragment.managerVM,
            meshAddress,
            moveUserFlag,
            targetPosition,
            FixtureNodeListFragmentInitListener11(fragment),
            FixtureNodeListFragmentInitListener12(fragment)
        )
    }
}
