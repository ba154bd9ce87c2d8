/*
 * Keeps the temperature-library settings (tempJson) and brightness of a group or a single node,
 * saves each change through DaoManager, and pushes the current state to the fixture. Every method
 * uses groupBean when isGroup is true and nodeBean otherwise, so the matching bean must be
 * non-null or the !! throws. sendData reads its values back from that bean, so a mutator must
 * write its field before it calls sendData. The GM version from setGMVersion and the public
 * curMacGm are copied into each outgoing order. That order goes out either as a remote-help
 * message or as a direct CommandExitApi call.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

import android.util.Log
import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.model.TempModel
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class CctLibraryPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * Zero sends the GM flag (isCCTVersion) as false; any other value sends true. Set it through
     * setGMVersion before sendData for the flag to apply.
     */
    private var GMVersion = 0
    var curMacGm = 0

    /**
     * Read live from the active bean on each access, so it reflects the latest change calls.
     */
    val tempModel: TempModel
        get() = if (isGroup) groupBean!!.tempJson else nodeBean!!.tempJson


    /**
     * Returns without sending in demo mode or when MineApp.isSwitch is false. Otherwise it sends
     * only if ToolUtil.isEnableChangeData returns true for this isDirect value.
     */
    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo) {
            return
        }
        if (!MineApp.isSwitch) {
            return
        }
        if (ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            Log.i("meshlog", "GMVersion:$GMVersion")
            val brightness = if (isGroup) groupBean!!.brightness else nodeBean!!.brightness
            val model = if (isGroup) groupBean!!.tempJson else nodeBean!!.tempJson
            // On the remote-help path, brightness and tempJson become JSON strings inside a
            // ModeHelpModel. That model is serialized again and wrapped in a RemoteHelpModel
            // tagged cctTemp. On the other path the objects go straight to CommandExitApi.
            if (MineApp.isSupportRemoteHelp) {
                OperateRemoteController.instants.sendMsg(
                    RemoteHelpModel(
                        RemoteOrderTypes.cctTemp, ModeHelpModel(
                            meshAddress,
                            Gson().toJson(brightness),
                            Gson().toJson(model),
                            if (isGroup) groupBean!!.modeIndex else nodeBean!!.modeIndex,
                            isCCTVersion = GMVersion != 0,
                            curMac_GM = curMacGm
                        ).toJson()
                    ).toJson()
                )
            } else {
                CommandExitApi.onCctTempOrder(
                    GMVersion != 0,
                    meshAddress,
                    brightness, model,curMacGm
                )
            }
        }
    }

    fun setGMVersion(value: Int) {
        GMVersion = value
    }

    /**
     * Splits a tenths value into whole and decimal parts: 457 gives intValue 45 and pointValue 7.
     * The new value is stored and persisted but not sent from here.
     */
    fun changeBrightness(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean!!.brightness.intValue = value / 10
            groupBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.brightness.intValue = value / 10
            nodeBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * Saves the temperature before sending, because sendData reads it back from the bean. It
     * passes false to isEnableChangeData, where changeTempDirect passes true.
     */
    fun changeTemp(value: Int) {
        if (isGroup) {
            groupBean!!.tempJson.temperature = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.tempJson.temperature = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(false)
    }

    fun changeTempDirect(value: Int) {
        if (isGroup) {
            groupBean!!.tempJson.temperature = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.tempJson.temperature = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(true)
    }

    /**
     * Uses the same save-then-send order as changeTemp, but for the gm field, with isDirect false.
     */
    fun changeGm(value: Int) {
        if (isGroup) {
            groupBean!!.tempJson.gm = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.tempJson.gm = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(false)
    }

    /**
     * Same as changeGm, but sends with isDirect true.
     */
    fun changeGmDirect(value: Int) {
        if (isGroup) {
            groupBean!!.tempJson.gm = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.tempJson.gm = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(true)
    }

    /**
     * Always sends with isDirect true.
     */
    fun changeCircleMode(value: Int) {
        if (isGroup) {
            groupBean!!.tempJson.circleMode = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.tempJson.circleMode = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(true)
    }

    /**
     * Persists the mode without sending. Because tempJson is sent whole, the new value reaches the
     * fixture with the next sendData call.
     */
    fun changeTempMode(value: Int) {
        if (isGroup) {
            groupBean!!.tempJson.temperatureMode = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.tempJson.temperatureMode = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }
}
