/*
 * Exposes the mesh SDK to apps as one shared object. Most methods hand their arguments straight to
 * an FDSMeshInterface and return that call's result unchanged. The interface comes from
 * MeshApiImpl.lazyInstance when the singleton is first read, and the class keeps no other state,
 * so all data, caching and threading rules live in that implementation. The methods fall into
 * groups: mesh JSON import and export, node and group lookups and edits, opcode-based data
 * sending, status and publish configuration, and firmware OTA. The property getters in the middle
 * just call the matching get-methods, so both spellings reach the same code.
 */
package com.lorreto.sdk.api

import com.base.mesh.api.bean.MeshJsonInfo
import com.base.mesh.api.listener.ConfigNodePublishStateListener
import com.base.mesh.api.listener.MeshNetworkOtaListener
import com.base.mesh.api.listener.MeshOtaListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.MeshApiImpl
import com.lorreto.sdk.api.bean.RenameBean
import com.lorreto.sdk.api.interfaces.FDSMeshInterface
import com.lorreto.sdk.callbacks.FDSResponseCallBack
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.lorreto.sdk.model.MeshInfo
import com.telink.ble.mesh.core.networking.ExtendBearerMode

/**
 * @Description:  Mesh网络相关操作接口类
 */
class FDSMeshApi private constructor(private val meshInterface: FDSMeshInterface) {
    companion object {
        /**
         * Java-facing static entry point that returns the same object as instance; the first call,
         * from either path, triggers the lazy construction.
         */
        @JvmStatic fun getInstance() = instance
        /**
         * LazyThreadSafetyMode.NONE does no locking, so the first read is expected to come from a
         * single thread; that read also forces MeshApiImpl's own lazy value.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.NONE){ FDSMeshApi(MeshApiImpl.lazyInstance.value)}
        /**
         * The JvmName makes the companion's getter instance() instead of getInstance(), which
         * would clash on the JVM with the getInstance function declared just above.
         */
        @get:JvmName("instance") val instance by instanceLazy

        //同步数据发送，发送数据操作码
        const val SEN_OPCODE = 0x211F0

        /**
         * At -1, this constant lies outside the 0x211F0 to 0x211F3 range used by the others, so it
         * can never equal any of them.
         */
        const val RES_OPCODE_F0 = -1
        const val RES_OPCODE_F1 = 0x211F1
        /**
         * Each LK_RES_ value is its LK_SEN_ neighbour plus one, e.g. 0x211F2 + 1 = 0x211F3; the
         * first pair repeats SEN_OPCODE and RES_OPCODE_F1.
         */
        const val LK_SEN_OPCODE_F0 = 0x211F0
        const val LK_RES_OPCODE_F1 = 0x211F1
        const val LK_SEN_OPCODE_F2 = 0x211F2
        const val LK_RES_OPCODE_F3 = 0x211F3
    }

    /**
     * 获取本地保存的MeshJson
     * @return
     */
    fun getCurrentMeshJson(): String {
        return meshInterface.getCurrentMeshJson()
    }
    /**
     * 获取 init  MeshJson
     */
    fun getInitMeshJson(): String {
        return meshInterface.getInitMeshJson()
    }

    /**
     * 更新和导入MeshJson
     * @param meshJson
     * @param newProvisionerAddress
     */
    fun updateAndImportMeshJson(meshJson: String, newProvisionerAddress: Int): Boolean {
        // The Boolean from the implementation is the only success signal; nothing here catches
        // exceptions or checks the JSON first.
        return meshInterface.updateAndImportMeshJson(meshJson,newProvisionerAddress)
    }

    /**
     * 导入MeshJson
     * @param meshJson
     * @return
     */
    fun importMeshJson(meshJson: String): Boolean {
        return meshInterface.importMeshJson(meshJson)
    }

    /**
     * 获取当前mesh网络信息
     * @return
     */
    fun getCurrentMeshInfo(): MeshInfo? {
        return meshInterface.getCurrentMeshInfo()
    }

    /**
     * 初始化SDK的log日志开关以及持久化日志开关
     * @param isOpen
     * @param isSave
     */
    fun initSdkLog(isOpen: Boolean, isSave: Boolean) {
        meshInterface.initSdkLog(isOpen, isSave)
    }

