/*
 * Brings the device main view back: it resets the device panel, turns off real-light association
 * on the canvas, makes the view visible with a fade-in, and then refreshes the device and group
 * lists.
 */
package com.lorreto.ble.mesh.uipad.diagram

import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.util2.AnimUtil

/**
 * 启动：Show added device view
 */
class ShowAddedDeviceViewAction(
    private val activity: PadDiagramActivity
) : () -> Unit {

    override fun invoke() {
        activity.vBind.clDevicePanel.switchTakeoutLastTempChange()
        activity.vBind.canvasView.canvasController.setAssociatingRealLightState(false)
        activity.vBind.clDeviceMain.visible()
        activity.vBind.clDeviceMain.startAnimation(AnimUtil.alphaAnim(0f, 1f, 500, 50))
        //尝试加载设备数据
        activity.onRefreshDeviceAndGroupList()
    }

}
