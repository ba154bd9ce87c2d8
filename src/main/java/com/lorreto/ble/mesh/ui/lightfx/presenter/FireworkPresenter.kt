/*
 * Edits and sends the fireworks effect settings for a group or a single node, chosen by isGroup.
 * changeBrightness, changeSpeed and changeEmber only write intensityJson or fireworksJson into the
 * bean and save it through BoxMultiHelper. The device sees those values only after a later
 * sendData. sendData applies the demo, switch and ToolUtil gates. It then either sends a remote
 * help message with the fireworks order type, or sends a direct fireworks order while isPlay is
 * true.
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

class FireworkPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) :
    BasePresenter(isGroup, groupBean, nodeBean) {

    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo || !MineApp.isSwitch || !ToolUtil.getInstance()
                .isEnableChangeData(isDirect)
        ) return
        val brightnessJson =
            if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        // Despite its name, fireJson here holds the fireworks settings, and it goes out as the
        // energy field or as the third argument of the direct order.
        val fireJson =
            if (isGroup) groupBean.fireworksJson else nodeBean.fireworksJson
        if (MineApp.isSupportRemoteHelp) {
            val mode = RemoteOrderTypes.fireworks
            val modeHelpJson = ModeHelpModel(
                address = meshAddress,
                rgbww = Gson().toJson(brightnessJson),
                energy = Gson().toJson(fireJson),
                modeIdx = if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
            ).toJson()
            RemoteHelpModel(order = mode, data = modeHelpJson).run {
                return OperateRemoteController.instants.sendMsg(this.toJson())
            }
        }
        // Without remote help, an order reaches the device only while isPlay is true; otherwise
        // the saved values wait for a later sendData.
        if (!isPlay) return
        CommandExitApi.onFireWorksOrder(meshAddress, brightnessJson, fireJson)
    }

    //亮度
    fun changeBrightness(value: Int, isDirect: Boolean) {
        // Brightness is kept as tens and units: a value of 100 stores intValue 10 and pointValue
        // 0.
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

    //烟花速度
    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.fireworksJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.fireworksJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //余烬
    fun changeEmber(value: Int, isDirect: Boolean) {
        // The ember value is stored and persisted like speed, with no range check, and is not sent
        // until sendData runs.
        if (isGroup) {
            groupBean.fireworksJson.ember = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.fireworksJson.ember = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