    /**
     * 更新ProvisionerAddress
     * @param meshJson
     * @param newProvisionerAddress
     * @return
     */
    fun updateMeshJsonProvisionerAddress(meshJson: String, newProvisionerAddress: Int): String {
        return meshInterface.updateMeshJsonProvisionerAddress(meshJson,newProvisionerAddress)
    }

    /**
     * 检查是否支持OTA升级
     * @param meshAddress
     * @return
     */
    fun isMeshOtaSupport(meshAddress: Int): Boolean {
        return meshInterface.isMeshOtaSupport(meshAddress)
    }

    /**
     * 重置扩展承载模式
     */
    fun resetExtendBearerMode(extendBearerMode: ExtendBearerMode) {
        meshInterface.resetExtendBearerMode(extendBearerMode)
    }

    /**
     * 获取SDK的版本号
     * @return
     */
    fun getVersion(): String {
        return meshInterface.getVersion()
    }
    // Property forms of the getters below, as Kotlin callers read them.
    @get:JvmName("fdsNodes") val fdsNodes get() = getFDSNodes()
    /**
     * Each property is computed again on every read, so reading groups twice makes two calls into
     * meshInterface. The JvmName keeps the Java getter from clashing with the getGroups function,
     * which has the same JVM signature.
     */
    @get:JvmName("groups") val groups get() = getGroups()
    @get:JvmName("connectedFDSNodeInfo") val connectedFDSNodeInfo get() = getConnectedFDSNodeInfo()
    @get:JvmName("fdsNodeWhitOutGroup") val fdsNodeWhitOutGroup get() = getFDSNodeWhitOutGroup()
    @get:JvmName("currentMeshJson") val currentMeshJson get() = getCurrentMeshJson()
    @get:JvmName("initMeshJson") val initMeshJson get() = getInitMeshJson()
    @get:JvmName("appLocalUUID") val appLocalUUID get() = getAppLocalUUID()
    @get:JvmName("version") val version get() = getVersion()

    ///////////////////////////////////////////每个公司具体自己的功能开始///////////////////////////////////////////

    /**
     * 获取mesh网络中的所有节点
     * @return
     */
    fun getFDSNodes(): MutableList<FDSNodeInfo>{
        return meshInterface.getFDSNodes()
    }

    /**
     * 获取mesh网络中的所有分组
     * @return
     */
    fun getGroups(): MutableList<FDSGroupInfo> {
        return meshInterface.getGroups()
    }

    /**
     * 通过地址获取分组
     * @param address
     * @return
     */
    fun getGroupByAddress(address: Int): FDSGroupInfo? {
        return meshInterface.getGroupByAddress(address)
    }

    /**
     * 通过节点的地址获取分组
     * @param meshAddress
     * @return 返回分组集合中第一个
     */
    fun getGroupByDeviceAddressFirst(meshAddress: Int): FDSGroupInfo? {
        // When a node belongs to several groups, only the first one is returned; getGroups and
        // getGroupFDSNodes are the way to see every membership.
        return meshInterface.getGroupByDeviceAddressFirst(meshAddress)
    }

    /**
     * 获取同一个group下面的 所有节点
     * @param address
     * @return
     */
    fun getGroupFDSNodes(address: Int): MutableList<FDSNodeInfo> {
        return meshInterface.getGroupFDSNodes(address)
    }

    /**
     * 通过mesh地址获取节点
     * @param meshAddress
     * @return
     */
    fun getFDSNodeInfoByMeshAddress(meshAddress: Int): FDSNodeInfo? {
        return meshInterface.getFDSNodeInfoByMeshAddress(meshAddress)
    }

    /**
     * 通过mac地址获取节点
     * @param macAddress
     * @return
     */
    fun getFDSNodeInfoByMacAddress(macAddress: String): FDSNodeInfo? {
        return meshInterface.getFDSNodeInfoByMacAddress(macAddress)
    }


    /**
     * 获取当前连接的节点
     * @return
     */
    fun getConnectedFDSNodeInfo(): FDSNodeInfo? {
        return meshInterface.getConnectedFDSNodeInfo()
    }

    /**
     * 通过MeshJson获取MeshInfo，Mesh地址本地id等信息
     * @param meshJson
     * @return
     */
    fun getMeshInfoByJson(meshJson: String): MeshJsonInfo? {
        return meshInterface.getMeshInfoByJson(meshJson)
    }

    /**
     * 获取app本地唯一识别码
     * @return
     */
    fun getAppLocalUUID(): String? {
        return meshInterface.getAppLocalUUID()
    }

