/*
 * Wraps an optional FirmwareUpdateDialog.ActionListener and forwards every callback to it. When
 * this device is on the receiving side of remote help, it also sends OTA progress and results back
 * through OTAPassivityUtil. The wrapped listener is called before any remote message is sent. A
 * null callback skips only the forwarding, not the remote messages.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.ble.mesh.dialogs.FirmwareUpdateDialog
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OTAPassivityUtil

/**
 * Description: FirmwareUpdateDialog升级回调
 */
class UpdateDialogActionListener(
    private val callback: FirmwareUpdateDialog.ActionListener?,
    private val updateType: FirmwareUpdateDialog.FirmwareUpdateType
) : FirmwareUpdateDialog.ActionListener {
    override fun onUpdateComplete(
        updateType: FirmwareUpdateDialog.FirmwareUpdateType,
        isDealAll: Boolean,
        updateResultMapAll: Map<Int, UpdateFirmwareResult>,
        btfSuccessResultMap: Map<Int, UpdateFirmwareResult>,
        mcuSuccessResultMap: Map<Int, UpdateFirmwareResult>
    ) {
        // The updateType argument from the dialog is used here, not the one given at construction.
        callback?.onUpdateComplete(
            updateType,
            isDealAll,
            updateResultMapAll,
            btfSuccessResultMap,
            mcuSuccessResultMap
        )
        // 接收方状态下的远程升级则，发送结果
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            // Success is reported when at least one Bluetooth or MCU upgrade succeeded; for
            // example, 0 BTF successes and 1 MCU success still count as success.
            OTAPassivityUtil.onUpdateOTAResultOrderSend(
                btfSuccessResultMap.size + mcuSuccessResultMap.size > 0,
                updateType
            )
        }
    }

    override fun onUpdateProgress(progress: Int) {
        callback?.onUpdateProgress(progress)
        // Every progress value is relayed, so the remote side receives as many messages as the
        // dialog gets progress callbacks.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            OTAPassivityUtil.onUpdateOTAProgressOrderSend(progress)
        }
    }

    override fun onUpdateNetWorkError(error: String) {
        callback?.onUpdateNetWorkError(error)
        // 接收方状态下的远程升级则，发送结果
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp) {
            // This callback has no type argument of its own, so it uses the updateType given at
            // construction, and a network error is always reported as a failure.
            OTAPassivityUtil.onUpdateOTAResultOrderSend(false, updateType)
        }
    }

    /**
     * This event is only forwarded; no remote message is sent for it.
     */
    override fun onDurationOfBothOrAllSingleUpdateComplete(updateResultMapAll: Map<Int, UpdateFirmwareResult>) {
        callback?.onDurationOfBothOrAllSingleUpdateComplete(updateResultMapAll)
    }
}
