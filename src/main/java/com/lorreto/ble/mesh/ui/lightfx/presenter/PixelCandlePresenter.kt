/*
 * Manages the pixel candle effect for a group or a single node. Each change method sets one field
 * of the intensity or pixel candle object on the bean and saves the bean with BoxMultiHelper, and
 * none of them sends anything. sendData reads those saved objects and, after the demo, switch and
 * ToolUtil checks, either sends them as a remote-help message tagged pixCandle or, while isPlay is
 * true, as a pixel candle command to the mesh address.
 */
package com.lorreto.ble.mesh.ui.lightfx.presenter

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class PixelCandlePresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) :
    BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * Gives the object stored on the group or node, so changes made to it are the ones sendData
     * later reads.
     */
    fun getFXPixelCandleJson(): FXPixelCandleJson {
        return if (isGroup) {
            groupBean.pixelCandleJson
        } else {
            nodeBean.pixelCandleJson
        }
    }

    /**
     * The demo flag, MineApp.isSwitch and ToolUtil's isEnableChangeData check must all pass before
     * anything is built or sent.
     */
    fun sendData(isDirect: Boolean) {
        if (!MineApp.isDemo) {
            if (MineApp.isSwitch && ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                val intensityJson = if (isGroup) {
                    groupBean.intensityJson
                } else {
                    nodeBean.intensityJson
                }
                val pixelCandleJson = if (isGroup) {
                    groupBean.pixelCandleJson
                } else {
                    nodeBean.pixelCandleJson
                }

                // Remote help takes priority: the settings go out as a message with the mode index
                // and the method ends here.
                if (MineApp.isSupportRemoteHelp) {
                    val modeHelpJson = ModeHelpModel(meshAddress, Gson().toJson(intensityJson), Gson().toJson(pixelCandleJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex).toJson()
                    val remoteHelpModel = RemoteHelpModel(RemoteOrderTypes.pixCandle, modeHelpJson).toJson()
                    OperateRemoteController.instants.sendMsg(remoteHelpModel)
                    return
                }

                // Outside remote-help mode the candle command goes out only while isPlay is true,
                // so edits made while stopped are saved but not sent.
                if (!isPlay) {
                    return
                }
                CommandExitApi.onPixelCandleOrder(meshAddress, intensityJson, pixelCandleJson)
            }
        }
    }

    /**
     * Stores tens and units separately, e.g. 100 gives 10 and 0; Kotlin truncates toward zero, so
     * -3 would give 0 and -3.
     */
    fun changeBrightness(value: Int) {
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
     * hueMode and speed are stored as given with no range check, and sendData must follow for the
     * fixture to change.
     */
    fun changeHueMode(value: Int) {
        if (isGroup) {
            groupBean.pixelCandleJson.hueMode = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.pixelCandleJson.hueMode = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeSpeed(value: Int) {
        if (isGroup) {
            groupBean.pixelCandleJson.speed = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.pixelCandleJson.speed = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
