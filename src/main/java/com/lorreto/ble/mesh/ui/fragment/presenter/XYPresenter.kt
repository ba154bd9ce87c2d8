/*
 * Holds an x/y colour point and brightness for one group or node and sends them to the light.
 * Setters write into xyJson or brightness of the bean isGroup selects and persist it, but none of
 * them sends; a caller follows with sendData, which also passes the ToolUtil.isEnableChangeData
 * check with SPACE_TIME, or with sendDataDirect, which skips that check. Both routes end in
 * onOrderChange, which picks a remote-help message or a direct CommandExitApi order.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

import android.util.Log
import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class XYPresenter(isGroup: Boolean, groupBean: GroupBean?, nodeBean: NodeBean?) : BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * Drops the send when demo mode is on, the switch flag is off, or
     * ToolUtil.isEnableChangeData(ToolUtil.SPACE_TIME) returns false.
     */
    fun sendData() {
        if (!MineApp.isDemo && MineApp.isSwitch && ToolUtil.getInstance()
                .isEnableChangeData(ToolUtil.SPACE_TIME)
        ) {
            onOrderChange()
        }
    }

    /**
     * Keeps the demo and switch checks but omits the ToolUtil gate, so each call made while those
     * two pass reaches onOrderChange.
     */
    fun sendDataDirect() {
        //发送操作指令
        if (!MineApp.isDemo && MineApp.isSwitch) {
            onOrderChange()
        }
    }

    /**
     * Reads brightness and xyJson at send time, so the values the setters persisted are what goes
     * out. The remote-help ModeHelpModel here takes four arguments (address, brightness JSON, xy
     * JSON, modeIndex) instead of the seven used for RGB, and the return prevents the direct
     * order.
     */
    private fun onOrderChange() {
        val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
        val xyModel = if (isGroup) groupBean.xyJson else nodeBean.xyJson

        if (MineApp.isSupportRemoteHelp) {
            val type = RemoteOrderTypes.xy
            val address = meshAddress
            val brightStr = Gson().toJson(brightness)
            val paramStr = Gson().toJson(xyModel)
            val currentId = if (isGroup) {
                groupBean.modeIndex
            } else nodeBean.modeIndex

            val paramStrMode = ModeHelpModel(
                address,
                brightStr,
                paramStr,
                currentId
            ).toJson()
            val remoteStr = RemoteHelpModel(type, paramStrMode).toJson()
            OperateRemoteController.instants.sendMsg(remoteStr)
            return
        }
        val address = meshAddress

        CommandExitApi.onXYOrder(address, brightness, xyModel)
    }

    /**
     * Splits value into tens and units as the RGB presenter does (42 gives intValue 4, pointValue
     * 2) and persists; nothing is sent here.
     */
    fun changeBrightness(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.brightness.intValue = value / 10
            groupBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.brightness.intValue = value / 10
            nodeBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * Stores x and y, logs them under the xychange tag and persists the bean without sending.
     */
    fun changeXYValue(x: Int, y: Int) {
        Log.d("xychange", "x:$x y:$y")
        if (isGroup) {
            groupBean.xyJson.x = x
            groupBean.xyJson.y = y
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.xyJson.x = x
            nodeBean.xyJson.y = y
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }

    }

    fun changeXYValueDirect(x: Int, y: Int) {
        Log.d("xychange", "x:$x y:$y")
        if (isGroup) {
            groupBean.xyJson.x = x
            groupBean.xyJson.y = y
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.xyJson.x = x
            nodeBean.xyJson.y = y
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * Persists xyAxisType alone; it reaches the light only as part of the whole xyJson on the next
     * send.
     */
    fun changeXYAxisType(type: Int) {
        if (isGroup) {
            groupBean.xyJson.xyAxisType = type
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.xyJson.xyAxisType = type
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }
}
