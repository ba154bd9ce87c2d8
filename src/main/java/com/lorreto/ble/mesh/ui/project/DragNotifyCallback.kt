/*
 * Runs after a drag change: it saves the project data, then reloads group and device data at once
 * if isOneChange is true, or 500 ms later otherwise. It ignores its Boolean argument.
 */
package com.lorreto.ble.mesh.ui.project

class DragNotifyCallback(
    private val activity: ProjectActivity,
    private val isOneChange: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.saveProjectData()
        if (isOneChange) {
            activity.onSetGroupAndDevicesData()
        } else {
            activity.mHandler.postDelayed({
                activity.onSetGroupAndDevicesData()
            }, 500)
        }
    }
}
