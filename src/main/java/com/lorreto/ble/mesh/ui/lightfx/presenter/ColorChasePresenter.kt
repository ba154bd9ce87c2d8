/*
 * Keeps the color-chase settings (rgbChaseJson) and brightness for either a group or a single
 * device, and sends them out. Every change method writes into the bean chosen by isGroup and saves
 * it with BoxMultiHelper. Most of them then call sendData with the caller's isDirect. changeOption
 * always sends with true. changeTempSelectedIndex, changeSat and changeHueOrTemp only store their
 * value, so it goes out with the next send triggered by another change. sendData uses the
 * remote-help channel when supported, and otherwise the color-chase command, which also needs
 * isPlay.
 */
package com.lorreto.ble.mesh.ui.lightfx.presenter

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class ColorChasePresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) :
    BasePresenter(isGroup, groupBean, nodeBean) {

    companion object {
        private const val TAG = "ColorChasePresenter"
    }

    /**
     * Demo mode, the switch being off, or a refusal from isEnableChangeData for this isDirect each
     * stop the send before serialization.
     */
    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return


        if (!ToolUtil.instance.isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val brightnessJson =
            if (isGroup) groupBean.rgbChaseJson else nodeBean.rgbChaseJson

        // Remote help takes priority: brightness and chase settings go out as nested JSON, and the
        // return skips the direct order, so isPlay is not checked here.
        if (MineApp.isSupportRemoteHelp) {
            OperateRemoteController.instants.sendMsg(
                RemoteHelpModel(
                    order = RemoteOrderTypes.chase,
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
        CommandExitApi.onColorChaseOrder(
            meshAddress = meshAddress,
            brightness = intensityJson,
            rgbChaseJson = brightnessJson,
        )
    }

    /**
     * Stores value as tenths, so 83 becomes intValue 8 and pointValue 3. The caller's isDirect is
     * then passed on to isEnableChangeData through sendData.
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
        sendData(isDirect)
    }

    /**
     * Unlike the setters below, this one ignores any caller flag and always sends with isDirect
     * true.
     */
    fun changeOption(value: Int) {
        if (isGroup) {
            groupBean.rgbChaseJson.option = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.option = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(true)
    }

    fun changeColorNumber(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbChaseJson.colorNumber = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.colorNumber = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    fun changeColorLength(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbChaseJson.colorLength = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.colorLength = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * The new list replaces the previous color blocks as a whole, and an empty list is stored as
     * given before sending.
     */
    fun changeColorBlockList(list: List<ColorBlock>, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbChaseJson.colorBlockList = list
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.colorBlockList = list
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbChaseJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    fun changeDirection(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbChaseJson.direction = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.direction = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * Saves without sending, like changeSat and changeHueOrTemp below.
     */
    fun changeTempSelectedIndex(value: Int) {
        if (isGroup) {
            groupBean.rgbChaseJson.tempSelectedIndex = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.tempSelectedIndex = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeSat(value: Int) {
        if (isGroup) {
            groupBean.rgbChaseJson.sat = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.sat = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeHueOrTemp(value: Int) {
        if (isGroup) {
            groupBean.rgbChaseJson.hueAndTempType = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.hueAndTempType = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Saves the new mode, then sends with the caller's isDirect.
     */
    fun changeMode(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbChaseJson.mode = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson.mode = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }
}
