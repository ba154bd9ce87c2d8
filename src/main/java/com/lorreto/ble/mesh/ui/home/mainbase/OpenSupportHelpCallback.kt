/*
 * Wraps the activity in a no-argument callback that opens the support help floating window; the
 * factory exposes it as the remote-help dismiss callback.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

/**
 * 打开支持帮助悬浮窗的回调。
 */
private class OpenSupportHelpCallback(private val activity: BaseMainActivity<*>) : () -> Unit {
    override fun invoke() {
        activity.openSupportHelpFloatWindow()
    }

}

internal fun remoteHelpOperateDismissCallback(activity: BaseMainActivity<*>): () -> Unit =
    OpenSupportHelpCallback(activity)
