/*
 * Selects one demo node: looks up its light parameter, loads device mode data, then selects its
 * canvas element.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoNodeInfo

/**
 * 单个节点选中回调
 * 逻辑：单灯参数初始化 + 画布切换选中
 */
internal class DemoNodeSelectCallback(
    private val activity: PadDiagramActivity
) : (PadDemoNodeInfo) -> Unit {
    override fun invoke(demoNodeInfo: PadDemoNodeInfo) {
        val node = demoNodeInfo.nodeBean ?: return
        val bigOrSmallBoxId = BoxMultiHelper.getLightParam(node.symbol)
        activity.initDeviceCommonModeData(demoNodeInfo.nodeBean, bigOrSmallBoxId)
        // A null MAC returns here, after the mode data is already loaded.
        activity.vBind.canvasView.selectElement(node.macAddress ?: return)
    }
}
