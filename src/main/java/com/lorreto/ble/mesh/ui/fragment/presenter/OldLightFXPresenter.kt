/*
 * Controls an older light-effect mode for a group or a single node. It saves brightness, symbol
 * and speed into the chosen bean with `DaoManager`. Sending goes through `onOrder`, which builds a
 * `fxV1` remote-help message or an `onOldLightFxOrder` command. Both send paths stop unless
 * `isPlay` is true. Brightness and speed changes send right after saving, while `changeSymbol`
 * only saves.
 */
package com.lorreto.ble.mesh.ui.fragment.presenter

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

class OldLightFXPresenter(isGroup: Boolean, groupBean: GroupBean, nodeBean: NodeBean) :
    BasePresenter(isGroup, groupBean, nodeBean) {

    /**
     * 发送数据
     */
    fun sendData() {
        // Needs `isPlay` as well as the demo, switch and `ToolUtil` checks.
        if (MineApp.isDemo || !MineApp.isSwitch || !isPlay || !ToolUtil.getInstance().isEnableChangeData())
            return
        onOrder()
    }

    /**
     * 立即发送
     */
    fun sendDataDirect() {
        // Same as `sendData` without the `ToolUtil` check. Used for immediate changes.
        if (MineApp.isDemo || !MineApp.isSwitch || !isPlay)
            return
        onOrder()
    }

    private fun onOrder() {
        val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
        val oldLightJson = if (isGroup) groupBean.oldLightJson else nodeBean.oldLightJson
        // Gson serializes brightness and `oldLightJson`. The non-remote branch throws through `!!`
        // if either is null.
        if (MineApp.isSupportRemoteHelp) {
            val remoteHelpJson =
                RemoteHelpModel(
                    RemoteOrderTypes.fxV1, ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(oldLightJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
            OperateRemoteController.getInstants().sendMsg(remoteHelpJson)
        } else
            CommandExitApi.onOldLightFxOrder(meshAddress, brightness!!, oldLightJson!!)
    }

    /**
     * 改变亮度
     */
    fun changeBrightness(value: Int, isDirect: Boolean) {
        if (isGroup) {
            // E.g. 250 tenths gives `intValue` 25 and `pointValue` 0.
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
     * 改变符号
     */
    fun changeSymbol(symbol: Int) {
        // Saves without sending, so the new symbol goes out with the next brightness or speed
        // change.
        if (isGroup) {
            groupBean.oldLightJson.symbol = symbol
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.oldLightJson.symbol = symbol
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }
    }

    /**
     * 改变速度
     */
    fun changeSpeed(speed: Int) {
        if (isGroup) {
            groupBean.oldLightJson.speed = speed
            DaoManager.getInstance().update(GroupBean::class.java, groupBean)
        } else {
            nodeBean.oldLightJson.speed = speed
            DaoManager.getInstance().update(NodeBean::class.java, nodeBean)
        }

        // Speed changes are always sent at once, subject only to the `isPlay`, demo and switch
        // checks.
        sendDataDirect()
    }
}
