/*
 * Keeps the music effect settings of a group or single node and sends them to the fixture.
 * changeBrightness and changeGear change the stored intensity or music object and save the group
 * or node with BoxMultiHelper without sending anything. sendData then reads the current values and
 * either forwards them as a remote-help message or, only while isPlay is true, issues the music
 * command through CommandExitApi.
 */
package com.lorreto.ble.mesh.ui.lightfx.presenter

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.modelfixture.FXMusicJson
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class MusicPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * Returns the object held by the group or node itself, so writing to it changes the bean that
     * gets saved.
     */
    fun getFXMusicJson(): FXMusicJson {
        return if (isGroup) {
            groupBean.fxMusicJson
        } else {
            nodeBean.fxMusicJson
        }
    }

    /**
     * Returns silently in demo mode, when MineApp.isSwitch is false, or when ToolUtil does not
     * allow the change for this isDirect value.
     */
    fun sendData(isDirect: Boolean) {
        if (!MineApp.isDemo) {
            if (MineApp.isSwitch && ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                val intensityJson = if (isGroup) {
                    groupBean.intensityJson
                } else {
                    nodeBean.intensityJson
                }
                val fxMusicJson = if (isGroup) {
                    groupBean.fxMusicJson
                } else {
                    nodeBean.fxMusicJson
                }
                // Remote-help mode sends the Gson JSON of both objects plus the mode index and
                // returns before the mesh command, whatever isPlay is.
                if (MineApp.isSupportRemoteHelp) {
                    val modeHelpJson = ModeHelpModel(
                        meshAddress, Gson().toJson(intensityJson), Gson().toJson(fxMusicJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                    val remoteHelpModel = RemoteHelpModel(RemoteOrderTypes.music, modeHelpJson).toJson()
                    OperateRemoteController.instants.sendMsg(remoteHelpModel)
                    return
                }
                if (!isPlay) {
                    return
                }
                CommandExitApi.onMusicOrder(meshAddress, intensityJson, fxMusicJson)
            }
        }
    }

    /**
     * For example 125 gives intValue 12 and pointValue 5; the caller must call sendData afterwards
     * for the fixture to see it.
     */
    fun changeBrightness(value: Int) {
        if (isGroup) {
            groupBean.intensityJson.intValue = value / 10
            groupBean.intensityJson.pointValue = value % 10
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.intensityJson.intValue = value / 10
            nodeBean.intensityJson.pointValue = value % 10
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Writes through getFXMusicJson, then saves whichever of group or node that object belongs to.
     */
    fun changeGear(value: Int) {
        getFXMusicJson().gear = value
        if (isGroup) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
