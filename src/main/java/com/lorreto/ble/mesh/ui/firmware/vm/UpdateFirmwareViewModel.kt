/*
 * Coordinates firmware updates for mesh lights: it reads versions from local nodes, or from a
 * remote peer in remote-help mode, asks the server for matching firmware, downloads the files and
 * starts the upload for each light. firmwareItemsList is the shared state: remote version replies
 * fill in its versions and PA value, and onFirmwareInfoMakeupAndBack attaches the server's BTF and
 * MCUF entries to it and sorts it. remoteFirmwareInfoDef lets a waiter pause until the
 * RemoteConfig reply counter reaches its total. Server results and failures reach the UI through
 * the SingleLiveData fields.
 */
package com.lorreto.ble.mesh.ui.firmware.vm

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.FirmwareInfo
import com.lorreto.ble.mesh.bean.firmware.GetBatchFirmwareBodyItem
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareResult
import com.lorreto.ble.mesh.dialogs.FirmwareUpdateDialog
import com.lorreto.ble.mesh.getAppContext
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toOTAHelpModel
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util2.FuncUtil
import com.lorreto.common.util.SingleLiveData
import com.lorreto.sdk.model.FDSNodeInfo
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 更新固件VM
 */

class UpdateFirmwareViewModel() : CommonViewModel() {


    /**
     * The names match the category strings "BTF" and "MCUF" used in the batch request body and in
     * the server's FirmwareInfo.category.
     */
    enum class FirmwareCategory {
        BTF, MCUF
    }

    /**
     * Resolved once, on first access, to a "download" folder under the app cache directory; every
     * firmware download is saved there.
     */
    internal val downloadFirmwarePath: String by lazy {
        "${getAppContext().cacheDir.absolutePath}/download"
    }

    // 所有关于灯的固件信息（for update bt、mcu - for ui）
    val getBatchFirmwareLiveData = SingleLiveData<BaseResponse<List<FirmwareInfo>>>()

    // 获取批量升级固件文件失败回调（... , message）
    val getBatchFirmwareFailLiveData = SingleLiveData<Pair<Boolean, String>>()

    // 发送完固件信息后，任务开始的回调
    val sendFirmwareInfoLiveData = SingleLiveData<List<UpdateFirmwareItemBean>>()

    // 固件升级结果的回调
    val firmwareUpdateLiveData = SingleLiveData<UpdateFirmwareResult>()


    // 当前检测到可更新的设备列表
    internal val firmwareItemsList: MutableList<UpdateFirmwareItemBean> = mutableListOf()


