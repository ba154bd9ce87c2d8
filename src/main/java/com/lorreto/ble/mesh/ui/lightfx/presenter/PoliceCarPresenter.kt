/*
 * Controls the police car effect for a group or a single node, stored on the bean as its patrol
 * wagon object next to the intensity object. Each change method sets one field and saves the group
 * or node with BoxMultiHelper. Only changeColor then calls sendData, passing its isDirect flag on.
 * sendData checks the demo, switch and ToolUtil gates, then sends a remote-help message tagged
 * patrolWagon or, while isPlay is true, a patrol wagon command to the mesh address.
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

/**
 * Describe:警车
 */
class PoliceCarPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * All three gates must pass: not demo, MineApp.isSwitch set, and ToolUtil accepting the change
     * for this isDirect value.
     */
    fun sendData(isDirect: Boolean) {
        if (!MineApp.isDemo) {
            if (MineApp.isSwitch && ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                val intensityJson = if (isGroup) {
                    groupBean.intensityJson
                } else {
                    nodeBean.intensityJson
                }
                val patrolWagonJson = if (isGroup) {
                    groupBean.patrolWagonJson
                } else {
                    nodeBean.patrolWagonJson
                }

                // With remote help on, the settings and mode index go out as one message and the
                // method returns before any mesh command.
                if (MineApp.isSupportRemoteHelp) {
                    val modeHelpJson = ModeHelpModel(meshAddress, Gson().toJson(intensityJson), Gson().toJson(patrolWagonJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex).toJson()
                    val remoteHelpModel = RemoteHelpModel(RemoteOrderTypes.patrolWagon, modeHelpJson).toJson()
                    OperateRemoteController.instants.sendMsg(remoteHelpModel)
                    return
                }

                // The mesh command is skipped when not playing, though the values already saved on
                // the bean stay in place.
                if (!isPlay) {
                    return
                }
                CommandExitApi.onPatrolWagonOrder(meshAddress, intensityJson, patrolWagonJson)
            }
        }
    }

    /**
     * Divides the value into tens and units, e.g. 64 gives intValue 6 and pointValue 4; this only
     * saves and does not send.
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
     * Speed and mode changes are saved only; the caller has to call sendData for the fixture to
     * pick them up.
     */
    fun changeSpeed(speed: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.patrolWagonJson.speed = speed
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.patrolWagonJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeMode(mode: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.patrolWagonJson.mode = mode
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.patrolWagonJson.mode = mode
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * Saves first so that the sendData call right after reads the new color.
     */
    fun changeColor(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.patrolWagonJson.color = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.patrolWagonJson.color = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(isDirect)
    }
}
