/*
 * Keeps the welding effect settings of one group or one node in step with user edits and sends
 * them to the light. Each change method writes intensityJson or weldJson on the bean chosen by
 * isGroup and saves that bean through BoxMultiHelper. changeOption is the only one that calls
 * sendData afterwards. sendData relays through remote help when it is supported; otherwise it
 * issues a direct weld order, and only while the effect plays.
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

class WeldingPresenter(
    isGroup: Boolean,
    groupBean: GroupBean?,
    nodeBean: NodeBean?
) : BasePresenter(isGroup, groupBean, nodeBean) {

    fun sendData(isDirect: Boolean) {
        // Sending stops in demo mode, while MineApp.isSwitch is false, or when ToolUtil rejects
        // the change for this isDirect value.
        if (!MineApp.isDemo && MineApp.isSwitch && ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
            // lightningJson here holds the weldJson of the selected bean.
            val lightningJson = if (isGroup) groupBean.weldJson else nodeBean.weldJson
            // Remote help receives both settings as JSON with the mesh address and mode index
            // under the weld order type; the return skips the direct order.
            if (MineApp.isSupportRemoteHelp) {
                //支持遥控器
                val modeHelpModel = ModeHelpModel(meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(lightningJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()

                RemoteHelpModel(RemoteOrderTypes.weld,modeHelpModel).apply {
                    OperateRemoteController.instants.sendMsg(toJson())
                }
                return
            }
            // The direct order goes out only while the effect is playing.
            if (isPlay) {
                //下发命令
                CommandExitApi.onWeldOrder(meshAddress,intensityJson,lightningJson)
            }
        }
    }

    /**
     * Splits the value into a whole part and a tenth, e.g. 875 gives intValue 87 and pointValue 5;
     * saves only.
     */
    fun changeBrightness(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.intensityJson.intValue = value / 10
            groupBean.intensityJson.pointValue = value % 10
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.intensityJson.intValue = (value / 10)
            nodeBean.intensityJson.pointValue = (value % 10)
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Option 0 copies temp into optionValue and any other option copies hue, so the send that
     * follows carries the value for the chosen mode.
     */
    fun changeOption(option: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.weldJson.option = option
            if (option == 0) {
                groupBean.weldJson.optionValue = groupBean.weldJson.temp
            } else {
                groupBean.weldJson.optionValue = groupBean.weldJson.hue
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.weldJson.option = option
            if (option == 0) {
                nodeBean.weldJson.optionValue = nodeBean.weldJson.temp
            } else {
                nodeBean.weldJson.optionValue = nodeBean.weldJson.hue
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * optionValue becomes the new hue regardless of the current option; the bean is saved but not
     * sent.
     */
    fun changeHue(hue: Int, value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.weldJson.apply {
                this.hue = hue
                this.colorValue = value
                optionValue = hue
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.weldJson.apply {
                this.hue = hue
                this.colorValue = value
                optionValue = hue
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * optionValue becomes the new temp even when the option is hue, e.g. temp 3200 leaves
     * optionValue 3200; saves only.
     */
    fun changeTemp(temp: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.weldJson.apply {
                this.temp = temp
                this.optionValue = temp
            }
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.weldJson.apply {
                this.temp = temp
                this.optionValue = temp
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Speed is saved but not sent; a later sendData carries it.
     */
    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.weldJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.weldJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

}
