/*
 * Edits and sends laser effect settings for a group or a single node, kept in partyJson and sent
 * under the party order type. changeBrightness, changeSpeed and changeSat only write the bean and
 * save it through BoxMultiHelper, so sendData must follow for the device to see them. sendData
 * checks the demo, switch and ToolUtil gates. It then sends a remote help message if that is
 * supported, or a direct party order only while isPlay is true.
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

class LaserLightsPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) :
    BasePresenter(isGroup, groupBean, nodeBean) {

    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo || !MineApp.isSwitch || !ToolUtil.getInstance()
                .isEnableChangeData(isDirect)
        ) return
        val brightnessJson =
            if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val partyJson =
            if (isGroup) groupBean.partyJson else nodeBean.partyJson
        // The remote help path wraps brightness and partyJson as JSON strings and returns, so
        // onPartyOrder is never reached while remote help is supported.
        if (MineApp.isSupportRemoteHelp) {
            val mode = RemoteOrderTypes.party
            val modeHelpJson = ModeHelpModel(
                address = meshAddress,
                rgbww = Gson().toJson(brightnessJson),
                energy = Gson().toJson(partyJson),
                modeIdx = if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
            ).toJson()
            RemoteHelpModel(order = mode, data = modeHelpJson).run {
                return OperateRemoteController.instants.sendMsg(this.toJson())
            }
        }
        if (!isPlay) return
        CommandExitApi.onPartyOrder(meshAddress, brightnessJson, partyJson)
    }

    //亮度
    fun changeBrightness(value: Int, isDirect: Boolean) {
        // Brightness is split as value / 10 and value % 10: 35 gives intValue 3 and pointValue 5.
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

    //激光模式速度
    fun changeSpeed(speed: Int, isDirect: Boolean) {
        // Speed is stored as given and saved; no order is sent from here.
        if (isGroup) {
            groupBean.partyJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.partyJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //饱和度
    fun changeSat(value: Int, isDirect: Boolean) {
        // Saturation is stored unchanged, with no range check, and saved until the next sendData.
        if (isGroup) {
            groupBean.partyJson.sat = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.partyJson.sat = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
