/*
 * Relays canvas editing events to the pad diagram activity: selection, undo/redo and save state,
 * element add/delete, and per-light actions such as find, disconnect and group creation.
 * onSelected turns the touched element into title-menu flags and decides which parameter panel to
 * show, branching on real lights versus other elements, demo versus live mesh, and whether the
 * light is in a group. All state it reads and writes lives on the activity (selectedNodePair,
 * isGroupParamsPanelShowing, mElementScale, the device adapter), so those flags must stay in step
 * with the activity's panel helpers. Find, stop-find and disconnect return early in demo mode, and
 * group creation saves the canvas instead of calling the mesh manager.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.MotionEvent
import android.view.View
import com.alibaba.fastjson2.JSONArray
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ActivityPadDiagramBinding
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.DeleteElementIndex
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement
import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasView
import com.lorreto.ble.mesh.ui.diagrams.canvas.interfaces.OnSceneCanvasEditListener
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadTitleMenuBean
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.titlemenu.TitleMenuAdapter
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi

/**
 * 画布选中拖动监听
 */
class CanvasEditListener(private val activity: PadDiagramActivity) : OnSceneCanvasEditListener {

    /**
     * Read through the activity on every access, so it always reflects the activity's current
     * binding.
     */
    private val vBind: ActivityPadDiagramBinding
        get() = activity.vBind

