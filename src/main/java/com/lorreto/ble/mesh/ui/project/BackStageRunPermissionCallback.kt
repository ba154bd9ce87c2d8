/*
 * When invoked, asks AlwaysLive to exempt the app from battery optimizations, using the given
 * activity.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.util2.AlwaysLive

class BackStageRunPermissionCallback(private val activity: ProjectActivity) : () -> Unit {
    override fun invoke() {
        this.invokeInner()
    }

    private fun invokeInner() {
        AlwaysLive.requestIgnoreBatteryOptimizations(activity)
    }
}
