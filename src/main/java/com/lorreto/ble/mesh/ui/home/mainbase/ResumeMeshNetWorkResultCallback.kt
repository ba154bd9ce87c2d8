/*
 * Builds a (Boolean) -> Unit callback for the mesh-resume Bluetooth check; it ignores alreadyOpen.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.ui.home.SystemResultFeatureType

/**
 * 恢复Mesh网络操作，蓝牙权限检测回调。
 */
private class ResumeMeshNetWorkResultCallback(private val activity: BaseMainActivity<*>) :
    (Boolean) -> Unit {
    override fun invoke(alreadyOpen: Boolean) {
        // Set before the handler below runs, so the handler reads ResumeMeshNetWork as the current
        // feature type.
        activity.sharedDataVM.currentSystemResultFeatureType =
            SystemResultFeatureType.ResumeMeshNetWork
        activity.onResultOfBleRelatedOrLocationCheckEvent()
    }
}

internal fun meshPermissionResultCallback(activity: BaseMainActivity<*>): (Boolean) -> Unit =
    ResumeMeshNetWorkResultCallback(activity)
