/*
 * After a drag in the demo list, records the move in the adapter, saves the project and refreshes
 * the demo devices.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.ui.project.demo.DemoProjectLightAdapter

class DragDemoHelperCallback(
    private val adapter: DemoProjectLightAdapter,
    private val activity: ProjectActivity,
) : (Int?, Int, Boolean) -> Unit {
    override fun invoke(from: Int?, to: Int, needTwo: Boolean) {
        adapter.addDragNodeChange(from, to)
        activity.saveProjectData()
        // When needTwo is true the refresh runs at once; otherwise it is posted to the activity's
        // handler 500 ms after the save.
        if (needTwo) {
            activity.updateDemoProjectDevice()
        } else {
            activity.mHandler.postDelayed({
                activity.updateDemoProjectDevice()
            }, 500)
        }
    }
}
