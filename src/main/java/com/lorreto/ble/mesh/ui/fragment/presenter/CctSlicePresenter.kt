/*
 * Drives a slice-style temperature control. A selected index from 0 to 5 is mapped to a temp value
 * through one of two fixed tables, chosen by tempType, and stored in the bean's cctSliceJson. All
 * state lives on the group or node bean chosen by isGroup, and each change is persisted through
 * DaoManager. No mutator here calls sendData, so the caller must send after changing values.
 * sendData sends cctSliceJson and brightness; the CommandExitApi path also sends the bean's
 * cctJson.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

import android.util.Log
import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.model.CctSliceJson
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class CctSlicePresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * This table maps index to temp when tempType is 0; ctoValue is used for any other tempType.
     * Both tables have six entries, so valid indexes are 0 to 5.
     */
    private val ctbValue = intArrayOf(32, 65, 55, 46, 38, 36)
    private val ctoValue = intArrayOf(65, 32, 36, 38, 46, 55)
    private var GMVersion = 0
    var curMacGm = 0

    /**
     * Read from the active bean on each access.
     */
    val cctSliceJson: CctSliceJson
        get() = if (isGroup) groupBean!!.cctSliceJson else nodeBean!!.cctSliceJson

    fun sendData(isDirect: Boolean) {
        if (MineApp.isDemo) {
            return
        }
        if (!MineApp.isSwitch) {
            return
        }
        if (ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            val brightness = if (isGroup) groupBean!!.brightness else nodeBean!!.brightness
            val json = if (isGroup) groupBean!!.cctSliceJson else nodeBean!!.cctSliceJson
            logD("meshlog", "GMVersion:$GMVersion")
            if (MineApp.isSupportRemoteHelp) {
                // The remote-help path tags the order tempFilters and leaves out cctJson, unlike
                // the CommandExitApi call below.
                OperateRemoteController.instants.sendMsg(RemoteHelpModel(RemoteOrderTypes.tempFilters, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(brightness),
                    Gson().toJson(json),
                    if (isGroup) groupBean!!.modeIndex else nodeBean!!.modeIndex,
                    isCCTVersion = GMVersion != 0,
                    curMac_GM = curMacGm)
                    .toJson()).toJson())
            } else {
                CommandExitApi.onCctSliceOrder(GMVersion != 0, meshAddress,
                    brightness, json, if (isGroup) groupBean!!.cctJson else nodeBean!!.cctJson,curMacGm)
            }
        }
    }

    fun setGMVersion(GMVersion: Int) {
        this.GMVersion = GMVersion
    }

    /**
     * Splits a tenths value: 805 gives intValue 80 and pointValue 5. The value is stored and
     * persisted only.
     */
    fun changeBrightness(value: Int) {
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
     * Writes temp and persists the whole bean. This also saves fields set without persisting, such
     * as the index from changeIndex.
     */
    fun changeTemp(value: Int) {
        Log.i("meshlog", "value:$value")
        if (isGroup) {
            groupBean!!.cctSliceJson.temp = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.cctSliceJson.temp = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * The index is saved only through the changeTemp call below. Example: with tempType 0, index 1
     * gives ctbValue[1] = 65; with any other tempType it gives ctoValue[1] = 32. An index outside
     * 0 to 5 throws ArrayIndexOutOfBoundsException after the index is already set on the bean.
     */
    fun changeIndex(value: Int) {
        if (isGroup) {
            groupBean!!.cctSliceJson.index = value
            if (groupBean.cctSliceJson.tempType == 0) {
                changeTemp(ctbValue[value])
            } else {
                changeTemp(ctoValue[value])
            }
        } else {
            nodeBean!!.cctSliceJson.index = value
            if (nodeBean.cctSliceJson.tempType == 0) {
                changeTemp(ctbValue[value])
            } else {
                changeTemp(ctoValue[value])
            }
        }
    }

    /**
     * Only the type changes here. temp keeps its old table value until changeIndex runs again, so
     * the call order decides which table the stored temp came from.
     */
    fun changeTempType(value: Int) {
        if (isGroup) {
            groupBean!!.cctSliceJson.tempType = value
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean!!.cctSliceJson.tempType = value
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }
}
