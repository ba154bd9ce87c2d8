/*
 * Provisions a queue of advertising BLE mesh devices one at a time and reports each device's
 * result and the whole run's result to a MeshInNetworkListener and as a finish event. A public
 * startInNetwork call fills the deduplicated queue and provisions its head. Provisioning and
 * binding outcomes arrive through performed, which routes them to the success or failure handler.
 * Both handlers record the result, clear the per-device fields and post delayNextRunnable, which
 * drops the head and starts the next device, or calls onFinishListener when the queue is empty.
 * The singleton's fields hold the one run in progress, and isInNetworkStart guards against a
 * second run.
 */
package com.base.mesh.api.main

import android.os.Handler
import android.text.TextUtils
import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.bean.NodeAndScanRecord
import com.base.mesh.api.listener.MeshInNetworkListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.MeshInfoImp
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PrivateDevice
import com.base.mesh.api.sp.BaseMeshSp
import com.base.mesh.api.utils.ByteUtils
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.entity.BindingDevice
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.entity.ProvisioningDevice
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.util.Arrays
import com.telink.ble.mesh.util.PermissionUtils
import com.telink.mesh.h
import com.telink.mesh.j
import com.telink.mesh.v2
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Single shared instance that hears provision and bind success and failure events; its fields
 * describe the one device currently being provisioned.
 */
class MeshInNetwork private constructor() : EventListener<String> {

    private val tag = "MeshInNetwork"
    /**
     * Receives per-device and end-of-run callbacks; every notification first checks it for null,
     * so a run can proceed with no listener set.
     */
    private var listener: MeshInNetworkListener? = null

    //当前注入网络的节点
    private var advertisingDevice: AdvertisingDevice? = null
    /**
     * NodeInfo of the device now in flight; it is created only after provisioning starts and
     * cleared by the success, failure and finish paths.
     */
    private var nodeInfo: NodeInfo? = null

    //是否开始注入网络
    private var isInNetworkStart: Boolean = false

    //结束注入网络
    private var isStopInNetwork: Boolean = false

    //入网设备列表
    private val inNetDeviceList = CopyOnWriteArrayList<AdvertisingDevice>()

    //注入网络的设备数量
    private var inNetDeviceSize = 0

    //注入网络成功的列表
    private val resultList: MutableList<NodeAndScanRecord> = ArrayList()

    /**
     * Scan record captured when provisioning starts; the success path reports a node only when
     * this is non-empty.
     */
    private var scanRecord: ByteArray = byteArrayOf()
    /**
     * Bluetooth name of the current device, left empty when the BLE permission check fails.
     */
    private var name: String = ""

