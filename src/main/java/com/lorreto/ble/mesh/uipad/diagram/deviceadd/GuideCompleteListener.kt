/*
 * Runs when the add-device guide finishes. In order, it refreshes the device list, sets
 * isShowGuideViewYet to true, starts a device search and updates the select-all icon and search
 * tip, passing null.
 */
package com.lorreto.ble.mesh.uipad.diagram.deviceadd

import com.lorreto.ble.mesh.guide.PadAddDeviceGuideStepDialog
import com.lorreto.ble.mesh.ktx.logD

/**
 * <pre>
 *     desc   : 添加设备指引结束回调
 * </pre>
 */
class GuideCompleteListener(private val manager: PadAddDeviceManager) :
    PadAddDeviceGuideStepDialog.ActionListener {
    override fun onCompleteGuide() {
        logD(manager.TAG, "添加设备页的指导图，播放完毕了")
        manager.refreshDeviceList()
        manager.isShowGuideViewYet = true
        manager.searchDevice()
        manager.changeAllSelectIconAndSearchTip(null)
    }
}
