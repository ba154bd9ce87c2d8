/*
 * Rebuilds the view model's firmware item list from the given nodes, then fills in device
 * versions. Without remote help, it reads each device's BLE version and PA value one node after
 * another. Where the light has MCU firmware, it also reads the MCU version, then refreshes server
 * info on the main thread. With remote help, it only sends requests per node and counts them in
 * RemoteConfig. It then suspends until the view model's remoteFirmwareInfoDef is completed.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import android.annotation.SuppressLint
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.sdk.model.FDSNodeInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 加载本地设备固件版本
 * 固件信息列表的数据组装，并获取所有设备固件版本号后显示出来
 *
 */
@SuppressLint("LongLogTag")
suspend fun loadLocalFirmwareVersions(
    delayMs: Long,
    model: UpdateFirmwareViewModel,
    fdsNodeList: List<FDSNodeInfo>
) {
    // The wait comes before the list is cleared, so the old items stay in place for delayMs.
    delay(delayMs)
    //1.开始检查，数据初始化
    model.firmwareItemsList.clear()
    for (fdsNodeInfo in fdsNodeList) {
        val lightBean = BoxMultiHelper.getLightParam(fdsNodeInfo.type)
        model.firmwareItemsList.add(UpdateFirmwareItemBean(fdsNodeInfo, lightBean, true))
    }
    //2.开始检查设备信息
    if(RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp){
        // Called before the loop below adds to remoteFirmwareInfoTotalCount.
        RemoteConfig.initRemoteFirmwareInfoCount()
    }
    for (bean in model.firmwareItemsList) {
        val node = bean.fdsNodeInfo
        //Ble或mcu,存在任何一个，则去获取信息，这个信息是本地信息
        if(RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp){
            // If the query returns null, the item keeps -1, so CheckHasUpdate skips its BLE check.
            if (bean.deviceBleVersion == -1 || bean.paValue == null) {
                val res = model.getFirmwareVersion(node.meshAddress)
                if (null != res) {
                    bean.deviceBleVersion = res.first.toInt()
                    bean.paValue = res.second
                }
            }
            //若有mcu，再去获取mcu信息
            if (bean.lightBean?.hasMcuFirmware == true && bean.deviceMCUVersion == -1) {
                val deviceMcuVersion = model.getMcuVersion(node.meshAddress)
                if (null != deviceMcuVersion) {
                    bean.deviceMCUVersion = deviceMcuVersion
                }
            }
        }else{
            OperateOrderApi.getRemoteBleVersion(node)
            // One count per request sent: e.g. three nodes, one of them with MCU firmware, add 4.
            RemoteConfig.remoteFirmwareInfoTotalCount += 1
            if (bean.lightBean?.hasMcuFirmware == true) {
                OperateOrderApi.getRemoteMcuVersion(node)
                RemoteConfig.remoteFirmwareInfoTotalCount += 1
            }
        }
    }
    // 3.远程协助时等待远程固件信息返回
    if(RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp){
        // The local versions are read: the server's are fetched for them at once.
        withContext(Dispatchers.Main) { model.refreshServerFirmwareInfo() }
        return
    }
    // A fresh deferred on each call; its Boolean result decides whether server info is refreshed.
    model.remoteFirmwareInfoDef = CompletableDeferred()
    val isReflash = model.remoteFirmwareInfoDef!!.await()
    if (isReflash) {
        withContext(Dispatchers.Main) {
            model.refreshServerFirmwareInfo()
        }
    }
}
