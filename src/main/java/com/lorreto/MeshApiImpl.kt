/*
 * Exposes the mesh SDK's public operations on top of MeshApp's current MeshInfo and a set of SDK
 * singletons. Queries walk MeshInfo's node and group lists and map each NodeInfo to its
 * FDSNodeInfo by mesh address. Edits change those stored objects in place, then persist them with
 * saveOrUpdate. Commands, subscription, publish state and the three OTA paths first turn the
 * caller's FDSNodeInfo into a NodeInfo, and report false when there is none. init must run before
 * initSdkLog, getInitMeshJson and createGroup, which check the stored MeshApp; the other methods
 * go through MeshApp.getInstance().
 */
package com.lorreto

import android.text.TextUtils
import android.util.Log
import com.base.mesh.api.bean.MeshJsonInfo
import com.base.mesh.api.listener.ConfigNodePublishStateListener
import com.base.mesh.api.listener.MeshNetworkOtaListener
import com.base.mesh.api.listener.MeshOtaListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.main.MeshGattMcuUpgrade
import com.base.mesh.api.main.MeshGattOta
import com.base.mesh.api.main.MeshNetworkOta
import com.base.mesh.api.main.MeshNodeStatusChange
import com.base.mesh.api.main.MeshNodeSubscribeVendor
import com.base.mesh.api.main.MeshSend
import com.base.mesh.api.main.MeshTakeMsg
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.utils.DeviceUUIDUtils
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.bean.RenameBean
import com.lorreto.sdk.api.interfaces.FDSMeshInterface
import com.lorreto.sdk.callbacks.FDSResponseCallBack
import com.lorreto.sdk.json.MeshStorageService
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.lorreto.sdk.model.MeshInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telink.ble.mesh.core.networking.ExtendBearerMode

/**
 * Mesh API 实现
 */
internal class MeshApiImpl : FDSMeshInterface {

    /**
     * The shared instance is built on the first getInstance call and reused after that, including
     * after destroy.
     */
    companion object {
        /**
         * lazy 懒加载
         */
        internal val lazyInstance = lazy(LazyThreadSafetyMode.NONE) { MeshApiImpl() }
        fun getInstance(): MeshApiImpl {
            return lazyInstance.value
        }
    }

    /**
     * Set only by init. While it is null, initSdkLog only logs an error, getInitMeshJson returns
     * "" and createGroup returns null.
     */
    var meshApp: MeshApp? = null

    fun init(meshApp: MeshApp) {
        this.meshApp = meshApp
    }

    /**
     * Pretty printing makes every JSON string returned by this class indented and multi-line.
     */
    val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * These SDK singletons are fetched once, when this object is built. Every call below shares
     * them, so state one call sets on them (such as a listener) is still there for the next call.
     */
    val callbackHolder: MeshBridge = MeshBridge.getInstance()

    val statusChange: MeshNodeStatusChange = MeshNodeStatusChange.getInstance()

    val subscribeVendor: MeshNodeSubscribeVendor = MeshNodeSubscribeVendor.getInstance()

    val networkOta: MeshNetworkOta = MeshNetworkOta.getInstance()

    val gattOta: MeshGattOta = MeshGattOta.getInstance()

    val mcuUpgrade: MeshGattMcuUpgrade = MeshGattMcuUpgrade.getInstance()

    /**
     * A fixed string, not read from the build.
     */
    override fun getVersion(): String = "2.2.4"

    /**
     * 初始化sdk的日志
     *
     * @param showLog     是否显示日志
     * @param saveToFile  是否保存日志到文件
     */
    override fun initSdkLog(showLog: Boolean, saveToFile: Boolean) {
        if (this.meshApp != null) {
            LOGUtils.init(this.meshApp!!, showLog, saveToFile)
        } else {
            Log.e("FDSMeshApi", "initSdkLog() 初始化失败! context == null")
        }
    }

