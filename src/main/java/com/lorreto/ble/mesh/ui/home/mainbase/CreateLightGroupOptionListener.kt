/*
 * Listens for the option dialog's right icon and then calls the supplied function, which shows the
 * create-group input dialog.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog

class CreateLightGroupOptionListener(private val showCreateGroupDialog: () -> CommonInputValueDialog) :
    CommonOptionHintDialog.OnActionListener {
    /**
     * 创建群组
     */
    override fun onRightIcon() {
        showCreateGroupDialog()
    }

}
