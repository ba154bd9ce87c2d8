/*
 * Handles the delete-group hint dialog. Both buttons dismiss it, and confirm also shows the
 * activity's delete loading state before the group is removed by its fdsGroupInfo address.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes

class DeleteGroupClickListener(
    private val hintDialog: BlackHintDialog,
    private val activity: ProjectActivity,
    private val sourceModel: ProjectLightInfo,
) : BlackHintDialog.ClickListener {
    override fun cancle() {
        hintDialog.dismiss()
    }

    override fun confirm() {
        hintDialog.dismiss()
        activity.deleteGroupLoading()
        // With remote help on, the delete goes only to the remote controller as a JSON order and
        // is not run locally. Both paths throw if fdsGroupInfo is null.
        if (MineApp.isSupportRemoteHelp) {
            val dataJson = CommonHelpModel(
                address = sourceModel.fdsGroupInfo!!.address
            ).toJson()
            val json = RemoteHelpModel(RemoteOrderTypes.deleteGroup, dataJson).toJson()
            OperateRemoteController.instants.sendMsg(json)
        } else {
            activity.deleteGroup(sourceModel.fdsGroupInfo!!.address)
        }
    }
}