    /**
     * Called for both user taps (fromUser true) and programmatic selection, where event may be
     * null; for real lights the panel logic runs only on ACTION_UP or a null event.
     */
    override fun onSelected(
        element: CanvasElement?, elementType: ElementType?, pathIndex: Int, elementScale: Float,
        openTextSize: Int, openTextColor: Int, fromUser: Boolean, event: MotionEvent?
    ) {
        // 为空，表示当前点击了空白区域。没有元素被选中
        if (element == null) {
            // Nothing selected: group panel flag off and menu flags 0, so no element actions are
            // offered.
            activity.isGroupParamsPanelShowing = false // 隐藏组参数面板
            activity.updateTitleMenuState(0)

            vBind.clFineTuning.visibility = View.GONE  //不是组件元素，隐藏微调面板
            // A user tap on empty space tears down the panel and the list selection; a
            // programmatic deselect only clears the stored selection.
            if (fromUser) {
                activity.destroyDeviceParamsPanelAndUnSelectInList()
            } else {
                //将画布的选中节点清空
                activity.selectedNodePair = null
            }

            logD(activity.TAG, "element == null 画布中fromUser：$fromUser")
            return
        }

        vBind.clFineTuning.visibility = View.VISIBLE //屏幕中有选中的元素,显示微调面板
        this.activity.mElementScale = elementScale
        vBind.fineTuningBar.setRadio(elementScale, false)

        // indexOf gives the element's place in the canvas item list; if the element is absent it
        // returns -1, which makes both canToBottom and canToTop true.
        val index = vBind.canvasView.getItemList().indexOf(element)
        val canToBottom = index != 0
        // With three items: index 0 gives bottom false, top true; index 1 gives both; index 2
        // gives bottom true, top false. A lone item at index 0 still gets canToTop true through
        // the first test.
        val canToTop = index == 0 || index < vBind.canvasView.getItemList().size - 1

        // Menu flags are bit values combined with or; Delete, Edit and Copy are always offered
        // once something is selected.
        var menu =
            TitleMenuAdapter.MenuType.Delete.value or TitleMenuAdapter.MenuType.Edit.value or TitleMenuAdapter.MenuType.Copy.value
        if (canToBottom) menu = menu or TitleMenuAdapter.MenuType.ToBottom.value  // 判断当前是不是最底层
        if (canToTop) menu = menu or TitleMenuAdapter.MenuType.ToTop.value // 如果是不是最顶层

        //当前选中物体是 实体灯类型
        if (elementType?.value == ComponentModel.ELEMENT_TYPE_REAL_LIGHT) {
            //单指滑动过程中不再进行操作判断，等到手指抬起时才进行操作
            if (event != null && event.action != MotionEvent.ACTION_UP) {
                // Returning here during a drag leaves the title menu and panels untouched until
                // the finger lifts.
                return
            }

            activity.updateTitleMenuState(menu)
            val macAddress = element.getDeviceMacAddress()
            // A light with no MAC still gets its menu but no panel change.
            if (macAddress.isNullOrBlank()) {
                return
            }

            //如果是演示模式
            if (activity.isClickDemo) {
                //如果点击的元素，当前已经有参数面板显示中，就不再重复打开参数面板
                if (vBind.llDeviceParamsPanel.visibility == View.VISIBLE) {
                    // In demo mode the open panel's light is identified by the demo node's
                    // macAddress in the pair's second slot.
                    if (macAddress == activity.selectedNodePair?.second?.macAddress) {
                        return
                    }
                }

                //注意，这个动作和下面 点击设备图标，初始化参数面板不一样，这里要把左侧选中全部取消
                if (fromUser) {
                    // A user tap rebuilds from scratch, so any left-list selection is cleared
                    // first.
                    activity.destroyDeviceParamsPanelAndUnSelectInList()
                }

                val mainLightVisible = vBind.clDeviceMain.isVisible()
                // The panel is set up only while the device list is on screen; otherwise the
                // selection is left as it was.
                if (mainLightVisible) {
                    val demoDeviceManager = activity.getDemoDeviceManager()
                    val find = demoDeviceManager.findItemNodeByMacAddress(macAddress)
                    if (find != null) {
                        // Demo selections carry null in the first slot, so code reading
                        // selectedNodePair.first must allow null.
                        activity.selectedNodePair = Pair(null, find)
                        if (fromUser) {
                            // Light parameters are looked up by the demo node's symbol and fed
                            // into the single-device panel.
                            val commonModel = BoxMultiHelper.getLightParam(find.symbol)
                            activity.initDeviceCommonModeData(
                                activity.selectedNodePair!!.second!!,
                                commonModel
                            )
                        }
                    }
                }
                return
            }

            //如果点击的元素，当前已经有参数面板显示中，就不再重复打开参数面板
            if (vBind.llDeviceParamsPanel.visibility == View.VISIBLE) {
                // Same light tapped again while its panel is open: only a group panel is swapped
                // back to the single-device view; otherwise nothing changes.
                if (macAddress == activity.selectedNodePair?.first?.getMacAddress()) {
                    //如果当前展开的是组面板，需要关闭。并还原到设备单独控制面板
                    if (activity.isGroupParamsPanelShowing) {
                        val pair = activity.selectedNodePair
                        if (pair != null) {
                            val commonModel =
                                BoxMultiHelper.getLightParam(pair.first!!.type)
                            activity.initDeviceCommonModeData(pair.second!!, commonModel)

                            activity.isGroupParamsPanelShowing = false  // 隐藏组参数面板
                            // Drops the group's highlight in the device list since the panel now
                            // shows one light.
                            activity.cancelSelectedItemInDevicesAdapter()
                        }
                    }
                    return
                }
            }

            //注意，这个动作和下面 点击设备图标，初始化参数面板不一样，这里要把左侧选中全部取消
            if (fromUser) {
                activity.destroyDeviceParamsPanelAndUnSelectInList()
            }

            val mainLightVisible = vBind.clDeviceMain.isVisible()
            //灯在左侧列表显示中
            if (mainLightVisible) {
                val adapter = activity.mLightDevicesAdapter  // 可见设备适配器
                if (adapter != null) {
                    // Gathers every PadNodeInfo tree node, including hidden ones, with its adapter
                    // position clamped to at least 0.
                    val visibleList = adapter.getAllNodesContainInVisible()
                    val deviceList = ArrayList<Pair<TreeNode<*>, Int>>()
                    for (node in visibleList) {
                        if (node.item is PadNodeInfo) {
                            var index = adapter.getNodeCurrentPosition(node)
                            if (index < 0) {
                                index = 0
                            }
                            deviceList.add(Pair(node, index))
                        }
                    }

                    for (pair in deviceList) {
                        val item = pair.first.item as PadNodeInfo
                        // Matches the tapped element to a list node by MAC; if none matches, the
                        // method ends with no panel change.
                        if (item.getFdsNodeInfo()?.getMacAddress() == macAddress) {
                            //点击到了这个灯，这个灯和APP断开了连接
                            if (item.getFdsNodeInfo()?.getFDSNodeState() == -1) {
                                continue
                            }
                            // Both values are force-unwrapped, so a matched node must have FDS
                            // info and a node bean.
                            activity.selectedNodePair =
                                Pair(item.getFdsNodeInfo()!!, item.getNodeBean()!!)

                            if (fromUser) {
                                //还原普通界面参数
                                item.getNodeBean()?.run {
                                    // Because run is inline, each return inside this block exits
                                    // onSelected itself.
                                    if (this.isInGroup) { //该灯光在组里
                                        // Second tap on a grouped light whose group panel is open:
                                        // switch to that single light's panel.
                                        if (activity.isGroupParamsPanelShowing) { // 组参数面板显示中，灯光需要展开单灯模式
                                            activity.initDeviceModeData(item)
                                            activity.isGroupParamsPanelShowing = false  // 隐藏组参数面板
                                            return
                                        }

                                        //初始化组参数面板，在左侧列表选中当前组
                                        val adapter = activity.mLightDevicesAdapter!!
                                        // Finds the group's tree node and adapter position so it
                                        // can be marked selected and redrawn.
                                        val find = adapter.findGroupItemById(this.groupId!!)
                                        if (find != null) {
                                            find.first.item.isSelect = true
                                            activity.mLightDevicesAdapter!!.notifyItemChanged(
                                                find.second
                                            )
                                            val group = find.first.item as PadGroupInfo
                                            // Group-select mode is fed the MACs of every mesh node
                                            // in the group, so all their canvas elements highlight
                                            // together.
                                            activity.isGroupParamsPanelShowing = true  // 显示组参数面板
                                            //控制所有相同组的组件选中
                                            vBind.canvasView.switchTouchMode(
                                                CanvasView.TOUCH_MODE_GROUP_SELECT,
                                                FDSMeshApi.getInstance()
                                                    .getGroupFDSNodes(group.fdsGroupInfo!!.address)
                                                    .map { it.getMacAddress() },
                                                null,
                                                0,
                                                true
                                            )
                                            activity.initGroupModeData(group)
                                            // Remembers the group row as the last list selection.
                                            activity.mLightDeviceLastSelect =
                                                find.first  // 记录最新选中的那一项
                                        }
                                    } else {    //该灯光不在组里
                                        activity.initDeviceModeData(item)
                                        activity.isGroupParamsPanelShowing = false
                                    }
                                }
                            }
                            return
                        }
                    }
                }
            }
        } else { // 选中的是需要隐藏参数面板的组件：文本/房间/方向等元素
            // Non-light elements update the menu at once, without waiting for ACTION_UP, and
            // always close any parameter panel.
            activity.updateTitleMenuState(menu)
            logD(activity.TAG, "非真实设备，关闭参数面板")
            activity.isGroupParamsPanelShowing = false
            activity.destroyDeviceParamsPanel()
        }
    }

