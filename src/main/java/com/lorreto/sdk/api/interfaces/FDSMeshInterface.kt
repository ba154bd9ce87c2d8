/*
 * Defines the internal contract the SDK uses to drive a mesh network: exporting, importing and
 * merging the mesh JSON, looking up nodes and groups, sending opcoded payloads, configuring group
 * subscription and publish reporting, renaming, and running firmware updates. Replies reach the
 * app through the single FDSResponseCallBack passed to setResponseDataCallBack, whose onResponse
 * carries the sender address and data and whose onSendComplete reports each send. Node status
 * changes go instead to NodeStatusChangeListener objects, which are added and removed in matching
 * pairs. Bearer mode, logging and the version string are set or read through the same interface,
 * and destroy is declared to release it.
 */
package com.lorreto.sdk.api.interfaces

import com.base.mesh.api.bean.MeshJsonInfo
import com.base.mesh.api.listener.ConfigNodePublishStateListener
import com.base.mesh.api.listener.MeshNetworkOtaListener
import com.base.mesh.api.listener.MeshOtaListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.sdk.api.bean.RenameBean
import com.lorreto.sdk.callbacks.FDSResponseCallBack
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.lorreto.sdk.model.MeshInfo
import com.telink.ble.mesh.core.networking.ExtendBearerMode

/**
 * Lookups by mesh address, MAC address or group address return nullable results, so callers must
 * handle a missing node or group. List queries return mutable lists. Both sendData overloads take
 * a destination, an opcode and the expected response opcode; only one also takes a retry count.
 * configSubscribe reports its outcome through its lambda rather than a return value.
 * updateMeshJsonProvisionerAddress returns the rewritten JSON, while updateAndImportMeshJson
 * imports it. Firmware updates come in three pairs: single-node mesh OTA, network-wide OTA over a
 * node list, and MCU OTA carrying a version. Each pair has its own stop call.
 */
internal interface FDSMeshInterface {
    /**
     * 获取生成的mesh的json
     */
    fun getInitMeshJson(): String

    /**
     * 刷新设备列表
     */
    fun refreshFDSNodeInfoState(): Boolean

    /**
     *  设置回复数据回调
     */
    fun setResponseDataCallBack(fdsResponseCallBack: FDSResponseCallBack)

    /**
     * 设置发送模式
     */
    fun resetExtendBearerMode(extendBearerMode: ExtendBearerMode)

