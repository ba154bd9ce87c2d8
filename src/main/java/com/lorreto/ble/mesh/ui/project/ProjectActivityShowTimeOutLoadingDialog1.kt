/*
 * Listener for a loading dialog with a timeout. On timeout it runs the supplied callback, then
 * shows a short notice. Back-press dismissal does nothing.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.util.ToolUtil

/**
 *  显示超时的加载对话框
 */
class ProjectActivityShowTimeOutLoadingDialog1(private val onTimeout: () -> Unit, private val activity: ProjectActivity) : ProDialog.OnKeyPressBackListener {
    override fun onTimeOutDismiss() {
        onTimeout.invoke()
        ToolUtil.getInstance().showShort(activity, activity.getString(R.string.request_chao))
    }

    override fun onBackPressDismiss() {

    }
}
