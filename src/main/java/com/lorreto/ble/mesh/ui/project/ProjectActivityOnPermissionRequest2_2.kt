/*
 * Confirm callback that asks BleUtils to turn on Bluetooth from the given activity.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.util.BleUtils

/**
 *  判断蓝牙是否开启
 * 确定回调
 */
class ProjectActivityOnPermissionRequest2_2(private val activity: ProjectActivity) : () -> Unit {
    override fun invoke() {
        //开启蓝牙
        BleUtils.getInstance().openBle(activity)
    }
}
