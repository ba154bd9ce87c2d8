package com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces

import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceStateTemp

/**
 * Real-device element state, always addressed by MAC address. findRealDevice returns a nullable
 * result. offLineState means true = offline, false = online. The single-MAC delete, colour update
 * and both batch updates are deprecated; deleteRealDeviceState and the two updateRealDeviceState
 * overloads remain current.
 */
interface RealDeviceElementState {
    /**
     * 获取实际灯具状态
     * @param macAddress String 待获取的设备的MAC地址
     * @return RealDeviceState?
     */
    fun findRealDevice(macAddress: String): RealDeviceState?

    /**
     * 删除单个实际灯具状态和实际灯具元件
     * @param macAddress String 需要删除的实际灯具的MAC地址
     */
    @Deprecated("4.0版本不再使用")
    fun batchDeleteOneRealDeviceStateAndElementByMacAddress(macAddress: String)

    /**
     * 删除多个实际设备元件对象
     * @param macAddress List<String> 所有需要删除的实际设备元件对应的MAC地址
     */
    fun deleteRealDeviceState(macAddress: List<String>)

    /**
     * 更新实际设备元件状态
     * @param macAddress String 实际设备元件的MAC地址
     * @param offLineState Boolean 实际设备元件状态 true 离线 false 在线
     */
    fun updateRealDeviceState(macAddress: String, offLineState: Boolean)

    /**
     * 更新实际设备元件状态
     * @param data MutableList<RealDeviceStateTemp> 实际设备元件状态列表
     */
    fun updateRealDeviceState(data: List<RealDeviceStateTemp>)

    /**
     * 更新灯具元件的RGB灯光值
     * @param macAddress String 实际设备元件的MAC地址
     * @param color Int 实际设备元件的RGB灯光值
     */
    @Deprecated("4.0版本不再使用")
    fun updateLightColorOfRealTypeElement(macAddress: String, color: Int)

    /**
     * 更新实际设备元件的离线状态
     * @param reportDeviceList List<Pair<String, Boolean>>
     */
    @Deprecated("4.0版本不再使用")
    fun bathUpdateRealDeviceStateAndDeviceOffLineState(reportDeviceList: List<Pair<String, Boolean>>)

    /**
     * 批量更新实际设备数据
     * @param data MutableList<RealDeviceState>
     */
    @Deprecated("4.0版本不再使用")
    fun batchUpdateRealDeviceState(data: List<RealDeviceState>)
}
