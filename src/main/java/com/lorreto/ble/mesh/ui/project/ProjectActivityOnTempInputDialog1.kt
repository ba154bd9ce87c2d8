/*
 * Listener for the scene delay input dialog; cancel just closes it.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.dialog.BlackHintDialog

/**
 * 场景延时时间输入框
 */
class ProjectActivityOnTempInputDialog1(private val hintDialog: BlackHintDialog, private val activity: ProjectActivity) : BlackHintDialog.ClickListener {
    override fun cancle() {
        hintDialog.dismiss()
    }

    override fun confirm() {
        //设置场景延时时间
        activity.viewModel.setSceneDelayMill(hintDialog.getInputName().trim().toLongOrNull() ?: return)
        hintDialog.dismiss()
    }
}
