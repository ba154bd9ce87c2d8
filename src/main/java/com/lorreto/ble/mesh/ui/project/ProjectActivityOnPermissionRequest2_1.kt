/*
 * Callback for declining to turn on Bluetooth; it does nothing.
 */
package com.lorreto.ble.mesh.ui.project

/**
 *  判断蓝牙是否开启
 */
object ProjectActivityOnPermissionRequest2_1 : () -> Unit {
    override fun invoke() {//不开启蓝牙
    }
}