    /**
     * 添加FDSNode节点消息监听类
     */
    fun addFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener: NodeStatusChangeListener)

    /**
     * 删除FDSNode节点消息监听类
     */
    fun removeFDSNodeStatusChangeCallBack(fdsNodeStatusChangeListener: NodeStatusChangeListener)

    /**
     * 设置Demo本地log
     */
    fun initSdkLog(isOpen: Boolean, isSave: Boolean)

    /**
     *  通过地址获取NodeInfo对象
     */
    fun getFDSNodeInfoByMeshAddress(meshAddress: Int): FDSNodeInfo?

    /**
     * 通过Mac地址获取NodeInfo对象
     */
    fun getFDSNodeInfoByMacAddress(macAddress: String): FDSNodeInfo?

    /**
     * 讲json导入
     */
    fun importMeshJson(meshJson: String):Boolean

    /**
     * 获取Mesh的json
     */
    fun getCurrentMeshJson(): String

    /**
     *  通过json获取到mesh的json格式数据
     */
    fun getMeshInfoByJson(meshJson: String):MeshJsonInfo

    /**
     * 发送数据
     */
    fun sendData(dtsAdr: Int, opcode: Int, responseOpcode: Int, retryCount: Int, bytes: ByteArray):Boolean

    /**
     *  发送数据
     */
    fun sendData(dtsAdr: Int, opcode: Int, responseOpcode: Int, bytes: ByteArray): Boolean

    /**
     *  获取已连接设备
     */
    fun getConnectedFDSNodeInfo(): FDSNodeInfo?

    /**
     * 创建组
     * @param name 组名称
     */
    fun  createGroup(name: String):FDSGroupInfo?

    /**
     *  删除组
     */
    fun  removeGroup(groupInfo: FDSGroupInfo):Boolean

    /**
     *  重命名组名称
     */
    fun  renameGroup(groupInfo: FDSGroupInfo,name:String):Boolean

    /**
     * 开启或者关闭设备的上报功能
     */
    fun  configFDSNodePublishState(isOn: Boolean,fdsNodeInfo: FDSNodeInfo,configNodePublishStateListener: ConfigNodePublishStateListener?):Boolean

    /**
     * 重命名FDS设备名称可批量
     */
    fun  renameFDSNodeInfo(renameList:List<RenameBean>):Boolean

    /**
     * 获取sdk版本信息
     */
    fun getVersion():String

    /**
     * 获取组信息
     */
    fun getGroupByAddress(address:Int):FDSGroupInfo?

    /**
     * 获取设备所在任意群组
     */
    fun getGroupByDeviceAddressFirst(meshAddress:Int):FDSGroupInfo?

    /**
     * 查询为有分组的设备
     */
    fun getFDSNodeWhitOutGroup():MutableList<FDSNodeInfo>

    /**
     * 获取组下设备
     */
    fun getGroupFDSNodes(address:Int):MutableList<FDSNodeInfo>

    /**
     *  获取设备列表
     */
    fun getFDSNodes():MutableList<FDSNodeInfo>

    /**
     * 获取所有群组
     */
    fun getGroups():MutableList<FDSGroupInfo>

    /**
     * 获取appUUID
     */
    fun getAppLocalUUID():String

    /**
     * 合并mesh数据并按照凭证地址重写凭证地址，返回json
     */
    fun updateMeshJsonProvisionerAddress(meshJson: String, newProvisionerAddress: Int): String

    /**
     * 获取最新的json数据
     */
    fun getCurrentMeshInfo(): MeshInfo

    /**
     * 合并mesh数据并按照凭证地址重写凭证地址后导入
     */
    fun updateAndImportMeshJson(
        meshJson: String,
        newProvisionerAddress: Int
    ): Boolean

    /**
     * 绑定组下面设备
     */
    fun configSubscribe(fdsNodeInfo: FDSNodeInfo, groupInfo: FDSGroupInfo, isSubscribe: Boolean, subscribeListener: ((Boolean) -> Unit))

    /**
     * 更新设备固件版本
     */
    fun updateFirmwareVersion(fdsNodeInfo: FDSNodeInfo,firmwareVersion: Int): Boolean

    /**
     * 给设备发送消息，启动mesh本身的ota
     */
    fun startOTAWithOtaData(otaData: ByteArray, fdsNodeInfo: FDSNodeInfo, listener: MeshOtaListener): Boolean

    /**
     * 停止ota
     */
    fun stopOTA()

    /**
     * 是否ota中
     */
    fun isMcuOtaIng(): Boolean

    /**
     * 检查Mesh网络下的设备是否支持ota
     */
    fun isMeshOtaSupport(address: Int): Boolean

    /**
     * 启动mesh间ota
     */
    fun startMeshOTAWithOtaData(otaData: ByteArray, fdsNodeInfoList: List<FDSNodeInfo>, listener: MeshNetworkOtaListener): Boolean

    /**
     * 停止MEsh ota
     */
    fun stopMeshOTA()

    /**
     *给设备发送消息，启动mcu的ota
     */
    fun startMcuOTAWithOtaData(otaData: ByteArray,version: Int, fdsNodeInfo: FDSNodeInfo, listener: MeshOtaListener): Boolean

    /**
     * 停止mcu ota
     */
    fun stopMcuOTA()

    /**
     * 通知Node配置上报信息
     */
    fun setFDSNodePublishModel(isSet:Boolean,fdsNodeInfo: FDSNodeInfo):Boolean

    /**
     * 销毁
     */
    fun destroy()
}
