/*
 * Debounced click handler that opens the fragment's manager-check fixture dialog for the clicked
 * view, passing the motion-control flag.
 */
package com.lorreto.ble.mesh.ui.fixture_control

import android.view.View
import kotlin.jvm.internal.Ref

class ManagerCheckClickListener(
    private val lastClick: Ref.LongRef,
    private val time: Int,
    private val fragment: SceneControlFragment,
    private val isMotionControl: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis() - lastClick.element
        // The timestamp is refreshed even on rejected clicks, so steady fast tapping stays
        // ignored.
        lastClick.element = System.currentTimeMillis()
        if (currentTime < time) {
            return
        }
        fragment.showManagerCheckFixtureDialog(v, isMotionControl)
    }
}
