/*
 * Holds the colour-flow effect settings of a group or a node and sends them to the lights. Each
 * change method writes one field of the intensity or flow settings in the bean selected by isGroup
 * and saves that bean through BoxMultiHelper. Every method that takes isDirect then calls
 * sendData. Because sendData reads its values back out of the bean, saving first is what puts the
 * new value into the payload. The methods without isDirect only store their value, and it goes out
 * with the next send.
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

class ColorFlowPresenter constructor(
    isGroup: Boolean,
    groupBean: GroupBean?,
    nodeBean: NodeBean?
) : BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * Only acts outside demo mode with the switch flag set, and only after ToolUtil approves the
     * change for this isDirect value. The intensity and flow settings come from the group bean
     * when isGroup is true, otherwise from the node bean.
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
            val rgbFlowJson = if (isGroup) {
                groupBean.rgbFlowJson
            } else {
                nodeBean.rgbFlowJson
            }
            // Builds the remote payload in steps. The flow command is wrapped around a
            // ModeHelpModel, which carries the mesh address, the intensity and flow settings each
            // turned into a Gson JSON string, and the bean's modeIndex. The result is serialised
            // again and handed to OperateRemoteController. This route does not check isPlay.
            if (MineApp.isSupportRemoteHelp) {
                val cmd = RemoteOrderTypes.flow
                val meshAddress = meshAddress
                val intensityStr = Gson().toJson(intensityJson)
                val fxRgbStr = Gson().toJson(rgbFlowJson)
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
                CommandExitApi.onColorFlowOrder(meshAddress, intensityJson, rgbFlowJson)
            }
        }
    }
    /**
     * Stores brightness as whole and tenths digits, for example 123 becomes intValue 12 and
     * pointValue 3. It then sends at once, so the lights follow the slider.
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
     * Persist-only. The device receives the new option only when a later call reaches sendData.
     */
    fun changeOption(value: Int) {
        if (isGroup) {
            groupBean.rgbFlowJson.option = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.option = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeColorNumber(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFlowJson.colorNumber = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.colorNumber = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    fun changeColorLength(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFlowJson.colorLength = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.colorLength = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * Stores the list reference itself, including null. With Gson's default settings a null list
     * field is left out of the JSON sent on the remote-help route.
     */
    fun changeColorBlockList(list: List<ColorBlock>?, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFlowJson.colorBlockList = list
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.colorBlockList = list
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFlowJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }



    fun changeDirection(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFlowJson.direction = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.direction = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * This method and the two after it only save their value and do not call sendData, unlike the
     * isDirect methods.
     */
    fun changeTempSelectedIndex(value: Int) {
        if (isGroup) {
            groupBean.rgbFlowJson.tempSelectedIndex = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.tempSelectedIndex = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeSat(value: Int) {
        if (isGroup) {
            groupBean.rgbFlowJson.sat = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.sat = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeHueOrTemp(value: Int) {
        if (isGroup) {
            groupBean.rgbFlowJson.hueAndTempType = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.hueAndTempType = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Saves the flow mode and sends it immediately.
     */
    fun changeMode(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.rgbFlowJson.mode = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson.mode = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * Holds only a constant tag string naming this presenter.
     */
    companion object {
        private const val TAG = "ColorFlowPresenter"
    }
}
