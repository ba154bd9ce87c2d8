/*
 * Edits and sends the fire effect settings for either a group or a single node, chosen by isGroup.
 * changeBrightness and changeSpeed write into the stored bean and save it through BoxMultiHelper,
 * but they send nothing. A caller therefore calls sendData afterwards to push the new values.
 * sendData reads those same bean fields and sends them either as a remote help message or, while
 * playing, as a direct fire order.
 */
package com.lorreto.ble.mesh.ui.lightfx.presenter

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class FirePresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) :
    BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * Nothing is sent in demo mode, when MineApp.isSwitch is off, or when ToolUtil rejects the
     * change for this isDirect value; otherwise exactly one of the two send paths below runs.
     */
    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo || !MineApp.isSwitch || !ToolUtil.getInstance()
                .isEnableChangeData(isDirect)
        ) return
        val brightnessJson =
            if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val fireJson =
            if (isGroup) groupBean.fireJson else nodeBean.fireJson
        if (MineApp.isSupportRemoteHelp) {
            val mode = RemoteOrderTypes.fire
            val modeHelpJson = ModeHelpModel(
                address = meshAddress,
                rgbww = Gson().toJson(brightnessJson),
                energy = Gson().toJson(fireJson),
                modeIdx = if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
            ).toJson()
            // Brightness and fire settings travel as JSON strings in the rgbww and energy fields,
            // and the return ends sendData here, so the direct order below is skipped.
            RemoteHelpModel(order = mode, data = modeHelpJson).run {
                return OperateRemoteController.instants.sendMsg(this.toJson())
            }
        }
        if (!isPlay) return
        CommandExitApi.onFireOrder(meshAddress, brightnessJson, fireJson)
    }

    //火焰亮度
    fun changeBrightness(value: Int, isDirect: Boolean) {
        // The slider value is split into tens and units: 457 stores intValue 45 and pointValue 7.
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

    //火焰速度
    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.fireJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.fireJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
