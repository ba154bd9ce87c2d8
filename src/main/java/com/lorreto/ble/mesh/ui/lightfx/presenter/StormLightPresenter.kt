/*
 * Keeps the storm (bomb) lighting settings of one group or node in step with user edits and sends
 * them to the light. Each change method edits intensityJson or bombJson on the bean chosen by
 * isGroup and saves it through BoxMultiHelper. Only changeTrigger sends afterwards; the other
 * edits leave sending to the caller. onLightOrder, reached through sendData, either relays the
 * settings through remote help or issues a direct bomb order. Unlike the other effects, the direct
 * order also goes out when the effect is set to trigger or a trigger is running, not only while it
 * plays.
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

class StormLightPresenter(
    isGroup: Boolean,
    groupBean: GroupBean?,
    nodeBean: NodeBean?
) : BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * Read in onLightOrder: while true, a direct order is sent even if the effect is not playing
     * and trigger is not 1; nothing in this class sets it, so callers own its value.
     */
    var isTriggerIng: Boolean = false

    fun sendData(isDirect: Boolean) {
        // Sending is skipped in demo mode, while MineApp.isSwitch is false, or when ToolUtil
        // rejects the change for this isDirect value.
        if (!MineApp.isDemo && MineApp.isSwitch && ToolUtil.getInstance()
                .isEnableChangeData(isDirect)
        ) {
            onLightOrder()
        }
    }

    /**
     * Outside remote help, the direct order is sent when bombJson.trigger is 1, the effect is
     * playing, or isTriggerIng is true; any one is enough.
     */
    private fun onLightOrder() {
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val lightningJson = if (isGroup) groupBean.bombJson else nodeBean.bombJson
        // The remote-help path packs both settings as JSON with the mesh address and mode index
        // into a bomb order and returns, so neither the direct order nor the log line runs.
        if (MineApp.isSupportRemoteHelp) {
            //支持遥控器
            val modeHelpModel = ModeHelpModel(
                meshAddress,
                Gson().toJson(intensityJson),
                Gson().toJson(lightningJson),
                if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
            ).toJson()
            RemoteHelpModel(RemoteOrderTypes.bomb,modeHelpModel).apply {
                OperateRemoteController.instants.sendMsg(toJson())
            }
            return
        }
        //是否触发或播放状态同步
        if (lightningJson.trigger == 1 || isPlay || isTriggerIng) {
            //下发数据
            CommandExitApi.onBombOrder(meshAddress,intensityJson,lightningJson)
        }
        // Logged after the direct-send check whether or not an order went out.
        logD("presenter","flashJson.trigger:${lightningJson.trigger},isPlay:$isPlay,isTriggerIng:$isTriggerIng")
    }

    /**
     * Splits the value into a whole part and a tenth, e.g. 1000 gives intValue 100 and pointValue
     * 0; saves only.
     */
    fun changeBrightness(value: Int, isDirect: Boolean) {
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
     * Option 0 copies temp into optionValue, any other option copies hue; this one saves without
     * sending.
     */
    fun changeOption(option: Int) {
        if (isGroup) {
            groupBean.bombJson.option = option
            if (option == 0) {
                groupBean.bombJson.optionValue = groupBean.bombJson.temp
            } else {
                groupBean.bombJson.optionValue = groupBean.bombJson.hue
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.bombJson.option = option
            if (option == 0) {
                nodeBean.bombJson.optionValue = nodeBean.bombJson.temp
            } else {
                nodeBean.bombJson.optionValue = nodeBean.bombJson.hue
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Hue, color value and optionValue are all set from the arguments regardless of option; saves
     * only.
     */
    fun changeHue(hue: Int, value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.bombJson.apply {
                this.hue = hue
                this.colorValue = value
                optionValue = hue
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.bombJson.apply {
                this.hue = hue
                this.colorValue = value
                optionValue = hue
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeTemp(temp: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.bombJson.apply {
                this.temp = temp
                this.optionValue = temp
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.bombJson.apply {
                this.temp = temp
                this.optionValue = temp
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.bombJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.bombJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Saves the trigger, then sends with isDirect forced to true whatever the caller's context; a
     * trigger of 1 is enough for the direct order to go out even when not playing.
     */
    fun changeTrigger(trigger: Int) {
        if (isGroup) {
            groupBean.bombJson.trigger = trigger
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.bombJson.trigger = trigger
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(true)
    }

    /**
     * Stores the ember level in bombJson and saves; nothing is sent here.
     */
    fun changeEmber(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.bombJson.ember = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.bombJson.ember = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
