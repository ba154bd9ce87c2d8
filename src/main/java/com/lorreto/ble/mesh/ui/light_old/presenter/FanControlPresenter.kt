/*
 * Holds one fan's mesh address and mode values and sends a fan command for it. When MineApp
 * reports remote-help support, the command goes as a JSON remote-help message through
 * OperateRemoteController; otherwise it is a direct LorretoCommandApi call.
 */
package com.lorreto.ble.mesh.ui.light_old.presenter

import android.content.Context

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.FanHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes

@Deprecated("")
class FanControlPresenter(val mContext: Context, var address: Int, var fanGear: Int) {
    private var isLightOn = true
    /**
     * Sent as the switch value on the remote path and as the mode argument on the direct path.
     */
    private var mode = 0x02
    private var speedMode = 0x02
    private var saveMode = 0
    fun init() {

    }

    // Routes the fan command through remote help when available, otherwise sends it directly.
    private fun sendData() {
        if (MineApp.isSupportRemoteHelp) {
            // Only address and mode go into this payload; speedMode is passed on the direct path
            // alone.
            OperateRemoteController.instants.sendMsg(
                RemoteHelpModel(
                    RemoteOrderTypes.fanSetting,
                    FanHelpModel(addr = address.toString(), switch = mode).toJson()
                ).toJson()
            )
        } else {
            LorretoCommandApi.getInstance().changeElectricFan(
                address,
                mode, speedMode
            )
        }
    }
}
