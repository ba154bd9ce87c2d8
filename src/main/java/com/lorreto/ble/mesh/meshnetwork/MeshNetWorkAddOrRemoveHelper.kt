/*
 * Joins advertising mesh devices to the network and removes nodes from it, keeping an app-wide
 * busy flag raised while an operation runs. deviceAddNetWork splits devices by the firmware
 * version read from their scan record. With at least four at version 85 or higher, it joins those
 * through the fast-add call, after first joining any older devices through the per-device call;
 * otherwise every device takes the per-device call. Join results are stored in the database, then
 * the nodes still needing publish setup go through ConfigPublishUtils before the caller's
 * onComplete fires. One lazily created API object, a timer reset by each per-device event, and the
 * pending publish list are shared across these steps, and the API object is destroyed once a
 * deviceAddNetWork run finishes or times out.
 */
package com.lorreto.ble.mesh.meshnetwork

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.base.mesh.api.listener.ConfigNodePublishStateListener
import com.base.mesh.api.log.LOGUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.util2.LorretoTimer
import com.lorreto.sdk.api.FDSAddOrRemoveDeviceApi
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.callbacks.FDSAddNetWorkCallBack
import com.lorreto.sdk.callbacks.FDSFastAddNetWorkCallBack
import com.lorreto.sdk.callbacks.FDSRemoveNodeCallBack
import com.lorreto.sdk.model.FDSNodeInfo
import com.lorreto.sdk.tool.DevicesUtils
import com.google.gson.Gson
import com.telink.ble.mesh.entity.AdvertisingDevice

/**
 * @Description:网络添加移除设备
 *  固件>=85的设备不少于4个时，<85的设备先用旧方式入网，>=85的设备再用新广播方式入网
 *  否则全部用旧Mesh方式入网
 */
class MeshNetWorkAddOrRemoveHelper {
    internal val TAG = "MeshNetWorkHelper"
    /**
     * Example: six devices, four reporting 85 and two reporting 80, reach criticalValue and take
     * the mixed path; three at 85 plus five at 80 fall short and all take the per-device path.
     */
    companion object {
        //支持新广播入网方式的最低固件版本
        const val canUseMeshNewBroadcastModeFirmVersion: Byte = 85

        //可直接设置publish模式的最低固件版本
        const val activeAutoReportedFirmVersion: Int = 73

        //使用新广播方式入网的设备数量临界值
        const val criticalValue: Int = 4
    }

    /**
     * Set by deviceAddNetWork and read by the per-device and completion callbacks of both join
     * paths; deviceAddNetWorkJustOldMode never sets it and reports through its own parameter
     * instead.
     */
    internal var mOnMeshNetWorkAddCallback: OnMeshNetWorkAddCallback? = null

    /**
     * Created on demand by checkApiInitiated and reused by the public calls until destroyed; the
     * !! uses below rely on that check having run first.
     */
    private var fdsAddOrRemoveDeviceApi: FDSAddOrRemoveDeviceApi? = null
    /**
     * Main-thread handler passed to ConfigPublishUtils; destroy removes every callback and message
     * queued on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the listener of the latest removal call; both removal callbacks read this field rather
     * than their parameter, so a second removal started before the first completes sends the first
     * one's events to the newer listener.
     */
    private var mOnMeshNetWorkRemoveCallback: OnMeshNetWorkRemoveCallback? = null

    private var configPublishUtils: ConfigPublishUtils? = null

