/*
 * Holds the fade-in effect settings of a group or a node and sends them to the lights. The change
 * methods set one field of the intensity or fade-in settings in the bean picked by isGroup and
 * save the bean through BoxMultiHelper. Those that take isDirect then call sendData, which reads
 * the saved bean back, so saving first is what puts the new value into the payload. sendData sends
 * either a fade-in message over the remote-help channel or a direct fade-in order, with the direct
 * route used only while isPlay is true.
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

class FadeinPresenter constructor(
    isGroup: Boolean,
    groupBean: GroupBean?,
    nodeBean: NodeBean?
) : BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * Exits without sending in demo mode, with the switch flag off, or when ToolUtil rejects the
     * change for this isDirect value. The intensity and fade-in settings are taken from the group
     * bean when isGroup is true, else from the node bean.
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
            val rgbFadeInJson = if (isGroup) {
                groupBean.rgbFadeInJson
            } else {
                nodeBean.rgbFadeInJson
            }
            // The remote payload nests the fadeIn command around a ModeHelpModel holding the mesh
            // address, Gson JSON strings of both settings, and the bean's modeIndex. On this route
            // isPlay is not consulted.
            if (MineApp.isSupportRemoteHelp) {
                val cmd = RemoteOrderTypes.fadeIn
                val meshAddress = meshAddress
                val intensityStr = Gson().toJson(intensityJson)
                val fxRgbStr = Gson().toJson(rgbFadeInJson)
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
                CommandExitApi.onFadeInOrder(meshAddress, intensityJson, rgbFadeInJson)
            }
        }
    }

    /**
     * The value is split by 10 into whole and tenths parts, so 250 gives intValue 25 and
     * pointValue 0. It is then sent at once.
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
        sendData(isDirect)
    }

    /**
     * Stored and saved only. It reaches the device on the next call that goes through sendData.
     */
    fun changeOption(value: Int) {
        if (isGroup) {
            groupBean.rgbFadeInJson.option = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.option = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeColorNumber(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFadeInJson.colorNumber = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.colorNumber = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    fun changeColorLength(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFadeInJson.colorLength = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.colorLength = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * A null list is stored as null. With Gson's defaults that field is then omitted from the
     * remote JSON.
     */
    fun changeColorBlockList(list: List<ColorBlock>?, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFadeInJson.colorBlockList = list
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.colorBlockList = list
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFadeInJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    fun changeDirection(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFadeInJson.direction = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.direction = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * This and the next two methods save without sending, so their values go out with the next
     * isDirect change.
     */
    fun changeTempSelectedIndex(value: Int) {
        if (isGroup) {
            groupBean.rgbFadeInJson.tempSelectedIndex = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.tempSelectedIndex = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeSat(value: Int) {
        if (isGroup) {
            groupBean.rgbFadeInJson.sat = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.sat = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeHueOrTemp(value: Int) {
        if (isGroup) {
            groupBean.rgbFadeInJson.hueAndTempType = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.hueAndTempType = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //背景颜色
    fun changeBackGroudColor(colorBlock: ColorBlock?, isDirect: Boolean) {
        // Sets the background block of the fade-in settings, which may be null. Like the other
        // isDirect methods, it saves before calling sendData so the new background is in the
        // payload.
        if (isGroup) {
            groupBean.rgbFadeInJson.backgroud = colorBlock
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson.backgroud = colorBlock
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * Contains only a constant tag naming this presenter.
     */
    companion object {
        private const val TAG = "FadeinPresenter"
    }
}
