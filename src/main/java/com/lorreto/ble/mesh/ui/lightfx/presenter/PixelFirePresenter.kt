/*
 * Manages the pixel fire effect for a group or a single node. The change methods update the
 * intensity or pixel fire object on the bean and persist it with BoxMultiHelper without sending.
 * sendData takes the saved objects and, once the demo, switch and ToolUtil checks pass, sends them
 * either as a remote-help message tagged pixFire or, only while isPlay is true, as a pixel fire
 * command through CommandExitApi.
 */
package com.lorreto.ble.mesh.ui.lightfx.presenter

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class PixelFirePresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * Returns the bean's own object, not a copy made here, so writing its fields edits the saved
     * settings.
     */
    fun getFXPixelFireJson(): FXPixelFireJson {
        return if (isGroup) {
            groupBean.pixelFireJson
        } else {
            nodeBean.pixelFireJson
        }
    }

    /**
     * Nothing is sent in demo mode, with MineApp.isSwitch false, or when ToolUtil refuses the
     * change for this isDirect flag.
     */
    fun sendData(isDirect: Boolean) {
        if (!MineApp.isDemo) {
            if (MineApp.isSwitch && ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                val intensityJson = if (isGroup) {
                    groupBean.intensityJson
                } else {
                    nodeBean.intensityJson
                }
                val pixelFireJson = if (isGroup) {
                    groupBean.pixelFireJson
                } else {
                    nodeBean.pixelFireJson
                }

                // Both objects are turned into JSON with a new Gson instance and wrapped with the
                // mode index; returning here means no mesh command is sent.
                if (MineApp.isSupportRemoteHelp) {
                    val modeHelpJson = ModeHelpModel(meshAddress, Gson().toJson(intensityJson), Gson().toJson(pixelFireJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex).toJson()
                    val remoteHelpModel = RemoteHelpModel(RemoteOrderTypes.pixFire, modeHelpJson).toJson()
                    OperateRemoteController.instants.sendMsg(remoteHelpModel)
                    return
                }

                // When not playing, the new settings stay stored and are sent by a later call once
                // isPlay is true.
                if (!isPlay) {
                    return
                }
                CommandExitApi.onPixelFireOrder(meshAddress, intensityJson, pixelFireJson)
            }
        }
    }

    /**
     * A value of 38 is stored as intValue 3 and pointValue 8; the bean is saved but not sent.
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
     * Like changeSpeed, this only stores and saves; the caller decides when to call sendData.
     */
    fun changeHueMode(value: Int) {
        if (isGroup) {
            groupBean.pixelFireJson.hueMode = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.pixelFireJson.hueMode = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeSpeed(value: Int) {
        if (isGroup) {
            groupBean.pixelFireJson.speed = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.pixelFireJson.speed = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