    /**
     * Registration runs once, on first access of the lazy instance, so the four event types are
     * subscribed for the life of the process.
     */
    init {
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS", this)
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL", this)
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS", this)
        BaseMeshApp.instance.addEventListener("com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL", this)
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * The SYNCHRONIZED lazy delegate builds the instance once, even when several threads ask
         * for it first at the same time.
         */
        @get:JvmName("instance") val instance: MeshInNetwork by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MeshInNetwork() }
    }

    /**
     * The shared delay handler runs delayNextRunnable, so queue advancing happens on that
     * handler's thread.
     */
    private fun getHandler(): Handler {
        return BaseMeshApp.instance.delayHandler
    }

    private fun getMeshInfoImp(): MeshInfoImp {
        return BaseMeshApp.instance.meshInfoImp
    }

    /**
     * Removes every stored node with this MAC, so a device that was reset and is added again does
     * not leave a duplicate. Empty or null MACs are ignored.
     */
    private fun deleteResetNode(macAddress: String?) {
        if (TextUtils.isEmpty(macAddress)) {
            return
        }
        val it = getMeshInfoImp().nodes.iterator()
        while (it.hasNext()) {
            val meshAddress = it.next().macAddress
            if (meshAddress == macAddress) {
                it.remove()
            }
        }
    }

    /**
     * Posted by both the success and failure handlers after a delay; removing it before each post
     * keeps at most one pending advance.
     */
    private val delayNextRunnable = Runnable {
        //处理下一个待入网设备
        inNetworkNext()
    }

    /**
     * 入网结束，把入网成功的列表组装发送出去
     */
    private fun onFinishListener() {

        // Copies the results so the list handed out stays intact when resultList is cleared below.
        val list: MutableList<NodeAndScanRecord> = ArrayList()
        list.addAll(resultList)

        // The event payload is the string "true" when at least one device succeeded and "false"
        // otherwise.
        BaseMeshApp.instance.dispatchEvent(MeshEvent(this, "com.lk.ble.mesh.EVENT_TYPE_IN_NETWORK_FINISH", list.isNotEmpty().toString()))

        if (listener != null) {
            // The first argument is true only when every queued device succeeded; for example,
            // with 3 queued and 2 results it is false. The queue count is taken after duplicate
            // MACs are dropped.
            listener!!.onInNetworkFinish(list.size == inNetDeviceSize, list)
        }

        // Resets all run state, including isInNetworkStart, so a new startInNetwork call is
        // accepted after this point.
        resultList.clear()
        inNetDeviceList.clear()
        scanRecord = byteArrayOf()
        name = ""
        advertisingDevice = null
        nodeInfo = null
        isInNetworkStart = false
        isStopInNetwork = false
    }

    /**
     * Only the node in flight is checked, not the stored nodes, so a UUID matches only when it is
     * the device already being handled.
     */
    private fun getNodeByUUID(deviceUUID: ByteArray): NodeInfo? {
        val nodeInfo = this.nodeInfo
        if (nodeInfo != null && Arrays.equals(deviceUUID, nodeInfo.getDeviceUUID())) {
            return nodeInfo
        }
        return null
    }

    /**
     * Skips devices with no Bluetooth device or no address, and skips any MAC already queued; the
     * first entry of two with the same MAC wins.
     */
    private fun addDeviceInNetList(device: AdvertisingDevice) {

        if (device.device == null || TextUtils.isEmpty(device.device.address)) {
            return
        }

        // With an empty list the loop below would find no match anyway, so both branches end by
        // appending the device.
        if (inNetDeviceList.size > 0) {
            //跳过重复的设备
            for (advertisingDevice1 in inNetDeviceList) {
                if (device.device.address == advertisingDevice1.device.address) {
                    return
                }
            }
            inNetDeviceList.add(device)

        } else {//第一个直接添加
            inNetDeviceList.add(device)
        }

    }

    /**
     * Starts the first queued device and returns whether its provisioning began, not whether the
     * run as a whole succeeded.
     */
    private fun startInNetWork(): Boolean {
        // A stop requested before this point is consumed here: flags are reset and no finish
        // callback is sent.
        if (isStopInNetwork) {
            LOGUtils.v("$tag startInNetWork() isStopInNetwork == true")
            isStopInNetwork = false
            isInNetworkStart = false
            return false
        }
        // The results from any earlier run are dropped before this run begins.
        resultList.clear()

        if (inNetDeviceList.isEmpty()) {
            LOGUtils.v("$tag startInNetWork() inNetDeviceList.isEmpty()")
            onFinishListener()
            return false
        }

        // Queued sends are cleared before provisioning begins.
        MeshSend.instance.sendClear()

        //入网的设备的数量
        inNetDeviceSize = inNetDeviceList.size

        // The head stays in the list while it is provisioned; inNetworkNext removes it later, so a
        // list size of 1 means this is the last device.
        advertisingDevice = inNetDeviceList[0]

        advertisingDevice?.let {

            //先去除相同MAC的旧节点
            deleteResetNode(advertisingDevice!!.device?.address)

            LOGUtils.i(tag + " startInNetwork() ===>  address:" + advertisingDevice!!.device.address)

            return startProvisionToNodeInfo()
        }

        return inNetworkNext()
    }


    /**
     * 设备注入网络
     * 没有UUID不能注入网络
     */
    private fun startProvisionToNodeInfo(): Boolean {

        //待入网的设备
        val mAdvertisingDevice = advertisingDevice
        // Every early return below that calls onNodeInNetWorkFail still advances the queue through
        // delayNextRunnable.
        if (mAdvertisingDevice == null) {
            LOGUtils.e("$tag startProvisionToNodeInfo() advertisingDevice == null")
            return false
        }

        // The device UUID is the first 16 bytes of the mesh service data, so shorter data cannot
        // be provisioned.
        val serviceData = MeshUtils.getMeshServiceData(mAdvertisingDevice.scanRecord, true)

        if (serviceData == null || serviceData.size < 16) {
            LOGUtils.e("$tag serviceData error")
            onNodeInNetWorkFail()
            return false
        }

        val deviceUUID = ByteArray(16)
        System.arraycopy(serviceData, 0, deviceUUID, 0, deviceUUID.size)
        val nodeByUUID = getNodeByUUID(deviceUUID)
        // A node in flight in state 2 is treated as already done. Any other state not handled
        // below causes the stored device with that UUID to be removed before it is provisioned
        // again.
        if (nodeByUUID != null) {
            val state = nodeByUUID.state
            if (state == 0 || state == 1) {
                return false
            } else if (state == 2) {
                nodeInfo = nodeByUUID
                onNodeInNetWorkSuccess()
                return false
            }
            getMeshInfoImp().removeDeviceByUUID(deviceUUID)
        }

        //配网前停止扫描
        MeshService.getInstance().stopScan()

        //指定了分配地址则使用该地址
        if (mAdvertisingDevice.allocationAddress >= 0) {
            // An explicit allocation address overwrites the shared provision index, so later
            // devices continue counting from it.
            getMeshInfoImp().provisionIndex = mAdvertisingDevice.allocationAddress
        }

        val provisionIndex = getMeshInfoImp().provisionIndex
        // A provision index of -1 means no address is available, and the device is failed.
        if (provisionIndex == -1) {
            LOGUtils.e("$tag MAC:" + mAdvertisingDevice.device.address + "  alloc address == -1")
            onNodeInNetWorkFail()
            return false
        }

        val provisioningDevice = ProvisioningDevice(mAdvertisingDevice.device, deviceUUID, provisionIndex)

        // A stored OOB value for this UUID is used as the auth value; otherwise the saved
        // preference decides whether the device may provision without OOB.
        val oob = getMeshInfoImp().getOOBByDeviceUUID(deviceUUID)
        if (oob != null) {
            //使用保存的OOB去配网
            provisioningDevice.authValue = oob
        } else {
            provisioningDevice.isAutoUseNoOOB = BaseMeshSp.instance.isNoOOBEnable()
        }

        // isNeedBind chooses the path after provisioning (binding or direct success) and the delay
        // before the next device (500 ms or 10 ms).
        val isNeedBind = mAdvertisingDevice.isNeedBind
        //是否只剩一个待入网设备
        val isOpenProvisionSign = inNetDeviceList.size == 1
        //开始配网
        val provisioningParameters = v2(provisioningDevice, isNeedBind, isOpenProvisionSign)

        val startProvisioning = MeshService.getInstance().startProvisioning(provisioningParameters)

        LOGUtils.d(tag + " MAC:" + mAdvertisingDevice.device.address + "  startProvisioning " + startProvisioning)
        // The placeholder node is in state 0, with the provision index as its mesh address. The
        // scan record and name are kept for the result sent to the listener later.
        if (startProvisioning) {
            //新建一个临时设备NodeInfo,入网状态未成功
            nodeInfo = NodeInfo().apply {
                this.meshAddress = provisionIndex
                this.setDeviceUUID(deviceUUID)
                this.macAddress = mAdvertisingDevice.device.address
                this.state = 0 //正在配网
                this.setProvisionModel(1)//配网流程
            }
            this.scanRecord = mAdvertisingDevice.scanRecord
            if (PermissionUtils.checkPermissionBle()) {
                this.name = mAdvertisingDevice.device.name ?: ""
            }
            return true
        } else {
            LOGUtils.e(tag + " MAC:" + mAdvertisingDevice.device.address + "  provisioning busy")
            // Busy fails this device and returns false; the queue still advances.
            onNodeInNetWorkFail()
            return false
        }
    }

    fun setInNetworkListener(listener: MeshInNetworkListener) {
        this.listener = listener
    }

    /**
     * Requires passed app ID verification and no run in progress. It queues just this device, so a
     * device with no address leaves the queue empty and the run finishes at once.
     */
    fun startInNetwork(advertisingDevice: AdvertisingDevice): Boolean {
        if (!AppIDVerification.instance.isVerificationPassed) {
            return false
        }
        if (isInNetworkStart) {
            LOGUtils.e(tag + " startInNetwork() isInNetworkStart true!")
            return false
        }
        isInNetworkStart = true
        inNetDeviceList.clear()
        addDeviceInNetList(advertisingDevice)
        LOGUtils.i(tag + " startInNetwork() ===>  size:" + inNetDeviceList.size)
        return startInNetWork()
    }

    /**
     * Same rules as the single-device form; the caller's list is sorted in place before it is
     * queued.
     */
    fun startInNetwork(deviceList: MutableList<AdvertisingDevice>): Boolean {
        if (!AppIDVerification.instance.isVerificationPassed) {
            return false
        }
        if (isInNetworkStart) {
            LOGUtils.e(tag + " startInNetwork() isInNetworkStart true!")
            return false
        }
        isInNetworkStart = true
        inNetDeviceList.clear()

        //按信号强度降序
        if (deviceList.size > 1) {
            // Strongest signal first, for example rssi values -70, -40 and -55 are queued as -40,
            // -55, -70.
            deviceList.sortByDescending { it.rssi }
        }
        for (i in deviceList.indices) {
            addDeviceInNetList(deviceList[i])
        }
        LOGUtils.i(tag + " startInNetwork() ===>  size:" + inNetDeviceList.size)
        return startInNetWork()
    }

    /**
     * Only sets a flag. The device in flight carries on, and the run ends before the next device
     * starts.
     */
    fun stopInNetwork() {
        isStopInNetwork = true
    }

    /**
     * Drops the head, the device just handled, and then provisions the new head or finishes the
     * run. It returns whether provisioning started.
     */
    private fun inNetworkNext(): Boolean {
        if (!inNetDeviceList.isEmpty()) {
            inNetDeviceList.removeAt(0)
        }

        LOGUtils.d("$tag inNetworkNext() size:" + inNetDeviceList.size)

        if (!inNetDeviceList.isEmpty()) {

            // A stop is honoured only while devices remain; if the queue is already empty the run
            // finishes through the else branch below.
            if (isStopInNetwork) {
                isStopInNetwork = false
                onFinishListener()
                return false
            }

            advertisingDevice = inNetDeviceList[0]

            if (advertisingDevice != null) {
                deleteResetNode(advertisingDevice!!.device?.address)
                return startProvisionToNodeInfo()
            } else {
                return inNetworkNext()
            }
        } else {
            //结束入网
            onFinishListener()
        }

        return false
    }

    /**
     * On success the node gets state 1 when it still needs binding, or state 2 otherwise. It is
     * stored, the address counter moves on, the data is saved, and then either binding starts or
     * the device is finished.
     */
    private fun onProvisionSuccess(event: ProvisioningEvent) {
        val mNodeInfo = nodeInfo
        if (mNodeInfo == null) {
            LOGUtils.e("$tag onProvisionSuccess()  nodeInfo == null")
            onNodeInNetWorkFail()
            return
        }
        val device = event.provisioningDevice
        val elementCnt = device.deviceCapability.b
        val macAddress = mNodeInfo.macAddress
        val meshAddress = mNodeInfo.meshAddress
        val deviceKey = device.deviceKey
        LOGUtils.i(tag + " MAC:" + macAddress + "  nodeInfo onProvisionSuccess==> " + meshAddress + " deviceKey:" + ByteUtils.toHexString(deviceKey) + " elementCnt:" + elementCnt)

        if (advertisingDevice?.isNeedBind == true) {
            mNodeInfo.state = 1//配网成功，还需要绑定
        } else {
            mNodeInfo.state = 2//配网成功，直接完成
        }

        // Each element takes one unicast address, so after a node with 3 elements provisioned at
        // 5, the next device gets 8.
        mNodeInfo.setElementCnt(elementCnt)
        mNodeInfo.setDeviceKey(device.deviceKey)

        //保存节点
        getMeshInfoImp().insertDevice(mNodeInfo)

        //每个元素占用一个地址
        getMeshInfoImp().provisionIndex = getMeshInfoImp().provisionIndex + elementCnt

        BaseMeshApp.instance.saveOrUpdate()

        BaseMeshSp.instance.setMeshNumberCacheBean(getMeshInfoImp())

        //不需要绑定则直接完成
        advertisingDevice?.let {
            // When no binding is needed the device completes here, and the binding step below is
            // skipped.
            if (!it.isNeedBind) {
                onNodeInNetWorkSuccess()
                return
            }
        }

        val deviceUUID = device.deviceUUID
        startBinding(deviceUUID)
    }

    /**
     * Binds the default app key to the node in flight; its outcome comes back as a BindingEvent
     * through performed.
     */
    private fun startBinding(deviceUUID: ByteArray) {

        val nodeInfo = nodeInfo
        if (nodeInfo == null) {
            LOGUtils.e("$tag startBinding()  nodeInfo == null")
            onNodeInNetWorkFail()
            return
        }

        //是否默认绑定
        var isDefaultBound = false

        //如果是私有模式，使用私有数据进行默认绑定
        if (MeshService.getInstance().meshConfigure?.isPrivateMode == true) {
            // In private mode, a UUID that matches a private device gets its composition data from
            // that entry, and the binding is marked as default-bound.
            PrivateDevice.filter(deviceUUID)?.let { privateDevice ->
                LOGUtils.v("$tag MAC:" + nodeInfo.macAddress + "  private device ==> name:" + privateDevice.name)
                nodeInfo.compositionData = CompositionData.from(privateDevice.cpsData)
                isDefaultBound = true
            }
        }

        // Kept on the node so the bind-success handler knows whether to replace its composition
        // data.
        nodeInfo.defaultBind = isDefaultBound

        // The mesh info's default app key index is the one bound to every node here.
        val appKeyIndex: Int = getMeshInfoImp().getDefaultAppKeyIndex()

        val bindingDevice = BindingDevice(nodeInfo.meshAddress, nodeInfo.deviceUUID, appKeyIndex)
        bindingDevice.isDefaultBound = isDefaultBound
        //设置网络模式
        bindingDevice.bearer = h.GattOnly

        LOGUtils.v(tag + " MAC:" + nodeInfo.macAddress + "  startBinding()")

        MeshService.getInstance().startBinding(j(bindingDevice))
    }

    /**
     * Completes the node with state 2 and saves it. Success is reported even if no node is in
     * flight, in which case the success handler only advances the queue.
     */
    private fun onKeyBindSuccess(event: BindingEvent) {
        val mNodeInfo = nodeInfo
        if (mNodeInfo != null) {
            mNodeInfo.state = 2
            val device = event.bindingDevice
            // Default-bound nodes keep the composition data set in startBinding; the others take
            // the data that came back from binding.
            if (!device.isDefaultBound) {
                mNodeInfo.compositionData = device.compositionData
            }
            val isSave = BaseMeshApp.instance.saveOrUpdate()
            LOGUtils.i(tag + " MAC:" + mNodeInfo.macAddress + "  onKeyBindSuccess()  meshAddress:" + event.bindingDevice.meshAddress + " isSaveOrUpdate:" + isSave)
        } else {
            LOGUtils.e("$tag onKeyBindSuccess()  nodeInfo == null")
        }

        onNodeInNetWorkSuccess()
    }

    private fun onKeyBindFail(event: BindingEvent) {
        val mNodeInfo = nodeInfo
        if (mNodeInfo != null) {
            LOGUtils.e(tag + " MAC:" + mNodeInfo.macAddress + "  onKeyBindFail()  " + event.desc)
            // State -2 marks a node that was provisioned but not bound; it was already stored on
            // provision success, so the state is saved.
            mNodeInfo.state = -2
            mNodeInfo.stateDescStr = event.desc
            BaseMeshApp.instance.saveOrUpdate()
        } else {
            LOGUtils.e("$tag onKeyBindFail()  nodeInfo == null")
        }
        onNodeInNetWorkFail()
    }

    private fun onProvisionFail(event: ProvisioningEvent) {
        LOGUtils.e(tag + " MAC:" + event.provisioningDevice.bluetoothDevice.address + "  onProvisionFail()")
        val mNodeInfo = nodeInfo
        if (mNodeInfo != null) {
            // State -1 and the reason are set in memory only; this handler makes no save call.
            mNodeInfo.state = -1
            mNodeInfo.stateDescStr = event.desc
        } else {
            LOGUtils.e("$tag onProvisionFail()  nodeInfo == null")
        }
        onNodeInNetWorkFail()
    }

    /**
     * 注入网络成功
     */
    private fun onNodeInNetWorkSuccess() {

        val mAdvertisingDevice = advertisingDevice
        // Devices that need binding wait 500 ms before the next device and the others wait 10 ms;
        // with no current device the longer delay applies.
        val isNeedDelay = if (mAdvertisingDevice != null) {
            mAdvertisingDevice.isNeedBind
        } else {
            true
        }

        val mNodeInfo = nodeInfo
        // A result is recorded only when both the node and the scan record are present; otherwise
        // it just logs and moves on to the next device.
        if (mNodeInfo != null && scanRecord.isNotEmpty()) {

            MeshService.getInstance().addMacDevice(mNodeInfo.macAddress,mNodeInfo.meshAddress)

            val nodeAndScanRecord = NodeAndScanRecord(mNodeInfo, scanRecord, name)
            resultList.add(nodeAndScanRecord)
            LOGUtils.i(tag + " onNodeInNetWorkSuccess() MAC:" + mNodeInfo.macAddress + "  meshAddress: " + mNodeInfo.meshAddress + " size:" + resultList.size)

            //入网成功的整理
            advertisingDevice = null
            nodeInfo = null
            scanRecord = byteArrayOf()
            name = ""

            if (listener != null) {
                listener!!.onNodeInNetworkSuccess(nodeAndScanRecord)
            }

        } else {
            LOGUtils.e(tag + " Error! inNetworkSuccess() nodeInfo == null && scanRecord.isNotEmpty()")
        }

        getHandler().removeCallbacks(delayNextRunnable)
        // The queue advances on every path, even when nothing was recorded, so one bad device
        // cannot stall the run.
        getHandler().postDelayed(delayNextRunnable, if (isNeedDelay) 500L else 10L)
    }


    /**
     * Reports the failed device with whatever scan record and name were captured, possibly empty,
     * and then advances the queue exactly like the success path.
     */
    private fun onNodeInNetWorkFail() {

        val mAdvertisingDevice = advertisingDevice

        // Same delay rule as the success path: 500 ms when binding was needed, 10 ms otherwise.
        val isNeedDelay = if (mAdvertisingDevice != null) {
            mAdvertisingDevice.isNeedBind
        } else {
            true
        }

        val mNodeInfo = nodeInfo
        if (mNodeInfo != null) {

            val nodeAndScanRecord = NodeAndScanRecord(mNodeInfo, scanRecord, name)

            //入网失败的整理
            advertisingDevice = null
            nodeInfo = null
            scanRecord = byteArrayOf()
            name = ""

            if (listener != null) {
                listener!!.onNodeInNetworkFail(nodeAndScanRecord)
            }

        } else {
            LOGUtils.e("$tag Error! onNodeInNetWorkFail() nodeInfo == null")
        }

        getHandler().removeCallbacks(delayNextRunnable)
        getHandler().postDelayed(delayNextRunnable, if (isNeedDelay) 500L else 10L)
    }

    /**
     * Routes by event class and then by type string; event types other than the four registered
     * ones fall through and are ignored.
     */
    override fun performed(event: Event<String?>?) {
        event?.let {
            if (it is ProvisioningEvent) {
                if (it.type == "com.telink.ble.mesh.EVENT_TYPE_PROVISION_SUCCESS") {
                    //配网成功
                    onProvisionSuccess(it)
                } else if (it.type == "com.telink.ble.mesh.EVENT_TYPE_PROVISION_FAIL") {
                    //配网失败
                    onProvisionFail(it)
                }
            }

            if (it is BindingEvent) {
                if (it.type == "com.telink.ble.mesh.EVENT_TYPE_BIND_SUCCESS") {
                    //绑定成功
                    onKeyBindSuccess(it)
                } else if (it.type == "com.telink.ble.mesh.EVENT_TYPE_BIND_FAIL") {
                    //绑定失败
                    onKeyBindFail(it)
                }
            }
        }
    }

    /**
     * Clears run state and the listener and cancels any pending advance; the event registrations
     * made in init are left in place.
     */
    fun destroy() {

        nodeInfo = null
        isInNetworkStart = false
        inNetDeviceList.clear()

        resultList.clear()
        scanRecord = byteArrayOf()
        name = ""
        listener = null

        // Without this, a posted advance could start the next device after teardown.
        getHandler().removeCallbacks(delayNextRunnable)
        LOGUtils.v("$tag ===========> destroy()")
    }

}
