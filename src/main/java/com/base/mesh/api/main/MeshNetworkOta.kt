/*
 * Runs a firmware update across mesh nodes through one lazily created object. startOta checks the
 * image and the target nodes, builds a FirmwareUpdateConfiguration with this object as its
 * callback, and passes it to MeshService inside a q1 request. Progress, per-device results and
 * overall state come back through the l0 callbacks. These update the shared updatingDevices list,
 * forward results to the MeshNetworkOtaListener, and end with either onComplete or onFailed
 * followed by clear. Disconnect and FirmwareUpdateInfoStatusMessage events reach performed once
 * startOta registers this object, and two delayed runnables fail a run that stays stalled or
 * disconnected for 180 seconds.
 */
package com.base.mesh.api.main

import android.os.Handler

import com.base.mesh.api.BaseMeshApp
import com.base.mesh.api.appid.AppIDVerification
import com.base.mesh.api.listener.MeshNetworkOtaListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.model.FUCache
import com.base.mesh.api.model.FUCacheService
import com.base.mesh.api.model.NodeInfo
import com.telink.ble.mesh.core.MeshUtils
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.firmwareupdate.FirmwareUpdateInfoStatusMessage
import com.telink.ble.mesh.entity.FirmwareUpdateConfiguration
import com.telink.ble.mesh.entity.MeshUpdatingDevice
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.ble.mesh.util.Arrays
import com.telink.mesh.a4
import com.telink.mesh.d
import com.telink.mesh.d2
import com.telink.mesh.l0
import com.telink.mesh.p0
import com.telink.mesh.q1
import com.telink.mesh.t
import com.telink.mesh.z

import java.nio.ByteOrder

/**
 * The private constructor leaves instance as the only object, so every field below is shared by
 * successive runs and must be reset by clear between them.
 */
class MeshNetworkOta private constructor() : EventListener<String>, l0 {

