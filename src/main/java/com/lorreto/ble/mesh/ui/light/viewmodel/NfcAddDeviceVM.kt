/*
 * Keeps the NFC-supplied device entries and the set of BLE devices found by scanning, and matches
 * them by MAC address. A scanned device whose MAC belongs to a not-yet-matched NFC entry gets its
 * name, type, advertising data and RSSI written onto that entry, and callbacks receive the entry's
 * index. Scanned devices can be held in a temporary set and later moved into the main pool, with
 * each move pushed to a LiveData. The status field of each entry splits the list into waiting,
 * linking, success and failure groups.
 */
package com.lorreto.ble.mesh.ui.light.viewmodel

import androidx.annotation.IntDef
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.bean.NfcDeviceBean
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.telink.ble.mesh.entity.AdvertisingDevice
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class NfcAddDeviceVM: ViewModel() {

    /**
     * Both ids start at their type's minimum value until a caller assigns them.
     */
    var projectId = Long.MIN_VALUE
    var groupAddress = Integer.MIN_VALUE

    /**收到NFC的数据*/
    val nfcDeviceList = mutableListOf<NfcDeviceBean>()
    /**扫描到的物理设备*/
    val searchedDevicePool = mutableSetOf<Pair<AdvertisingDevice, String>>()
    val notInSearchPoolDeviceMacSet = mutableSetOf<String>()
    /**搜索扫描到的设备池中的设备变化通知，用于刷新队列*/
    val searchPoolChangeLiveData = MutableLiveData<Pair<AdvertisingDevice, String>>()

    var testIndex = 0

    /**
     * 假数据池put accordingly
     * @param pair 当前放入的扫描到数据项|搜索到的设备池最新一项
     * @param onChangeFinish 从外面传入更新队列处理
     */
    fun matchFalseDataItemPut2Queue(pair: Pair<AdvertisingDevice, String>,
                                             onChangeFinish: (Int) -> Unit,
                                             onAddDevice2QueuePool: (AdvertisingDevice) -> Unit) {
        // Only entries whose advertisingDevice is still null are searched, so an entry already
        // matched to a scan result is not queued a second time.
        val nfcData = nfcDeviceList.filter { it.advertisingDevice == null }
            .find { it.deviceMacAddress == pair.first.device.address }
        nfcData?.let {
            refreshTheDeviceInWorkPool(pair.first, pair.second, onChangeFinish)
            // This runs after the entry is updated, so the queue callback sees the refreshed
            // entry.
            onAddDevice2QueuePool.invoke(pair.first)
            logD("NfcAddDeviceActivity", pair.first.device.address + "\u5728\u5047\u6570\u636e\u6c60\u4e2d\uff0c\u5df2\u7ecf\u653e\u5230\u961f\u5217")
        } ?: logD("NfcAddDeviceActivity", pair.first.device.address + "\u4e0d\u5728\u5047\u6570\u636e\u6c60\u4e2d\uff0c\u4e0d\u653e\u5230\u961f\u5217")
    }

    fun findDeviceInSearchPool(macAddress: String) = searchedDevicePool.find { it.first.device.address == macAddress }
    fun findDeviceInWorkPool(macAddress: String) = nfcDeviceList.find { it.deviceMacAddress== macAddress }

    //更新刷新信息
    fun refreshTheDeviceInWorkPool(curAdvertisingDevice: AdvertisingDevice, curDeviceType: String,
                                            onChangeFinish: (Int) -> Unit) {
        // The lock is the passed device instance, so only calls that share that same object are
        // serialized.
        synchronized(curAdvertisingDevice) {
            //更新
            val deviceMac = curAdvertisingDevice.device.address
            nfcDeviceList.forEachIndexed { index, nfcDeviceBean ->
                if (nfcDeviceBean.deviceMacAddress == deviceMac) {
                    nfcDeviceBean.apply {
                        // Throws if the scanned device reports a null address.
                        deviceName = ContentCoverUtil.getDeviceName(deviceMac!!, curDeviceType)
                        deviceMacAddress = deviceMac
                        deviceType = curDeviceType
                        advertisingDevice = curAdvertisingDevice
                        rssi = curAdvertisingDevice.rssi
                    }
                    // Reports the list index of the updated entry, then returns so only the first
                    // entry with this MAC changes; with no match the callback never fires.
                    onChangeFinish.invoke(index)
                    return
                }
            }
        }
    }

    /**
     * Status codes map as 0 waiting, 1 linking, 2 success, 3 failure.
     */
    fun getLinkingDevices() = nfcDeviceList.filter { it.status == 1 }
    //可能出现的设备
    fun getWaitDevices() = nfcDeviceList.filter { it.status == 0 }
    fun getFailDevices() = nfcDeviceList.filter { it.status == 3 }
    fun getSuccessDevices() = nfcDeviceList.filter { it.status == 2 }

    /**
     * An empty list gives false, for example two entries with statuses 1 and 3 give true.
     */
    fun isNoneSuccessDeviceInNotEmptyDeviceList(): Boolean {
        return nfcDeviceList.isNotEmpty() && getSuccessDevices().isEmpty()
    }

    //拦截状态的取值
    @IntDef(INTERCEPT_NORMAL_STATUS, INTERCEPT_WAIT_CONFIRM_STATUS, INTERCEPT_CONFIRM_STATUS, INTERCEPT_WAIT_DELETE_STATUS)
    @Retention(AnnotationRetention.SOURCE)
    private annotation class INTERCEPT
    //正常
    @INTERCEPT
    var isInterceptStatus: Int = INTERCEPT_NORMAL_STATUS
    /**
     * Allowed values for isInterceptStatus, matching the IntDef above.
     */
    companion object {
        //正常
        const val INTERCEPT_NORMAL_STATUS = 0
        //等待确认
        const val INTERCEPT_WAIT_CONFIRM_STATUS = 1
        //已确认
        const val INTERCEPT_CONFIRM_STATUS = 2
        //清空tempObjPool时等待删除，其他时刻正常
        const val INTERCEPT_WAIT_DELETE_STATUS = 3
    }
    //存放拦截到的扫描池的新设备
    var tempSearchedPoolInterceptStatus: MutableSet<Pair<AdvertisingDevice, String>>? = null
    /**
     * Must run on the main thread because it uses LiveData.setValue.
     */
    fun onPutTempSearchDevicePool2SearchDevicePool() {
        if (!tempSearchedPoolInterceptStatus.isNullOrEmpty()) {
            tempSearchedPoolInterceptStatus!!.forEach { tempPair ->
                searchedDevicePool.add(tempPair)
                // Each pair is posted even when the set already held an equal pair.
                searchPoolChangeLiveData.value = tempPair
            }
            tempSearchedPoolInterceptStatus!!.clear()
            // Clearing and nulling leaves the next intercepted batch to start from a fresh set.
            tempSearchedPoolInterceptStatus = null
        }
    }

    /**
     * Holds 21 entries, and some of them repeat.
     */
    val testData =  mutableListOf<String>(
        "E0A22ADBAE38C1A4740034",
        "E0A2B061D038C1A4740034",
        "E0A21BE18638C1A4740034",
        "E0A2E1D97E38C1A4740034",
        "E0A277219438C1A4740034",
        "E0A2C63F3F38C1A4740034",
        "E0A2DC5A5A38C1A4740034",
        "E0A22ADBAE38C1A4740034",
        "E0A2B061D038C1B4740034",
        "E0A21BE18638C1C4740034",
        "E0A2E1D97E38C1D4740034",
        "E0A277219438C1E4740034",
        "E0A2C63F3F38C1F4740034",
        "E0A2DC5A5A38C1G4740034",
        "E0A22ADBAE38C1F4740034",
        "E0A2B061D038C2B4740034",
        "E0A21BE18638C3C4740034",
        "E0A2E1D97E38C4D4740034",
        "E0A277219438C5E4740034",
        "E0A2C63F3F38C6F4740034",
        "E0A2DC5A5A38C7G4740034",
    )

    /**
     * An index outside 0 to 20 throws IndexOutOfBoundsException.
     */
    fun getTestData(index: Int) = testData[index]

    /**
     * Stays null until a caller assigns it.
     */
    var projectInfoBean: ProjectBean? = null
}
