/*
 * Holds the colour-cycle effect settings of either a group or a single node, and pushes them out
 * to the lights. The change methods write brightness, speed or saturation into the bean chosen by
 * isGroup and save it through BoxMultiHelper. None of them sends anything, so a caller must call
 * sendData afterwards for the new values to leave the app. sendData reads the same bean back and
 * then takes one of two routes: a JSON message over the remote-help channel, or a direct
 * colour-cycle order.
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

class ColorCyclePresenter constructor(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(
    isGroup,
    groupBean,
    nodeBean
) {
    /**
     * Returns early in demo mode, when the switch flag is off, or when ToolUtil refuses the change
     * for this isDirect value. Otherwise it reads the intensity and cycle settings from the group
     * bean when isGroup is true, and from the node bean otherwise.
     */
    fun sendData(isDirect: Boolean) {
        if (!MineApp.isDemo && MineApp.isSwitch) {
            val isEnable = ToolUtil.getInstance().isEnableChangeData(isDirect)
            if (!isEnable) {
                return
            }
            val intensityJson = if (isGroup) {
                groupBean.intensityJson
            } else {
                nodeBean.intensityJson
            }
            val rgbCycleJson = if (isGroup) {
                groupBean.rgbCycleJson
            } else {
                nodeBean.rgbCycleJson
            }
            // On the remote-help route the payload is sent even when isPlay is false. Only the
            // direct order below is gated on isPlay.
            if (MineApp.isSupportRemoteHelp) {
                val cmd = RemoteOrderTypes.rgbCycle
                val meshAddress = meshAddress
                val intensityStr = Gson().toJson(intensityJson)
                val fxRgbStr = Gson().toJson(rgbCycleJson)
                val index = if (isGroup) {
                    groupBean.modeIndex
                } else {
                    nodeBean.modeIndex
                }
                val model = ModeHelpModel(meshAddress, intensityStr, fxRgbStr, index)
                val helpModel = RemoteHelpModel(cmd, model.toJson()).toJson()
                OperateRemoteController.instants.sendMsg(helpModel)
            } else {
                if (!isPlay) {
                    return
                }
                CommandExitApi.onColorCycleOrder(meshAddress, intensityJson, rgbCycleJson)
            }
        }
    }


    /**
     * Splits a brightness given in tenths into a whole part and a tenths digit. For example, 457
     * gives intValue 45 and pointValue 7. Kotlin division truncates toward zero, so -7 gives
     * intValue 0 and pointValue -7.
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

    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbCycleJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbCycleJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeSat(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbCycleJson.sat = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbCycleJson.sat = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
