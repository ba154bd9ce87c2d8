/*
 * Permission-denied callback that does nothing when invoked.
 */
package com.lorreto.ble.mesh.ui.project

/**
 *  权限申请被拒绝
 */
object ProjectActivityOnPermissionRequest1OnDenied1 : () -> Unit {
    override fun invoke() {//拒绝
    }
}
