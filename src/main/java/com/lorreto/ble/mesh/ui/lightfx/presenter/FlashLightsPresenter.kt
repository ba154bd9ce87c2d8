/*
 * Edits and sends flash effect settings for a group or a single node. Every change method writes
 * into flashJson or intensityJson and saves the bean, but only changeOption and changeTrigger also
 * send at once; the others rely on a later sendData. sendData applies the demo, switch and
 * ToolUtil gates, then onLightOrder sends either a remote help message or a direct flash order.
 * Unlike the other effects, the direct order can go out while not playing, because trigger mode or
 * the isTriggerIng flag is enough.
 */
package com.lorreto.ble.mesh.ui.lightfx.presenter

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class FlashLightsPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) :
    BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * Set from outside this class; while true, onLightOrder sends the direct flash order even if
     * isPlay is false.
     */
    var isTriggerIng = false

    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo || !MineApp.isSwitch || !ToolUtil.getInstance()
                .isEnableChangeData(isDirect)
        ) return
        onLightOrder()
    }

    /**
     * Reads the current bean and sends it; with remote help the method returns right after
     * sendMsg, so neither the direct order nor the log line runs.
     */
    private fun onLightOrder() {
        val brightnessJson =
            if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val flashJson =
            if (isGroup) groupBean.flashJson else nodeBean.flashJson
        if (MineApp.isSupportRemoteHelp) {
            val mode = RemoteOrderTypes.flash
            val modeHelpJson = ModeHelpModel(
                address = meshAddress,
                rgbww = Gson().toJson(brightnessJson),
                energy = Gson().toJson(flashJson),
                modeIdx = if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
            ).toJson()
            RemoteHelpModel(order = mode, data = modeHelpJson).run {
                return OperateRemoteController.instants.sendMsg(this.toJson())
            }
        }
        // Any one of three conditions sends: trigger equal to 1, isPlay, or isTriggerIng. With
        // trigger 0, isPlay false and isTriggerIng false, nothing is sent, but the state is still
        // logged below.
        if (flashJson.trigger == 1 || isPlay || isTriggerIng) {
            CommandExitApi.onFlashOrder(meshAddress, brightnessJson, flashJson)
        }
        logD("presenter",
            "flashJson.trigger:${flashJson.trigger},isPlay:${isPlay},isTriggerIng:${isTriggerIng}")
    }

    //亮度
    fun changeBrightness(value: Int, isDirect: Boolean) {
        // Brightness is split as value / 10 and value % 10: 73 gives intValue 7 and pointValue 3.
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

    //颜色 0色温 1HSV
    fun changeOption(option: Int, isDirect: Boolean) {
        // optionValue copies the value for the chosen option: option 0 takes temp and any other
        // option takes hue, so switching back and forth restores the last value set for that
        // option.
        if (isGroup) {
            groupBean.flashJson.option = option
            if (option == 0) {
                groupBean.flashJson.optionValue = groupBean.flashJson.temp
            } else {
                groupBean.flashJson.optionValue = groupBean.flashJson.hue
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.flashJson.option = option
            if (option == 0) {
                nodeBean.flashJson.optionValue = nodeBean.flashJson.temp
            } else {
                nodeBean.flashJson.optionValue = nodeBean.flashJson.hue
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
        // Switching the option sends right away with the caller's isDirect, unlike the hue,
        // temperature, speed and mode changes.
        sendData(isDirect)
    }

    //色彩
    fun changeHue(hue: Int, value: Int, isDirect: Boolean) {
        // optionValue follows the hue just set whatever option is stored, and colorValue keeps the
        // second argument alongside it.
        if (isGroup) {
            groupBean.flashJson.hue = hue
            groupBean.flashJson.colorValue = value
            groupBean.flashJson.optionValue = hue
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.flashJson.hue = hue
            nodeBean.flashJson.colorValue = value
            nodeBean.flashJson.optionValue = hue
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //色温
    fun changeTemp(temp: Int, isDirect: Boolean) {
        // optionValue follows the temperature just set whatever option is stored.
        if (isGroup) {
            groupBean.flashJson.temp = temp
            groupBean.flashJson.optionValue = temp
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.flashJson.temp = temp
            nodeBean.flashJson.optionValue = temp
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //闪光速度
    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.flashJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.flashJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //模式
    fun changeMode(mode: Int) {
        // The mode is only stored and saved; it reaches the device with the next sendData.
        if (isGroup) {
            groupBean.flashJson.mode = mode
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.flashJson.mode = mode
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //0:闪烁灯 1:触发灯
    fun changeTrigger(trigger: Int) {
        if (isGroup) {
            groupBean.flashJson.trigger = trigger
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.flashJson.trigger = trigger
            BoxMultiHelper.putDevice(nodeBean)
        }
        // A trigger change always sends with isDirect true; once trigger is 1, the direct path
        // sends even when not playing.
        sendData(true)
    }

}
