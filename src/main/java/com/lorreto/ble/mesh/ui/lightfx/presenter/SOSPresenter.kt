/*
 * Keeps the SOS effect settings of one group or one node in step with user edits and pushes them
 * to the light. Each change method writes into the intensityJson or sosJson of the bean picked by
 * isGroup and saves that bean through BoxMultiHelper. Only changeOption then calls sendData
 * itself, so after the other edits the caller chooses when to send. sendData either relays the
 * settings as a remote-help message or issues a direct SOS order, depending on MineApp flags.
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

class SOSPresenter(
    isGroup: Boolean,
    groupBean: GroupBean?,
    nodeBean: NodeBean?
) : BasePresenter(isGroup, groupBean, nodeBean) {

    fun sendData(isDirect: Boolean) {
        // Nothing is sent in demo mode, while MineApp.isSwitch is false, or when ToolUtil rejects
        // the change for this isDirect value.
        if (!MineApp.isDemo && MineApp.isSwitch && ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            val brightness =
                if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
            val sosJson = if (isGroup) groupBean.sosJson else nodeBean.sosJson
            // With remote help on, both settings objects are turned into JSON strings and packed
            // with the mesh address and mode index into an sos order for OperateRemoteController;
            // the return keeps the direct order from also going out.
            if (MineApp.isSupportRemoteHelp) {
                //支持遥控器
                val modeHelpModel = ModeHelpModel(meshAddress,
                    Gson().toJson(brightness),
                    Gson().toJson(sosJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()

                RemoteHelpModel(RemoteOrderTypes.sos,modeHelpModel).apply {
                    OperateRemoteController.instants.sendMsg(toJson())
                }
                return
            }

            // The direct order is sent only while the effect is playing.
            if(isPlay){
                //下发数据
                CommandExitApi.onSOSOrder(meshAddress,brightness,sosJson)
            }
        }
    }

    /**
     * Splits the slider value into a whole part and a tenth, e.g. 875 gives intValue 87 and
     * pointValue 5; the bean is saved but nothing is sent.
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
     * Option 0 copies temp into optionValue and any other option copies hue, so the value sent
     * next matches the chosen color mode.
     */
    fun changeOption(option: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.sosJson.option = option
            if (option == 0) {
                groupBean.sosJson.optionValue = groupBean.sosJson.temp
            } else {
                groupBean.sosJson.optionValue = groupBean.sosJson.hue
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.sosJson.option = option
            if (option == 0) {
                nodeBean.sosJson.optionValue = nodeBean.sosJson.temp
            } else {
                nodeBean.sosJson.optionValue = nodeBean.sosJson.hue
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * Sets optionValue to the new hue whatever the current option is, then saves without sending.
     */
    fun changeHue(hue: Int, value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.sosJson.apply {
                this.hue = hue
                this.colorValue = value
                optionValue = hue
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.sosJson.apply {
                this.hue = hue
                this.colorValue = value
                optionValue = hue
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Sets optionValue to the new temp even if the option is hue, e.g. option 1 with temp 5600
     * leaves optionValue 5600; saves without sending.
     */
    fun changeTemp(temp: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.sosJson.apply {
                this.temp = temp
                this.optionValue = temp
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.sosJson.apply {
                this.temp = temp
                this.optionValue = temp
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