    override fun onStateChange(isCanUndo: Boolean, isCanRedo: Boolean) {
        // Only the Undo and Redo items change; the whole list is refreshed after the loop.
        activity.titleMenuAdapter.data.forEachIndexed { index, any ->
            val bean = any as PadTitleMenuBean
            when (bean.menuType) {
                TitleMenuAdapter.MenuType.Undo -> {
                    bean.isEnable = isCanUndo
                }

                TitleMenuAdapter.MenuType.Redo -> {
                    bean.isEnable = isCanRedo
                }

                else -> {}
            }
        }
        activity.titleMenuAdapter.notifyDataSetChanged()
    }

    override fun onDataChange(isChange: Boolean, isEnd: Boolean) {
        // Updates only the first Save item; the return leaves onDataChange because forEachIndexed
        // is inline.
        activity.titleMenuAdapter.data.forEachIndexed { index, any ->
            val bean = any as PadTitleMenuBean
            if (bean.menuType == TitleMenuAdapter.MenuType.Save) {
                bean.isEnable = isChange
                activity.titleMenuAdapter.notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * 元素移动被拦截（点击到模糊区域）
     */
    override fun onElementMoveStartButNoSelected() {
        // A drag that started on no element hides the fine-tuning bar and clears panel and list
        // selection.
        vBind.clFineTuning.visibility = View.GONE  //不是组件元素，隐藏微调面板
        activity.destroyDeviceParamsPanelAndUnSelectInList()
    }

    override fun onDeleteElement(elements: List<DeleteElementIndex>) {
        // Deletion bookkeeping is left to the activity.
        activity.deleteElement(elements)
    }

    override fun onAddElement(elementType: Int, elementCode: String) {
        // Posting Unit signals the component fragment to reset its state after any element is
        // added.
        activity.getViewModel().resetComponentFragmentStateLiveData.value = Unit
    }

    /**
     * Undo and redo both rebuild the real-light list from the restored elements.
     */
    override fun undo(elements: JSONArray) {
        activity.refreshRealLightList(elements)
    }

    override fun redo(elements: JSONArray) {
        activity.refreshRealLightList(elements)
    }

    override fun onEditFan(macAddress: String?) {
        // Fan editing goes through the mesh manager, including in demo mode.
        activity.getDeviceMeshManager().onEditFan(activity, macAddress)
    }

    override fun onUpdateFirmware(macAddress: String?) {
        // The manager's method is named onUpdateFirework and is called with the same MAC.
        activity.getDeviceMeshManager().onUpdateFirework(activity, macAddress)
    }

    // 查找灯
    override fun onFindLight(macAddress: String?) {
        // Demo lights have no mesh node, so nothing is sent.
        if (activity.isClickDemo) return

        macAddress?.let {
            val fdsNodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(it)
            // The find command goes out only for a known node whose state is not -1; otherwise the
            // user is told and the canvas stops its find indicator for that MAC.
            if (fdsNodeInfo != null && fdsNodeInfo.getFDSNodeState() != -1) {
                val isAddDeviceVisible = vBind.includeAddDevice.clAddDevices.isVisible()
                // When the add-device panel is visible, its list blinks this light continuously
                // and stops the others.
                if (isAddDeviceVisible) {
                    //在添加设备列表中，Find Light 点击后，是一直闪灯，直到停止闪灯为止
                    activity.deviceAddManager?.startCurrentFindLightStateAndStopOther(it)
                }

                activity.getDeviceMeshManager().findLight(fdsNodeInfo.meshAddress)
            } else {    //灯已断开或不存在，直接提示
                ToolUtil.getInstance()
                    .showShort(activity, activity.getString(R.string.scene_word15))
                vBind.canvasView.canvasController.stopFindLightCurrent(it)
            }
        }
    }

    override fun onStopFindLight(macAddress: String?) {
        if (activity.isClickDemo) return

        // Stops the mesh find command first, then the add-device list's blinking if that panel is
        // open.
        activity.getDeviceMeshManager().finishFindLight()

        val isAddDeviceVisible by lazy {
            vBind.includeAddDevice.clAddDevices.isVisible()
        }
        if (isAddDeviceVisible) {
            activity.deviceAddManager?.stopFindLightState()
        }
    }

    override fun onDisconnectBle(macAddress: String?) {
        if (activity.isClickDemo) return

        val connectedFDSNodeInfo = FDSMeshApi.getInstance().getConnectedFDSNodeInfo()
        // True only when the tapped light is the connected one and the mesh has more than one
        // node: with A connected among 3 nodes, tapping A gives true, tapping B gives false.
        val isMoreLightConnected = if (connectedFDSNodeInfo == null) {
            false
        } else {
            if (connectedFDSNodeInfo.macAddress == macAddress) {
                val lightCount = FDSMeshApi.getInstance().getFDSNodes().size
                lightCount > 1
            } else {
                false
            }
        }

        //说明点击的这个的不是连接的任何灯，APP和其他灯是断开的。此时确定连接这个点击的灯，直接断开APP原先的灯即可
        var title =
            if (isMoreLightConnected) activity.getString(R.string.scene_word87)
            else activity.getString(R.string.light_word74)

        //说明当前这个灯，没有和APP断开连接，提示断开连接
        var content = if (isMoreLightConnected) activity.getString(R.string.scene_word81)
        else activity.getString(R.string.light_word82)

        // The actual disconnect is left to DisconnectBleAction after the user answers the
        // dialog.
        CommonDialogs.showYesNoAndNewTitleTipDialog(
            activity, title, content, null,
            DisconnectBleAction(activity, macAddress, this@CanvasEditListener)
        )
    }

    override fun onCreateLightGroup(lightMacAddressList: List<String>) {
        DiagramUtils.log("macAddressList: $lightMacAddressList")

        // In demo mode the canvas is saved and the callback builds the group from these MACs; no
        // mesh call is made.
        if (activity.isClickDemo) {
            //demo，保存已经创建的灯组以及画布
            activity.saveCanvasData(
                CreateLightGroupCallback(
                    activity,
                    lightMacAddressList
                )
            )
            return
        }

        //调用SDk创建组
        activity.getGroupMeshAndFunManager()
            .onCreateLightGroup(lightMacAddressList, CreateLightGroupResultCallback(activity))
    }

    override fun onCancelAssociation(macAddress: String?) {
        // Association is cancelled in the add-device list only while that panel is visible and a
        // MAC is given.
        val isAddDeviceVisible by lazy {
            vBind.includeAddDevice.clAddDevices.isVisible()
        }
        if (isAddDeviceVisible && macAddress != null) {
            activity.deviceAddManager?.findItemCancelAssociation(macAddress)
        }
    }
}
