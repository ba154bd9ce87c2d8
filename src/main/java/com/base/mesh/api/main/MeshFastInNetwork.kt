/*
 * Runs one fast-provisioning pass for a batch of scanned advertising devices and reports the
 * outcome to a single listener. startFastInNetwork refuses the call unless AppID verification has
 * passed and no pass is running. It then fills inNetDeviceList, strongest signal first, and starts
 * MeshService with a configuration built from the target devices' element counts, the current
 * provisionIndex and the batch's MAC list. MeshService answers through performed. Each address-set
 * success builds a NodeInfo and queues it with its scan record and name, and each address-set
 * result advances provisionIndex by that device's element count. The final success or fail event
 * either commits or drops the queue, then clears the running flag.
 */
package com.base.mesh.api.main

import android.text.TextUtils
import android.util.SparseIntArray
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.bean.NodeAndScanRecord
import com.base.mesh.api.listener.MeshFastInNetworkListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.MeshInfoImp
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PrivateDevice
import com.base.mesh.api.sp.BaseMeshSp
import com.base.mesh.api.utils.ScanRecordUtil
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.entity.FastProvisioningConfiguration
import com.telink.ble.mesh.entity.FastProvisioningDevice
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.FastProvisioningEvent
import com.telink.ble.mesh.util.Arrays
import com.telink.mesh.r0
import java.nio.charset.StandardCharsets
import java.util.concurrent.CopyOnWriteArrayList

class MeshFastInNetwork private constructor() : EventListener<String> {

    private val tag = "MeshFastInNetwork"

    /**
     * 目标设备列表
     */
    private val targetDevices: Array<PrivateDevice> = PrivateDevice.values()

    /**
     * 1.周围需要入网的设备集合
     * 2.用于判断不被重复入网的设备
     * 3.已经存在列表中的设备被过滤
     */
    private var inNetDeviceList: CopyOnWriteArrayList<AdvertisingDevice> = CopyOnWriteArrayList()

    /**
     * 入网成功的设备列表： 成功-设置Mesh地址 的集合
     */
    private val nodeAndScanRecordList = mutableListOf<NodeAndScanRecord>()

    /**
     * 记录入网状态为启动或者结束
     */
    private var isInNetworkStart = false

    private var listener: MeshFastInNetworkListener? = null

    /**
     * These subscriptions run once, in the singleton's constructor, and destroy leaves them in
     * place, so the instance keeps receiving all four event types.
     */
    init {
        BaseMeshApp.getInstance().addEventListener(
            "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET",
            this
        )
        BaseMeshApp.getInstance().addEventListener(
            "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET_FAIL",
            this
        )
        BaseMeshApp.getInstance()
            .addEventListener("com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_FAIL", this)
        BaseMeshApp.getInstance()
            .addEventListener("com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_SUCCESS", this)
    }

    /**
     * 按目标设备的元素数量启动快速入网
     */
    private fun actionStart(): Boolean {
        // Maps each target pid to the element count read from its composition data. If a pid
        // appears twice, the later count wins because put overwrites.
        val elementCntMap = SparseIntArray(targetDevices.size)
        for (device in targetDevices) {
            val cpsData = CompositionData.from(device.cpsData)
            elementCntMap.put(device.pid, cpsData.elements.size)
        }

        // Built from the current provisionIndex, the pid-to-element-count map and the non-empty
        // MAC addresses of the queued batch.
        val provisioningDataBuilder = FastProvisioningConfiguration.getFastProvisioningConfiguration(
            getMeshInfoImp().provisionIndex, elementCntMap,
            getFilterMacList()
        )

        MeshService.getInstance()
            .startFastProvision(r0(provisioningDataBuilder))
        // Always returns true. Failure is reported only later, through the FAIL event.
        return true
    }

    /**
     * Deduplicates by Bluetooth address, so a device whose address is already listed is skipped.
     * The missing-address check sits inside the loop, so a device with no address is added only
     * when the list is empty. Into an empty list it is added; into a non-empty one it is dropped.
     */
    private fun addDeviceInNetList(tmpDevice: AdvertisingDevice) {
        var isExist = false
        if (inNetDeviceList.size > 0) {
            for (nodeInfo in inNetDeviceList) {
                if (tmpDevice.device?.address == null
                    || TextUtils.isEmpty(tmpDevice.device.address)
                ) {
                    isExist = true
                    break
                }
                if (tmpDevice.device.address == nodeInfo.device.address) {
                    isExist = true
                    break
                }
            }
        }
        if (!isExist) {
            inNetDeviceList.add(tmpDevice)
        }
    }

    /**
     * Linear search over the target devices. An unknown pid returns null, which leaves the node's
     * compositionData null.
     */
    private fun getCompositionData(pid: Int): CompositionData? {
        for (device in targetDevices) {
            if (pid == device.pid) {
                return CompositionData.from(device.cpsData)
            }
        }
        return null
    }

