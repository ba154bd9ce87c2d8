/*
 * Keeps the broken-bulb effect settings and brightness for either a group or a single device, and
 * sends them out. Each change method picks the group bean when isGroup is set, otherwise the node
 * bean, edits brokenBulbJson or intensityJson on it, and saves that same bean through
 * BoxMultiHelper. Only changeOption calls sendData. The other edits reach the light only when a
 * caller sends afterwards. sendData reads from the beans, so an edit must be applied before the
 * send. It uses the remote-help channel when that is supported, and the direct broken-bulb command
 * otherwise.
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

class BrokenBulbPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) :
    BasePresenter(isGroup, groupBean, nodeBean) {


    /**
     * Demo mode, the switch being off, or a refusal from isEnableChangeData for this isDirect each
     * return silently, before anything is serialized.
     */
    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return


        if (!ToolUtil.instance.isEnableChangeData(isDirect)) {
            return
        }
        // Both payload parts come from the bean that matches isGroup, so group and device settings
        // never mix in one message.
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val brightnessJson =
            if (isGroup) groupBean.brokenBulbJson else nodeBean.brokenBulbJson

        // With remote help supported, both settings become JSON strings inside a ModeHelpModel.
        // That model is itself serialized into a RemoteHelpModel, and the return below skips the
        // direct command. isPlay is not checked on this path.
        if (MineApp.isSupportRemoteHelp) {
            OperateRemoteController.instants.sendMsg(
                RemoteHelpModel(
                    order = RemoteOrderTypes.brokenBulb,
                    data = ModeHelpModel(
                        meshId = meshAddress,
                        intensityJson = Gson().toJson(intensityJson),
                        json = Gson().toJson(brightnessJson),
                        modeIndex = if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                    ).toJson()
                ).toJson()
            )
            return
        }
        // Only the direct command path depends on isPlay.
        if (!isPlay) return

        CommandExitApi.onBrokenBulbOrder(
            meshAddress = meshAddress,
            brightness = intensityJson,
            brokenBulbJson = brightnessJson,
        )
    }

    /**
     * Splits the slider value into whole and tenth parts. For example, 457 gives intValue 45 and
     * pointValue 7, and -7 gives 0 and -7. Nothing is sent here.
     */
    fun changeBrightness(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.intensityJson.intValue = value.div(10)
            groupBean.intensityJson.pointValue = value % 10
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.intensityJson.intValue = value.div(10)
            nodeBean.intensityJson.pointValue = value % 10
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Option 0 copies the stored temp into optionValue, and any other option copies hue, so
     * optionValue follows the chosen option. The method then saves and sends with isDirect true.
     */
    fun changeOption(option: Int) {
        if (isGroup) {
            groupBean.brokenBulbJson.option = option
            if (option == 0) {
                groupBean.brokenBulbJson.optionValue = groupBean.brokenBulbJson.temp
            } else {
                groupBean.brokenBulbJson.optionValue = groupBean.brokenBulbJson.hue
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.brokenBulbJson.option = option
            if (option == 0) {
                nodeBean.brokenBulbJson.optionValue = nodeBean.brokenBulbJson.temp
            } else {
                nodeBean.brokenBulbJson.optionValue = nodeBean.brokenBulbJson.hue
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(true)
    }

    /**
     * Saves hue, its colorValue and optionValue = hue, and leaves option as it is. Nothing is
     * sent.
     */
    fun changeHue(hue: Int, value: Int, isdirect: Boolean) {
        if (isGroup) {
            groupBean.brokenBulbJson.hue = hue
            groupBean.brokenBulbJson.colorValue = value
            groupBean.brokenBulbJson.optionValue = hue

            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.brokenBulbJson.hue = hue
            nodeBean.brokenBulbJson.colorValue = value
            nodeBean.brokenBulbJson.optionValue = hue
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Works like changeHue for temperature: temp and optionValue both take the new value, and
     * nothing is sent.
     */
    fun changeTemp(temp: Int, isdirect: Boolean) {
        if (isGroup) {
            groupBean.brokenBulbJson.temp = temp
            groupBean.brokenBulbJson.optionValue = temp
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.brokenBulbJson.temp = temp
            nodeBean.brokenBulbJson.optionValue = temp
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeSpeed(speed: Int, isdirect: Boolean) {
        if (isGroup) {
            groupBean.brokenBulbJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.brokenBulbJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
