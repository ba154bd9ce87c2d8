/*
 * Passes a drag move to the project light adapter, along with a DragNotifyCallback that uses
 * needTwo as its immediate-refresh flag.
 */
package com.lorreto.ble.mesh.ui.project

class DragLightChangeCallback(
    private val adapter: ProjectLightAdapter,
    private val activity: ProjectActivity,
) : (Int?, Int, Boolean) -> Unit {
    override fun invoke(from: Int?, to: Int, needTwo: Boolean) {
        adapter.addDragNode2Change(
            from,
            to,
            DragNotifyCallback(activity, needTwo)
        )
    }
}