    companion object {
        /**
         * Gives Java callers the same lazily built object as instance.
         */
        @JvmStatic fun getInstance() = instance
        /**
         * Passed unchanged as the last FirmwareUpdateConfiguration argument on every run.
         */
        private const val MESH_OTA_GROUP_ADDRESS = 0xC00F

        /*超时时间*/
        private const val OUT_TIME_CHECK_PAG = 180000L

        /**
         * SYNCHRONIZED makes concurrent first accesses still build a single object, and the
         * JvmName makes the Java getter instance().
         */
        @get:JvmName("instance") val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MeshNetworkOta()
        }
    }

    /**
     * 方向日志使用  tag
     * */
    private val tag = "MeshNetworkOta"

    /**
     * Mesh ota 运行时，可以更改这里，延迟发包时间
     * */
    private fun changeNetPktSendInterval() {
        // Called through setComplete, so d2.S is 240 for the whole of a run and goes back to the
        // configured netPktSendInterval whenever the run is marked complete.
        d2.S = if (isComplete) {
            MeshService.getInstance().meshConfigure.netPktSendInterval.toLong()
        } else {
            240L
        }
        LOGUtils.e("$tag ==== netPktSendInterval:${d2.S} ====================")
    }


    /**
     * 升级回调
     * */
    private var meshNetworkOtaListener: MeshNetworkOtaListener? = null

    /**
     * Last reported progress, 0 to 100. setComplete(false) resets it to 0, and isReCheckFm reads
     * it.
     */
    private var updateProgress = 0

    /**
     * clear resets this to VerifyAndApply after every run, so setDistributorTypeDevice must be
     * called again before each startOta that needs another policy.
     */
    private var updatePolicy: a4 = a4.VerifyAndApply

    /**
     * Also reset to PHONE by clear, including when startOta fails its own checks.
     */
    private var distributorType: z = z.PHONE

    /**
     * startOta fills only the first four bytes, from image bytes 2 to 5. The other four stay zero.
     */
    private var metadata = ByteArray(8)

    /**
     * Copied from image bytes 2 to 5 by startOta, then stored in the configuration and in FUCache.
     */
    private var firmwareId: ByteArray = ByteArray(4)

    /**
     * Stays 0 when the phone distributes. Holds the directly connected proxy address when a device
     * distributes.
     */
    private var distAddress = 0

    /**升级的列表*/
    private var updatingDevices: MutableList<MeshUpdatingDevice> = mutableListOf()

    /**当前是否完成*/
    private var isComplete = true

    //重新开始超时检查
    private fun checkTimeOut(delayMillis: Long) {
        // Locking on timeOutTask keeps the remove and the post paired, so each call moves the
        // single pending deadline to now plus delayMillis.
        synchronized(timeOutTask) {
            handler.removeCallbacks(timeOutTask)
            handler.postDelayed(timeOutTask, delayMillis)
        }
    }

    /* 检查连接断开的任务，--mesh ota 运行时，如果连接断开 180s内链接不上就失败*/
    private val reconnectTask = Runnable {
        // Runs only if no onStateUpdated call cancels it within the window after a disconnect, and
        // ends the run with error code 3.
        endClear(true)
        //失败
        onEndFailed(3)
    }


    /**
     * 取消  reconnectTask
     * 以及清除上次的升级
     */
    private fun clear() {
        // A null token removes every pending callback and message on the app's delay handler,
        // which covers both reconnectTask and timeOutTask.
        handler.removeCallbacksAndMessages(null)

        updatePolicy = a4.VerifyAndApply
        distributorType = z.PHONE
        metadata = ByteArray(8)
        firmwareId = ByteArray(4)
        updatingDevices = mutableListOf()
        distAddress = 0

        // Marks the object idle and restores the normal packet interval. Progress keeps its last
        // value, which isReCheckFm depends on.
        setComplete(true)
    }

    //---------------------------------------------------------检查超时---------------------------------------------------------------

    /**
     * 检查升级中是否设备断开或者超时
     * 清理，清代理
     * */
    private val timeOutTask = Runnable {
        // Fires when onTransferProgress has not re-armed it for 180000 ms during a transfer, and
        // ends the run with error code 5.
        endClear(true)
        onEndFailed(5)
    }

    /**
     *  升级取消 or 升级失败 进行清理
     *  @ disconnect 是否需要断开连接
     * */
    private fun endClear(disconnect: Boolean) {
        // Both timeout runnables pass true. The reset event is then dispatched to BaseMeshApp
        // listeners with "true" as its payload.
        MeshService.getInstance().idle(disconnect)
        BaseMeshApp.getInstance()
            .dispatchEvent(MeshEvent(this, "com.lk.ble.mesh.EVENT_TYPE_RESET_NODE_STATE", "true"))
    }


    /**
     * Read afresh on every access rather than cached.
     */
    private val handler: Handler
        get() {
            return BaseMeshApp.getInstance().delayHandler
        }


    /**
     * Builds new MeshUpdatingDevice objects carrying six fields from updatingDevices, so the
     * configuration does not hold the objects that the callbacks later mutate. State,
     * additionalInformation and firmwareId are not carried over.
     */
    private val updatingDeviceList: MutableList<MeshUpdatingDevice>
        get() {
            return try {
                val meshUpdatingDeviceList =
                    mutableListOf<MeshUpdatingDevice>()

                updatingDevices.forEach {
                    val meshUpdatingDevice =
                        MeshUpdatingDevice()
                    meshUpdatingDevice.meshAddress = it.meshAddress
                    meshUpdatingDevice.updatingEleAddress = it.updatingEleAddress
                    meshUpdatingDevice.isSupported = it.isSupported
                    meshUpdatingDevice.pidInfo = it.pidInfo
                    meshUpdatingDevice.pid = it.pid
                    meshUpdatingDevice.isLpn = it.isLpn
                    meshUpdatingDeviceList.add(meshUpdatingDevice)
                }
                return meshUpdatingDeviceList

            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
                mutableListOf()
            }
        }


    /**
     * 初始化列表,将节点转换成可以升级的设备列表
     *
     * inf 可以升级的节点
     * */
    private fun initUpdatingDevices(nodeInfoList: List<NodeInfo>) {
        /*每次开启升级都应该置空*/
        updatingDevices.clear()
        // updatingEleAddress comes from the object-transfer server element, and isSupported is
        // true when a firmware-update server element exists (not -1). A node whose compositionData
        // is null throws a NullPointerException here.
        nodeInfoList.forEach {
            val meshUpdatingDevice =
                MeshUpdatingDevice()
            meshUpdatingDevice.meshAddress = it.meshAddress
            meshUpdatingDevice.updatingEleAddress =
                it.getTargetEleAdr(MeshSigModel.SIG_MD_OBJ_TRANSFER_S.modelId)
            meshUpdatingDevice.isSupported =
                it.getTargetEleAdr(MeshSigModel.SIG_MD_FW_UPDATE_S.modelId) != -1
            meshUpdatingDevice.pidInfo = it.getPidDesc()
            meshUpdatingDevice.pid = it.compositionData!!.pid
            meshUpdatingDevice.isLpn = it.isLpn
            updatingDevices.add(meshUpdatingDevice)
        }

    }

    /**
     * 此函数决定用户是否可以升级该设备
     * */
    fun isMeshOtaSupport(nodeInfo: NodeInfo): Boolean {
        // Uses the same test that sets isSupported in initUpdatingDevices.
        return nodeInfo.getTargetEleAdr(MeshSigModel.SIG_MD_FW_UPDATE_S.modelId) != -1
    }

    /**
     * 失败回调 清空数据
     * */
    private fun onEndFailed(errorCode: Int) {

        // Codes used in this code: 0 image shorter than 8 bytes, 1 empty node list, 2 no direct
        // connection, 3 reconnect timeout, 4 UPDATE_FAIL, 5 progress timeout. The listener is told
        // before clear runs and stays set afterwards.
        LOGUtils.e("$tag onEndFailed meshNetworkOtaListener==null:${meshNetworkOtaListener == null} errorCode:$errorCode")
        meshNetworkOtaListener?.onFailed(errorCode)
        clear()
    }


    /**
     * Every change switches d2.S. Starting a run (false) also zeroes the progress.
     */
    private fun setComplete(complete: Boolean) {
        isComplete = complete
        if (!complete) {
            updateProgress = 0
        }
        changeNetPktSendInterval()
    }

    /*是否需要重新启动升级*/
    fun isReCheckFm(): Boolean {
        // True only when a run has not been marked complete yet progress already reached 100.
        // Progress of 99 or more is stored as 100.
        return !isComplete && updateProgress == 100
    }

    override fun onDeviceStateUpdate(
        updatingDevice: MeshUpdatingDevice?,
        rejectReason: String?
    ) {
        if (updatingDevice == null) {
            return
        }

        LOGUtils.d("$tag device state update - adr: ${updatingDevice.meshAddress} - state: ${updatingDevice.state} - $rejectReason")

        //更新设备升级状态
        for (state in updatingDevices) {
            // Only the first entry with the same mesh address is updated. With no match, nothing
            // is stored, but the listener below is still called.
            if (state.meshAddress == updatingDevice.meshAddress) {
                state.state = updatingDevice.state
                state.additionalInformation = updatingDevice.additionalInformation
                break
            }
        }

        // Values other than 1 and 2 are stored above but trigger no callback.
        when (updatingDevice.state) {
            1 -> {//成功
                when (updatingDevice.additionalInformation) {
                    // A node reported as unprovisioned after success is removed from the stored
                    // mesh info, and the change is saved at once.
                    d.NODE_UNPROVISIONED -> {
                        //未配网
                        LOGUtils.d("$tag device will be removed : ${updatingDevice.meshAddress}")
                        BaseMeshApp.getInstance().getMeshInfoImp()
                            .removeDeviceByMeshAddress(updatingDevice.meshAddress)
                        BaseMeshApp.getInstance().saveOrUpdate()
                    }
                    d.No_changes -> {
                        //无改变
                    }
                }

                //回调
                meshNetworkOtaListener?.onDeviceStatus(true, updatingDevice.meshAddress)

            }

            2 -> {//失败
                //回调
                meshNetworkOtaListener?.onDeviceStatus(false, updatingDevice.meshAddress)
            }
        }
    }

    override fun onStateUpdated(state: p0, updateInfo: String?) {
        LOGUtils.d("$tag state:$state info:${state.desc + if (updateInfo == null) "" else " - $updateInfo"}")
        // Any state report counts as the link being back, so a pending reconnect failure is
        // cancelled.
        handler.removeCallbacks(reconnectTask)


        // With a device as distributor, the run's parameters are saved to FUCache, and the method
        // returns without notifying the listener and without marking the run complete.
        if (state == p0.DISTRIBUTING_BY_DEVICE && distributorType == z.DEVICE) {
            val cache = FUCache()
            cache.setDistAddress(distAddress)
            cache.setUpdatePolicy(updatePolicy)
            cache.setUpdatingDeviceList(updatingDevices)
            cache.setFirmwareId(firmwareId)
            FUCacheService.getInstance().save(cache)
            return
        }


        // Every device is marked with state 2 before onEndFailed reports code 4 and clears.
        if (state == p0.UPDATE_FAIL) {
            updatingDevices.forEach {
                // 标记为升级失败
                it.state = 2
            }
            //失败
            onEndFailed(4)
            return
        }
        // Reports success and resets through clear. The event listeners added in startOta remain
        // registered until stopOta.
        if (state == p0.UPDATE_COMPLETE) {
            /*OTA成功*/
            meshNetworkOtaListener?.onComplete()
            clear()
        }

    }

    /**
     * Log lines from the update process are discarded.
     */
    override fun onLog(tag: String?, log: String?, logLevel: Int) {
    }

    override fun onTransferProgress(progress: Int, info: t?) {
        // An update without a type is ignored entirely.
        info?.let {
            LOGUtils.d("$tag transfer progress update: $progress type - $info")

            when (info) {
                // Initialisation phases report stage 0 with the raw value, and return before the
                // stage-1 report and the timeout re-arm.
                t.GATT_INIT, t.LOCAL_INIT -> {
                    updateProgress = progress
                    meshNetworkOtaListener?.onProgress(
                        0,
                        progress
                    )
                    return
                }
                else -> {}
            }

            // For example, 99 is reported as 100, while 98 stays 98.
            var pg = progress
            if (pg >= 99) {
                pg = 100
            }
            updateProgress = pg
            meshNetworkOtaListener?.onProgress(1, pg)

            // Uses the raw value, so at 99 or 100 the timeout is not re-armed, and any earlier
            // deadline stays pending until clear removes it.
            if (progress >= 99) {
                LOGUtils.d("$tag  onTransferProgress >= 99  isComplete:$isComplete")
                return
            }

            //已完成或进度未达到11时不检查超时
            if (isComplete || updateProgress < 11) {
                return
            }

            //检查升级过程中，有没有设备断开
            checkTimeOut(OUT_TIME_CHECK_PAG)


        }
    }

    override fun performed(event: Event<String>?) {
        // A null event is ignored.
        event?.let {
            when (event.type) {
                //连接断开
                "com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED" -> {
                    //是否完成
                    LOGUtils.d("$tag  EVENT_TYPE_DISCONNECTED isComplete:$isComplete")
                    // Disconnects outside a run are ignored. During a run, each disconnect
                    // restarts the full 180-second reconnect window.
                    if (isComplete) {
                        return
                    }
                    handler.removeCallbacks(reconnectTask)
                    handler.postDelayed(reconnectTask, OUT_TIME_CHECK_PAG)
                }
                FirmwareUpdateInfoStatusMessage::class.java.name -> {
                    // Events registered under this type name are assumed to be
                    // StatusNotificationEvent objects carrying a FirmwareUpdateInfoStatusMessage.
                    // Any other type would throw a ClassCastException.
                    val statusNotificationEvent = event as StatusNotificationEvent
                    val notificationMessage = statusNotificationEvent.notificationMessage
                    val statusMessage = notificationMessage.statusMessage as FirmwareUpdateInfoStatusMessage

                    // Only the first entry of the status message is examined.
                    val statusMessageItem = statusMessage.firstEntry
                    if (null != statusMessageItem) {
                        val currentFirmwareID = statusMessageItem.currentFirmwareID //固件ID
                        val sourceAddress = notificationMessage.src//源地址

                        // The device is matched by source address. A differing ID is stored and
                        // logged as updated. An equal ID, or no matching device, ends with the
                        // "not updated" log.
                        loop@ for (updatingDevice in updatingDevices) {
                            if (updatingDevice.meshAddress == sourceAddress) {
                                if (!Arrays.equals(
                                        updatingDevice.firmwareId,
                                        currentFirmwareID
                                    )
                                ) {
                                    updatingDevice.firmwareId = currentFirmwareID
                                    LOGUtils.d("firmware updated ")
                                    return
                                } else {
                                    LOGUtils.d("the same firmware id")
                                    break@loop
                                }
                            }
                        }
                        LOGUtils.d("firmware not updated")
                    }
                }
            }
        }
    }

    /**
     * 启动设备作为升级分发器
     * 用户可以设置是仅验证还是启用验证和应用策略
     * @参数isVerifyAndApply是否启用验证和应用
     * @返回MeshNetworkOta
     */
    fun setDistributorTypeDevice(isVerifyAndApply: Boolean): MeshNetworkOta {
        // Also chooses the policy: VerifyAndApply when the flag is true, VerifyOnly when it is
        // false.
        distributorType = z.DEVICE

        //升级策略
        updatePolicy =
            if (isVerifyAndApply) a4.VerifyAndApply else a4.VerifyOnly

        return this
    }

    /**
     * 启动手机作为升级分发器
     * @返回MeshNetworkOta
     */
    fun setDistributorTypePhone(): MeshNetworkOta {
        // Leaves updatePolicy as it is.
        distributorType = z.PHONE
        return this
    }

    /**
     * 主要用的地方，开始升级
     * mFirmware 升级文件
     * nodeInfoList 升级的设备的集合
     * */
    fun startOta(
        mFirmware: ByteArray,
        nodeInfoList: List<NodeInfo>,
        meshNetworkOtaListener: MeshNetworkOtaListener
    ) {

        // The listener is stored before the checks so that the failures below reach it. When
        // verification has not passed, the method returns without any callback.
        this.meshNetworkOtaListener = meshNetworkOtaListener

        //是否验证过
        if (!AppIDVerification.getInstance().isVerificationPassed) {
            return
        }

        //判断下载的固件是否正确
        if (mFirmware.size < 8) {
            // Eight bytes is the minimum accepted, and the copies below read bytes 2 to 5.
            onEndFailed(0)
            LOGUtils.e("$tag startOta failed  mFirmware.size < 8")
            return
        }

        //要升级的节点，不能为空
        if (nodeInfoList.isEmpty()) {
            onEndFailed(1)
            LOGUtils.e("$tag startOta failed  nodeInfoList.isEmpty")
            return
        }

        //连接的节点
        val directAddress = MeshService.getInstance().directConnectedNodeAddress
        // A zero address is treated as no direct proxy connection.
        if (directAddress == 0) {
            LOGUtils.e("$tag startOta failed  directAddress == 0")
            onEndFailed(2)
            return
        }

        MeshSend.getInstance().sendClear()
        // Listeners are added on every call and removed only by stopOta.
        BaseMeshApp.getInstance()
            .addEventListener(FirmwareUpdateInfoStatusMessage::class.java.name, this)
        //设备断开
        BaseMeshApp.getInstance().addEventListener("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED", this)

        /*截取固件ID byte数组*/
        System.arraycopy(mFirmware, 2, firmwareId, 0, 4)


        val pid = ByteArray(2)
        val vid = ByteArray(2)

        // pid and vid overlap the firmware ID bytes: pid is bytes 2 to 3 and vid is bytes 4 to 5.
        System.arraycopy(mFirmware, 2, pid, 0, 2)
        System.arraycopy(mFirmware, 4, vid, 0, 2)

        // Little-endian order, so pid bytes 0x01 0x02 give 0x0201, which is 513. The value is used
        // only in the log line.
        val comparePid = MeshUtils.bytes2Integer(pid, ByteOrder.LITTLE_ENDIAN)

        val firmVersion = ("pid-" + Arrays.bytesToHexString(pid, ":") + " vid-"
                + Arrays.bytesToHexString(vid, ":") + " binPid-" + comparePid)

        LOGUtils.d("$tag startOta firmVersion:$firmVersion size:${nodeInfoList.size}")

        /*升级方式*/
        if (distributorType == z.DEVICE) {
            // The phone as distributor uses address 0 and also clears any cached
            // device-distribution run.
            distAddress = directAddress
        } else {
            //这里如果是手机，因为升级的设备分发器默认为0
            distAddress = 0
            FUCacheService.getInstance().clear()
        }

        //初始化升级列表
        initUpdatingDevices(nodeInfoList)

        /*截取metadata from ota byte array*/
        System.arraycopy(mFirmware, 2, metadata, 0, 4)

        // The device list comes from the copying getter, while this object receives the callbacks.
        val configuration = FirmwareUpdateConfiguration(
            updatingDeviceList,
            mFirmware,
            metadata,
            BaseMeshApp.getInstance().getMeshInfoImp().getDefaultAppKeyIndex(),
            MESH_OTA_GROUP_ADDRESS
        )
        configuration.setUpdatePolicy(updatePolicy)
        configuration.setDistributorType(distributorType)
        configuration.setDistributorAddress(distAddress)
        configuration.setProxyAddress(directAddress)
        configuration.setProxyMac(MeshService.getInstance().curDeviceMac)
        configuration.setCallback(this)
        // The proxy MAC and address come from the current direct connection checked above.
        configuration.setFirmwareId(firmwareId)

        //设置当前不是完成升级状态
        setComplete(false)

        //开始升级
        LOGUtils.i("$tag startOta proxyMac:${configuration.proxyMac} proxyAddress:${directAddress}")
        // The configuration is wrapped in a q1 request after setComplete(false) has zeroed
        // progress and switched d2.S to 240.
        val otaReq = q1(configuration)

        MeshService.getInstance().startMeshOta(otaReq)
    }


    /**
     * 主动停止Mesh OTA进程。
     */
    fun stopOta() {
        // Pending timeouts are dropped and state is reset before MeshService stops. After that,
        // the event listener is removed and the listener is nulled, so later callbacks reach no
        // one.
        clear()
        MeshService.getInstance().stopMeshOta()
        /*取消设备断开监听*/
        BaseMeshApp.getInstance().removeEventListener(this)
        meshNetworkOtaListener = null
    }
}
