/*
 * A no-argument callback that shows the remote_help_word31 string as a toast on the activity.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.R

/**
 * 输入远程码的处理回调。
 */
internal class RemoteHelpCodeInputCallback(private val activity: BaseMainActivity<*>) :
    () -> Unit {
    override fun invoke() {
        activity.toast(activity.getString(R.string.remote_help_word31))
    }

}
