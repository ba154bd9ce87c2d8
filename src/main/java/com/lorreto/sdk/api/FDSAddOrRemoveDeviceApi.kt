/*
 * Bridges an Activity to the mesh add and removal singletons MeshInNetwork, MeshFastInNetwork and
 * MeshOutNetwork. Each public add, stop or remove call stores the caller's callback in a field,
 * installs a new listener on the matching singleton, then starts the operation. Listener events
 * turn NodeAndScanRecord or NodeInfo values into FDSNodeInfo, update the node list in MeshApp's
 * meshInfo, persist it with saveOrUpdate and post results to the UI thread through a weakly held
 * Activity. Listeners read the callback fields only when events arrive, so a later call or destroy
 * changes where an earlier operation's events go.
 */
package com.lorreto.sdk.api

import android.app.Activity
import android.text.TextUtils
import com.base.mesh.api.bean.NodeAndScanRecord
import com.base.mesh.api.listener.MeshFastInNetworkListener
import com.base.mesh.api.listener.MeshInNetworkListener
import com.base.mesh.api.listener.MeshOutNetworkListener
import com.base.mesh.api.main.MeshFastInNetwork
import com.base.mesh.api.main.MeshInNetwork
import com.base.mesh.api.main.MeshOutNetwork
import com.base.mesh.api.model.NodeInfo
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.callbacks.FDSAddNetWorkCallBack
import com.lorreto.sdk.callbacks.FDSFastAddNetWorkCallBack
import com.lorreto.sdk.callbacks.FDSRemoveNodeCallBack
import com.lorreto.sdk.model.FDSNodeInfo
import com.lorreto.sdk.tool.DevicesUtils
import com.telink.ble.mesh.entity.AdvertisingDevice
import java.lang.ref.WeakReference

class FDSAddOrRemoveDeviceApi(activity: Activity) {

    /**
     * Held weakly so that pending mesh events do not keep the Activity alive; once it is
     * collected, every runOnUiThread post is skipped and the caller's callback is silently not
     * invoked.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Read by the in-network listeners at event time rather than captured, so replacing it
     * redirects events from any operation still running; null after destroy, which drops late
     * events.
     */
    private var addNetWorkCallBack: FDSAddNetWorkCallBack? = null
    /**
     * Used only by the fast-add listener; set per call and cleared by destroy, so fast-add events
     * arriving afterwards are discarded.
     */
    private var fastAddNetWorkCallBack: FDSFastAddNetWorkCallBack? = null
    /**
     * Shared by both removal overloads; the most recent removal call decides which callback
     * receives out-network events.
     */
    private var removeNodeCallBack: FDSRemoveNodeCallBack? = null
    /**
     * The constructor argument is wrapped right away, so no strong reference to the Activity
     * outlives construction.
     */
    init {
        activityRef = WeakReference(activity)
    }