    /**
     * 获取一个新的Mesh的Json
     */
    override fun getInitMeshJson(): String {
        if (meshApp == null) {
            LOGUtils.e("Error! getInitMeshJson() context == null")
            return ""
        }
        // The new mesh is only serialised here and not installed; passing the returned JSON to
        // importMeshJson installs it.
        val meshInfo = MeshInfo().createNewMesh()
        LOGUtils.v("getInitMeshJson() meshInfo:$meshInfo")
        val meshStorage = MeshStorageService.getInstance().meshInfoToMeshStorage(meshInfo)
        return gson.toJson(meshStorage)
    }

    /**
     * 导入Mesh的Json
     *
     * @param meshJson  Mesh的Json字符串
     */
    override fun importMeshJson(meshJson: String): Boolean {
        // The current MeshInfo is passed in alongside the JSON. A null parse result returns false
        // before setupMesh runs, so the mesh already in use stays in place.
        val meshInfo = MeshStorageService.getInstance()
                .meshStorageToMeshInfo(meshJson, MeshApp.getInstance().getMeshInfo())
                ?: return false
        LOGUtils.v("importMeshJson() meshInfo:$meshInfo")
        MeshApp.getInstance().setupMesh(meshInfo)
        return true
    }

    /**
     * 获取当前的MeshJson
     */
    override fun getCurrentMeshJson(): String {
        val meshInfo = MeshApp.getInstance().getMeshInfo()
        LOGUtils.v("getCurrentMeshJson() meshInfo:$meshInfo")
        val meshStorage = MeshStorageService.getInstance().meshInfoToMeshStorage(meshInfo)
        return gson.toJson(meshStorage)
    }

    /**
     * 根据需求 指定的 provisionerAddress，更新当前的MeshJson，且返回最新的Json
     */
    override fun updateMeshJsonProvisionerAddress(meshJson: String, provisionerAddress: Int): String {
        // The parse is the same as in importMeshJson but with the provisioner address applied. The
        // result is serialised back and not installed. A failed parse gives "".
        val meshInfo = MeshStorageService.getInstance()
                .meshStorageToMeshInfo(meshJson, MeshApp.getInstance().getMeshInfo(), provisionerAddress)
                ?: return ""
        LOGUtils.v("updateMeshJsonProvisionerAddress() meshInfo:$meshInfo")
        val meshStorage = MeshStorageService.getInstance().meshInfoToMeshStorage(meshInfo)
        return gson.toJson(meshStorage)
    }

    /**
     * 根据需求 指定的 provisionerAddress，更新并保存当前的MeshJson，并返回更新结果
     */
    override fun updateAndImportMeshJson(meshJson: String, provisionerAddress: Int): Boolean {
        // When the update fails, its empty string is still handed to importMeshJson, and this
        // method returns whatever that import reports.
        val updateMeshJson = updateMeshJsonProvisionerAddress(meshJson, provisionerAddress)
        return importMeshJson(updateMeshJson)
    }

    /**
     * 将Json 字符串转为MeshJsonInfo 对象
     */
    override fun getMeshInfoByJson(meshJson: String): MeshJsonInfo {
        val meshJsonInfo = MeshStorageService.getInstance().getMeshInfoByJson(meshJson)
        LOGUtils.v(
                "getMeshInfoByJson() provisionerAddress:" + meshJsonInfo.provisionerAddress
        )
        return meshJsonInfo
    }

    /**
     * 查询CurrentMeshInfo
     */
    override fun getCurrentMeshInfo(): MeshInfo = MeshApp.getInstance().getMeshInfo()

