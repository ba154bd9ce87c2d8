/*
 * Listener for the back-press hint dialog. Cancel only closes the dialog. Confirm closes it,
 * clears demo mode and finishes the activity.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.dialog.BlackHintDialog

class ProjectActivityOnPressBack1(private val hintDialog: BlackHintDialog, private val activity: ProjectActivity) : BlackHintDialog.ClickListener {
    override fun cancle() {
        hintDialog.dismiss()
    }

    override fun confirm() {
        hintDialog.dismiss()
        //退出工程
        MineApp.isDemo = false
        activity.finish()
    }
}
