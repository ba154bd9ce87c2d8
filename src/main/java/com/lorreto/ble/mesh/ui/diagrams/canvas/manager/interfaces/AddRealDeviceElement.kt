package com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces

import android.graphics.Color
import com.lorreto.ble.mesh.ui.diagrams.bean.PendingRealDeviceInfo
import com.lorreto.ble.mesh.ui.diagrams.bean.PendingRealLightElementInfo

/**
 * Canvas operations for adding real devices at a right-click position, taking pending device info
 * or MAC, offline state, colour and name. Only addRealDeviceElement is current; the two
 * light-specific methods are deprecated and kept for existing callers.
 */
interface AddRealDeviceElement {
    /**
     * 添加实际灯具元件组
     * @param x Float
     * @param y Float
     * @param tmpData MutableList<PendingRealLightElementInfo>
     * @param onSuccess ((List<String>) -> Unit)?
     */
    @Deprecated("4.0版本不再使用")
    fun addRealLightElements(
        x: Float,
        y: Float,
        tmpData: List<PendingRealLightElementInfo>,
        onSuccess: ((associateLightIdList: List<String>) -> Unit)? = null,
    ): Int


    /**
     * 添加实际设备元件
     * @param x Float 添加到的右键点击事件的x坐标
     * @param y Float 添加到的右键点击事件的y坐标
     * @param tmpData MutableList<PendingRealDeviceInfo> 待添加的真实设备信息列表
     * @param onSuccess ((List<String>) -> Unit)?
     */
    fun addRealDeviceElement(
        x: Float,
        y: Float,
        tmpData: List<PendingRealDeviceInfo>,
        onSuccess: ((associateLightIdList: List<String>) -> Unit)? = null,
    ): Int
    
    /**
     * 添加实际灯具元件
     * @param x Float 添加到的右键点击事件的x坐标
     * @param y Float 添加到的右键点击事件的y坐标
     * @param macAddress String 入网合格设备的mac地址
     * @param offLineState Boolean 入网合格设备的离线状态
     * @param lightColor Int 入网合格设备的灯光颜色
     * @param name String 入网合格设备的名称
     */
    @Deprecated("4.0版本不再使用")
    fun addRealLightElement(
        x: Float,
        y: Float,
        macAddress: String,
        offLineState: Boolean,
        lightColor: Int = Color.WHITE,
        name: String,
    ): Boolean

}
