/*
 * Keeps the TV-flicker effect settings of one group or one node in step with user edits and sends
 * them to the light. The change methods write intensityJson or televisionJson on the bean chosen
 * by isGroup and save it with BoxMultiHelper. Only changeOption then calls sendData. sendData
 * relays through remote help when that is supported, and otherwise issues a direct order only
 * while the effect plays.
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

class TVPresenter(
    isGroup: Boolean,
    groupBean: GroupBean?,
    nodeBean: NodeBean?
) : BasePresenter(isGroup, groupBean, nodeBean) {

    fun sendData(isDirect: Boolean) {
        // No data goes out in demo mode, while MineApp.isSwitch is false, or when ToolUtil refuses
        // the change for this isDirect value.
        if (!MineApp.isDemo && MineApp.isSwitch && ToolUtil.getInstance()
                .isEnableChangeData(isDirect)
        ) {
            val brightness = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
            val cctJson = if (isGroup) groupBean.televisionJson else nodeBean.televisionJson
            // Remote help gets both settings as JSON with the mesh address and mode index under
            // the television order type; the return skips the direct order.
            if (MineApp.isSupportRemoteHelp) {
                //支持遥控器
                val modeHelpModel = ModeHelpModel(meshAddress,
                    Gson().toJson(brightness),
                    Gson().toJson(cctJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()

                RemoteHelpModel(RemoteOrderTypes.television, modeHelpModel).apply {
                    OperateRemoteController.instants.sendMsg(toJson())
                }
                return
            }
            if(isPlay) {
                //下发命令
                CommandExitApi.onTvFXOrder(meshAddress,brightness,cctJson)
            }
        }
    }

    /**
     * Splits into a whole part and a tenth, e.g. 42 gives intValue 4 and pointValue 2; saves
     * without sending.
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
     * Speed is stored and saved; the caller must call sendData for it to reach the light.
     */
    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.televisionJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.televisionJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Only the option field changes here, since televisionJson gets no optionValue copy, and the
     * change is sent at once.
     */
    fun changeOption(option: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.televisionJson.option = option
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.televisionJson.option = option
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }

}