    /**
     * 获取当前设备的固件信息(master-master or master-slave)
     */
    fun getLocalFirmwareVersion(fdsNodeList: List<FDSNodeInfo>, delayMs: Long) {
        // Runs on the IO dispatcher inside viewModelScope, so the lookup stops when the ViewModel
        // is cleared; delayMs and the node list are passed on unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            loadLocalFirmwareVersions(delayMs, this@UpdateFirmwareViewModel, fdsNodeList)
        }
    }


    // 主从拉取信息的指令
    // 使用标志，远程的设备是一组，通过组的方式各自批量返回的
    internal var remoteFirmwareInfoDef: CompletableDeferred<Boolean>? = null

    /**
     * 操作拿到远程设备的事件
     */
    fun onOperateObtainRemoteEvent(
        remoteModel: RemoteHelpModel,
        onProgressOTAEvent: (OTAHelpModel) -> Unit,
        onUpdatedOTAEvent: (OTAHelpModel) -> Unit,
    ) {

        // 非主控端时不处理
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            // Replies are handled only while this side is the controlling end of remote help;
            // otherwise the event is dropped and the reply counter is left alone.
            logD("UpdateFirmware", "不是主控端不做处理这些固件信息")
            return
        }
        if (remoteModel.data == null) {
            // A reply without data is ignored and not counted, so it cannot release
            // remoteFirmwareInfoDef.
            logD("UpdateFirmware", "remoteModel.data is null")
            return
        }

        // Only the two version replies update firmwareItemsList and the counter; progress and
        // completion are forwarded, and any other order is ignored.
        when (remoteModel.order) {
            // 拿到设备目前的蓝牙版本信息
            RemoteOrderTypes.hasBeenBleVersion -> {
                val otaHelpModel = remoteModel.data.toOTAHelpModel()

                // If the version cannot be converted, the exception ends the loop, but the counter
                // below still increases, so a bad reply does not hold back the waiter.
                try {
                    // 按mesh地址匹配设备
                    for (item in firmwareItemsList) {

                        // Every item whose meshAddress equals the reply's address gets the version
                        // and PA value; each non-matching item only logs.
                        if (item.fdsNodeInfo.meshAddress == otaHelpModel.address) {
                            item.deviceBleVersion = otaHelpModel.version.toInt()
                            item.paValue = otaHelpModel.paValue
                        } else {
                            logD("UpdateFirmware", "hasBeenBleVersion -- 未找到对应的设备信息")
                        }
                    }
                } catch (e: Exception) {
                    logD("UpdateFirmware", "拿到的远程蓝牙版本不是数字，出错了")
                }

                // 记录返回数据的个数
                RemoteConfig.remoteFirmwareInfoGetCount++


                // 等所有设备的信息都填充完毕，就放行 - BLE
                if (RemoteConfig.remoteFirmwareInfoGetCount >= RemoteConfig.remoteFirmwareInfoTotalCount) {
                    // The counter is shared by BLE and MCU replies: with a total of 3, the third
                    // reply of either kind brings the count to 3 and completes the deferred with
                    // true. The isActive check skips a deferred that was already completed or
                    // cancelled.
                    if (remoteFirmwareInfoDef?.isActive == true) {
                        remoteFirmwareInfoDef?.complete(true)
                    }
                }
            }
            // 拿到设备目前的MCU版本信息
            RemoteOrderTypes.hasBeenMcuVersion -> {
                val otaHelpModel = remoteModel.data.toOTAHelpModel()

                try {
                    for (item in firmwareItemsList) {
                        // 按mesh地址匹配设备
                        if (item.fdsNodeInfo.meshAddress == otaHelpModel.address) {
                            // The MCU version is scaled to an integer with two implied decimals:
                            // 1.23 becomes 123, 1.2 becomes 120, and 1.234 becomes 123 because
                            // toInt drops the fraction.
                            item.deviceMCUVersion = otaHelpModel.version.toBigDecimal().movePointRight(2).toInt()
                        } else {
                            logD("UpdateFirmware", "hasBeenMcuVersion -- 未找到对应的设备信息")
                        }
                    }
                } catch (e: Exception) {
                    logD("UpdateFirmware", "拿到的远程MCU版本不是数字，出错了")
                }

                // 记录返回数据的个数
                RemoteConfig.remoteFirmwareInfoGetCount++


                // 等所有设备的信息都填充完毕，就放行 - MCU
                if (RemoteConfig.remoteFirmwareInfoGetCount >= RemoteConfig.remoteFirmwareInfoTotalCount) {
                    if (remoteFirmwareInfoDef?.isActive == true) {
                        remoteFirmwareInfoDef?.complete(true)
                    }
                }
            }
            // 升级进度与升级完成交给外部回调处理
            RemoteOrderTypes.progressOTA -> onProgressOTAEvent(remoteModel.data.toOTAHelpModel())
            // Completion events are passed to the caller as OTAHelpModel and, like progress
            // events, are not counted.
            RemoteOrderTypes.updatedOTA -> onUpdatedOTAEvent(remoteModel.data.toOTAHelpModel())
            else -> {}
        }

    }


    /**
     * 查询固件版本
     * return   可空 (firmwareVersion, paValue)
     */
    suspend fun getFirmwareVersion(meshAddress: Int): Pair<Int, Int>? {
        // Returns null if no answer arrives within 5000 ms, so callers must treat null as "version
        // unknown".
        return withTimeoutOrNull(5000) {
            return@withTimeoutOrNull requestFirmwareVersion(meshAddress)
        }
    }


    /**
     * 查询MCU版本
     * return   可空 Int
     */
    suspend fun getMcuVersion(meshAddress: Int): Int? {
        // Same 5000 ms limit as the BLE query; a timeout gives null.
        return withTimeoutOrNull(5000) {
            return@withTimeoutOrNull requestMcuVersion(meshAddress)
        }
    }


    /**
     * 获取批量信息
     */
    fun getServerFirmwareInfo(dataList: List<UpdateFirmwareItemBean>) {
        // The body always starts with a single BTF entry, followed by one MCUF entry per item with
        // MCU firmware, keyed by its node type. With three items of which two have MCU firmware,
        // three entries are sent, and items sharing a type add duplicate entries.
        val getBatchFirmwareBody: MutableList<GetBatchFirmwareBodyItem> = mutableListOf()
        // 固定添加一个BLE的info
        getBatchFirmwareBody.add(GetBatchFirmwareBodyItem("BTF"))

        // 存在MCU，就加进去
        for (item in dataList) {
            // 有MCU固件更新信息的才会加入
            if (item.lightBean?.hasMcuFirmware == true) {
                getBatchFirmwareBody.add(
                    GetBatchFirmwareBodyItem(
                        "MCUF",
                        null,
                        item.fdsNodeInfo.type
                    )
                )
            }
        }

        // The response arrives through getBatchFirmwareLiveData, not as a return value.
        getBatchFirmware(getBatchFirmwareBody)
    }


    /**
     * 对比并返回所有固件信息
     */
    fun onFirmwareInfoMakeupAndBack(infoData: List<FirmwareInfo>): MutableList<UpdateFirmwareItemBean> {
        // 服务器返回数据后的二次组装

        val bleInfoList = mutableListOf<FirmwareInfo>()
        // Entries are split by category; entries whose category is neither "BTF" nor "MCUF" are
        // never matched.
        infoData.forEach {
            if (it.category == "BTF") {
                bleInfoList.add(it)
            }
        }

        val mcuInfoList = mutableListOf<FirmwareInfo>()
        infoData.forEach {
            if (it.category == "MCUF") {
                mcuInfoList.add(it)
            }
        }

        // Only items that report the matching firmware kind are touched; for the others the
        // earlier bleFirmwareInfo or mcuFirmwareInfo stays as it was.
        for (item in firmwareItemsList) {

            // BLE对应：按pa版本关联，找不到则置空
            if (item.lightBean?.hasBtFirmware == true && item.paValue != null) {
                // The first BTF entry whose paVersion equals the item's paValue is used, or null
                // when none matches. Items whose paValue is still null are skipped.
                item.bleFirmwareInfo = bleInfoList.firstOrNull { it.paVersion == item.paValue }
            }

            // MCU对应：按radioId关联，找不到则置空
            if (item.lightBean?.hasMcuFirmware == true) {
                // The MCU entry is matched by radioId against the node type; with no match the
                // field becomes null.
                item.mcuFirmwareInfo = mcuInfoList.firstOrNull { it.radioId == item.fdsNodeInfo.type }
            }
        }


        // 有更新的放在上面，无更新的放在下面
        firmwareItemsList.sortWith(UpdateFirmwareItemComparator(CheckHasUpdate))


        // The returned list is the field itself, sorted in place, so changes made by the caller
        // also change firmwareItemsList.
        return firmwareItemsList
    }


    /**
     * 升级固件的主方法
     */
    fun updateFirmware(category: FirmwareCategory, itemBean: UpdateFirmwareItemBean) {
        // viewModelScope uses the main dispatcher and cancels the update work when the ViewModel
        // is cleared.
        viewModelScope.launch {
            updateFirmwareWork(category, itemBean)
        }
    }


    /**
     * 下载固件文件
     */
    fun downloadFirmwareFile(
        downloadURL: String,
        firmwareName: String,
        downloadSuccess: (File) -> Unit,
        downloadProgress: ((Int) -> Unit)? = null,
        downloadFail: (String) -> Unit,
    ) {
        // The lambdas are wrapped in callback objects; the progress callback may be null, and the
        // file is saved under downloadFirmwarePath with the given name.
        downloadFile(
            downloadURL,
            downloadFirmwarePath,
            firmwareName,
            DownloadSuccessCallback(downloadSuccess),
            DownloadProgressCallback(downloadProgress),
            DownloadFailCallback(downloadFail)
        )
    }


    /***********************************
     * 开始连接mesh网络，发送升级的命令
     ***********************************/

    //（固件字节拷贝完毕 && pa升级完毕）可以发送update命令了
    // 一个管道仅处理一个灯的升级
    internal fun startUpdateFirmwareChannel(
        itemBean: UpdateFirmwareItemBean,
        category: FirmwareCategory,
        firmwareFile: File
    ) {

        // 固件的字节已经准备好，后续尝试建立连接的代码
        val updateFirmwareBytesImpl = FirmwareChannelWork(firmwareFile, this)

        // BTF with paValue 0 uploads at once; any other paValue first waits for the PA module to
        // open. MCUF always uploads at once.
        when (category) {
            FirmwareCategory.BTF -> {
                // 非PA升级，执行完上一步后，开启升级程序
                if (itemBean.paValue == 0) {
                    // FirmwareChannelWork is called as a function here and is passed in that form
                    // to waitOpenPaUpdateComplete.
                    updateFirmwareBytesImpl(category, firmwareFile, itemBean.fdsNodeInfo)
                } else {
                    // PA升级，需要等主板的PA升级完毕回调
                    waitOpenPaUpdateComplete(itemBean, category, firmwareFile, updateFirmwareBytesImpl)
                }
            }

            //（固件字节拷贝完毕）可以发送update命令了
            FirmwareCategory.MCUF -> {
                updateFirmwareBytesImpl(category, firmwareFile, itemBean.fdsNodeInfo)
            }
        }

    }



    /************************************
     * 对PA模块打开后，需要询问硬件返回是否已经打开
     ************************************/

    private suspend fun openPaUpgrade(address: Int): Boolean {
        // Each attempt waits up to 10000 ms, and a timeout counts as false.
        return withTimeoutOrNull(10000) { com.lorreto.ble.mesh.ui.firmware.vm.openPaUpgrade(address) } ?: false
    }



    /**
     * 等待开启PA升级的方案
     */

    private fun waitOpenPaUpdateComplete(
        itemBean: UpdateFirmwareItemBean,
        category: FirmwareCategory,
        firmwareFile: File,
        updateFirmwareBytesImpl: (category: FirmwareCategory, firmwareFile: File, fdsNodeInfo: FDSNodeInfo) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // Stays false if every attempt fails or times out.
            var isSuccess = false

            // 最多尝试6次
            var errorRetryCount = 6
            // Up to six attempts, each limited to 10 s, so giving up can take about 60 s.
            while (errorRetryCount > 0) {
                --errorRetryCount

                isSuccess = openPaUpgrade(itemBean.fdsNodeInfo.meshAddress)
                // 打开成功就跳出循环，做接下来的工作
                if (isSuccess) break
            }

            // The result is wrapped in a BooleanRef and handed, together with the upload function,
            // category, file and item, to WaitOpenPaUpdateCompleteAction, which runs on the main
            // thread.
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.Main,
                WaitOpenPaUpdateCompleteAction(
                    Ref.BooleanRef().also { it.element = isSuccess },
                    updateFirmwareBytesImpl, category, firmwareFile, itemBean,
                    this@UpdateFirmwareViewModel, null
                ) as suspend CoroutineScope.() -> Unit
            )
        }
    }


    /**
     * 查询固件信息
     */
    @Deprecated("不准确了，paVersion不止两个了")
    private fun getFirmwareInfo(
        category: FirmwareCategory,
        isPa: Boolean,
        radio: String,
        onResultCallback: (Boolean, FirmwareInfo?, String?) -> Unit
    ) {
        // isPa is sent as the string "1" or "0"; results and errors both reach onResultCallback.
        request(
            { requestFirmwareInfo(category, if (isPa) "1" else "0", radio) },
            FirmwareInfoResultCallback(category, onResultCallback),
            FirmwareInfoErrorCallback(onResultCallback)
        )
    }


    /**
     * 获取灯相关对应的bin文件下载链接
     */
    fun getBatchFirmware(data: List<GetBatchFirmwareBodyItem>) {

        request(
            { requestBatchFirmware(data) },
            {
                // Only when status is true do entries without a firmwareName get a name such as
                // "file_base_ble_12_<time>" for versionCode 12, built from the formatted created
                // time. Names the server supplied are kept.
                if (it.status) {

                    // 对下载地址对应的文件名进行组装
                    it.data.forEach { info ->
                        when (info.category) {
                            "BTF" -> {
                                val time = FuncUtil.formatT00TimeTo00_00(info.created)
                                info.firmwareName = info.firmwareName
                                    ?: "file_base_ble_${info.versionCode}_$time"
                            }
                            "MCUF" -> {
                                val time = FuncUtil.formatT00TimeTo00_00(info.created)
                                info.firmwareName = info.firmwareName
                                    ?: "file_base_mcu_${info.versionCode}_$time"
                            }
                        }
                    }
                }
                // Posted when status is false as well, so the waiting page learns of the failure.
                getBatchFirmwareLiveData.postValue(it)
            },
            {
                // On a request error a locally built BaseResponse holding 404, false and an empty
                // list is posted, so observers always get a response.
                logD(BaseViewModel.TAG, "getBatchFirmware from server error!=${it.message}")
                getBatchFirmwareLiveData.postValue(
                    BaseResponse(
                        404,
                        false,
                        "",
                        0L,
                        ArrayList<FirmwareInfo>()
                    )
                )
            }
        )
    }


    /**
     * 获取主板固件
     */
    @Deprecated("不用了")
    fun getServerBLEFirmwareInfo(
        isPa: Boolean,
        onResultCallback: (Boolean, FirmwareInfo?, String?) -> Unit
    ) {
        // Asks only for the BLE board firmware, with an empty radio value.
        getFirmwareInfo(FirmwareCategory.BTF, isPa, "", onResultCallback)
    }


    /**
     * 获取MCU固件
     */
    @Deprecated("不用了")
    fun getServerMCUFirmwareInfo(
        type: String,
        onResultCallback: (Boolean, FirmwareInfo?, String?) -> Unit
    ) {
        // The node type is sent as the radio value, and the PA flag is always false.
        getFirmwareInfo(FirmwareCategory.MCUF, false, type, onResultCallback)
    }


    /**
     * 固件升级UI弹窗的入口
     */
    fun startFirmwareUpdateDialog(
        fragmentManager: FragmentManager,
        updateType: FirmwareUpdateDialog.FirmwareUpdateType,
        itemsList: List<UpdateFirmwareItemBean>,
        callback: FirmwareUpdateDialog.ActionListener? = null
    ) {
        // The caller's listener may be null; it is wrapped with the update type before the dialog
        // is shown.
        FirmwareUpdateDialog()
            .setUpdateType(updateType)
            .setUpdateFdsNodeList(itemsList)
            .setActionListener(
                UpdateDialogActionListener(callback, updateType)
            )
            .show(fragmentManager)

    }


    /**
     * 释放remoteFirmwareInfoDef
     */
    fun cancelRemoteFirmwareInfoDef() {
        // Cancelling first and then clearing the field means later replies find null at the
        // isActive check and complete nothing.
        remoteFirmwareInfoDef?.cancel()
        remoteFirmwareInfoDef = null
    }


    override fun onCleared() {
        // Releases any pending wait for remote replies before the base class clears the ViewModel.
        cancelRemoteFirmwareInfoDef()
        super.onCleared()
    }
}
