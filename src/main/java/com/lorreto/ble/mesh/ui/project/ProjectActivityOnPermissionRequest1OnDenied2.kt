/*
 * Permission-denied callback that opens the system settings screen through the activity.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.ktx.startSystemSetting

/**
 *  权限申请被拒绝
 */
class ProjectActivityOnPermissionRequest1OnDenied2(private val activity: ProjectActivity) : () -> Unit {
    override fun invoke() {
        //跳转系统设置，手动开启权限
        activity.startSystemSetting()
    }
}
