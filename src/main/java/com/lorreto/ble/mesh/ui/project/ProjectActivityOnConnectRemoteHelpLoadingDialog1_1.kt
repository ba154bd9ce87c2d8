/*
 * Listens to the loading dialog of a remote-help request. Whether the dialog closes by back press
 * or by timeout, the remote help is closed.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 请求对话框
 */
class ProjectActivityOnConnectRemoteHelpLoadingDialog1_1
    (
    private val remoteIns: PassivityRemoteController,
    private val activity: ProjectActivity,
    private val dialog: ProDialog
) : ProDialog.OnKeyPressBackListener {
    override fun onBackPressDismiss() {
        //关闭远程协助
        remoteIns.onCloseRemoteHelp()
    }

    override fun onTimeOutDismiss() {
        //关闭远程协助
        remoteIns.onCloseRemoteHelp()
        // Only the timeout path also shows a short notice, with text looked up through the
        // dialog's getString.
        ToolUtil.getInstance().showShort(activity.mContext, dialog.getString(R.string.request_chao))
    }
}
