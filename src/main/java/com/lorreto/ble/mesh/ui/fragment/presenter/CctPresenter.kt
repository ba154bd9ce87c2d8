/*
 * Uses the same save-and-send flow as the library presenter, but on the bean's cctJson instead of
 * tempJson. Each change writes to the cctJson or brightness of the group or node chosen by
 * isGroup, then persists that bean with DaoManager. changeTemp, changeGm and changeCircleMode then
 * call sendData; changeTemp and changeGm pass the caller's isDirect through. GMVersion is public
 * and can also be set through setCctGMVersion. GMVersion and curMacGm are copied into every
 * outgoing order.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.manager.DaoManager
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

class CctPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * A non-zero value makes the isCCTVersion flag in the order true.
     */
    var GMVersion = 0
    var curMacGm = 0

    /**
     * Skips sending in demo mode or when MineApp.isSwitch is false. Otherwise it sends only if
     * ToolUtil.isEnableChangeData(isDirect) returns true.
     */
    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo) {
            return
        }
        if (!MineApp.isSwitch) {
            return
        }
        if (ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            logD("meshlog", "GMVersion:$GMVersion")
            val brightness = if (isGroup) groupBean!!.brightness else nodeBean!!.brightness
            val model = if (isGroup) groupBean!!.cctJson else nodeBean!!.cctJson
            if (MineApp.isSupportRemoteHelp) {
                // Logs the serialized cctJson before it is wrapped in a RemoteHelpModel tagged
                // cct.
                logD("isSupportRemoteHelp","当前的gm数据时咋样的："+Gson().toJson(model))
                OperateRemoteController.instants.sendMsg(RemoteHelpModel(RemoteOrderTypes.cct, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(brightness),
                    Gson().toJson(model),
                    if (isGroup) groupBean!!.modeIndex else nodeBean!!.modeIndex,
                    isCCTVersion = GMVersion != 0,
                    curMac_GM = curMacGm)
                    .toJson()).toJson())
            } else {
                CommandExitApi.onCctOrder(GMVersion != 0, meshAddress,
                    brightness, model,curMacGm)
            }
        }
    }

    fun setCctGMVersion(cctGMVersion: Int) {
        GMVersion = cctGMVersion
    }

    /**
     * Splits a tenths value: 123 gives intValue 12 and pointValue 3. The value is persisted but
     * not sent.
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
     * Writes the temperature before sendData, because sendData reads cctJson from the bean.
     */
    fun changeTemp(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean!!.cctJson.temperature = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.cctJson.temperature = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isDirect)
    }

    fun changeGm(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean!!.cctJson.gm = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.cctJson.gm = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(isDirect)
    }

    /**
     * Works like changeGm but skips sendData, so it stores a gm value without pushing it to the
     * fixture.
     */
    fun setGm(value: Int) {
        if (isGroup) {
            groupBean!!.cctJson.gm = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.cctJson.gm = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * Always sends with isDirect true, whatever the caller wants.
     */
    fun changeCircleMode(value: Int) {
        if (isGroup) {
            groupBean!!.cctJson.circleMode = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.cctJson.circleMode = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        sendData(true)
    }
}
