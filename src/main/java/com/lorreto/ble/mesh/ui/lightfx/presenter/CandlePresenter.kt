/*
 * Keeps the candle effect settings and brightness for either a group or a single device, and sends
 * them out. changeBrightness and changeSpeed write into the bean chosen by isGroup and save it
 * with BoxMultiHelper. Neither of them sends, so the new values reach the light only when sendData
 * runs afterwards. sendData uses the remote-help channel when it is supported, and otherwise the
 * candle command, which additionally requires isPlay.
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

class CandlePresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) :
    BasePresenter(isGroup, groupBean, nodeBean) {


    /**
     * Demo mode, the switch being off, or a refusal from isEnableChangeData for this isDirect each
     * stop the send silently.
     */
    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return


        if (!ToolUtil.instance.isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val brightnessJson =
            if (isGroup) groupBean.candleJson else nodeBean.candleJson
        // Remote help takes priority: intensity and candle settings go out as nested JSON, and the
        // direct candle order is skipped.
        if (MineApp.isSupportRemoteHelp) {
            OperateRemoteController.instants.sendMsg(
                RemoteHelpModel(
                    order = RemoteOrderTypes.candle,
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
        if (!isPlay) return
        CommandExitApi.onCandleOrder(
            meshAddress = meshAddress,
            brightness = intensityJson,
            candleJson = brightnessJson,
        )
    }

    /**
     * Stores value as tenths, so 125 becomes intValue 12 and pointValue 5. isDirect is not passed
     * anywhere and no send follows.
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

    }

    /**
     * Only the bean matching isGroup is updated and saved.
     */
    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.candleJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.candleJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
