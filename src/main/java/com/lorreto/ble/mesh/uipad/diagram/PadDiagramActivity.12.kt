package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import androidx.fragment.app.Fragment
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.adapter.FragmentViewPagerAdapter
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramCctSelfieFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceCctFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceCctLibraryFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceCctSliceFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceColorChipsFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceColorPickerFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceFxFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceHsiFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceOldFxFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceRgbFragment
import com.lorreto.ble.mesh.uipad.diagram.param.PadDiagramDeviceXYFragment
import com.lorreto.ble.mesh.view2.customtablayout.OnTabSelectListener
import com.lorreto.sdk.api.FDSMeshApi

// Sets up the device and group mode panels,
// building the parameter fragments and tabs for each light mode and wiring the switch controls.
// Members used here, declared elsewhere in the class:
//   val viewModel: PadDiagramViewModel
//   val viewModelLightControl: PadLightControlViewModel
//   val demoDeviceManager: PadDemoDeviceManager
//   private fun onSyncChangeSomeOneSwitchInDeviceList(isGroup: Boolean, address: Int, isSwitch: Boolean)
//   private fun onParamViewPageChange(position: Int)
//   fun destroyDeviceParamsPanel()
class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(),
    NodeStatusChangeListener, MeshLoginListener {
    var isClickDemo = false
    val TAG: String = javaClass.simpleName

    private val mFragmentList: MutableList<Fragment> = mutableListOf()
    // 设备支持的全部模式名称
    private val allModeTypeOfLight =
        mutableListOf<String>()
    // 界面展示的模式名称(其中不必要的过滤掉了)
    private val showModeTypeOfLight =
        mutableListOf<String>()

    /**
     * 适配组模式界面
     */
    fun initGroupModeData(bean: PadGroupInfo) {
        // Without fdsGroupInfo there is no mesh address to query, so the panel is left unchanged.
        if (bean.fdsGroupInfo == null) {
            logD(TAG, "initGroupModeData-->bean.fdsGroupInfo == null")
            return
        }
        // The group's nodes are reduced to the parameters they all share, so the group panel
        // reflects common values only.
        val groupFDSNodes =
            FDSMeshApi.getInstance().getGroupFDSNodes(bean.fdsGroupInfo!!.address)
        // 从组内设备中遍历,返回组内相同的设备参数
        val fdsNodeInfo =
            ContentCoverUtil.getLightGroupSameParamFDS(groupFDSNodes)
        // 以组为单位大范围初始化
        initGroupCommonModeData(bean.groupBean, fdsNodeInfo)
    }

    /**
     * 设备影响界面
     */
    fun initDeviceCommonModeData(
        nodeBean: NodeBean?,
        lightDeviceBean: LightDeviceBean?
    ) {
        logD(TAG, "设备触发选中模式页展示一遍，是：${nodeBean?.macAddress}")
        if (lightDeviceBean == null || nodeBean == null) {
            logD(
                TAG,
                "initDeviceCommonModeData--bean.nodeBean == null||lightDeviceBean == null"
            )
            return
        }
        val modeTypeArr = lightDeviceBean.modeType
        // An empty mode list leaves the current panel and the control view model untouched.
        if (modeTypeArr.isNullOrEmpty()) {
            logD(TAG, "设备触发选中模式页,但lightDeviceBean.modeType是空集合")
            return
        }
        // MineApp.isSwitch has to be set before initModeData, because the switch icon reads it
        // there.
        MineApp.isSwitch = nodeBean.isSwitch
        viewModelLightControl.nodeBean = nodeBean
        viewModelLightControl.isGroup =
            false
        viewModelLightControl.lightDeviceBean = lightDeviceBean
        viewModelLightControl.GMVersion = lightDeviceBean.gmVersion
        viewModelLightControl.meshAddress = nodeBean.address
        viewModelLightControl.curBeanId = (nodeBean.id)
        initModeData(
            viewModelLightControl.lightDeviceBean,
            viewModelLightControl.isGroup
        )
    }

    /**
     * 组影响界面
     */
    fun initGroupCommonModeData(groupBean: GroupBean?, lightDeviceBean: LightDeviceBean?) {
        logD(TAG, "组触发选中模式页展示一遍，是：${groupBean?.groupName}")
        if (lightDeviceBean == null || groupBean == null) {
            logD(
                TAG,
                "initGroupCommonModeData--bean.groupBean == null||lightDeviceBean == null"
            )
            return
        }
        val modeTypeArr = lightDeviceBean.modeType
        // An empty mode list leaves the current panel and the control view model untouched.
        if (modeTypeArr.isNullOrEmpty()) {
            logD(TAG, "组触发选中模式页,但lightDeviceBean.modeType是空集合")
            return
        }
        // MineApp.isSwitch has to be set before initModeData, because the switch icon reads it
        // there.
        MineApp.isSwitch = groupBean.isSwitch
        viewModelLightControl.groupBean = groupBean
        viewModelLightControl.isGroup = true
        viewModelLightControl.lightDeviceBean = lightDeviceBean
        viewModelLightControl.GMVersion =
            lightDeviceBean.gmVersion
        viewModelLightControl.meshAddress =
            groupBean.address
        viewModelLightControl.curBeanId = (groupBean.id)
        initModeData(
            viewModelLightControl.lightDeviceBean,
            viewModelLightControl.isGroup
        )
    }

    /**
     * 只适配设备参数板块
     */
    private fun initModeData(lightDeviceBean: LightDeviceBean, isGroup: Boolean) {
        // The old panel is torn down and the three lists are emptied before rebuilding, because
        // the adapter and tabs below are built from these lists.
        destroyDeviceParamsPanel()
        viewModel.deviceParamsPanelMaskVisible = false
        VBind.clDeviceParamsPanelMask.visibility = View.GONE
        VBind.llDeviceParamsPanel.visibility = View.VISIBLE
        mFragmentList.clear()
        showModeTypeOfLight.clear()
        allModeTypeOfLight.clear()
        var curModeIndex = 0//默认0，即CCT模式
        // This is read as a position in allModeTypeOfLight, so it only stays meaningful while the
        // same device capabilities produce the same list.
        if (isGroup) curModeIndex = viewModelLightControl.groupBean.modeIndex
        else curModeIndex = viewModelLightControl.nodeBean.modeIndex
        val allModeTypeArr = viewModel.allModeTypeArr
        val modeTypeArr = lightDeviceBean.modeType
        // With no mode types, a single CCT tab is shown and allModeTypeOfLight stays empty. The
        // lookup below then falls back to allModeTypeArr[0], which is found at tab 0.
        if (modeTypeArr.isNullOrEmpty()) {
            mFragmentList.add(PadDiagramDeviceCctFragment.newInstance(1))
            showModeTypeOfLight.add(allModeTypeArr[0])
        } else
            for ((index, modeTypeStr) in modeTypeArr.withIndex())//从数据库读取到的模式参数类型
            {
                // Each code N uses name allModeTypeArr[N - 1]; for example, 0x0F uses index 14.
                // Codes not listed here, such as 0x0b or 0x0d, add nothing to either list.
                when (modeTypeStr.toInt()) {
                    0x01 -> {
                        // mFragmentList and showModeTypeOfLight are always appended together, so
                        // tab i shows fragment i. Any new branch must keep that pairing.
                        mFragmentList.add(PadDiagramDeviceCctFragment.newInstance(modeTypeStr.toInt()))
                        showModeTypeOfLight.add(allModeTypeArr[0])
                        allModeTypeOfLight.add(allModeTypeArr[0])
                    }
                    0x02 -> {
                        // The library tab is dropped from both lists when the CCT range is a
                        // single value or tops out below 2200. Later modes then shift down one
                        // position. A null colorTemp throws here.
                        if (lightDeviceBean.colorTemp!!.min == lightDeviceBean.colorTemp!!.max || lightDeviceBean.colorTemp!!.max < 2200) {
                        } else {
                            mFragmentList.add(
                                PadDiagramDeviceCctLibraryFragment.newInstance(
                                    modeTypeStr.toInt()
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[1])
                            allModeTypeOfLight.add(allModeTypeArr[1])
                        }
                    }
                    0x03 -> {
                        // Codes 0x03, 0x0a, 0x0c and 0x0e only enter allModeTypeOfLight. They
                        // count toward modeIndex but get no tab, which is how the saved mode can
                        // end up missing from the tabs.
                        allModeTypeOfLight.add(allModeTypeArr[2])
                    }
                    0x04 -> {
                        mFragmentList.add(PadDiagramDeviceHsiFragment.newInstance(modeTypeStr.toInt()))
                        showModeTypeOfLight.add(allModeTypeArr[3])
                        allModeTypeOfLight.add(allModeTypeArr[3])
                    }
                    0x05 -> {
                        if (lightDeviceBean.isNoRgb) {
                        } else {
                            mFragmentList.add(
                                PadDiagramDeviceRgbFragment.newInstance(
                                    modeTypeStr.toInt()
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[4])
                            allModeTypeOfLight.add(allModeTypeArr[4])
                        }

                    }
                    0x06 -> {
                        if (lightDeviceBean.isNoColorChip) {
                        } else {
                            mFragmentList.add(
                                PadDiagramDeviceColorChipsFragment.newInstance(
                                    modeTypeStr.toInt()
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[5])
                            allModeTypeOfLight.add(allModeTypeArr[5])
                        }
                    }
                    0x07 -> {
                        mFragmentList.add(PadDiagramDeviceXYFragment.newInstance(modeTypeStr.toInt()))
                        showModeTypeOfLight.add(allModeTypeArr[6])
                        allModeTypeOfLight.add(allModeTypeArr[6])
                    }
                    0x08 -> {
                        mFragmentList.add(
                            PadDiagramDeviceColorPickerFragment.newInstance(
                                modeTypeStr.toInt()
                            )
                        )
                        showModeTypeOfLight.add(allModeTypeArr[7])
                        allModeTypeOfLight.add(allModeTypeArr[7])
                    }
                    0x09 -> {
                        if (lightDeviceBean.isNoEffect) {
                        } else {
                            // An effectVersion of 0 selects the old FX fragment; any other value
                            // selects the current one. Both use the same tab name.
                            if (lightDeviceBean.effectVersion != 0)
                                mFragmentList.add(
                                    PadDiagramDeviceFxFragment.newInstance(
                                        modeTypeStr.toInt()
                                    )
                                )
                            else
                                mFragmentList.add(
                                    PadDiagramDeviceOldFxFragment.newInstance(
                                        modeTypeStr.toInt()
                                    )
                                )
                            showModeTypeOfLight.add(allModeTypeArr[8])
                            allModeTypeOfLight.add(allModeTypeArr[8])
                        }
                    }
                    0x0a -> {
                        allModeTypeOfLight.add(allModeTypeArr[9])
                    }
                    0x0c -> {
                        allModeTypeOfLight.add(allModeTypeArr[11])
                    }
                    0x0e -> {
                        allModeTypeOfLight.add(allModeTypeArr[13])
                    }
                    0xF -> {
                        mFragmentList.add(
                            PadDiagramDeviceCctSliceFragment.newInstance(
                                modeTypeStr.toInt()
                            )
                        )
                        showModeTypeOfLight.add(allModeTypeArr[14])
                        allModeTypeOfLight.add(allModeTypeArr[14])
                    }
                    0x10 -> {
                        // A null colorTemp throws here as well. An equal selfie min and max drops
                        // this mode from both lists.
                        if (lightDeviceBean.colorTemp!!.selfieMin == lightDeviceBean.colorTemp!!.selfieMax) {
                        } else {
                            mFragmentList.add(
                                PadDiagramCctSelfieFragment.newInstance(
                                    modeTypeStr.toInt()
                                )
                            )
                            showModeTypeOfLight.add(allModeTypeArr[15])
                            allModeTypeOfLight.add(allModeTypeArr[15])
                        }
                    }
                }
            }
        // The saved modeIndex counts positions in allModeTypeOfLight, not tab positions. It is
        // turned into a mode name here and then looked up among the shown tabs. Example: CCT,
        // Library, a code-0x03 mode and HSI give an index of 3 for HSI, which becomes tab 2. An
        // index out of range falls back to the first mode name.
        val curAboutModeTypeValue =
            if (curModeIndex in 0..allModeTypeOfLight.lastIndex) allModeTypeOfLight[curModeIndex] else allModeTypeArr[0]
        var index = showModeTypeOfLight.indexOf(curAboutModeTypeValue)//兼容处理
        // Tab toggles send data only when the saved mode was found among the tabs. Otherwise the
        // mask stays up until the user confirms.
        viewModel.needSendDataDueToTheToggleLightModeTab = index != -1
        // When the saved mode has no tab, the panel opens on tab 0 behind a mask that names the
        // missing mode.
        if (index == -1) {
            index = 0//从头开始
            VBind.tv1DeviceParamsPanelMask.text = String.format(
                getString(R.string.act_diagram_scene_word4), (curAboutModeTypeValue)
            )
            VBind.tvSureDeviceParamsPanelMask.setOnClickListener {
                viewModel.deviceParamsPanelMaskVisible = false
                VBind.clDeviceParamsPanelMask.visibility = View.GONE
                viewModel.openLightSwitchLiveData.value = Unit
                // The current tab is written back to nodeBean as its position in
                // allModeTypeOfLight, so the next load finds it directly.
                viewModelLightControl.nodeBean.modeIndex =
                    allModeTypeOfLight.indexOf(showModeTypeOfLight[VBind.vpMode.currentItem])
                BoxMultiHelper.putDevice(viewModelLightControl.nodeBean)
            }
            VBind.clDeviceParamsPanelMask.visibility = View.VISIBLE
            viewModel.deviceParamsPanelMaskVisible = true
            logD(TAG, "position == -1,开始恢复了默认参数的0下标，也就是cct模式")
        }
        // Swiping is disabled, so pages change only through the tabs and every change goes through
        // onParamViewPageChange.
        VBind.vpMode.setUserInputEnabled(false)//禁止手动 滑动
        VBind.vpMode.setAdapter(FragmentViewPagerAdapter(this@PadDiagramActivity, mFragmentList))
        VBind.tabMode.setViewPagerByListTitle(
            VBind.vpMode,
            showModeTypeOfLight as ArrayList<String>
        )
        VBind.tabMode.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                onParamViewPageChange(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        VBind.tabMode.setCurrentTab(index, false)
        VBind.tabMode.setSnapOnTabClick(true)
        VBind.ivSwitch.isSelected = MineApp.isSwitch
        VBind.ivSwitch.setOnClickListener {

            // The FX-panel copy of the switch is flipped in step. Its own click is routed through
            // performClick so that only this handler does the work.
            it.isSelected = !it.isSelected
            VBind.ivSwitchInFx.isSelected = !VBind.ivSwitchInFx.isSelected
            MineApp.isSwitch = it.isSelected
            var address = 0
            if (isGroup) {
                viewModelLightControl.groupBean.isSwitch = MineApp.isSwitch
                BoxMultiHelper.putGroup(viewModelLightControl.groupBean)
                // Each member node in the group is stored with the new switch state and sourceType
                // 1. The single-device path below stores sourceType 0.
                FDSMeshApi.getInstance()
                    .getGroupFDSNodes(viewModelLightControl.groupBean.address).apply {
                        // An empty group updates no nodes, but the group record and the command
                        // below still go out.
                        if (this.isEmpty()) return@apply
                        forEach {
                            BoxMultiHelper.getDevice(it.meshAddress)?.let { node ->
                                node.isSwitch = MineApp.isSwitch
                                node.sourceType = 1
                                BoxMultiHelper.putDevice(node)
                            }
                        }
                    }
                address = viewModelLightControl.groupBean.address
            } else {
                viewModelLightControl.nodeBean.isSwitch = MineApp.isSwitch
                viewModelLightControl.nodeBean.sourceType = 0
                BoxMultiHelper.putDevice(viewModelLightControl.nodeBean)
                address = viewModelLightControl.nodeBean.address
            }
            // Turning on raises the open-switch event. Turning off posts -1 to the colour LiveData
            // instead.
            if (MineApp.isSwitch) {
                viewModel.openLightSwitchLiveData.value = Unit
            } else {
                viewModel.changeLightColorLiveData.value = -1
            }
            // The light list is only resynced while it is on screen. Demo lights are matched by
            // database id, real ones by mesh address.
            if (VBind.clDeviceMain.isVisible()) {
                if (isClickDemo) {
                    val lightId: Long
                    if (isGroup) {
                        lightId = viewModelLightControl.groupBean.id
                    } else {
                        lightId = viewModelLightControl.nodeBean.id
                    }
                    demoDeviceManager.onSyncChangeSomeOneSwitchInDemoDeviceList(
                        isGroup,
                        lightId, MineApp.isSwitch
                    )
                } else onSyncChangeSomeOneSwitchInDeviceList(isGroup, address, MineApp.isSwitch)
            }
            // The switch command goes out last, after the database and UI already hold the new
            // state.
            LorretoCommandApi.getInstance().changeLightSwitch(address, MineApp.isSwitch)
        }
        VBind.ivSwitchInFx.setOnClickListener {
            VBind.ivSwitch.performClick()
        }
    }

}
