/*
 * Keeps the shared mutable state of a remote help session in one singleton: MAC lists selected for
 * adding to the mesh, scanned advertising devices, a map of online nodes, the firmware update
 * type, and several counters and indices. Callers read and write the fields directly. The init
 * helpers zero related groups of counters, and resetALl returns every field to its declared
 * starting value.
 */
package com.lorreto.ble.mesh.ui.remote_help

import com.lorreto.ble.mesh.dialogs.FirmwareUpdateDialog
import com.telink.ble.mesh.entity.AdvertisingDevice

object RemoteConfig {
    val remoteSupportAddMeshDeviceMacList = mutableListOf<String>()
    val remoteReceiveScanDevices = mutableListOf<AdvertisingDevice>()
    val remoteOnlineNodesMap = mutableMapOf<String, Int>()
    var remoteUpdateType = FirmwareUpdateDialog.FirmwareUpdateType.Btf
    var remoteDealIndex = 0
    var remoteSubscribeIndex = 0
    var remoteDisSubscribeIndex = 0
    var remoteDealSuccessCount = 0
    var remoteDealFailCount = 0
    var remoteFirmwareInfoTotalCount = 0
    var remoteFirmwareInfoGetCount = 0
    var remoteAddDevice2NetIng = false
    var remoteHelpState = RemoteHelpState.None


    const val RemoteTAG = "remoteHelp"


    /**
     * Replaces the list contents instead of appending, so calling this twice with the same MACs
     * leaves no duplicates.
     */
    fun saveSupportSelectAddMeshDeviceMacList(macList: List<String>) {
        RemoteConfig.remoteSupportAddMeshDeviceMacList.clear()
        RemoteConfig.remoteSupportAddMeshDeviceMacList.addAll(macList)
    }

    /**
     * Appends without a duplicate check, so the list grows until clearReceiveMeshScanDevices or
     * resetALl empties it.
     */
    fun saveReceiveMeshScanDevices(advertisingDevice: AdvertisingDevice) {
        remoteReceiveScanDevices.add(advertisingDevice)
    }

    fun clearReceiveMeshScanDevices() {
        remoteReceiveScanDevices.clear()
    }

    fun initRemoteSubscribeIndex() {
        remoteDisSubscribeIndex = 0
        remoteSubscribeIndex = 0
    }

    fun initRemoteDealIndex() {
        remoteDealIndex = 0
    }

    fun initRemoteDealCount() {
        remoteDealSuccessCount = 0
        remoteDealFailCount = 0
    }

    fun initRemoteFirmwareInfoCount() {
        remoteFirmwareInfoTotalCount = 0
        remoteFirmwareInfoGetCount = 0
    }

    /**
     * Restores the same defaults the fields are declared with: state None, update type Btf, all
     * counters and indices zero, the flag false, and all three collections empty.
     */
    fun resetALl() {
        remoteHelpState = RemoteHelpState.None
        remoteUpdateType = FirmwareUpdateDialog.FirmwareUpdateType.Btf
        RemoteConfig.initRemoteDealCount()
        RemoteConfig.initRemoteDealIndex()
        RemoteConfig.initRemoteSubscribeIndex()
        RemoteConfig.initRemoteFirmwareInfoCount()
        remoteReceiveScanDevices.clear()
        remoteOnlineNodesMap.clear()
        remoteSupportAddMeshDeviceMacList.clear()
        remoteAddDevice2NetIng = false
    }

    enum class RemoteHelpState {
        None,
        SupportRemoteHelp,
        ReceiveRemoteHelp
    }
}
