/*
 * Handles the rename dialog for one group item at a given list position; cancel only dismisses the
 * dialog.
 */
package com.lorreto.ble.mesh.ui.project

import android.text.TextUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes

class RenameGroupClickListener(
    private val hintDialog: BlackHintDialog,
    private val item: ProjectLightInfo,
    private val activity: ProjectActivity,
    private val position: Int,
) : BlackHintDialog.ClickListener {
    override fun cancle() {
        hintDialog.dismiss()
    }

    override fun confirm() {
        // A null or empty name keeps the dialog open and does nothing else.
        if (TextUtils.isEmpty(hintDialog.inputName)) return
        hintDialog.dismiss()

        // With remote help on, the rename is also sent as a JSON order. Unlike deletion, the local
        // renameGroup below runs in both cases, and each path throws if fdsGroupInfo is null.
        if (MineApp.isSupportRemoteHelp) {
            val dataJson = CommonHelpModel(
                address = item.fdsGroupInfo!!.address,
                rename = hintDialog.inputName
            ).toJson()
            val json = RemoteHelpModel(RemoteOrderTypes.renameGroup, dataJson).toJson()
            OperateRemoteController.instants.sendMsg(json)
        }

        activity.renameGroup(
            item.fdsGroupInfo!!,
            hintDialog.inputName, position
        )
    }
}
