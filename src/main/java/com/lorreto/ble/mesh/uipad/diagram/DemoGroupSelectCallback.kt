/*
 * Handles selection of a demo group: loads its member nodes, stops with a toast when none exist,
 * otherwise loads group mode data and switches the canvas to group-select over the members' MAC
 * addresses.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoGroupInfo
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 组选中回调
 * 逻辑：查询组内所有成员 → 生成组同参数 → 画布组选模式
 */
internal class DemoGroupSelectCallback(
    private val activity: PadDiagramActivity
) : (PadDemoGroupInfo) -> Unit {
    override fun invoke(demoGroupInfo: PadDemoGroupInfo) {
        // Throws when groupBean is null, so callers must pass a group info that has one.
        val groupBean = demoGroupInfo.groupBean!!
        val boxMultiCheckedNodeList = BoxMultiHelper.queryNodeListByGroupId(groupBean.id)
        // Null or empty lists both stop here, before any activity state changes.
        if (boxMultiCheckedNodeList.isNullOrEmpty()) {
            ToolUtil.getInstance()
                .showShort(activity, activity.getString(R.string.pad_light_word12))
            return
        }
        val bigOrSmallBoxId = ContentCoverUtil.getLightGroupSameParam(boxMultiCheckedNodeList)
        activity.initGroupCommonModeData(demoGroupInfo.groupBean, bigOrSmallBoxId)
        activity.cancelMultiSelectState()
        activity.vBind.canvasView.switchTouchMode(
            CanvasView.TOUCH_MODE_GROUP_SELECT,
            boxMultiCheckedNodeList.map { it.macAddress },
            null,
            0,
            false
        )
    }
}
