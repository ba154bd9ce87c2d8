/*
 * Answers remote-help requests about a mesh node's firmware: it reads the BLE or MCU version and
 * sends it back, or downloads firmware and runs an over-the-air update while reporting progress
 * and the result. Every reply is an OTAHelpModel turned to JSON, wrapped in a RemoteHelpModel with
 * an order type, turned to JSON again and sent through PassivityRemoteController.instants. An
 * update goes onUpdateOta, then an optional PA opening for BLE, then a download through
 * FirmwareUpdatePresenter, then FirmwareUpdateDialog on the UI thread, whose callbacks send
 * progress, success or failure.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import android.app.Activity
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.agm.callback.FirmwareCallBack
import com.lorreto.agm.callback.MCUCallBack
import com.lorreto.agm.callback.OpenPaCallback
import com.lorreto.ble.mesh.dialog.FirmwareUpdateDialog
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.light.presenter.FirmwareUpdatePresenter
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import java.io.File

object OTARemoteHelpUtil {

    fun postBleVersion(remote: OTAHelpModel) {
        // The lookup only checks that the node exists; the request itself uses remote.address. An
        // unknown address sends nothing and is only logged.
        val fdsNodeInfo0 = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(remote.address)
        if (fdsNodeInfo0 != null) {
            LorretoCommandApi.getInstance()
                .getFirmwareVersion(remote.address, object : FirmwareCallBack {
                    // The Int version is sent as a string. paValue goes along because a nonzero
                    // paValue later makes onUpdateOta open PA before the BLE download.
                    override fun onSuccess(fdsNodeInfo: FDSNodeInfo, version: Int, paValue: Int) {
                        val remoteHelpModel = RemoteHelpModel(
                            RemoteOrderTypes.hasBeenBleVersion,
                            OTAHelpModel(version.toString(), paValue, address = remote.address).toJson()
                        ).toJson()
                        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
                    }

                })
        } else {
            logD("remoteHelp", "fdsNodeInfo 空了,找不到这个设备")
        }
    }

    fun postMcuVersion(remote: OTAHelpModel) {
        val fdsNodeInfo0 = FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(remote.address)
        // Unlike postBleVersion, an unknown node here is dropped with no log and no reply.
        if (fdsNodeInfo0 != null) {
            LorretoCommandApi.getInstance()
                .getMcuVersion(remote.address, object : MCUCallBack {
                    // productVersion is what goes into the reply's version field.
                    override fun onSuccess(fdsNodeInfo: FDSNodeInfo, productVersion: String, mcuVersion: String) {
                        val remoteHelpModel = RemoteHelpModel(
                            RemoteOrderTypes.hasBeenMcuVersion,
                            OTAHelpModel(productVersion, address = remote.address).toJson()
                        ).toJson()
                        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
                    }

                })
        }
    }

    /**
     * 执行升级
     * */
    fun onUpdateOta(activity: Activity, remote: OTAHelpModel) {
        // A blank MAC stops at once with a failure reply. Any otaType other than 0 is reported as
        // MCU, so otaType 2 gives otaType 1 in the reply.
        if (remote.macAddress.isBlank()) {
            return onUpdateOTAFailOrderSend(remote.otaType != 0)
        }
        val fdsNodeInfo =
            FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(remote.macAddress.colonMacAddr())
        if (fdsNodeInfo != null) {
            // If the node is found but otaType is neither 0 nor 1, nothing is done and no reply is
            // sent.
            when (remote.otaType) {
                0 -> {//ble
                    // With a nonzero paValue the PA upgrade is opened on the device first, and the
                    // download starts only from openPaComplete.
                    if (remote.paValue != 0) {
                        LorretoCommandApi.getInstance()
                            .openPaUpgrade(fdsNodeInfo.meshAddress, object : OpenPaCallback {
                                override fun openPaComplete() {
                                    downBleFirmwareFile(activity, fdsNodeInfo, remote)
                                }

                            })
                    } else {
                        downBleFirmwareFile(activity, fdsNodeInfo, remote)
                    }
                }
                1 -> {//mcu
                    downMcuFirmwareFile(activity, fdsNodeInfo, remote)
                }
            }
        } else {
            onUpdateOTAFailOrderSend(remote.otaType != 0)
            logD("remoteHelp", "fdsNodeInfo是空的，拿不到实例")
        }
    }

    /**
     * 下载ble版本
     * */
    private fun downBleFirmwareFile(activity: Activity, fdsNodeInfo: FDSNodeInfo, remote: OTAHelpModel) {
        // The BLE result uses the presenter's first callback slot. It is posted to the UI thread
        // because onStartFirmwareUpdate builds and shows a dialog.
        FirmwareUpdatePresenter(activity, { value, file ->
            activity.runOnUiThread {
                if (value) {
                    // A true result is taken to carry a file; a null file here would throw.
                    onStartFirmwareUpdate(activity, fdsNodeInfo, file!!, false)
                } else {
                    onUpdateOTAFailOrderSend(false)
                }
            }
        }).getServerBleFirmWare(remote.paValue != 0)

    }

    /**
     * 下载mcu版本
     * */
    private fun downMcuFirmwareFile(activity: Activity, fdsNodeInfo: FDSNodeInfo, remote: OTAHelpModel) {
        // The MCU result uses the presenter's second callback slot, with null in the BLE slot.
        FirmwareUpdatePresenter(activity, null, { value, file ->
            activity.runOnUiThread {
                if (value) {
                    onStartFirmwareUpdate(activity, fdsNodeInfo, file!!, true)
                } else {
                    onUpdateOTAFailOrderSend(true)
                }
            }
        }).getServerMCUFirmWare(remote.type)
    }

    /**
     * 开始升级
     * */
    private fun onStartFirmwareUpdate(context: Activity, item: FDSNodeInfo, file: File, isMcu: Boolean) {
        val dialog = FirmwareUpdateDialog(context, file,isMcu)
        dialog.showDialog(item)
        // The dialog cannot be dismissed by the user, so it stays open until it reports success or
        // failure.
        dialog.setCancelable(false)
        dialog.setOnClickListener(object : FirmwareUpdateDialog.OnClickListenerInterface {
            override fun onSuccessClick() {
                val remoteHelpModel = RemoteHelpModel(
                    RemoteOrderTypes.updatedOTA,
                    OTAHelpModel(otaType = if (isMcu) 1 else 0, state = true).toJson()
                ).toJson()
                PassivityRemoteController.instants.sendMsg(remoteHelpModel)
            }

            override fun onProgress(progress: Int) {
                // The Int progress is sent as a Float.
                val remoteHelpModel = RemoteHelpModel(
                    RemoteOrderTypes.progressOTA,
                    OTAHelpModel(progress = progress.toFloat()).toJson()
                ).toJson()
                PassivityRemoteController.instants.sendMsg(remoteHelpModel)
            }

            override fun onFail(errorCode: Int) {
                // errorCode is not forwarded; the remote side only gets state false and the
                // firmware kind.
                onUpdateOTAFailOrderSend(isMcu)
            }

        })
    }

    /**
     * All failure replies share this path: order updatedOTA with state false, and otaType 1 for
     * MCU or 0 for BLE.
     */
    private fun onUpdateOTAFailOrderSend(isMcu: Boolean) {
        val remoteHelpModel = RemoteHelpModel(
            RemoteOrderTypes.updatedOTA,
            OTAHelpModel(otaType = if (isMcu) 1 else 0, state = false).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
    }

}
