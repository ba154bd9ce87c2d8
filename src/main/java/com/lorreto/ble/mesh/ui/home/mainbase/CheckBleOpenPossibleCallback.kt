/*
 * Wraps a BaseMainActivity in a (Boolean) -> Unit callback that asks the activity for the
 * Bluetooth-open dialog for resuming the mesh network, treating true and false the same.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.ui.home.SystemResultFeatureType

/**
 * 恢复Mesh网络时，显示蓝牙开启相关的对话框。
 */
private class CheckBleOpenPossibleCallback(private val activity: BaseMainActivity<*>) :
    (Boolean) -> Unit {
    override fun invoke(openPossible: Boolean) {
        activity.checkBleOpenPossibleDialog(SystemResultFeatureType.ResumeMeshNetWork)
    }

}

internal fun meshPermissionBleOpenCallback(activity: BaseMainActivity<*>): (Boolean) -> Unit =
    CheckBleOpenPossibleCallback(activity)