    fun deviceAddNetWork(
        activity: Activity, projectId: Long, deviceList: List<AdvertisingDevice>,
        onMeshNetWorkAddCallback: OnMeshNetWorkAddCallback
    ) {
        // Raised here and lowered only when the run completes or the timer's timeout lambda runs.
        MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(true)
        checkApiInitiated(activity)
        // Without this, pending old-mode entries left from an earlier run would be published again
        // in this run.
        publishOldModeFdsNodeInfoList.clear()
        this.mOnMeshNetWorkAddCallback = onMeshNetWorkAddCallback
        //用来最后保存成功的FDSNode合集数据，给上游
        val successFdsNodeInfoList = ArrayList<FDSNodeInfo>()

        // If the timeout comes before completion, the caller gets only what the completion lambdas
        // have collected: five devices, the per-device path done with two nodes and the fast-add
        // path never finishing, gives onComplete(false, those two).
        startAddDeviceTimer {
            mOnMeshNetWorkAddCallback?.onComplete(successFdsNodeInfoList.size == deviceList.size, successFdsNodeInfoList)
            fdsAddOrRemoveDeviceApi?.destroy()
            fdsAddOrRemoveDeviceApi = null
            MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(false)
        }

        //如果>=85固件版本的设备不少于4个，那么分两种方式入网
        val overtopAndEqualCanUseDevices = deviceList.filter {
            val scanRecord = it.scanRecord
            val firmwareVersion = DevicesUtils.getFirmwareVersion(scanRecord)
            firmwareVersion >= canUseMeshNewBroadcastModeFirmVersion
        }
        // The comparison is inclusive, so exactly four devices at version 85 or higher already
        // choose the fast-add path.
        if (overtopAndEqualCanUseDevices.size >= criticalValue) {
            val belowCanUseDevices = deviceList.filter {
                val scanRecord = it.scanRecord
                val firmwareVersion = DevicesUtils.getFirmwareVersion(scanRecord)
                firmwareVersion < canUseMeshNewBroadcastModeFirmVersion
            }
            // The two join paths run one after the other, not concurrently: the fast-add call
            // starts only from the per-device call's completion.
            if (belowCanUseDevices.isNotEmpty()) {
                logD(TAG, "deviceAddNetWork 固件>=${canUseMeshNewBroadcastModeFirmVersion}的设备大于${criticalValue}个,<${canUseMeshNewBroadcastModeFirmVersion}的设备共存在其中，开始先用旧方式入网<${canUseMeshNewBroadcastModeFirmVersion}固件的设备，再用新广播方式入网>=${canUseMeshNewBroadcastModeFirmVersion}固件的设备")
                //先用旧方式入网<85固件的设备
                deviceAddNetWorkMeshOldMode(belowCanUseDevices) { isOldModeAllSuccess, fdsNodesInOldMode ->
                    //不管成功失败，只要发生了FDSNodeInfo的添加调用就全部加进去，不过滤了
                    successFdsNodeInfoList += fdsNodesInOldMode
                    logD(TAG,"deviceAddNetWork 固件<=${canUseMeshNewBroadcastModeFirmVersion}的设备旧方式入网完成,有：${Gson().toJson(fdsNodesInOldMode.map { it.macAddress })}, \n接下来开始用新广播方式入网>=${canUseMeshNewBroadcastModeFirmVersion}固件的设备")
                    //再用新广播方式入网>=85固件的设备
                    deviceAddNetWorkMeshNewBroadcastMode(overtopAndEqualCanUseDevices) { isNewModeSuccess, fdsNodesInNewMode ->
                        //不管成功失败，只要发生了FDSNodeInfo的添加调用就全部加进去，不过滤了
                        successFdsNodeInfoList += fdsNodesInNewMode
                        //将实时的最新的所有FDS数据存入数据库
                        MineApp.appViewModel().insertFdsNodeList2Db(projectId, successFdsNodeInfoList) {
                            // Overall success needs both paths to have reported full success.
                            val allSuccess = isOldModeAllSuccess && isNewModeSuccess
                            //这个需要发通知上线的
                            val needPublishFdsNodes = ArrayList<FDSNodeInfo>()
                            // Copies the old-mode nodes whose own publish request has not yet
                            // succeeded, plus every fast-added node, since the fast-add path does
                            // no per-node publish setup.
                            needPublishFdsNodes += publishOldModeFdsNodeInfoList
                            needPublishFdsNodes += fdsNodesInNewMode
                            onStartCommonConfigPublish(allSuccess, successFdsNodeInfoList, needPublishFdsNodes)
                        }
                    }
                }
            } else {
                //都是>=85固件的设备超过了所设临界值
                deviceAddNetWorkMeshNewBroadcastMode(overtopAndEqualCanUseDevices) { isNewModeSuccess, fdsNodesInNewMode ->
                    successFdsNodeInfoList += fdsNodesInNewMode
                    // Only fast-added nodes exist in this branch, so the same list serves as both
                    // the result and the publish set.
                    MineApp.appViewModel().insertFdsNodeList2Db(projectId, fdsNodesInNewMode) {
                        onStartCommonConfigPublish(isNewModeSuccess, fdsNodesInNewMode, fdsNodesInNewMode)
                    }
                }
                logD(TAG,"deviceAddNetWork 固件>=85的设备大于4个,并且只有>=85的固件，全部用新广播方式完成配网")
            }
        } else {
            //>=85固件的设备少于4个，全部用旧方式入网
            deviceAddNetWorkMeshOldMode(deviceList) { isAllSuccess, fdsNodes ->
                successFdsNodeInfoList += fdsNodes
                //将此次入网的FDS数据存入数据库
                MineApp.appViewModel().insertFdsNodeList2Db(projectId, fdsNodes) {
                    // Passes the shared pending field itself rather than a copy; it holds only
                    // nodes below firmware 73 whose own publish request has not reported success.
                    onStartCommonConfigPublish(isAllSuccess, fdsNodes, publishOldModeFdsNodeInfoList)
                }
            }
            logD(TAG,"deviceAddNetWork 固件>=85的设备小于4个,全部用旧Mesh方式完成配网")
        }
    }