    /**
     * 获取集合中未分配分组的节点
     */
    fun getFDSNodeWhitOutGroup(): MutableList<FDSNodeInfo> {
        return meshInterface.getFDSNodeWhitOutGroup()
    }

    /**
     * 修改节点名字  mac+newName
     * @param renameList
     * @return
     */
    fun renameFDSNodeInfo(renameList: List<RenameBean>): Boolean {
        return meshInterface.renameFDSNodeInfo(renameList)
    }

    /**
     * 修改单个节点的名字和类型
     */
    fun renameFDSNodeInfo(fdsNodeInfo: FDSNodeInfo, name: String, type: String): Boolean {
        // Wraps the single node in a one-element list whose bean is keyed by meshAddress. This
        // lets the list overload handle both cases, and its Boolean is returned as is.
        return renameFDSNodeInfo(listOf(RenameBean(fdsNodeInfo.meshAddress, name, type)))
    }



    /**
     * 订阅分组或者移除订阅分组
     * @param fdsNodeInfo
     * @param groupInfo
     * @param isSubscribe
     * @param subscribeListener
     */
    fun configSubscribe(fdsNodeInfo: FDSNodeInfo, groupInfo: FDSGroupInfo, isSubscribe: Boolean,subscribeListener : (Boolean) -> Unit) {
        // This method returns Unit, so the subscribe outcome reaches the caller only through the
        // Boolean passed to subscribeListener.
        meshInterface.configSubscribe(fdsNodeInfo, groupInfo, isSubscribe,subscribeListener)
    }

    /**
     * 创建组
     * @param groupName 组名称
     * @return
     */
    fun createGroup(groupName: String): FDSGroupInfo? {
        return meshInterface.createGroup(groupName)
    }

    /**
     * 修改分组名称
     * @param groupInfo
     * @param name
     */
    fun renameGroup(groupInfo: FDSGroupInfo, name: String): Boolean {
        return meshInterface.renameGroup(groupInfo,name)
    }

    /**
     * 删除分组
     * @param groupInfo
     * @return
     */
    fun removeGroup(groupInfo: FDSGroupInfo): Boolean {
        return meshInterface.removeGroup(groupInfo)
    }

    ///////////////////////////////////////////每个公司具体自己的功能结束///////////////////////////////////////////

    ///////////////////////////////////////////同步方式发送数据开始（需要返回值的）///////////////////////////////////////////

    /**
     * 发送数据接口（传入参数带有返回的opcode）
     * @param address
     * @param data
     * @param responseOpcode
     * @return
     */
    fun sendData(address: Int, data : ByteArray, responseOpcode : Int): Boolean {
        // Fills in SEN_OPCODE as the send opcode and reorders the arguments into the interface's
        // (address, opcode, responseOpcode, data) order.
        return meshInterface.sendData(address, SEN_OPCODE, responseOpcode ,data)
    }

    /**
     * 发送数据接口（传入参数）
     * @param address
     * @param opcode
     * @param responseOpcode
     * @param bytes
     * @return
     */
    fun sendData(address: Int, opcode: Int, responseOpcode: Int, bytes: ByteArray): Boolean {
        // Lets the caller choose the send opcode, e.g. LK_SEN_OPCODE_F2 with LK_RES_OPCODE_F3,
        // instead of the fixed SEN_OPCODE.
        return meshInterface.sendData(address, opcode, responseOpcode, bytes)
    }

    ///////////////////////////////////////////同步方式发送数据结束（需要返回值的）///////////////////////////////////////////

    ///////////////////////////////////////////异步方式发送数据开始（不需要返回值的）///////////////////////////////////////////
    /**
     * 接收原始数据通道
     * @param fdsResponseCallBack
     */
    fun setResponseDataCallBack(fdsResponseCallBack : FDSResponseCallBack) {
        // Unlike the node status listeners below, this callback has no matching remove method
        // here.
        meshInterface.setResponseDataCallBack(fdsResponseCallBack)
    }

    ///////////////////////////////////////////异步方式发送数据结束（不需要返回值的）///////////////////////////////////////////