    /**
     * 添加设备状态的监听
     */
    override fun addFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener: NodeStatusChangeListener) {
        statusChange.addNodeStatusChangeListener(fdsNodeStatusChangeListener)
    }

    /**
     * 删除设备状态的监听
     */
    override fun removeFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener: NodeStatusChangeListener) {
        statusChange.removeNodeStatusChangeListener(fdsNodeStatusChangeListener)
    }

    /**
     * 获当前Mesh网络下的所有fdsNodes
     */
    override fun getFDSNodes(): MutableList<FDSNodeInfo> = MeshApp.getInstance().getMeshInfo().fdsNodes

    /**
     * 获取当前分组地址下，所有的FDSNode
     */
    override fun getGroupFDSNodes(groupAddress: Int): MutableList<FDSNodeInfo> {
        // The result follows the order of MeshInfo.nodes. Nodes with no FDSNodeInfo for their
        // address are left out, and duplicates are not removed here, unlike in
        // getFDSNodeWhitOutGroup.
        val fdsNodes = MeshApp.getInstance().getMeshInfo()
        val fdsList = mutableListOf<FDSNodeInfo>()
        for (node in fdsNodes.nodes) {
            if (node.isSunAddress(groupAddress)) {
                val fdsNodesByMeshAddress = MeshApp.getInstance().getMeshInfo().getFDSNodesByMeshAddress(node.meshAddress)
                fdsNodesByMeshAddress?.let { fdsList.add(it) }
            }
        }
        return fdsList
    }

    /**
     * 获取没有分配分组的设备
     */
    override fun getFDSNodeWhitOutGroup(): MutableList<FDSNodeInfo> {
        val fdsList = mutableListOf<FDSNodeInfo>()
        if (MeshApp.getInstance().getMeshInfo().nodes.isEmpty()) {
            return fdsList
        }
        // A node counts as grouped only if one of its subscription addresses matches a group that
        // still exists. For example, a node with subList [0xC003] and no group 0xC003 still lands
        // in the result.
        for (node in MeshApp.getInstance().getMeshInfo().nodes) {
            val subList = node.subList
            var find = false
            if (subList.isEmpty()) {
                // 未分配任何组
                find = false
            } else {
                for (address in subList) {
                    val groupByAddress = getGroupByAddress(address)
                    if (groupByAddress != null) {
                        find = true
                        break
                    }
                }
            }
            if (!find) {
                val fdsNodesByMeshAddress = MeshApp.getInstance().getMeshInfo().getFDSNodesByMeshAddress(node.meshAddress)
                fdsNodesByMeshAddress?.let { fdsList.add(it) }
            }
        }
        // 去重
        val addressSet: MutableSet<Int> = HashSet()
        val newFdsList: MutableList<FDSNodeInfo> = ArrayList()
        for (fdsNodeInfo in fdsList) {
            val add = addressSet.add(fdsNodeInfo.meshAddress)
            if (add) {
                newFdsList.add(fdsNodeInfo)
            }
        }
        return newFdsList.toMutableList()
    }

    /**
     * 根据设备ID，查询设备
     */
    override fun getFDSNodeInfoByMeshAddress(meshAddress: Int): FDSNodeInfo? {
        // The first node with that address wins. The method can still return null when that node
        // has no matching FDSNodeInfo.
        for (node in MeshApp.getInstance().getMeshInfo().nodes) {
            if (node.meshAddress == meshAddress) {
                return MeshApp.getInstance().getMeshInfo().getFDSNodesByMeshAddress(node.meshAddress)
            }
        }
        return null
    }

    /**
     * 根据设备的mac查询设备
     */
    override fun getFDSNodeInfoByMacAddress(macAddress: String): FDSNodeInfo? {
        for (node in MeshApp.getInstance().getMeshInfo().nodes) {
            // The comparison is an exact, case-sensitive string match, so "AA:BB" does not match
            // "aa:bb".
            if (node.macAddress == macAddress) {
                return MeshApp.getInstance().getMeshInfo().getFDSNodesByMeshAddress(node.meshAddress)
            }
        }
        return null
    }

    /**
     * 修改FDSNodeInfo的name
     *
     * @return 修改结果的保存是否成功；renameList 为空时返回 true，无匹配的设备时返回 false
     */
    override fun renameFDSNodeInfo(renameList: List<RenameBean>): Boolean {
        if (renameList.isEmpty()) {
            return true
        }
        // Each element must be a RenameBean, or iterating throws ClassCastException.
        var isChanged = false
        for (bean in renameList) {
            val node =
                    MeshApp.getInstance().getMeshInfo().getFDSNodesByMeshAddress(bean.meshAddress)
            if (node != null) {
                // The name is always overwritten, even with an empty one. The type is replaced
                // only when it is non-empty, since TextUtils.isEmpty treats both null and "" as
                // empty.
                node.name = bean.name
                if (!TextUtils.isEmpty(bean.type)) {
                    node.type = bean.type
                }
                isChanged = true
            }
        }
        // A single save runs after all edits. If no bean matched a node, nothing is saved and the
        // method returns false.
        if (isChanged) {
            return MeshApp.getInstance().saveOrUpdate()
        }
        return false
    }

    /**
     * 获取当前的设备
     */
    override fun getConnectedFDSNodeInfo(): FDSNodeInfo? {
        val connectedNodeInfo = MeshApp.getInstance().getMeshInfo().connectedNodeInfo
        if (connectedNodeInfo != null) {
            // The connected NodeInfo is only used for its address; the returned object is the
            // matching FDSNodeInfo, or null if there is none.
            return MeshApp.getInstance().getMeshInfo().getFDSNodesByMeshAddress(connectedNodeInfo.meshAddress)
        }
        return null
    }

    /**
     * 获取当前的分组
     */
    override fun getGroups(): MutableList<FDSGroupInfo> = MeshApp.getInstance().getMeshInfo().groups

    /**
     * A linear scan that returns the first match. Other methods here use it to decide whether a
     * subscription address belongs to a known group.
     */
    override fun getGroupByAddress(address: Int): FDSGroupInfo? {
        for (group in MeshApp.getInstance().getMeshInfo().groups) {
            if (address == group.address) {
                return group
            }
        }
        return null
    }

    /**
     * 新建一个组
     */
    override fun createGroup(name: String): FDSGroupInfo? {
        // Only checks that init has run; the group itself is created on MeshApp.getInstance().
        if (meshApp == null) {
            return null
        }
        val group = MeshApp.getInstance().getMeshInfo().createGroup(name)
        // The save result is ignored, so the new group is returned even if persisting it fails.
        MeshApp.getInstance().saveOrUpdate()
        return group
    }

    /**
     * 修改组名
     */
    override fun renameGroup(groupInfo: FDSGroupInfo, name: String): Boolean {
        // Looks the group up again by address, so the stored group is renamed even if the caller
        // holds a different copy. Returns false when no group has that address.
        val tmpGroup = getGroupByAddress(groupInfo.address) ?: return false
        tmpGroup.name = name
        return MeshApp.getInstance().saveOrUpdate()
    }

    /**
     * 删除一个组
     */
    override fun removeGroup(groupInfo: FDSGroupInfo): Boolean {
        val nodes = MeshApp.getInstance().getMeshInfo().nodes
        // The group address is stripped from every node's subscription list before the group is
        // deleted, so no stored node keeps pointing at it.
        for (node in nodes) {
            node.removeSunAddress(groupInfo.address)
        }
        // The iterator's remove allows deletion during the loop. Every group with that address is
        // removed, not just the first one.
        val iterator = MeshApp.getInstance().getMeshInfo().groups.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.address == groupInfo.address) {
                iterator.remove()
            }
        }
        // Saves and returns the save result even when no group matched.
        return MeshApp.getInstance().saveOrUpdate()
    }

    /**
     * 根据设备的地址查询分组
     */
    override fun getGroupByDeviceAddressFirst(meshAddress: Int): FDSGroupInfo? {
        val nodeInfo = MeshApp.getInstance().getMeshInfo().getDeviceByMeshAddress(meshAddress)
        if (nodeInfo != null) {
            // Returns the group for the first subscription address, in list order, that maps to an
            // existing group. Addresses with no group are skipped.
            if (!nodeInfo.getSubList().isEmpty()) {
                val subList = nodeInfo.getSubList()
                for (address in subList) {
                    val tmpGroup = getGroupByAddress(address)
                    if (tmpGroup != null) {
                        return tmpGroup
                    }
                }
            }
        }
        return null
    }

    /**
     * 绑定节点分组地址
     *
     * @param enable  true 保存，false 删除
     */
    override fun configSubscribe(
            fdsNodeInfo: FDSNodeInfo,
            groupInfo: FDSGroupInfo,
            enable: Boolean,
            subscribeListener: (Boolean) -> Unit
    ) {
        val nodeInfo = MeshApp.getInstance().getMeshInfo().getDeviceByMeshAddress(fdsNodeInfo.meshAddress)
        if (nodeInfo != null) {
            // The listener is set on the shared subscribeVendor before the request starts, so the
            // result can reach it. For an unknown device, the listener is instead called at once
            // with false on the caller's thread.
            subscribeVendor.setSubscribeListener(subscribeListener)
            subscribeVendor.nodeSubscribeGroup(nodeInfo, groupInfo.address, enable)
        } else {
            LOGUtils.e("configSubscribe() 不存在的设备地址 ${fdsNodeInfo.meshAddress}")
            subscribeListener.invoke(false)
        }
    }

    override fun setFDSNodePublishModel(enable: Boolean, fdsNodeInfo: FDSNodeInfo): Boolean {
        val nodeInfo = MeshApp.getInstance().getMeshInfo().getDeviceByMeshAddress(fdsNodeInfo.meshAddress)
        if (nodeInfo != null) {
            // Returns whatever statusChange reports. An unknown address gives false without
            // calling it.
            return statusChange.setNodePublishModel(enable, nodeInfo)
        }
        return false
    }

    /**
     * 配置设备状态的发布
     */
    override fun configFDSNodePublishState(
            enable: Boolean, fdsNodeInfo: FDSNodeInfo,
            listener: ConfigNodePublishStateListener?
    ): Boolean {
        val nodeInfo = MeshApp.getInstance().getMeshInfo().getDeviceByMeshAddress(fdsNodeInfo.meshAddress)
        if (nodeInfo != null) {
            // The listener is passed straight through, null included. An unknown address returns
            // false and the listener is never called.
            return statusChange.configNodePublishState(enable, nodeInfo, listener)
        }
        return false
    }

    /**
     * 刷新所有的设备的在线状态
     */
    override fun refreshFDSNodeInfoState(): Boolean =
            statusChange.refreshNodeInfoState()

    /**
     * 添加获取蓝牙通知数据的回调
     */
    override fun setResponseDataCallBack(fdsResponseCallBack: FDSResponseCallBack) {
        // This is a single field, so a new callback replaces the earlier one rather than being
        // added alongside it.
        callbackHolder.messageReceiver.responseCallBack = fdsResponseCallBack
    }

    /**
     * 发送命令数据
     */
    override fun sendData(address: Int, opcode: Int, responseOpcode: Int, retryCount: Int, bytes: ByteArray): Boolean {
        // An empty payload is rejected before it reaches MeshSend. Note that MeshSend takes the
        // bytes second, ahead of the opcodes.
        if (bytes.isEmpty()) {
            LOGUtils.e("发送命令 bytes.isEmpty()，异常！")
            return false
        }
        return MeshSend.getInstance().sendData(address, bytes, opcode, responseOpcode, retryCount)
    }

    /**
     * 发送命令数据
     */
    override fun sendData(address: Int, opcode: Int, responseOpcode: Int, bytes: ByteArray): Boolean {
        if (bytes.isEmpty()) {
            LOGUtils.e("发送命令 bytes.isEmpty()，异常！")
            return false
        }
        // Same as the overload above, but with retryCount fixed at 0.
        return MeshSend.getInstance().sendData(address, bytes, opcode, responseOpcode, 0)
    }

    /**
     * Mesh网络下OTA升级
     */
    override fun startMeshOTAWithOtaData(otaData: ByteArray, fdsNodeInfoList: List<FDSNodeInfo>, listener: MeshNetworkOtaListener): Boolean {

        // Elements must be FDSNodeInfo. Unknown addresses are skipped silently, so
        // OTA may start for only part of the list.
        if (fdsNodeInfoList.isEmpty()) {
            return false
        }
        val nodeList = mutableListOf<NodeInfo>()
        for (fdsNodeInfo in fdsNodeInfoList) {
            val nodeInfo = MeshApp.getInstance().getMeshInfo().getDeviceByMeshAddress(fdsNodeInfo.meshAddress)
            if (nodeInfo != null) {
                nodeList.add(nodeInfo)
            }
        }
        if (nodeList.isNotEmpty()) {
            // Returns true as soon as startOta has been called. The outcome of the OTA arrives
            // through the listener.
            networkOta.startOta(otaData, nodeList, listener)
            return true
        }
        return false
    }

    /**
     * 重置ExtendBearerMode
     */
    override fun resetExtendBearerMode(extendBearerMode: ExtendBearerMode) {
        MeshSend.getInstance().resetExtendBearerMode(extendBearerMode)
    }

    /**
     * 关闭Mesh网络OTA
     */
    override fun stopMeshOTA() {
        networkOta.stopOta()
    }

    /**
     * 判断Mesh网络下该设备ota的支持
     */
    override fun isMeshOtaSupport(meshAddress: Int): Boolean {
        val nodeInfo = MeshApp.getInstance().getMeshInfo().getDeviceByMeshAddress(meshAddress)
        if (nodeInfo != null) {
            // An address with no NodeInfo counts as unsupported.
            return networkOta.isMeshOtaSupport(nodeInfo)
        }
        return false
    }

    /**
     * 直连 OTA
     */
    override fun startOTAWithOtaData(otaData: ByteArray, fdsNodeInfo: FDSNodeInfo, listener: MeshOtaListener): Boolean {
        val nodeInfo = MeshApp.getInstance().getMeshInfo().getDeviceByMeshAddress(fdsNodeInfo.meshAddress)
        if (nodeInfo != null) {
            // The listener is attached before startOta, so early progress events can reach it.
            gattOta.setMeshOtaListener(listener)
            gattOta.startOta(otaData, nodeInfo)
            return true
        }
        return false
    }

    /**
     * 停止直连 OTA
     */
    override fun stopOTA() {
        gattOta.stopOta()
    }

    override fun startMcuOTAWithOtaData(
            otaData: ByteArray, otaType: Int,
            fdsNodeInfo: FDSNodeInfo, listener: MeshOtaListener
    ): Boolean {
        val nodeInfo = MeshApp.getInstance().getMeshInfo().getDeviceByMeshAddress(fdsNodeInfo.meshAddress)
        if (nodeInfo != null) {
            // otaType is passed through unchanged to the MCU upgrade. The method returns true once
            // the upgrade has been started, not when it finishes.
            mcuUpgrade.startUpgrade(otaType, otaData, nodeInfo, listener)
            return true
        }
        return false
    }

    override fun stopMcuOTA() {
        mcuUpgrade.stopUpgrade()
    }

    override fun isMcuOtaIng(): Boolean {
        // Reads the upgrade flag held by the shared mcuUpgrade instance.
        return mcuUpgrade.isMcuUpgradeIng
    }

    override fun updateFirmwareVersion(fdsNodeInfo: FDSNodeInfo, firmwareVersion: Int): Boolean {
        val fdsNodes = MeshApp.getInstance().getMeshInfo().fdsNodes
        // Searches fdsNodes directly rather than nodes. The first match is updated and saved, and
        // the save result is returned; false if no node matched.
        for (node in fdsNodes) {
            if (node.meshAddress == fdsNodeInfo.meshAddress) {
                node.firmwareVersion = firmwareVersion
                return MeshApp.getInstance().saveOrUpdate()
            }
        }
        return false
    }

    /**
     * 获取App设备UUID
     */
    override fun getAppLocalUUID(): String {
        // Comes from DeviceUUIDUtils and does not depend on the mesh data.
        return DeviceUUIDUtils.getInstance().getDeviceUUID()
    }

    /**
     * 销毁所有的资源
     */
    override fun destroy() {
        // Message intake and the subscription and status holders are torn down first, then all
        // three OTA paths are stopped. meshApp and the shared instance are kept, so getInstance
        // returns this same object afterwards.
        MeshTakeMsg.getInstance().destroy()
        subscribeVendor.destroy()
        statusChange.destroy()
        gattOta.stopOta()
        networkOta.stopOta()
        mcuUpgrade.stopUpgrade()
    }

}
