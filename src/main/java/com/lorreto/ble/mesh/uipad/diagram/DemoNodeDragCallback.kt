/*
 * Starts a drag for a demo node by storing it with its position as the activity's pending drag
 * item, then beginning a system drag from the view.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View

import com.lorreto.ble.mesh.uipad.diagram.bean.DragItemInfo
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoNodeInfo

/**
 * 拖拽回调
 * 逻辑：记录拖拽项 + 启动系统拖拽
 * @param itemView 源 View（可空）
 */
internal class DemoNodeDragCallback(
    private val activity: PadDiagramActivity
) : (PadDemoNodeInfo, Int, View?) -> Boolean {
    override fun invoke(demoNodeInfo: PadDemoNodeInfo, position: Int, itemView: View?): Boolean {
        activity.tmpDragItem =  DragItemInfo(
            demoNodeInfo.productName,
            null,
            null,
            demoNodeInfo,
            position,
            null
        )
        // With no item view the item is still recorded but false is returned.
        return itemView?.startDragAndDrop(
            null,
            PadDiagramActivity.MyDragShadowBuilder(activity),
            null,
            0
        ) ?: false
    }
}
