/*
 * Wraps the activity in a (Boolean) -> Unit callback that shows the receive-remote-help connection
 * dialog, whatever connectResult is.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

/**
 * 回调时显示接收远程协助连接的对话框。
 */
private class ReceiveRemoteHelpConnectCallback(private val activity: BaseMainActivity<*>) :
    (Boolean) -> Unit {
    override fun invoke(connectResult: Boolean) {
        activity.showReceiveRemoteHelpConnectDialog()
    }

}

internal fun remoteHelpPermissionCallback(activity: BaseMainActivity<*>): (Boolean) -> Unit =
    ReceiveRemoteHelpConnectCallback(activity)