    /**
     * Drops stored nodes whose MAC address matches one of the given devices.
     */
    private fun removeExistingDevices(advertisingDeviceList: List<AdvertisingDevice>) {
        // An empty list is a no-op. Otherwise every device is compared against every stored node,
        // so the cost grows with devices times stored nodes.
        if (advertisingDeviceList.isNotEmpty()) {
            for (advertisingDevice: AdvertisingDevice in advertisingDeviceList) {
                // The device or its address may be null; a null or empty MAC is skipped so it
                // cannot match stored nodes that lack an address.
                val macAddress = advertisingDevice.device?.address
                if (!TextUtils.isEmpty(macAddress)) {
                    // Uses an explicit iterator so matches can be removed during the scan without
                    // a concurrent modification error. Example: two devices, five stored nodes,
                    // one of them sharing a MAC leaves four nodes. Nothing is saved here; the
                    // removal reaches storage only when a later saveOrUpdate runs.
                    val iterator: MutableIterator<FDSNodeInfo> =
                        MeshApp.getInstance().meshInfo.fdsNodes.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().macAddress == macAddress) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    /**
     *remove listener
     */
    fun destroy() {
        // Tears down both singletons and clears the add, remove and fast-add callbacks. The
        // fast-add singleton itself is not torn down here.
        MeshInNetwork.getInstance().destroy()
        // Clearing the fields makes any listener still installed on the singletons invoke nothing,
        // because each listener reads these fields before calling out.
        addNetWorkCallBack = null
        fastAddNetWorkCallBack = null
        MeshOutNetwork.getInstance().destroy()
        removeNodeCallBack = null
    }
    /**
     *AddDevicesToNetWork
     */
    fun deviceAddNetWork(
        advertisingDevice: AdvertisingDevice, fdsAddNetworkCallBack: FDSAddNetWorkCallBack
    ): Boolean {
        // Stored before the listener is installed, so the first event already sees this callback.
        addNetWorkCallBack = fdsAddNetworkCallBack
        // Drops any stored node with this device's MAC, so that a device added again does not
        // leave its old entry beside the new one.
        removeExistingDevices(mutableListOf(advertisingDevice))
        // Installs a listener built for this call; the anonymous object reads addNetWorkCallBack
        // and activityRef from this instance whenever events fire.
        MeshInNetwork.getInstance().setInNetworkListener(object : MeshInNetworkListener {
            // Builds the summary list without touching storage, because each successful node was
            // already added and saved in onNodeInNetworkSuccess. An empty resultList still reports
            // completion with an empty list.
            override fun onInNetworkFinish(
                isAllSuccess: Boolean, resultList: List<NodeAndScanRecord>
            ) {
                val fdsNodeInfoList = ArrayList<FDSNodeInfo>()
                if (resultList.isNotEmpty()) {
                    for (nodeAndScanRecord in resultList) {
                        val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                        fdsNodeInfo.type =
                            DevicesUtils.getDeviceType(nodeAndScanRecord.scanRecord)
                        fdsNodeInfo.firmwareVersion =
                            DevicesUtils.getFirmwareVersion(nodeAndScanRecord.scanRecord)
                        fdsNodeInfo.isPA = DevicesUtils.isPA(nodeAndScanRecord.scanRecord)
                        // Prefers the name carried by the record; only when it is null or empty is
                        // a name derived from the scan record.
                        fdsNodeInfo.name =
                            if (TextUtils.isEmpty(nodeAndScanRecord.name)) DevicesUtils.getDeviceName(
                                nodeAndScanRecord.scanRecord
                            ) else nodeAndScanRecord.name
                        fdsNodeInfoList.add(fdsNodeInfo)
                    }
                }
                activityRef?.get()?.runOnUiThread {
                    addNetWorkCallBack?.onComplete(
                        isAllSuccess, fdsNodeInfoList
                    )
                }
            }

            // The failure object is built from nodeInfo alone, so type, firmware version, PA flag
            // and name are left at FDSNodeInfo's defaults.
            override fun onNodeInNetworkFail(nodeAndScanRecord: NodeAndScanRecord) {
                super.onNodeInNetworkFail(nodeAndScanRecord)
                val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                activityRef?.get()?.runOnUiThread {
                    addNetWorkCallBack?.onFDSNodeFail(fdsNodeInfo)
                }
            }

            // Enriches the node from its scan record exactly like the finish handler, then stores
            // it at once, so a node that succeeds stays stored even if the batch later reports
            // isAllSuccess false.
            override fun onNodeInNetworkSuccess(nodeAndScanRecord: NodeAndScanRecord) {
                super.onNodeInNetworkSuccess(nodeAndScanRecord)
                val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                fdsNodeInfo.type = DevicesUtils.getDeviceType(nodeAndScanRecord.scanRecord)
                fdsNodeInfo.firmwareVersion =
                    DevicesUtils.getFirmwareVersion(nodeAndScanRecord.scanRecord)
                fdsNodeInfo.isPA = DevicesUtils.isPA(nodeAndScanRecord.scanRecord)
                fdsNodeInfo.name =
                    if (TextUtils.isEmpty(nodeAndScanRecord.name)) DevicesUtils.getDeviceName(
                        nodeAndScanRecord.scanRecord
                    ) else nodeAndScanRecord.name
                MeshApp.getInstance().meshInfo.fdsNodes.add(fdsNodeInfo)
                // Persists after every single success, so a batch of N devices triggers up to N
                // saves.
                MeshApp.getInstance().saveOrUpdate()
                activityRef?.get()?.runOnUiThread {
                    addNetWorkCallBack?.onFDSNodeSuccess(fdsNodeInfo)
                }
            }
        })
        // The Boolean is whatever the singleton reports on starting; results arrive later through
        // the listener above.
        return MeshInNetwork.getInstance().startInNetwork(advertisingDevice)
    }

    /**
     *AddDevicesToNetWork
     */
    fun deviceAddNetWork(
        advertisingDeviceList: List<AdvertisingDevice>, fdsAddNetworkCallBack: FDSAddNetWorkCallBack
    ): Boolean {
        // An empty list returns false at once, leaving the callback field and the installed
        // listener unchanged from any earlier call.
        if (advertisingDeviceList.isNotEmpty()) {
            addNetWorkCallBack = fdsAddNetworkCallBack
            // Removes stale entries for every device in the batch before provisioning starts.
            removeExistingDevices(advertisingDeviceList)
            // Same listener behaviour as the single-device overload: per-node success stores and
            // saves, per-node failure reports only what nodeInfo gives, and finish reports a list
            // without storing it.
            MeshInNetwork.getInstance().setInNetworkListener(object : MeshInNetworkListener {
                override fun onInNetworkFinish(
                    isAllSuccess: Boolean, resultList: List<NodeAndScanRecord>
                ) {
                    val fdsNodeInfoList = ArrayList<FDSNodeInfo>()
                    if (resultList.isNotEmpty()) {
                        for (nodeAndScanRecord in resultList) {
                            val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                            fdsNodeInfo.type =
                                DevicesUtils.getDeviceType(nodeAndScanRecord.scanRecord)
                            fdsNodeInfo.firmwareVersion =
                                DevicesUtils.getFirmwareVersion(nodeAndScanRecord.scanRecord)
                            fdsNodeInfo.isPA = DevicesUtils.isPA(nodeAndScanRecord.scanRecord)
                            fdsNodeInfo.name =
                                if (TextUtils.isEmpty(nodeAndScanRecord.name)) DevicesUtils.getDeviceName(
                                    nodeAndScanRecord.scanRecord
                                ) else nodeAndScanRecord.name
                            fdsNodeInfoList.add(fdsNodeInfo)
                        }
                    }
                    activityRef?.get()?.runOnUiThread {
                        addNetWorkCallBack?.onComplete(
                            isAllSuccess, fdsNodeInfoList
                        )
                    }
                }

                override fun onNodeInNetworkFail(nodeAndScanRecord: NodeAndScanRecord) {
                    super.onNodeInNetworkFail(nodeAndScanRecord)
                    val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                    activityRef?.get()?.runOnUiThread {
                        addNetWorkCallBack?.onFDSNodeFail(fdsNodeInfo)
                    }
                }

                override fun onNodeInNetworkSuccess(nodeAndScanRecord: NodeAndScanRecord) {
                    super.onNodeInNetworkSuccess(nodeAndScanRecord)
                    val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                    fdsNodeInfo.type = DevicesUtils.getDeviceType(nodeAndScanRecord.scanRecord)
                    fdsNodeInfo.firmwareVersion =
                        DevicesUtils.getFirmwareVersion(nodeAndScanRecord.scanRecord)
                    fdsNodeInfo.isPA = DevicesUtils.isPA(nodeAndScanRecord.scanRecord)
                    fdsNodeInfo.name =
                        if (TextUtils.isEmpty(nodeAndScanRecord.name)) DevicesUtils.getDeviceName(
                            nodeAndScanRecord.scanRecord
                        ) else nodeAndScanRecord.name
                    MeshApp.getInstance().meshInfo.fdsNodes.add(fdsNodeInfo)
                    MeshApp.getInstance().saveOrUpdate()
                    activityRef?.get()?.runOnUiThread {
                        addNetWorkCallBack?.onFDSNodeSuccess(fdsNodeInfo)
                    }
                }
            })
            // Copied into a mutable list for the singleton's list overload; the caller's list
            // itself is passed on only as a copy.
            return MeshInNetwork.getInstance().startInNetwork(advertisingDeviceList.toMutableList())
        }
        return false
    }

    /**
     * Replaces the callback and listener before calling stopInNetwork, so any success, failure or
     * finish events produced after stopping go to the callback given here instead of the one from
     * the original add call.
     */
    fun stopDeviceAddNetWork(fdsAddNetworkCallBack: FDSAddNetWorkCallBack) {
        addNetWorkCallBack = fdsAddNetworkCallBack
        MeshInNetwork.getInstance().setInNetworkListener(object : MeshInNetworkListener {
            override fun onInNetworkFinish(
                isAllSuccess: Boolean, resultList: List<NodeAndScanRecord>
            ) {
                val fdsNodeInfoList = ArrayList<FDSNodeInfo>()
                if (resultList.isNotEmpty()) {
                    for (nodeAndScanRecord in resultList) {
                        val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                        fdsNodeInfo.type =
                            DevicesUtils.getDeviceType(nodeAndScanRecord.scanRecord)
                        fdsNodeInfo.firmwareVersion =
                            DevicesUtils.getFirmwareVersion(nodeAndScanRecord.scanRecord)
                        fdsNodeInfo.isPA = DevicesUtils.isPA(nodeAndScanRecord.scanRecord)
                        fdsNodeInfo.name =
                            if (TextUtils.isEmpty(nodeAndScanRecord.name)) DevicesUtils.getDeviceName(
                                nodeAndScanRecord.scanRecord
                            ) else nodeAndScanRecord.name
                        fdsNodeInfoList.add(fdsNodeInfo)
                    }
                }
                activityRef?.get()?.runOnUiThread {
                    addNetWorkCallBack?.onComplete(
                        isAllSuccess, fdsNodeInfoList
                    )
                }
            }

            override fun onNodeInNetworkFail(nodeAndScanRecord: NodeAndScanRecord) {
                super.onNodeInNetworkFail(nodeAndScanRecord)
                val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                activityRef?.get()?.runOnUiThread {
                    addNetWorkCallBack?.onFDSNodeFail(fdsNodeInfo)
                }
            }

            override fun onNodeInNetworkSuccess(nodeAndScanRecord: NodeAndScanRecord) {
                super.onNodeInNetworkSuccess(nodeAndScanRecord)
                val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                fdsNodeInfo.type = DevicesUtils.getDeviceType(nodeAndScanRecord.scanRecord)
                fdsNodeInfo.firmwareVersion =
                    DevicesUtils.getFirmwareVersion(nodeAndScanRecord.scanRecord)
                fdsNodeInfo.isPA = DevicesUtils.isPA(nodeAndScanRecord.scanRecord)
                fdsNodeInfo.name =
                    if (TextUtils.isEmpty(nodeAndScanRecord.name)) DevicesUtils.getDeviceName(
                        nodeAndScanRecord.scanRecord
                    ) else nodeAndScanRecord.name
                // Even while stopping, a node reported as successful is stored and saved just as
                // during a normal add.
                MeshApp.getInstance().meshInfo.fdsNodes.add(fdsNodeInfo)
                MeshApp.getInstance().saveOrUpdate()
                activityRef?.get()?.runOnUiThread {
                    addNetWorkCallBack?.onFDSNodeSuccess(fdsNodeInfo)
                }
            }
        })
        // Called last so that the listener above is already in place for whatever the singleton
        // reports as it stops.
        MeshInNetwork.getInstance().stopInNetwork()
    }

    /**
     *FastAddDevicesToNetWork
     */
    fun deviceFastAddNetWork(
        advertisingDeviceList: List<AdvertisingDevice>, fdsFastAddNetWorkCallBack: FDSFastAddNetWorkCallBack
    ): Boolean {
        // Empty input returns false before any state changes, unlike the list add which reaches
        // the same result inside its if block.
        if (advertisingDeviceList.isEmpty()) {
            return false
        }
        fastAddNetWorkCallBack = fdsFastAddNetWorkCallBack
        // Stale entries with matching MACs are removed before fast provisioning starts, mirroring
        // the normal add path.
        removeExistingDevices(advertisingDeviceList)
        // Uses MeshFastInNetwork, which destroy does not tear down, so this listener stays
        // installed there after destroy, though with a null callback it forwards nothing.
        MeshFastInNetwork.getInstance().setInNetworkListener(object : MeshFastInNetworkListener {
            // Per-device setup events carry only the MAC address, so no node is built or stored at
            // this stage.
            override fun onDeviceSetFail(macAddress: String) {
                super.onDeviceSetFail(macAddress)
                activityRef?.get()?.runOnUiThread {
                    fastAddNetWorkCallBack?.onDeviceSetFail(macAddress)
                }
            }

            override fun onDeviceSetSuccess(macAddress: String) {
                super.onDeviceSetSuccess(macAddress)
                activityRef?.get()?.runOnUiThread {
                    fastAddNetWorkCallBack?.onDeviceSetSuccess(macAddress)
                }
            }

            // Unlike the normal add path, storing happens here: every record in resultList is
            // enriched, added to the stored nodes and returned, and storage is saved once for the
            // whole batch. Example: three records yield three stored nodes and a single
            // saveOrUpdate.
            override fun onInNetworkComplete(
                isAllSuccess: Boolean, resultList: List<NodeAndScanRecord>
            ) {
                val fdsNodeInfoList = ArrayList<FDSNodeInfo>()
                if (resultList.isNotEmpty()) {
                    for (nodeAndScanRecord in resultList) {
                        val fdsNodeInfo = FDSNodeInfo(nodeAndScanRecord.nodeInfo)
                        fdsNodeInfo.type =
                            DevicesUtils.getDeviceType(nodeAndScanRecord.scanRecord)
                        fdsNodeInfo.firmwareVersion =
                            DevicesUtils.getFirmwareVersion(nodeAndScanRecord.scanRecord)
                        fdsNodeInfo.isPA = DevicesUtils.isPA(nodeAndScanRecord.scanRecord)
                        fdsNodeInfo.name =
                            if (TextUtils.isEmpty(nodeAndScanRecord.name)) DevicesUtils.getDeviceName(
                                nodeAndScanRecord.scanRecord
                            ) else nodeAndScanRecord.name
                        MeshApp.getInstance().meshInfo.fdsNodes.add(fdsNodeInfo)
                        fdsNodeInfoList.add(fdsNodeInfo)
                    }
                    // Only reached for a non-empty result; an empty result skips the save and
                    // reports an empty list.
                    MeshApp.getInstance().saveOrUpdate()
                }
                activityRef?.get()?.runOnUiThread {
                    fastAddNetWorkCallBack?.onInNetworkComplete(
                        isAllSuccess, fdsNodeInfoList
                    )
                }
            }
        })
        // Starting status comes straight from the singleton; later results arrive only through the
        // listener.
        return MeshFastInNetwork.getInstance().startFastInNetwork(advertisingDeviceList.toMutableList())
    }

    /**
     *RemoveDevicesFromNetWork
     *
     * @param  isSupportOutOfLine   Not online whether support move out
     */
    fun deviceRemoveNetWork(
        fdsNodeInfo: FDSNodeInfo, isSupportOutOfLine: Boolean, fdsRemoveNodeCallBack: FDSRemoveNodeCallBack
    ) {
        // Stored even when the node below is not found, in which case the method returns without
        // calling any callback.
        removeNodeCallBack = fdsRemoveNodeCallBack
        // Resolves the caller's FDSNodeInfo to the mesh node by its mesh address; removal needs
        // that mesh node, not the wrapper.
        val meshNodeInfo = MeshApp.getInstance().meshInfo.getDeviceByMeshAddress(fdsNodeInfo.meshAddress)
        if (meshNodeInfo != null) {
            MeshOutNetwork.getInstance().setOutNetworkListener(object : MeshOutNetworkListener {
                // Per-node results wrap the raw NodeInfo in a new FDSNodeInfo, so scan-derived
                // fields such as type or name are not filled in.
                override fun onNodeOutNetworkFail(nodeInfo: NodeInfo) {
                    super.onNodeOutNetworkFail(nodeInfo)
                    val fdsNodeInfo = FDSNodeInfo(nodeInfo)
                    activityRef?.get()?.runOnUiThread {
                        removeNodeCallBack?.onFDSNodeFail(fdsNodeInfo)
                    }
                }

                override fun onNodeOutNetworkSuccess(nodeInfo: NodeInfo) {
                    super.onNodeOutNetworkSuccess(nodeInfo)
                    val fdsNodeInfo = FDSNodeInfo(nodeInfo)
                    activityRef?.get()?.runOnUiThread {
                        removeNodeCallBack?.onFDSNodeSuccess(fdsNodeInfo)
                    }
                }

                // Removes stored nodes only here, after the singleton finishes. Each returned
                // NodeInfo is matched by mesh address; matches are removed and returned as the
                // stored objects with all their fields, and unmatched addresses are skipped.
                // Storage is saved once if the result was not empty.
                override fun onOutNetworkFinish(
                    isAllSuccess: Boolean, resultList: List<NodeInfo>
                ) {
                    val fdsNodeInfoList = ArrayList<FDSNodeInfo>()
                    if (resultList.isNotEmpty()) {
                        for (nodeInfo in resultList) {
                            val fdsNodeInfo =
                                MeshApp.getInstance().meshInfo.getFDSNodesByMeshAddress(nodeInfo.meshAddress)
                            if (fdsNodeInfo != null) {
                                MeshApp.getInstance().meshInfo.removeFDSNodeInfo(fdsNodeInfo)
                                fdsNodeInfoList.add(fdsNodeInfo)
                            }
                        }
                        MeshApp.getInstance().saveOrUpdate()
                    }
                    activityRef?.get()?.runOnUiThread {
                        removeNodeCallBack?.onComplete(
                            isAllSuccess, fdsNodeInfoList
                        )
                    }
                }
            })
            // Set before kickOut so that the flag, which controls whether a node that is not
            // online may still be removed, applies to this removal.
            MeshOutNetwork.getInstance().setSupportOutOfLine(isSupportOutOfLine)
            MeshOutNetwork.getInstance().kickOut(meshNodeInfo)
        }
    }

    /**
     *RemoveDevicesFromNetWork
     *
     * @param  isSupportOutOfLine   Not online whether support move out
     */
    fun deviceRemoveNetWork(
        fdsNodeInfoList: List<FDSNodeInfo>, isSupportOutOfLine: Boolean,
        fdsRemoveNodeCallBack: FDSRemoveNodeCallBack,
    ) {
        // As with the single-node overload, the callback is stored even if nothing is removed.
        removeNodeCallBack = fdsRemoveNodeCallBack
        val removeNodeList = ArrayList<NodeInfo>()
        // Entries whose mesh address has no mesh node are skipped. Example: three inputs with one
        // unknown address means kickOut receives two nodes.
        for (fdsNodeInfo: FDSNodeInfo in fdsNodeInfoList) {
            MeshApp.getInstance().meshInfo.getDeviceByMeshAddress(fdsNodeInfo.meshAddress)?.let {
                removeNodeList.add(it)
            }
        }
        // If no entry resolves, no listener is installed and no callback fires.
        if (removeNodeList.isNotEmpty()) {
            MeshOutNetwork.getInstance().setOutNetworkListener(object : MeshOutNetworkListener {
                override fun onNodeOutNetworkFail(nodeInfo: NodeInfo) {
                    super.onNodeOutNetworkFail(nodeInfo)
                    val fdsNodeInfo = FDSNodeInfo(nodeInfo)
                    activityRef?.get()?.runOnUiThread {
                        removeNodeCallBack?.onFDSNodeFail(fdsNodeInfo)
                    }
                }

                override fun onNodeOutNetworkSuccess(nodeInfo: NodeInfo) {
                    super.onNodeOutNetworkSuccess(nodeInfo)
                    val fdsNodeInfo = FDSNodeInfo(nodeInfo)
                    activityRef?.get()?.runOnUiThread {
                        removeNodeCallBack?.onFDSNodeSuccess(fdsNodeInfo)
                    }
                }

                // Same bookkeeping as the single-node finish handler: stored nodes found by mesh
                // address are removed, collected and saved in one saveOrUpdate, then the list goes
                // to the UI thread.
                override fun onOutNetworkFinish(
                    isAllSuccess: Boolean, resultList: List<NodeInfo>
                ) {
                    val removeFDSNodeInfoList = ArrayList<FDSNodeInfo>()
                    if (resultList.isNotEmpty()) {
                        for (nodeInfo in resultList) {
                            val fdsNodeInfo =
                                MeshApp.getInstance().meshInfo.getFDSNodesByMeshAddress(nodeInfo.meshAddress)
                            if (fdsNodeInfo != null) {
                                MeshApp.getInstance().meshInfo.removeFDSNodeInfo(fdsNodeInfo)
                                removeFDSNodeInfoList.add(fdsNodeInfo)
                            }
                        }
                        MeshApp.getInstance().saveOrUpdate()
                    }
                    activityRef?.get()?.runOnUiThread {
                        removeNodeCallBack?.onComplete(
                            isAllSuccess, removeFDSNodeInfoList
                        )
                    }
                }
            })
            MeshOutNetwork.getInstance().setSupportOutOfLine(isSupportOutOfLine)
            // Hands all resolved nodes to the singleton in one batch; individual results come
            // through the per-node callbacks, and the totals come through onOutNetworkFinish.
            MeshOutNetwork.getInstance().kickOut(removeNodeList)
        }
    }
}
