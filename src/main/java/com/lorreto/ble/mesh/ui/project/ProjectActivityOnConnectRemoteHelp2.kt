/*
 * No-argument callback that dismisses the loading dialog it was built with.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.dialog.ProDialog

/**
 * 关闭加载对话框
 */
class ProjectActivityOnConnectRemoteHelp2(private val loadingDialog: ProDialog) : () -> Unit {
    override fun invoke() {
        loadingDialog.dismiss()
    }
}
