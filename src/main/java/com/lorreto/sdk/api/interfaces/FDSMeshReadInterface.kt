/*
 * Declares the SDK's mesh-level operations: logging and account setup, group and node bookkeeping,
 * mesh JSON export and import, response and status callbacks, stopping OTA, raw data sends, and
 * publish or subscribe configuration. Edits to groups and nodes report success as a Boolean, while
 * configSubscribe reports through an optional listener. Lookups such as getGroupByAddress and
 * getFDSNodeInfoByMacAddress have non-null return types, so an implementation must return an
 * object or throw when nothing matches.
 */
package com.lorreto.sdk.api.interfaces

import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.sdk.callbacks.FDSResponseCallBack
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo

interface FDSMeshReadInterface {
    /**
     * 初始化SDK日志配置
     */
    fun initSdkLog(isOpen: Boolean, isSave: Boolean)

    /**
     * 设置Mesh 账号
     */
    fun setWithAppId(appId: String)

    /***
     * 创建组
     */
    fun createGroup(name: String):Boolean
    /***
     * 修改组名
     */
    fun renameGroup(groupInfo: FDSGroupInfo, name: String): Boolean
    /***
     * 删除组
     */
    fun removeGroup(groupInfo: FDSGroupInfo): Boolean

    /**
     * 刷新不在线设备状态
     * */
    fun refreshFDSNodeInfoState()

    /**
     * 获取组列表
     */
    fun getGroups(): List<FDSGroupInfo>

    /**
     * 通过组设备地址获取组对象
     */
    fun getGroupByAddress(address: Int): FDSGroupInfo

    /**
     * 获取当前mesh json
     */
    fun getCurrentMeshJson(): String

    /**
     * 获取初始化后的mesh json
     */
    fun getInitMeshJson(): String

    /**
     * 获取节点列表
     */
    fun getFDSNodes(): List<FDSNodeInfo>

    /**
    *配网完成后设备没有设置组，返回list,用户根据自己需求设置
     */
    fun getFDSNodeWhitOutGroup():List<FDSNodeInfo>
    /**
     * 导入Mesh json
     * @param meshJson 完整的mesh配置json字符串
     */
    fun importMeshJson(meshJson: String)

    /**
     * 重命名设备名称，可修改对应设备属性
     */
    fun renameFDSNodeInfo(fdsNodeInfo: FDSNodeInfo, name: String, type: String): Boolean

    /**
     * 通过设备mac地址获取设备对象
     */
    fun getFDSNodeInfoByMacAddress(macAddress: String): FDSNodeInfo

    /**
     * 设置设备数据返回回调
     */
    fun setResponseDataCallBack(fdsResponseCallBack: FDSResponseCallBack)

    /**
     * 添加设备网络状态改变回调
     */
    fun addFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener: NodeStatusChangeListener)

    /**
     * 移除设备网络状态改变回调
     */
    fun removeFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener: NodeStatusChangeListener)


    /**
     * 停止MCU OTA升级
     */
    fun stopMcuOTA()

    /**
     * 停止OTA升级
     */
    fun stopOTA()


    /**
     * 给设备发送data 数据
     *
     * @param data  发送的数据
     */
    fun sendData(
        address: Int, data: ByteArray, opcode: Int,
        responseOpcode: Int, retryCount: Int
    )

    /**
     * 配置设备发布参数
     */
    fun configFDSNodePublishState(isOn: Boolean,  fdsNodeInfo: FDSNodeInfo):Boolean

    /**
     * The return type is non-null, so when no node is connected an implementation must still
     * return an object or throw.
     */
    fun getConnectedFDSNodeInfo(): FDSNodeInfo

    /**
     * 配置设备的组订阅状态
     */
    fun configSubscribe(
        fdsNodeInfo: FDSNodeInfo,
        groupInfo: FDSGroupInfo,
        isSubscribe: Boolean,
        subscribeListener: ((Boolean) -> Unit)?
    )

    fun destroy()

    /**
     * Returns the version as an unparsed String.
     */
    fun getVersion(): String

}
