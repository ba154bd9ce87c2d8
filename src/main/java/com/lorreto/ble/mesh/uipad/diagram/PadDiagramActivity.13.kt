package com.lorreto.ble.mesh.uipad.diagram

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import com.base.mesh.api.listener.MeshLoginListener
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.uipad.diagram.base.PadBaseDiagramActivity
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.device.PadDevicesAdapter
import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter
import kotlin.jvm.internal.Ref

class PadDiagramActivity : PadBaseDiagramActivity<ActivityPadDiagramBinding>(),
    NodeStatusChangeListener, MeshLoginListener {
    var isClickDemo = false
    var mLightDeviceLastSelect: TreeNode<PadBaseInfo>? = null
    var mLightDevicesAdapter: PadDevicesAdapter? = null
    lateinit var titleMenuAdapter: TitleMenuAdapter
    private val allModeTypeOfLight: List<String> = mutableListOf()
    private val showModeTypeOfLight: List<String> = mutableListOf()
    private var currentLightModeTabIndex = -1
    private var showXX = false

    private val constraintSet = ConstraintSet()

    private fun onParamViewPageChange(position: Int) {
        logD(TAG, "参数页变化-->onParamViewPageChange:$position")
        if (VBind.llDeviceParamsPanel.visibility == View.VISIBLE && !viewModel.getDeviceParamsPanelMaskVisible()) {
            // position indexes the shown subset; the stored modeIndex is the position in the full
            // list, and it is -1 when the shown mode is not in that list.
            val indexOf = allModeTypeOfLight.indexOf(showModeTypeOfLight[position])
            viewModelLightControl.apply {
                if (isGroup()) {
                    groupBean.modeIndex = indexOf
                    BoxMultiHelper.putGroup(groupBean)
                } else {
                    nodeBean.modeIndex = indexOf
                    BoxMultiHelper.putDevice(nodeBean)
                }
            }
        }
        // -1 marks a freshly opened panel, so the first page callback only records the position;
        // later tab changes mark data as needing to be sent.
        if (currentLightModeTabIndex != -1) {
            viewModel.setNeedSendDataDueToTheToggleLightModeTab(true)
        }
        currentLightModeTabIndex = position
    }

    private fun onSyncChangeSomeOneSwitchInDeviceList(
        isGroup: Boolean,
        address: Int,
        isSwitch: Boolean
    ) {
        mLightDevicesAdapter?.changeGroupWithNodesOrSomeOneNodeSwitch(isGroup, address, isSwitch)
    }

    val TAG = "PadDiagramActivity"

    fun onReNameNodeItem(
        macAddress: String?,
        labelText: String?,
        macAddressLast4: String?
    ) {
        // A null address is logged and the rename is abandoned.
        macAddress ?: logD(TAG, "修改名字时，macAddress地址不能为空，否则修改失败").let { return }
        if (isClickDemo) {
            demoDeviceManager.onReName(macAddress, labelText)
            return
        }
        mLightDevicesAdapter?.findNodeItemByMacAddress(macAddress)?.let { pair ->
            val nodeInfo = pair.first.item.fdsNodeInfo!!
            // The last four address characters are added only when present, e.g. "Lamp" with
            // "1A2B" gives "Lamp-1A2B", and with a blank suffix gives "Lamp".
            val name = labelText + if (macAddressLast4.isNullOrBlank()) "" else "-$macAddressLast4"
            nodeInfo.setName(name)
            deviceMeshManager.reName(nodeInfo, name) { _, _ ->
                mLightDevicesAdapter?.notifyItemChanged(pair.second)
            }
        }
    }

    fun destroyDeviceParamsPanelAndUnSelectInList() {
        // The panel is closed first so its beans are synced into the list items before the
        // selection is cleared.
        destroyDeviceParamsPanel()
        cancelSelectedItemInDevicesAdapter()
        logD(TAG, "destroyDeviceParamsPanelAndUnSelectInList，是否执行了设备列表：${VBind.clDeviceMain.isVisible}")
    }

    fun cancelSelectedItemInDevicesAdapter() {
        // Selection is cleared only while the device list is shown; otherwise the last selection
        // is kept.
        if (VBind.clDeviceMain.isVisible) {
            if (isClickDemo) {
                demoDeviceManager.onCancelSelectLastItem()
            } else {
                mLightDeviceLastSelect?.let {
                    mLightDevicesAdapter?.cancelSelectedItem(it)
                    // Cleared so the same item is not cancelled a second time.
                    mLightDeviceLastSelect = null
                    logD(TAG, "取消了上次选中列表项mLightDeviceLastSelect")
                }
            }
        }
    }

    fun destroyDeviceParamsPanel() {
        viewModel.setNeedSendDataDueToTheToggleLightModeTab(false)
        // Resetting to -1 keeps the first page callback of the next opened panel from being
        // treated as a tab switch.
        currentLightModeTabIndex = -1
        // Edited beans are written back into the list items before the panel is hidden, so the
        // rows show the latest parameters.
        if (VBind.llDeviceParamsPanel.isVisible) {
            val viewModelLightControl = viewModelLightControl
            if (isClickDemo) {
                if (viewModelLightControl.isModelIdInit()) {
                    if (viewModelLightControl.isGroup()) {
                        demoDeviceManager.onSyncParamGroupBean2ListItem(viewModelLightControl.groupBean)
                    } else {
                        demoDeviceManager.onSyncParamNodeBean2ListItem(viewModelLightControl.nodeBean)
                    }
                }
            } else {
                if (viewModelLightControl.isMeshAddressInit()) {
                    if (viewModelLightControl.isGroup()) {
                        mLightDevicesAdapter?.findGroupItemByAddress(viewModelLightControl.groupBean.address)
                            ?.let {
                                //需要重新赋值
                                it.first.item.groupBean = viewModelLightControl.groupBean
                                // The "payload" argument asks for a partial rebind of this row
                                // instead of a full one.
                                mLightDevicesAdapter!!.notifyItemChanged(it.second, "payload")
                            }
                    } else {
                        mLightDevicesAdapter?.findNodeItemByMacAddress(viewModelLightControl.nodeBean.macAddress)
                            ?.let {
                                //需要重新赋值
                                it.first.item.nodeBean = viewModelLightControl.nodeBean
                                mLightDevicesAdapter!!.notifyItemChanged(it.second, "payload")
                            }
                    }
                }
            }

            VBind.llDeviceParamsPanel.visibility = View.GONE
        }
        destroyFxPanel()
        logD(TAG, "destroyDeviceParamsPanel")
    }

    private fun destroyFxPanel() {
        if (VBind.clFxBlock.isVisible) {
            VBind.clFxBlock.gone()
        }
        // Any fragment left in the FX container is removed, so the next open starts empty.
        supportFragmentManager.findFragmentById(VBind.flParamFx.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    // Each component tab keeps its own last-click time for its throttled click listener
    private fun initComponentPanelListener() {
        val clickTimeSceneTab = Ref.LongRef()
        VBind.llComponentScene.setOnClickListener(
            PadDiagramActivityComponentSceneClickListener(
                clickTimeSceneTab,
                this
            )
        )

        val clickTimePropTab = Ref.LongRef()
        VBind.llComponentProp.setOnClickListener(
            PadDiagramActivityComponentPropClickListener(
                clickTimePropTab,
                this
            )
        )

        val clickTimeRole = Ref.LongRef()
        VBind.llComponentCharacter.setOnClickListener(
            PadDiagramActivityComponentCharacterClickListener(
                clickTimeRole,
                this
            )
        )

        val clickTimeLightTab = Ref.LongRef()
        VBind.llComponentLight.setOnClickListener(
            PadDiagramActivityComponentLightClickListener(
                clickTimeLightTab,
                this
            )
        )

        val clickTimeAcc = Ref.LongRef()
        VBind.llComponentAccessory.setOnClickListener(
            PadDiagramActivityComponentAccessoryClickListener(
                clickTimeAcc,
                this
            )
        )

        val clickTimeCamera = Ref.LongRef()
        VBind.llComponentCamera.setOnClickListener(
            PadDiagramActivityComponentCameraClickListener(
                clickTimeCamera,
                this
            )
        )
        VBind.llExpandCollapse.setOnClickListener {
            showXX = !showXX
            showHideComponentPanel(showXX)
        }
    }

    fun showHideCanvasComponentPanel(elementType: Int, show: Boolean = true) {
        // Zero width means the panel has not been laid out at its size yet. The first show
        // animates the width to 266dp; later calls slide it with translationX instead.
        if (VBind.diagramComponentPanel.width == 0) {
            TransitionManager.beginDelayedTransition(
                VBind.root as ViewGroup,
                ChangeBounds().apply {
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                    addTarget(VBind.diagramComponentPanel)
                    addListener(CanvasComponentPanelListener(show, this@PadDiagramActivity, elementType))
                })
            // The transition must be started before the constraint change so that it captures the
            // starting bounds.
            constraintSet.clone(VBind.root)
            constraintSet.constrainWidth(
                VBind.diagramComponentPanel.id,
                dp2px(266f)
            )
            constraintSet.applyTo(VBind.root)
        } else {
            TransitionManager.beginDelayedTransition(
                VBind.root as ViewGroup,
                ChangeTransform().apply {
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                    addTarget(VBind.diagramComponentPanel)
                    addListener(
                        CanvasComponentPanelHideListener(
                            show,
                            this@PadDiagramActivity,
                            elementType
                        )
                    )
                }
            )
            if (show) {
                VBind.diagramComponentPanel.translationX = 0f
            } else {
                // Shifts the panel by its full 266dp width, moving it out of view.
                VBind.diagramComponentPanel.translationX = dp2px(266f).toFloat()
            }
        }
    }

    private fun showHideComponentPanel(show: Boolean) {
        TransitionManager.beginDelayedTransition(
            VBind.root as ViewGroup,
            ChangeTransform().apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addTarget(VBind.clComponentListContent)
                addListener(ComponentPanelListener(show, this@PadDiagramActivity))
            })
        if (show) {
            VBind.clComponentListContent.translationY = 0f
        } else {
            // Moving the content down by its own height hides it below its current position.
            VBind.clComponentListContent.translationY = VBind.clComponentListContent.height.toFloat()
        }
    }

    fun updateTitleMenuState(flag: Int) {
        titleMenuAdapter.data.forEach { menu ->
            if (menu.menuType == TitleMenuAdapter.MenuType.Copy ||
                menu.menuType == TitleMenuAdapter.MenuType.Delete ||
                menu.menuType == TitleMenuAdapter.MenuType.Edit ||
                menu.menuType == TitleMenuAdapter.MenuType.ToTop ||
                menu.menuType == TitleMenuAdapter.MenuType.ToBottom
            ) {
                // flag is a bit mask: a menu is enabled when its own bit is set in flag, e.g.
                // value 4 with flag 6 gives 4 and 6 = 4, so it is enabled, while value 1 with flag
                // 6 gives 0, so it is disabled.
                menu.isEnable = (menu.menuType.value and flag) != 0
            }
        }
        // Only adapter positions 5 through 9 are refreshed, with payload 0, so the five edit-type
        // menus are expected to sit in that range; other items keep their old enabled state on
        // screen.
        titleMenuAdapter.notifyItemRangeChanged(5, 5, 0)

    }

    // Touches on the first two title menu items, or on the exit-fullscreen button when the
    // title bar is hidden, are not passed to the canvas light-state detection
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (VBind.clTitleBar.visibility == View.VISIBLE) {
            val layoutManager = VBind.rvTitleMenu.layoutManager
            if (layoutManager != null) {
                // Only the first two laid-out children of the title menu are checked.
                for (i in 0 until 2) {
                    val childAt = layoutManager.getChildAt(i)
                    if (childAt != null) {
                        val rect = Rect()
                        childAt.getGlobalVisibleRect(rect)
                        if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                }
            }
        } else {
            val rect = Rect()
            VBind.tvExitFullscreen.getGlobalVisibleRect(rect)
            if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                return super.dispatchTouchEvent(ev)
            }
        }
        // Every other touch is passed to the canvas before normal dispatch.
        VBind.canvasView.detectTouchWhenFindLightState(ev)
        return super.dispatchTouchEvent(ev)
    }
}
