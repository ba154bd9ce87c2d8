package com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces

import android.view.MotionEvent
import com.alibaba.fastjson2.JSONArray
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType

/**
 * 设计界面监听
 */
interface OnSceneCanvasEditListener {

    /**
     * 单击元素时的回调
     * 1.设置为移动模式并选中了一个元素时的回调
     */
    fun onSelected(
        element: CanvasElement? = null, elementType: ElementType? = null, pathIndex: Int = -1,
        elementScale: Float = 0f, openTextSize: Int = 0, openTextColor: Int = 0,
        fromUser: Boolean = true, event: MotionEvent? = null)

    /**
     * 点击添加按钮时的回调
     */
    fun onAddElements() {}

    /**
     * 元素变化时的回调
     */
    fun onDataChange(isChange: Boolean, isEnd: Boolean = true)

    /**
     * 当设置操作状态改变时回调。即undo或redo能不能使用
     */
    fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean)

    /**
     * 开始移动元素，但是还没有选中元素
     */
    fun onElementMoveStartButNoSelected()

    /**
     * 添加了元素
     */
    fun onAddElement(elementType: Int, elementCode: String)

    /**
     * 复制了元素
     */
    fun onCopyElement(componentIndex: Int) {}

    /**
     * 删除元素
     * @param elements 需要删除的元素信息
     */
    fun onDeleteElement(elements: List<DeleteElementIndex>)

    /**
     * 撤销操作
     */
    fun undo(elements: JSONArray)

    /**
     * 重做操作
     */
    fun redo(elements: JSONArray)

    /**
     * 编辑元素详情
     */
    fun onEditDetails(
        pathIndex: Int, type: ElementType?, labelText: String?,
        commonAttrs: Map<String, Any>, elementAttrs: Map<String, Any>,
        labelTextColor: Int, labelTextSize: Int, isRemind: Boolean, fixtureAlpha: Int
    ) {
    }

    /**
     * 编辑文字框内容
     */
    fun onEditOpenText() {

    }

    /**
     * 散组
     */
    fun onDisbandGroup(lightMacAddressList: List<String>) {

    }

    /**
     * 执行组控制
     */
    fun onControlOfGroup(lightMacAddressList: List<String>) {

    }

    /**
     * 编辑组
     */
    fun onEditGroup(lightMacAddressList: List<String>) {

    }

    /**
     * 创建组
     */
    fun onCreateLightGroup(lightMacAddressList: List<String>) {

    }

    /**
     * 组中批量开关灯
     */
    fun onSwitchOfGroup(lightMacAddressList: List<String>) {

    }

    /**
     * 更多设置
     */
    fun onMoreSettingOfGroup(lightMacAddressList: List<String>) {

    }

    /**
     * 组更新固件
     */
    fun onUpdateFirmwareOfGroup(lightMacAddressList: List<String>) {

    }

    /**
     * 执行单灯控制
     */
    fun onControl(macAddress: String?) {

    }

    /**
     * 单灯的闪灯功能
     */
    fun onFindLight(macAddress: String?) {

    }


    /**
     * 单灯的取消闪灯功能
     */
    fun onStopFindLight(macAddress: String?) {

    }

    /**
     * 单灯的开关功能
     */
    fun onSwitch(macAddress: String?) {

    }

    /**
     * 单灯的更多设置功能
     */
    fun onMoreSetting(macAddress: String?) {

    }

    /**
     * 单灯升级更新
     */
    fun onUpdateFirmware(macAddress: String?) {

    }

    /**
     * 断开蓝牙连接
     */
    fun onDisconnectBle(macAddress: String?) {

    }

    /**
     * 取消关联
     */
    fun onCancelAssociation(macAddress: String?) {

    }

    /**  编辑风扇 */
    fun onEditFan(macAddress: String?) {
    }


}
