/*
 * Holds the lightning effect settings of either a group or a single node and turns them into
 * outgoing commands. The change methods write one field of the stored intensity or lighting object
 * and save the whole group or node through BoxMultiHelper; only changeTrigger goes on to call
 * sendData itself. sendData checks app-wide flags, then onLightOrder either forwards the settings
 * as a remote-help message or sends the lightning command over the mesh, depending on the trigger
 * value and the play state.
 */
package com.lorreto.ble.mesh.ui.lightfx.presenter

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class LightningPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * Set from outside this class; when the trigger value is not 1 and isPlay is false, a
     * lightning command still goes out while this is true.
     */
    var isTriggerIng = false

    /**
     * Sends nothing in demo mode, when MineApp.isSwitch is false, or when ToolUtil rejects the
     * change for the given isDirect value.
     */
    fun sendData(isDirect: Boolean) {
        if (!MineApp.isDemo) {
            if (MineApp.isSwitch && ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                onLightOrder()
            }
        }
    }

    /**
     * Reads the bean's current settings at call time, so a change method must run before this for
     * its value to be included.
     */
    private fun onLightOrder() {
        val intensityJson = if (isGroup) {
            groupBean.intensityJson
        } else {
            nodeBean.intensityJson
        }
        val flashJson = if (isGroup) {
            groupBean.lightingJson
        } else {
            nodeBean.lightingJson
        }

        // In remote-help mode the intensity and lighting objects are sent as Gson JSON strings
        // with the mode index; the early return skips both the mesh command and the log line.
        if (MineApp.isSupportRemoteHelp) {
            val modeHelpJson = ModeHelpModel(meshAddress, Gson().toJson(intensityJson), Gson().toJson(flashJson),
                if (isGroup) groupBean.modeIndex else nodeBean.modeIndex).toJson()
            val remoteHelpModel = RemoteHelpModel(RemoteOrderTypes.lightning, modeHelpJson).toJson()
            OperateRemoteController.instants.sendMsg(remoteHelpModel)
            return
        }

        // Trigger value 1 always sends; any other value sends only while isPlay or isTriggerIng is
        // true.
        if (flashJson.trigger == 1) {
            CommandExitApi.onLightNingOrder(meshAddress, intensityJson, flashJson)
        } else {
            if (isPlay) {
                CommandExitApi.onLightNingOrder(meshAddress, intensityJson, flashJson)
            } else {
                if (isTriggerIng) {
                    CommandExitApi.onLightNingOrder(meshAddress, intensityJson, flashJson)
                }
            }
        }
        logD("presenter", "flashJson.trigger:${flashJson.trigger},isPlay:$isPlay,isTriggerIng:$isTriggerIng")
    }

    /**
     * Splits the value into a whole part and a tenth digit, for example 57 gives intValue 5 and
     * pointValue 7; the result is only stored, not sent.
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

    fun changeTemp(temp: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.lightingJson.temperature = temp
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.lightingJson.temperature = temp
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * The only change method here that sends right away, and it always counts as a direct change
     * (isDirect true).
     */
    fun changeTrigger(trigger: Int) {
        if (isGroup) {
            groupBean.lightingJson.trigger = trigger
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.lightingJson.trigger = trigger
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendData(true)
    }

    fun changeTwinkling(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.lightingJson.twinkling = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.lightingJson.twinkling = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    fun changeFrequency(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.lightingJson.frequency = value
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.lightingJson.frequency = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }
}
