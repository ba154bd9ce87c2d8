/*
 * Stores hue, saturation and brightness for a group or a single node and sends them out after each
 * change. Each change method edits the chosen bean and saves it with `DaoManager`. It then calls
 * `sendDataDirect` or `sendData`, depending on `isDirect`. Both of those end in `onOrderChange`.
 * That method sends a remote-help JSON message when remote help is supported, and an `onHSIOrder`
 * otherwise.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.base.BasePresenter
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson

class HsiPresenter(isGroup: Boolean, groupBean: GroupBean, nodeBean: NodeBean) :
    BasePresenter(isGroup, groupBean, nodeBean) {
    /**
     * 获取tabs颜色对象
     */
    fun getTabsColorTriple(): Array<Triple<Int, Int, Int>> = arrayOf(
        Triple(R.color.light_hsi_1, 0, 100),
        Triple(R.color.light_hsi_2, 120, 100),

        Triple(R.color.light_hsi_3, 240, 100),
        Triple(R.color.light_hsi_4, 30, 100),

        Triple(R.color.light_hsi_5, 60, 100),
        Triple(R.color.light_hsi_6, 300, 100),

        Triple(R.color.light_hsi_7, 180, 100),
        Triple(R.color.light_hsi_8, 270, 100)
    )

    /**
     * 发送数据
     */
    fun sendData() {
        // Besides the demo and switch checks, this also asks `ToolUtil` whether a change may be
        // sent now.
        if (MineApp.isDemo || !MineApp.isSwitch || !ToolUtil.getInstance().isEnableChangeData())
            return
        onOrderChange()
    }

    /**
     * 立即发送
     */
    fun sendDataDirect() {
        // Skips the `ToolUtil` check, so immediate changes are sent whenever the app is not in
        // demo mode and the switch is on.
        if (MineApp.isDemo || !MineApp.isSwitch)
            return
        onOrderChange()
    }

    private fun onOrderChange() {
        val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
        val model = if (isGroup) groupBean.hsiJson else nodeBean.hsiJson
        // The remote-help branch serializes brightness and HSI settings with Gson and wraps them
        // in an `hsi`-typed message. The other branch uses `!!` and throws if either value is
        // null.
        if (MineApp.isSupportRemoteHelp) {
            val remoteHelpJson =
                RemoteHelpModel(
                    RemoteOrderTypes.hsi, ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(model),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
            OperateRemoteController.getInstants().sendMsg(remoteHelpJson)
        } else
            CommandExitApi.onHSIOrder(meshAddress, brightness!!, model!!)
    }

    /**
     * 改变亮度
     */
    fun changeBrightness(value: Int, isDirect: Boolean) {
        if (isGroup) {
            // E.g. 835 tenths gives `intValue` 83 and `pointValue` 5.
            groupBean.brightness.intValue = value / 10
            groupBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.brightness.intValue = value / 10
            nodeBean.brightness.pointValue = value % 10
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        if (isDirect) {
            sendDataDirect()
        } else {
            sendData()
        }
    }

    /**
     * 改变hsi
     */
    fun changeHSI(hue: Int, sat: Int, isDirect: Boolean) {
        // Hue and saturation are saved together, so one send carries both new values.
        if (isGroup) {
            groupBean.hsiJson.hue = hue
            groupBean.hsiJson.sat = sat
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.hsiJson.hue = hue
            nodeBean.hsiJson.sat = sat
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
        if (isDirect) {
            sendDataDirect()
        } else {
            sendData()
        }
    }
}
