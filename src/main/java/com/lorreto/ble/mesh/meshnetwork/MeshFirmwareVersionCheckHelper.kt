/*
 * Runs a background check on the IO dispatcher of whether each mesh node has newer firmware on the
 * server, for the red-dot upgrade hint. The round is skipped when there is no network, fixtures
 * are being added or removed, an MCU OTA is running, or the mesh has no nodes. One batch request
 * asks the server for the Bluetooth firmware entry plus MCU entries. On a 200 response with data,
 * each online node is then asked in turn for its MCU and Bluetooth versions, which are compared
 * with the server entries. Results build up in one shared list that is handed to the caller after
 * every online node.
 */
package com.lorreto.ble.mesh.meshnetwork

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.agm.callback.FirmwareCallBack
import com.lorreto.agm.callback.MCUCallBack
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.appContext
import com.lorreto.ble.mesh.appVM
import com.lorreto.ble.mesh.bean.FirmwareInfo
import com.lorreto.ble.mesh.bean.firmware.GetBatchFirmwareBodyItem
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.util.NetworkUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import java.util.Objects
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

const val TAG = "FirmwareVersionCheckTAG"
/**
 * 检查mesh中各设备是否有可升级的固件（红点提示）
 */
fun CoroutineScope.onMeshFirmwareVersionObserver(
    onFirmwareVersionCallback: ((MutableList<FirmwareDotRemindUpdate>) -> Unit)
) = launch(Dispatchers.IO) {
    //没有网络 不作处理
    if (!NetworkUtil.isNetworkAvailable(appContext)) return@launch
    //正在添加或移除灯具时 不作处理
    if (appVM.meshNetworkAddOrRemoveFixtureNow) return@launch
    //MCU OTA进行中 不作处理
    if (FDSMeshApi.getInstance().isMcuOtaIng) return@launch
    // The node list is read once here; both the request body and the per-node checks use this same
    // list.
    val fdsNodes = FDSMeshApi.getInstance().fdsNodes
    if (fdsNodes.isEmpty()) return@launch
    // Every callback receives this same list object, which grows by one entry per node, so the
    // caller sees partial results until the last node is checked.
    val allDeviceList = mutableListOf<FirmwareDotRemindUpdate>()
    val onRequestSuccess: suspend (List<FirmwareInfo>) -> Unit = { serviceFw ->
        fdsNodes.forEach { fdsNodeInfo ->
            if (fdsNodeInfo.fdsNodeState == -1) {
                // Offline nodes get a false entry but do not trigger the callback, so if every
                // node is offline the callback never runs.
                allDeviceList.add(
                    FirmwareDotRemindUpdate(
                        meshAddress = fdsNodeInfo.meshAddress,
                        macAddress = fdsNodeInfo.macAddress,
                        firmwareCanUpdate = false
                    )
                )
                logD(TAG,"${fdsNodeInfo.macAddress}离线了，所以不再处理红点提示固件可升级检查")
            } else {
                //在线设备逐个请求版本号 一条请求一条结果
                //请求mcu固件版本号
                val mcuVersionDeferred = CompletableDeferred<Float>()
                // Only success is handled; if no answer arrives, the deferred stays open and the
                // wait below gives null.
                LorretoCommandApi.getInstance().getMcuVersion(fdsNodeInfo.meshAddress,
                    object : MCUCallBack {
                        override fun onSuccess(
                            fdsNodeInfo: FDSNodeInfo, productVersion: String, mcuVersion: String,
                        ) {
                            // Shifts the decimal point two places, so a product version of "1.05"
                            // becomes 105.0 before it is compared with the server MCU version
                            // code.
                            val f = productVersion.toBigDecimal().movePointRight(2).toFloat()
                            mcuVersionDeferred.complete(f)
                        }
                    })
                // Nodes are queried one at a time: the next request is sent only after both the
                // MCU and Bluetooth answers for this node arrive, or 5000 ms pass without one. A
                // version not read in time counts as no upgrade.
                val mcuVersion = withTimeoutOrNull(5000) { mcuVersionDeferred.await() }
                //请求蓝牙固件版本号
                val deferred = CompletableDeferred<Int>()
                LorretoCommandApi.getInstance()
                    .getFirmwareVersion(fdsNodeInfo.meshAddress,
                        object : FirmwareCallBack {
                            override fun onSuccess(
                                fdsNodeInfo: FDSNodeInfo,
                                version: Int,
                                paValue: Int,
                            ) {
                                // Only the version is kept; the PA value from the reply is
                                // ignored.
                                deferred.complete(version)
                            }
                        })
                //等待蓝牙 真实版本反馈回来
                val versionCode = withTimeoutOrNull(5000) { deferred.await() }

                //分析所有数据 看设备是否满足升级条件
                // 1. A不是PA版本 PA属性不同排除
                val ble = serviceFw.firstOrNull {
                    // The Bluetooth entry must match the node's PA flag, so a PA node is never
                    // compared against a non-PA build.
                    it.paVersion == fdsNodeInfo.isPA && it.category == "BTF"
                }
                var bleNeedUpgrade = ble?.run {
                    // 2. A真实版本<服务器版本
                    versionCode != null && versionCode < ble.versionCode
                } ?: false
                // 3. 查找对应的MCU固件
                val mcuItem = serviceFw.firstOrNull {
                    // The MCU entry is matched by radio id against the node type, the same key
                    // used when the request body is built.
                    it.category == "MCUF" && it.radioId == fdsNodeInfo.type
                }
                // 蓝牙固件无需升级时 再比较MCU固件版本
                if (mcuItem != null && !bleNeedUpgrade) {
                    // The MCU check runs only when Bluetooth needs no upgrade, so the hint is true
                    // if either version is behind. For example, MCU 105.0 against a server code of
                    // 106 gives true.
                    bleNeedUpgrade = mcuVersion != null && mcuVersion < mcuItem.versionCode
                }
                allDeviceList.add(
                    FirmwareDotRemindUpdate(
                        meshAddress = fdsNodeInfo.meshAddress,
                        macAddress = fdsNodeInfo.macAddress,
                        firmwareCanUpdate = bleNeedUpgrade
                    )
                )
                logD(TAG,"处理红点提示固件可升级${fdsNodeInfo.macAddress},结果是：$bleNeedUpgrade")
                // Invoked once per online node, after both of its answers arrive or time out.
                onFirmwareVersionCallback.invoke(allDeviceList)
            }
        }
    }
    // Building the body and making the call are both wrapped, so any exception here only logs and
    // no callback is made.
    runCatching {
        val getBatchFirmwareBodyItemList = mutableListOf<GetBatchFirmwareBodyItem>()
        //默认需要一个蓝牙的版本检查信息
        getBatchFirmwareBodyItemList.add(GetBatchFirmwareBodyItem(category = "BTF"))
        fdsNodes.forEach {
            //这里需要把所有带MCU固件的灯的MCUF请求上
            val lightTable = BoxMultiHelper.getLightParam(it.type)
            // A missing light parameter counts as no MCU firmware. Two nodes of the same type each
            // add an MCUF item.
            if (lightTable?.hasMcuFirmware == true) {
                getBatchFirmwareBodyItemList.add(
                    GetBatchFirmwareBodyItem(
                        category = "MCUF",
                        radioId = it.type
                    )
                )
            }
        }
        RetrofitManager.service.getBatchFirmware(
            getBatchFirmwareBodyItemList
        )
    }.onSuccess { firmwareDeferred ->
        if (firmwareDeferred.code != 200 || Objects.isNull(firmwareDeferred.data)) {
            logD(TAG,"本轮请求红点提示固件没请求到数据")
            return@onSuccess
        }
        onRequestSuccess(firmwareDeferred.data!!)
    }.onFailure {
        logD(TAG,"本轮请求红点提示固件可升级失败")
    }
}
