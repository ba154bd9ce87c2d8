/*
 * Disbands a light group when the dialog's right icon is pressed. removeGroup returns a boolean at
 * once, and only true leads to UI changes. When remote help is supported it stops there. Otherwise
 * it posts a Single deletion, makes the canvas elements of the group's lights unfocusable, returns
 * the canvas to touch mode 0, records a Delete event and shows a toast. A false result only shows
 * a failure toast.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import androidx.viewbinding.ViewBinding
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.ui.home.DeleteFixtureType
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig

class DisbandLightGroupListener<VB : ViewBinding>(
    private val fragment: BaseMainDiagramProjectFragment<VB>,
    private val groupFixtureNode: FixtureNode,
    private val selectedFixtureNodeList: List<FixtureNode>,
    private val lightMacAddressList: List<String>
) :
    CommonOptionHintDialog.OnActionListener {
    /**
     * 解除组
     */
    override fun onRightIcon() {
        val b = fragment.fixtureManagerVM.removeGroup(
            groupFixtureNode,
            null,
            selectedFixtureNodeList,
            fragment.mainViewModel.isDemo()
        )
        if (b) {
            //支持远程协助时不刷新界面
            if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) return
            fragment.mainViewModel.fixtureGroupOrNodeDeleteLiveData.postValue(DeleteFixtureType.Single)
            // Elements are matched by MAC address, so items for devices not in lightMacAddressList
            // keep their focus state.
            for (e in fragment.canvasView.itemList) {
                if (lightMacAddressList.contains(e.deviceMacAddress)) {
                    //分组元素设为不可聚焦
                    e.setAllFocusable(false)
                }
            }
            //切回触摸模式0
            fragment.canvasView.switchTouchMode(0)
            // The event is keyed by the group's fixtureShowName.
            fragment.sharedDataVM.putEventTrackingGroup(
                fragment.mainViewModel.projectId,
                groupFixtureNode.fixtureShowName,
                EventTrackType.Delete
            )
            fragment.toast(fragment.getString(R.string.word_light_fixture_212))
        } else {
            fragment.toast(fragment.getString(R.string.word_light_fixture_213))
        }
    }

}
