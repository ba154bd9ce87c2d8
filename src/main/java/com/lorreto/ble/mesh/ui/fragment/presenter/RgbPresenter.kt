/*
 * Edits the colour state of one group or one node and pushes it to the light. Every setter writes
 * into the rgbJson or brightness of groupBean or nodeBean, chosen by isGroup, and persists that
 * bean through DaoManager before any send, so sendData always serialises the value just written.
 * The per-channel setters and changeBrightness end by calling sendData, while changeColorRGBW,
 * initColorRGBBlock and changeRgbType only store. sendData either sends a remote-help message or
 * issues a direct CommandExitApi order, never both.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.modelfixture.RgbModel
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class RgbPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * <p>RGB Type</p>
     */

    private var rgbType = 1

    fun setRgbType(type: Int) {
        rgbType = type
    }

    /**
     * <p>RGB Display Type</p>
     */
    private var rgbDisPlay = 0

    fun setRgbDisPlay(value: Int) {
        rgbDisPlay = value
    }

    fun getRgbModel(): RgbModel {
        // Reads groupBean when isGroup is true, otherwise nodeBean, and returns that bean's
        // rgbJson.
        return if (isGroup) groupBean.rgbJson else nodeBean.rgbJson
    }

    /**
     * Overwrites only red, green, blue and white and persists; warmwhite, cyan, greengrass, orange
     * and type keep their old values, and nothing is sent.
     */
    fun changeColorRGBW(red: Int, green: Int, blue: Int, white: Int) {
        if (isGroup) {
            groupBean.rgbJson.red = red
            groupBean.rgbJson.green = green
            groupBean.rgbJson.blue = blue
            groupBean.rgbJson.white = white
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.red = red
            nodeBean.rgbJson.green = green
            nodeBean.rgbJson.blue = blue
            nodeBean.rgbJson.white = white
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * Copies eight channels from rgbModel (the four RGBW ones plus warmwhite, cyan, greengrass and
     * orange) into the target bean and persists them in one update; type is not copied and no
     * command is sent.
     */
    fun initColorRGBBlock(rgbModel: RgbModel) {
        if (isGroup) {
            groupBean.rgbJson.red = rgbModel.red
            groupBean.rgbJson.green = rgbModel.green
            groupBean.rgbJson.blue = rgbModel.blue
            groupBean.rgbJson.white = rgbModel.white
            groupBean.rgbJson.warmwhite = rgbModel.warmwhite

            groupBean.rgbJson.cyan = rgbModel.cyan
            groupBean.rgbJson.greengrass = rgbModel.greengrass
            groupBean.rgbJson.orange = rgbModel.orange

            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.red = rgbModel.red
            nodeBean.rgbJson.green = rgbModel.green
            nodeBean.rgbJson.blue = rgbModel.blue
            nodeBean.rgbJson.white = rgbModel.white
            nodeBean.rgbJson.warmwhite = rgbModel.warmwhite

            nodeBean.rgbJson.cyan = rgbModel.cyan
            nodeBean.rgbJson.greengrass = rgbModel.greengrass
            nodeBean.rgbJson.orange = rgbModel.orange

            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * Sends only when the app is not in demo mode, the switch flag is on and
     * ToolUtil.isEnableChangeData(isEnable) returns true; otherwise the stored state is left for a
     * later call to send.
     */
    fun sendData(isEnable: Boolean) {
        if (!MineApp.isDemo && MineApp.isSwitch && ToolUtil.getInstance().isEnableChangeData(isEnable)) {
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val model = if (isGroup) groupBean.rgbJson else nodeBean.rgbJson
            // With remote help supported, brightness and the colour model become JSON strings
            // wrapped in ModeHelpModel and RemoteHelpModel and go through OperateRemoteController;
            // the return keeps the direct order below from also going out.
            if (MineApp.isSupportRemoteHelp) {
                val type = RemoteOrderTypes.rgb
                val address = meshAddress
                val brightStr = Gson().toJson(brightness)
                val rgbStr = Gson().toJson(model)

                val currentId = if (isGroup) {
                    groupBean.modeIndex
                } else nodeBean.modeIndex

                // Arguments are positional: mesh address, brightness JSON, colour JSON, the bean's
                // modeIndex, a fixed 0, then the presenter's rgbType and rgbDisPlay.
                val paramStr = ModeHelpModel(
                    address,
                    brightStr,
                    rgbStr,
                    currentId,
                    0,
                    rgbType,
                    rgbDisPlay
                ).toJson()
                val remoteStr = RemoteHelpModel(type, paramStr).toJson()
                OperateRemoteController.instants.sendMsg(remoteStr)
                return
            }
            // The direct path passes the brightness and model objects themselves rather than JSON
            // strings.
            CommandExitApi.onRgbOrder(rgbDisPlay, meshAddress, rgbType, brightness, model)
        }
    }

    /**
     * value is split into tens and units: 57 stores intValue 5 and pointValue 7, then the bean is
     * persisted before sending.
     */
    fun changeBrightness(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.brightness.intValue = value / 10
            groupBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.brightness.intValue = value / 10
            nodeBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        // sendData gets true only when isEnable is set and the units digit is 0 or 9: with
        // isEnable true, 50 and 59 pass true while 57 passes false, leaving the ToolUtil gate to
        // decide on that value.
        if (isEnable && (value % 10 == 0 || value % 10 == 9)) {
            sendData(true)
        } else {
            sendData(false)
        }
    }

    /**
     * Persists rgbJson.type only; this is separate from the in-memory rgbType field and triggers
     * no send.
     */
    fun changeRgbType(type: Int) {
        if (isGroup) {
            groupBean.rgbJson.type = type
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.type = type
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * Each single-channel setter follows this pattern: write one field of rgbJson, persist the
     * bean, then call sendData with the caller's isEnable so the ToolUtil gate decides whether
     * this change goes out.
     */
    fun changeRgbColorRed(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.rgbJson.red = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.red = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isEnable)
    }

    fun changeRgbColorGreen(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.rgbJson.green = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.green = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isEnable)
    }

    fun changeRgbColorBlue(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.rgbJson.blue = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.blue = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isEnable)
    }

    fun changeRgbColorWhite(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.rgbJson.white = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.white = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isEnable)
    }

    /**
     * Same write, persist and send sequence as the red setter, applied to warmwhite.
     */
    fun changeRgbColorWarmWhite(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.rgbJson.warmwhite = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.warmwhite = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isEnable)
    }

    fun changeRgbColorOrange(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.rgbJson.orange = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.orange = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isEnable)
    }

    fun changeRgbColorCyan(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.rgbJson.cyan = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.cyan = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isEnable)
    }

    /**
     * Last of the per-channel setters; like the others it persists before sending, so a skipped
     * send still leaves the new value stored.
     */
    fun changeRgbColorGreengrass(value: Int, isEnable: Boolean) {
        if (isGroup) {
            groupBean.rgbJson.greengrass = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.rgbJson.greengrass = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isEnable)
    }
}
