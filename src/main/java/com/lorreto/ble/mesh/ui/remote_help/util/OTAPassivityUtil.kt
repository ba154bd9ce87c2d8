/*
 * Reports firmware-update (OTA) state from the passively controlled phone in remote help. Every
 * outgoing message is built the same way: an OTAHelpModel is turned into JSON, that JSON is
 * wrapped in a RemoteHelpModel tagged with a RemoteOrderTypes value, and the result is passed to
 * PassivityRemoteController.instants.sendMsg. onUpdateOtaByPassivity handles an incoming update
 * request. It turns the numeric otaType into a FirmwareUpdateType, stores it in
 * RemoteConfig.remoteUpdateType, looks up mesh nodes from the MAC list and passes them to the view
 * model. Whenever it cannot start, it sends back a failed result through
 * onUpdateOTAResultOrderSend.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import android.content.Context
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.FirmwareUpdateDialog.FirmwareUpdateType
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.sdk.api.FDSMeshApi

/**
解释： 被动遥控手机端的OTA逻辑
 */
object OTAPassivityUtil {
    /**
     * The version is sent as a string, along with paValue and the node's mesh address.
     */
    fun postBleVersion(meshAddress: Int, version: Int, paValue: Int) {
        val remoteHelpModel = RemoteHelpModel(
            RemoteOrderTypes.hasBeenBleVersion, OTAHelpModel(
                version.toString(),
                paValue,
                address = meshAddress
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
    }

    /**
     * Sends no paValue, unlike postBleVersion.
     */
    fun postMcuVersion(meshAddress: Int, productVersion: String) {
        val remoteHelpModel = RemoteHelpModel(
            RemoteOrderTypes.hasBeenMcuVersion, OTAHelpModel(
                productVersion,
                address = meshAddress
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
    }

    fun onUpdateOtaByPassivity(
        firmwareVM: UpdateFirmwareViewModel, context: Context, remote: OTAHelpModel
    ) {
        // Any value other than 0, 1 or 2 becomes All. For example, an otaType of 5 is reported
        // back as 3.
        val updateType = when (remote.otaType) {
            0 -> FirmwareUpdateType.Btf //表示蓝牙模块
            1 -> FirmwareUpdateType.McuF //表示单灯主板
            2 -> FirmwareUpdateType.Both //表示2者皆是
            else -> FirmwareUpdateType.All /*全部*/
        }
        // A blank string, including one with only spaces, fails here before RemoteConfig is
        // changed.
        if (remote.macAddress.isBlank()) {
            //表示该命令没有可供更新的地址
            onUpdateOTAResultOrderSend(false, updateType, "Error! macAddress is null!")
            logD("remoteHelp", "remote.macAddress 空了,无法开始固件升级")
            return
        }
        // This is stored before the nodes are looked up, so it stays set even when the node check
        // below sends a failure.
        RemoteConfig.remoteUpdateType = updateType
        //由mac地址找出对应的灯，并启动固件升级
        val fdsNodeList = HelpUtil.stringInDot2ArrayForMacAddress(remote.macAddress)
            .mapNotNull { FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(it.colonMacAddr()) }
            .filter { it.fdsNodeState != -1 }
        // A node is dropped when its MAC is unknown or its fdsNodeState is -1. For example, "a,b"
        // with b unknown gives one node, and no usable nodes leads to a failed result.
        if (fdsNodeList.isEmpty()) {
            val stateHintText = context.getString(R.string.word_light_fixture_124)
            onUpdateOTAResultOrderSend(
                false, updateType, stateHintText
            )
            logD("remoteHelp", "fdsNodeList没有可用的设备，请检查需要升级的设备是否都离线了")
            return
        }
        // Reached only with at least one usable node.
        firmwareVM.getLocalFirmwareVersion(fdsNodeList, 0L)
    }

    /**
     * The integer progress is sent as a Float.
     */
    fun onUpdateOTAProgressOrderSend(progress: Int) {
        val remoteHelpModel = RemoteHelpModel(
            RemoteOrderTypes.progressOTA, OTAHelpModel(progress = progress.toFloat()).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
    }

    /**
     * Uses the same numbers, 0 to 3, that onUpdateOtaByPassivity reads in, so a type survives the
     * round trip. The hint text is empty unless one is given.
     */
    fun onUpdateOTAResultOrderSend(
        isSuccess: Boolean, updateType: FirmwareUpdateType, stateHintText: String = ""
    ) {
        val remoteHelpModel = RemoteHelpModel(
            RemoteOrderTypes.updatedOTA, OTAHelpModel(
                otaType = when (updateType) {
                    FirmwareUpdateType.All -> 3
                    FirmwareUpdateType.Both -> 2
                    FirmwareUpdateType.McuF -> 1
                    FirmwareUpdateType.Btf -> 0
                }, state = isSuccess, stateHintText = stateHintText
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
    }
}