    /**
     * Devices without an address are left out, so this list can be shorter than inNetDeviceList.
     */
    private fun getFilterMacList(): List<String> {
        if (inNetDeviceList.isEmpty()) {
            return ArrayList()
        }
        val macList = mutableListOf<String>()
        for (node in inNetDeviceList) {
            val macAddress: String = node.device?.address?:""
            if (!TextUtils.isEmpty(macAddress)) {
                macList.add(macAddress)
            }
        }
        return macList
    }

    private fun getMeshInfoImp(): MeshInfoImp {
        return BaseMeshApp.getInstance().getMeshInfoImp()
    }

    /**
     * Looks up by MAC and prefers the Bluetooth device name. If that is empty, it parses the name
     * from the advertising record and decodes it as US-ASCII. Returns an empty string when the
     * address is unknown or neither source has a name.
     */
    private fun getNameByAddress(macAddress: String): String {
        if (inNetDeviceList.isEmpty()) {
            return ""
        }
        for (scan in inNetDeviceList) {
            var address: String = scan.device?.address?:""
            if (!TextUtils.isEmpty(address)) {
                if (address == macAddress) {
                    val scanRecord: ByteArray = scan.scanRecord ?:ByteArray(0)
                    var name: String = scan.device?.name ?: ""
                    if (name == "" && scanRecord.isNotEmpty()) {
                        // 从广播包中获取入网时连接的名称
                        val nameBytes = ScanRecordUtil(scanRecord).getScanRecordName()
                        name = String(
                            nameBytes,
                            charset(StandardCharsets.US_ASCII.name())
                        )
                    }
                    return name
                }
            }
        }
        return ""
    }

    /**
     * Returns an empty array when the address is not in the batch or its record is missing.
     */
    private fun getScanRecordByAddress(macAddress: String): ByteArray {
        if (inNetDeviceList.isEmpty()) {
            return ByteArray(0)
        }

        for (scan in inNetDeviceList) {
            var address: String = scan.device?.address?:""
            if (!TextUtils.isEmpty(address)) {
                if (address == macAddress) {
                    return scan.scanRecord ?: ByteArray(0)
                }
            }
        }
        return ByteArray(0)
    }

    /**
     * Does not reset isInNetworkStart, so while a pass is still running, later startFastInNetwork
     * calls stay rejected until its final event arrives.
     */
    fun destroy() {
        inNetDeviceList.clear()
        nodeAndScanRecordList.clear()
        listener = null
        LOGUtils.v("$tag ===========> destroy()")
    }

    /**
     * The two address-set branches cast to FastProvisioningEvent, so events of those types must
     * carry that class.
     */
    override fun performed(event: Event<String>?) {
        if (event == null || event.type == null) {
            return
        }

        when (event.type) {
            "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET_FAIL" -> {
                val fastProvisioningEvent = event as FastProvisioningEvent
                val device = fastProvisioningEvent.fastProvisioningDevice
                onDeviceSetAddressFail(device)
            }
            "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET" -> {
                val fastProvisioningEvent = event as FastProvisioningEvent
                val device = fastProvisioningEvent.fastProvisioningDevice
                onDeviceSetAddressSuccess(device)
            }
            "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_SUCCESS" -> {
                LOGUtils.i("$tag performed ==> EVENT_TYPE_FAST_PROVISIONING_SUCCESS")
                onFastProvisionComplete(true)
            }
            "com.telink.sig.mesh.EVENT_TYPE_FAST_PROVISIONING_FAIL" -> {
                LOGUtils.i("$tag performed ==> EVENT_TYPE_FAST_PROVISIONING_FAIL")
                onFastProvisionComplete(false)
            }

        }
    }

    /**
     * The address range is consumed even on failure. For example, provisionIndex goes from 10 to
     * 13 for a three-element device. Unlike the success path, nothing is saved here. An empty MAC
     * skips both the advance and the callback.
     */
    private fun onDeviceSetAddressFail(device: FastProvisioningDevice) {
        val macAddress = Arrays.bytesToHexString(device.mac, ":") ?: ""
        if (!TextUtils.isEmpty(macAddress)) {
            val meshInfoImp = BaseMeshApp.getInstance().getMeshInfoImp()
            meshInfoImp.provisionIndex += device.elementCount
            LOGUtils.e("$tag onDeviceSetAddressFail ==> macAddress:$macAddress meshAddress:${device.newAddress}")
            listener?.onDeviceSetFail(macAddress)
        }
    }

