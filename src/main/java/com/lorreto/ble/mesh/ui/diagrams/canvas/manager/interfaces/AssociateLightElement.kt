package com.lorreto.ble.mesh.ui.diagrams.canvas.manager.interfaces

import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement

/**
 * Deprecated as a whole because association is no longer required. A template element is
 * associated with a real light by hiding it or by replacing it. Either association can be
 * cancelled by the light's MAC address or by the hidden template element.
 */
@Deprecated("新版本已没有关联的需求")
interface AssociateLightElement {

    /**
     * 隐藏式关联
     *
     * @param pendingAssociateCanvasElementIndex 需要关联的元件在画布中的位置
     * @param componentInfoBean 要关联的灯具元件的信息
     * @param name 要关联的灯具元件的名称
     * @param macAddress 要关联的灯具元件的macAddress
     * @param offLineState 要关联的灯具元件的离线状态
     * @param lightColor 要关联的灯具元件的灯光颜色
     */
    fun associateElementByHideWay(
        pendingAssociateCanvasElementIndex: Int,
        componentInfoBean: DiagramsComponentBean,
        name: String,
        macAddress: String,
        offLineState: Boolean,
        lightColor: Int,
    ): Int

    /**
     * 覆盖式关联
     */
    fun associateElementByReplaceWay(
        pendingAssociateCanvasElementIndex: Int,
        componentInfoBean: DiagramsComponentBean,
        name: String,
        macAddress: String,
        offLineState: Boolean,
        lightColor: Int,
    ): Boolean

    /**
     * 取消关联状态
     *
     * @param macAddress 被关联的灯具的macAddress
     */
    fun cancelAssociation(macAddress: String)

    /**
     * 取消关联
     *
     * @param canvasElement 被隐藏的模板元件
     */
    fun cancelAssociation(canvasElement: CanvasElement)

    /**
     * 获取当前是否处于关联模式
     *
     * @return Boolean
     */
    fun isAssociatingRealLightState(): Boolean

    /**
     * 设置关联状态
     *
     * @param active Boolean 更新为什么关联状态
     */
    fun setAssociatingRealLightState(active: Boolean)

}