    ///////////////////////////////////////////mesh网络状态改变通知开始///////////////////////////////////////////
    /**
     * 节点状态改变通知
     * @param fdsNodeStatusChangeListener
     */
    fun addFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener: NodeStatusChangeListener) {
        // Pair this with removeFDSNodeStatusChangeCallBack, passing the same listener instance.
        meshInterface.addFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener)
    }

    /**
     * 移除节点状态改变通知
     * @param fdsNodeStatusChangeListener
     */
    fun removeFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener: NodeStatusChangeListener) {
        meshInterface.removeFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener)
    }

    /**
     * 刷新节点状态
     * @return
     */
    fun refreshFDSNodeInfoState(): Boolean {
        return meshInterface.refreshFDSNodeInfoState()
    }

    /**
     * 配置指定节点的发布状态
     * @return
     */
    fun configFDSNodePublishState(isOn: Boolean, fdsNodeInfo: FDSNodeInfo, configNodePublishStateListener : ConfigNodePublishStateListener?): Boolean {
        // The listener is nullable and is forwarded as is, so how a null listener is treated is
        // decided by the implementation.
        return meshInterface.configFDSNodePublishState(isOn, fdsNodeInfo,  configNodePublishStateListener)
    }

    /**
     * 设置指定节点的发布模型
     * @return
     */
    fun setFDSNodePublishModel(isSet: Boolean, fdsNodeInfo: FDSNodeInfo): Boolean {
        return meshInterface.setFDSNodePublishModel(isSet, fdsNodeInfo)
    }

    ///////////////////////////////////////////mesh网络状态改变通知结束///////////////////////////////////////////

    ///////////////////////////////////////////mesh网络更新固件开始///////////////////////////////////////////
    /**
     * 是否正在MCU升级中
     * @return
     */
    val isMcuOtaIng: Boolean
        get() = meshInterface.isMcuOtaIng()

    /**
     * 更新指定节点的版本号
     * @param fdsNodeInfo
     * @param firmwareVersion
     * @return
     */
    fun updateFirmwareVersion(fdsNodeInfo: FDSNodeInfo, firmwareVersion : Int): Boolean {
        return meshInterface.updateFirmwareVersion(fdsNodeInfo, firmwareVersion)
    }

    /**
     * 网络内所有节点OTA升级（单个OTA升级调用startOTAWithOtaData方法）
     * @param otaData ota文件数据
     * @param fdsNodeInfoList ota升级的所有节点
     * @param listener  mesh OTA的监听
     */
    fun startMeshOTAWithOtaData(otaData: ByteArray, fdsNodeInfoList : List<FDSNodeInfo> , listener: MeshNetworkOtaListener): Boolean {
        // Takes the whole target list in one call; stop this kind of run with stopMeshOTA, while
        // single-node runs use startOTAWithOtaData and stopOTA.
        return meshInterface.startMeshOTAWithOtaData(otaData, fdsNodeInfoList, listener)
    }

    /**
     * 网络内所有节点OTA升级停止
     */
    fun stopMeshOTA(){
        meshInterface.stopMeshOTA()
    }

    /**
     * 单个节点升级的接口（需要传入ota文件的数据）
     * @param otaData ota文件数据
     * @param fdsNodeInfo 需要升级的节点信息
     * @param listener  mesh OTA的监听
     */
    fun startOTAWithOtaData(otaData: ByteArray, fdsNodeInfo : FDSNodeInfo ,listener: MeshOtaListener): Boolean {
        return meshInterface.startOTAWithOtaData(otaData, fdsNodeInfo, listener)
    }
    /**
     * 单个节点MCU升级的接口（需要传入ota文件的数据）
     * @param otaData ota文件数据
     * @param version 指定升级的固件版本
     * @param fdsNodeInfo 需要升级的节点信息
     * @param listener  mesh OTA的监听
     */
    fun startMcuOTAWithOtaData(otaData: ByteArray, version: Int, fdsNodeInfo : FDSNodeInfo, listener: MeshOtaListener): Boolean {
        // Unlike startOTAWithOtaData, this call also takes an explicit firmware version; its stop
        // call here is stopMcuOTA.
        return meshInterface.startMcuOTAWithOtaData(otaData, version, fdsNodeInfo, listener)
    }

    /**
     * 单个节点OTA升级停止
     */
    fun stopOTA(){
        meshInterface.stopOTA()
    }

    /**
     * 停止单个升级
     */
    fun stopMcuOTA(){
        meshInterface.stopMcuOTA()
    }
    ///////////////////////////////////////////mesh网络更新固件结束///////////////////////////////////////////


    fun destroy() {
        // Only forwards to the implementation. The singleton keeps its meshInterface reference
        // afterwards, so later calls still reach the same object.
        meshInterface.destroy()
    }
}