    private fun onDeviceSetAddressSuccess(dstDevice: FastProvisioningDevice) {
        var macAddress = Arrays.bytesToHexString(dstDevice.mac, ":") ?: ""
        if (TextUtils.isEmpty(macAddress)) {
            LOGUtils.e("$tag Error! onDeviceSetAddressSuccess macAddress isEmpty")
            return
        }

        // The node is only staged here. It is added to the mesh info and to MeshService in
        // onFastProvisionComplete.
        val tmpNode = NodeInfo()
        tmpNode.meshAddress = dstDevice.newAddress
        // The UUID is 16 bytes, with the six MAC bytes at the front and the remaining ten left
        // zero.
        tmpNode.deviceUUID = ByteArray(16)
        // Throws if mac has fewer than six bytes.
        System.arraycopy(dstDevice.mac, 0, tmpNode.deviceUUID, 0, 6)
        tmpNode.macAddress = macAddress
        tmpNode.deviceKey = dstDevice.deviceKey
        tmpNode.elementCnt = dstDevice.elementCount
        tmpNode.compositionData = getCompositionData(dstDevice.pid)
        // Starts at state 0; it is set to 2 only when the whole pass succeeds.
        tmpNode.state = 0
        tmpNode.provisionModel = 2

        nodeAndScanRecordList.add(
            NodeAndScanRecord(
                tmpNode,
                getScanRecordByAddress(tmpNode.macAddress),
                getNameByAddress(tmpNode.macAddress)
            )
        )

        LOGUtils.i("$tag onDeviceFound ==> macAddress:${tmpNode.macAddress} meshAddress:${tmpNode.meshAddress}")
        // provisionIndex is advanced and written through saveOrUpdate and BaseMeshSp immediately,
        // before the pass ends. The counter therefore stays advanced even if the pass later fails.
        val meshInfoImp = BaseMeshApp.getInstance().getMeshInfoImp()
        meshInfoImp.provisionIndex += dstDevice.elementCount
        BaseMeshApp.getInstance().saveOrUpdate()
        BaseMeshSp.instance.setMeshNumberCacheBean(getMeshInfoImp())
        listener?.onDeviceSetSuccess(macAddress)
    }

    /**
     * On success, every staged node is marked state 2, inserted into the mesh info and registered
     * with MeshService by MAC and mesh address, and then everything is saved once. On failure the
     * staged nodes are dropped and the listener gets an empty list. In both cases the queue is
     * cleared and a new pass may start.
     */
    private fun onFastProvisionComplete(isResult: Boolean) {
        if (isResult) {
            // A separate list is handed to the listener because nodeAndScanRecordList is cleared
            // right after the callback.
            val tmpAddList = mutableListOf<NodeAndScanRecord>()
            for (nodeAndScanRecord in nodeAndScanRecordList) {
                nodeAndScanRecord.nodeInfo.state = 2
                getMeshInfoImp().insertDevice(nodeAndScanRecord.nodeInfo)
                MeshService.getInstance().addMacDevice(nodeAndScanRecord.nodeInfo.macAddress,nodeAndScanRecord.nodeInfo.meshAddress)
                tmpAddList.add(nodeAndScanRecord)
            }
            val isSaveOrUpdate = BaseMeshApp.getInstance().saveOrUpdate()

            LOGUtils.i("$tag onFastProvisionComplete==> isSaveOrUpdate:$isSaveOrUpdate  size:${tmpAddList.size}")
            listener?.onInNetworkComplete(true, tmpAddList)
        } else {
            listener?.onInNetworkComplete(false, ArrayList())
        }
        nodeAndScanRecordList.clear()
        isInNetworkStart = false
    }

    fun setInNetworkListener(listener: MeshFastInNetworkListener) {
        this.listener = listener
    }

    /**
     * 返回 false 的原因
     * 1 AppID 未验证通过
     * 2 入网正在进行中
     */
    fun startFastInNetwork(deviceList: MutableList<AdvertisingDevice>): Boolean {

        if (!AppIDVerification.instance.isVerificationPassed) {
            return false
        }

        if (isInNetworkStart) {
            LOGUtils.e("$tag startFastInNetwork() isInNetworkStart true!")
            return false
        }

        MeshSend.instance.sendClear()

        // Set before actionStart and reset only in onFastProvisionComplete, so exactly one pass
        // can run at a time.
        isInNetworkStart = true
        inNetDeviceList.clear()

        //按信号强度从强到弱入网
        if (deviceList.size > 1) {
            // Sorts the caller's list in place and before deduplication. When two entries share an
            // address, the stronger one is kept; for example, rssi -40 wins over -70.
            deviceList.sortByDescending { it.rssi }
        }

        for (node in deviceList) {
            addDeviceInNetList(node)
        }

        LOGUtils.i("$tag startFastInNetwork() ===>  size:" + inNetDeviceList.size)
        return actionStart()
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Lazy singleton created under a lock. Creating it runs init, which subscribes to the
         * provisioning events.
         */
        @get:JvmName("instance") val instance: MeshFastInNetwork by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MeshFastInNetwork()
        }

    }

}