    /**
     * 只用旧方式入网，入库后再回调上游
     */
    fun deviceAddNetWorkJustOldMode(
        activity: Activity, projectId: Long, deviceList: List<AdvertisingDevice>,
        onMeshNetWorkAddCallback: FDSAddNetWorkCallBack
    ) {
        MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(true)
        checkApiInitiated(activity)
        // Unlike deviceAddNetWork, this path starts no timer, does not clear the pending publish
        // list, skips the common publish step and keeps the API object afterwards.
        fdsAddOrRemoveDeviceApi!!.deviceAddNetWork(deviceList, object : FDSAddNetWorkCallBack {
            override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                // The caller hears of completion only inside the database insert callback, and the
                // busy flag drops after that.
                MineApp.appViewModel().insertFdsNodeList2Db(projectId, fdsNodes){
                    onMeshNetWorkAddCallback.onComplete(isAllSuccess, fdsNodes)
                    MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(false)
                }
            }

            override fun onFDSNodeSuccess(fdsNodeInfo: FDSNodeInfo) {
                super.onFDSNodeSuccess(fdsNodeInfo)
                onMeshNetWorkAddCallback.onFDSNodeSuccess(fdsNodeInfo)
                // Per-node publish setup still runs here, adding nodes below firmware 73 to the
                // shared pending list.
                onDeviceMeshNodePublishOldMode(fdsNodeInfo)
            }

            override fun onFDSNodeFail(fdsNodeInfo: FDSNodeInfo) {
                super.onFDSNodeFail(fdsNodeInfo)
                onMeshNetWorkAddCallback.onFDSNodeFail(fdsNodeInfo)
            }
        })
    }

    fun deviceRemoveNetWork(
        activity: Activity, removeDeviceList: List<FDSNodeInfo>,
        mOnRemoveCallback: OnMeshNetWorkRemoveCallback
    ) {
        MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(true)
        checkApiInitiated(activity)
        this.mOnMeshNetWorkRemoveCallback = mOnRemoveCallback

        fdsAddOrRemoveDeviceApi!!.deviceRemoveNetWork(
            removeDeviceList,
            true,
            object : FDSRemoveNodeCallBack() {
                // Removal leaves the API object in place for reuse, unlike the end of a
                // deviceAddNetWork run.
                override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                    mOnMeshNetWorkRemoveCallback?.onComplete(isAllSuccess, fdsNodes)
                    MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(false)
                    logD(TAG,"批量删除全部完成？$isAllSuccess，${fdsNodes.map { it.macAddress }}")
                }
                override fun onFDSNodeSuccess(fdsNodeInfo: FDSNodeInfo) {
                    mOnMeshNetWorkRemoveCallback?.onSuccess(fdsNodeInfo)
                }

                override fun onFDSNodeFail(fdsNodeInfo: FDSNodeInfo) {
                    mOnMeshNetWorkRemoveCallback?.onFail(fdsNodeInfo)
                }
            })
    }

    /**
     * Single-node form of the removal above, with the same flag handling and the same routing
     * through the listener field.
     */
    fun deviceRemoveNetWork(
        activity: Activity, removeDevice: FDSNodeInfo, mOnRemoveCallback: OnMeshNetWorkRemoveCallback
    ) {
        MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(true)
        checkApiInitiated(activity)
        this.mOnMeshNetWorkRemoveCallback = mOnRemoveCallback

        fdsAddOrRemoveDeviceApi!!.deviceRemoveNetWork(
            removeDevice,
            true,
            object : FDSRemoveNodeCallBack() {
                override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                    mOnMeshNetWorkRemoveCallback?.onComplete(isAllSuccess, fdsNodes)
                    MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(false)
                    logD(TAG,"批量删除全部完成？$isAllSuccess，${fdsNodes.map { it.macAddress }}")
                }
                override fun onFDSNodeSuccess(fdsNodeInfo: FDSNodeInfo) {
                    mOnMeshNetWorkRemoveCallback?.onSuccess(fdsNodeInfo)
                }

                override fun onFDSNodeFail(fdsNodeInfo: FDSNodeInfo) {
                    mOnMeshNetWorkRemoveCallback?.onFail(fdsNodeInfo)
                }
            }
        )
    }

    /**
     * Creates the API only when absent, so calls within one run share one instance; it becomes
     * null again after a deviceAddNetWork run ends or times out, or after destroy.
     */
    private fun checkApiInitiated(activity: Activity) {
        if (fdsAddOrRemoveDeviceApi == null) {
            fdsAddOrRemoveDeviceApi = FDSAddOrRemoveDeviceApi(activity)
        }
    }

    private fun deviceAddNetWorkMeshOldMode(
        deviceList: List<AdvertisingDevice>, onOldModeThisComplete: (Boolean, List<FDSNodeInfo>) -> Unit
    ) {
        fdsAddOrRemoveDeviceApi!!.deviceAddNetWork(deviceList, object : FDSAddNetWorkCallBack {
            override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                onOldModeThisComplete(isAllSuccess, fdsNodes)
            }

            override fun onFDSNodeSuccess(fdsNodeInfo: FDSNodeInfo) {
                super.onFDSNodeSuccess(fdsNodeInfo)
                // Every per-device result, success or failure, resets the add timer, so progress
                // on any device pushes back the timeout.
                resetTimer()
                mOnMeshNetWorkAddCallback?.onSuccess(fdsNodeInfo.macAddress)
                // Publish setup for each node starts as soon as that node joins, before the batch
                // completes.
                onDeviceMeshNodePublishOldMode(fdsNodeInfo)
            }

            override fun onFDSNodeFail(fdsNodeInfo: FDSNodeInfo) {
                super.onFDSNodeFail(fdsNodeInfo)
                resetTimer()
                mOnMeshNetWorkAddCallback?.onFail(fdsNodeInfo.macAddress)
            }
        })
    }

    /**
     * 用新广播方式入网，每个设备设置成功或失败都会重置超时定时器
     */
    internal fun deviceAddNetWorkMeshNewBroadcastMode(
        deviceList: List<AdvertisingDevice>, onNewModeThisComplete: (Boolean, List<FDSNodeInfo>) -> Unit
    ) {
        // Only per-MAC events arrive during fast add, so no node-level publish setup happens here;
        // these nodes are published later through onStartCommonConfigPublish.
        fdsAddOrRemoveDeviceApi!!.deviceFastAddNetWork(deviceList, object : FDSFastAddNetWorkCallBack {
            override fun onInNetworkComplete(isSuccess: Boolean, resultList: List<FDSNodeInfo>) {
                onNewModeThisComplete(isSuccess, resultList)
                LOGUtils.d("FastAddDevice onSuccess() size:${resultList.size}")
            }

            override fun onDeviceSetSuccess(macAddress: String) {
                super.onDeviceSetSuccess(macAddress)
                resetTimer()
                mOnMeshNetWorkAddCallback?.onSuccess(macAddress)
            }

            override fun onDeviceSetFail(macAddress: String) {
                super.onDeviceSetFail(macAddress)
                resetTimer()
                mOnMeshNetWorkAddCallback?.onFail(macAddress)
            }
        })
    }

    /**
     * Nodes below firmware 73 whose own publish request has not yet succeeded; entries are added
     * and removed by onDeviceMeshNodePublishOldMode, and the list is cleared at the start of
     * deviceAddNetWork and in destroy.
     */
    internal val publishOldModeFdsNodeInfoList = ArrayList<FDSNodeInfo>()

    /**
     * 通知需要上线的节点，全部完成后（或无需通知时直接）回调入网结果
     */
    internal fun onStartCommonConfigPublish(
        isMeshAllSuccess: Boolean, allMeshSucFdsNodeList: List<FDSNodeInfo>, needPublishFdsNodes: List<FDSNodeInfo>
    ) {
        logD(TAG, "onStartCommonConfigPublish 开始通知设备上线：${System.currentTimeMillis()}")
        // An empty list skips the publish utility entirely and completes at once.
        if (needPublishFdsNodes.isEmpty()) {
            logD(TAG,"publishFdsNodes.isEmpty(),说明所有节点都通知过上了，不再走startConfigPublish，直接返回成功")
            onMeshAddDeviceAllNodeComplete(isMeshAllSuccess, allMeshSucFdsNodeList)
            return
        }
        // Created once and kept until destroy.
        if (configPublishUtils == null) {
            configPublishUtils = ConfigPublishUtils()
        }
        configPublishUtils!!.startConfigPublish(needPublishFdsNodes, mHandler, object : ConfigPublishUtils.ActionListener {
            override fun onPublishComplete(isComplete: Boolean, allNumber: Int, successNumber: Int, failNumber: Int) {
                LOGUtils.d(
                    "startConfigPublish isComplete：$isComplete" + ", sucNumber:" + successNumber
                            + ",failNumber:" + failNumber + ",thread:" + Thread.currentThread().name
                )
                logD(TAG,"onStartCommonConfigPublish 结束通知上线，isComplete：$isComplete" + ", sucNumber:" + successNumber
                        + ",failNumber:" + failNumber + ",thread:" + Thread.currentThread().name + "," + System.currentTimeMillis()
                )
                // Publish counts are only logged; the reported success comes solely from the join
                // result, so failed publishes never turn it false.
                onMeshAddDeviceAllNodeComplete(isMeshAllSuccess, allMeshSucFdsNodeList)
            }
        })
    }

    private fun onMeshAddDeviceAllNodeComplete(isMeshAllSuccess: Boolean, allMeshSucFdsNodeList: List<FDSNodeInfo>) {
        // Stopping the timer first keeps its timeout from sending a second onComplete after this
        // one.
        stopTimer()
        mOnMeshNetWorkAddCallback?.onComplete(isMeshAllSuccess, allMeshSucFdsNodeList)
        // Nulling the API makes the next call build a fresh one through checkApiInitiated.
        fdsAddOrRemoveDeviceApi?.destroy()
        fdsAddOrRemoveDeviceApi = null
        refreshOldModeFdsNodeState()
        MineApp.appViewModel().setMeshNetworkAddOrRemoveFixtureNow(false)
    }

    private fun refreshOldModeFdsNodeState() {
        // The result is only logged; a false value leaves the already reported outcome unchanged.
        val refreshFDSNodeInfoState = FDSMeshApi.getInstance().refreshFDSNodeInfoState()
        LOGUtils.v("refreshFDSNodeInfoState() =====> isOk:$refreshFDSNodeInfoState")
        logD(TAG,"refreshFDSNodeInfoState() =====> isOk:$refreshFDSNodeInfoState")
    }

    //固件>=73的节点直接设置publish模式，其余的节点单独配置publish并记录，成功后移除
    internal fun onDeviceMeshNodePublishOldMode(fdsNodeInfo: FDSNodeInfo) {
        // Example: a node at firmware 73 or above gets the publish model set directly and is never
        // tracked, while a node at 72 stays in the pending list until its own request succeeds.
        if (fdsNodeInfo.firmwareVersion >= activeAutoReportedFirmVersion) {
            FDSMeshApi.getInstance().setFDSNodePublishModel(true, fdsNodeInfo)
            LOGUtils.i("setFDSNodePublishModel() =====> true")
            logD(TAG,"setFDSNodePublishModel() =====> true")
        } else {
            //入网完对每一个进行独立的通知到上线
            publishOldModeFdsNodeInfoList += fdsNodeInfo
            // The node is listed before the request is sent, so the completion finds it whenever
            // it arrives.
            val configFDSNodePublishState = FDSMeshApi.getInstance()
                .configFDSNodePublishState(true, fdsNodeInfo, object : ConfigNodePublishStateListener {
                    override fun onComplete(success: Boolean, meshAddress: Int) {
                        //成功后从待通知列表中删除该Mesh地址的节点
                        if (success) {
                            // Removes every entry with the matching mesh address, duplicates
                            // included; on failure the node stays listed and is picked up by the
                            // common publish step.
                            val iterator = publishOldModeFdsNodeInfoList.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().meshAddress == meshAddress) {
                                    iterator.remove()
                                }
                            }
                        }
                        LOGUtils.d("configFDSNodePublishState onComplete() =====> success:$success  meshAddress:$meshAddress")
                        logD(TAG,"configFDSNodePublishState onComplete() =====> success:$success  meshAddress:$meshAddress")
                    }
                })
            LOGUtils.i("configFDSNodePublishState() =====> isOk:$configFDSNodePublishState")
            logD(TAG,"configFDSNodePublishState() =====> isOk:$configFDSNodePublishState")
        }
    }

    private var mAddDeviceTimer: LorretoTimer? = null
    private fun startAddDeviceTimer(onTimeout: (Long) -> Unit) {
        // The timer is built with 300L and started at once; the timeout lambda from
        // deviceAddNetWork ignores the Long it receives.
        LorretoTimer(300L, onTimeout = onTimeout).also { mAddDeviceTimer = it }.start()
    }

    internal fun resetTimer() {
        // Does nothing when no timer exists, for example after stopTimer has set the field to
        // null.
        mAddDeviceTimer?.reset()
    }

    private fun stopTimer() {
        mAddDeviceTimer?.stop()
        mAddDeviceTimer = null
    }


    /**
     * Releases the API, both listeners, the pending list, the publish utility and the timer, and
     * clears whatever is queued on the shared handler, so a later call starts from nothing.
     */
    fun destroy() {
        fdsAddOrRemoveDeviceApi?.destroy()
        fdsAddOrRemoveDeviceApi = null
        mOnMeshNetWorkAddCallback = null
        mOnMeshNetWorkRemoveCallback = null
        publishOldModeFdsNodeInfoList.clear()
        mHandler.removeCallbacksAndMessages(null)
        configPublishUtils = null
        stopTimer()
    }

}
