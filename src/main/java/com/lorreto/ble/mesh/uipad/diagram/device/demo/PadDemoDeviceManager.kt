/*
 * Builds and drives a two-part tree list for the demo device panel from BoxMultiHelper data: group
 * rows with their member lights first, then lights that belong to no group. Call initDemoInfoList
 * first. It builds the tree, hands the caller the simulated device-state list, creates the adapter
 * and wires up click and long-click handling, and most later methods reach the list only through
 * that adapter. Each rebuild (getDemoDeviceList) clears and refills
 * mSimulationRealDeviceStateList, the same instance given to the caller, and pushes every group
 * and node to onSyncControlModel2ParamModel. Edits from the parameter pages come back through the
 * onSync and onReName methods, which update the row's bean and redraw the row, and createDemoGroup
 * asks for confirmation and a name before moving lights into a new group.
 */
package com.lorreto.ble.mesh.uipad.diagram.device.demo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.diagrams.bean.RealDeviceState
import com.lorreto.ble.mesh.ui.project.DeviceCategoryEnum
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.bean.PadBaseInfo
import com.lorreto.ble.mesh.uipad.diagram.bean.PadDeviceFoldTitleInfo
import com.lorreto.ble.mesh.uipad.diagram.common.impl.OnTreeNodeClickListener
import com.lorreto.ble.mesh.uipad.diagram.common.tree.TreeNode
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.device.demo.bean.PadDemoNodeInfo
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.main.PadGroupOperateDialog
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * onDemoNodeItemClick and onDemoGroupItemClick run on every click of a light or group row, even if
 * it is already selected. onDemoNodeItemLongClick returns whether a drag actually started.
 * onSyncControlModel2ParamModel is called for each group and node while the tree is built, and
 * again after the adapter reports an edit.
 */
class PadDemoDeviceManager(internal val activity: FragmentActivity,
                           private val viewModel: PadDiagramViewModel,
                           private val onDemoNodeItemClick: (padNodeInfo: PadDemoNodeInfo) -> Unit, //点击列表中的灯
                           private val onDemoNodeItemLongClick: (padNodeInfo: PadDemoNodeInfo, position: Int, itemView: View) -> Boolean, //拖动列表中的灯
                           private val onDemoGroupItemClick: (padDemoGroupInfo: PadDemoGroupInfo) -> Unit, //点击列表中的组
                           private val onSyncControlModel2ParamModel: (isGroupBean: Boolean, paramGroupBean: GroupBean?, paramNodeBean: NodeBean?) -> Unit) {
    private val TAG: String = "PadDemoDeviceManager"
    /**
     * Main-thread handler; the shown code only uses it in destroy, to drop any pending callbacks
     * and messages.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    //示例device列表的适配器及数据
    private var mDemoLightDevicesAdapter: PadDemoDevicesAdapter? = null //demo列表的适配器
    /**
     * Tracks which row is selected so that only one row stays selected: selecting another row
     * cancels this one through the adapter. onCancelSelectLastItem resets it to null.
     */
    private var mDemoLightDeviceLastSelect: TreeNode<PadBaseInfo>? = null //demo列表上次选中的项

    /**
     * Holds one simulated state per light, added in tree build order: grouped lights first, then
     * ungrouped ones. It is a val shared with the caller of initDemoInfoList, so every rebuild
     * changes the caller's list in place.
     */
    private val mSimulationRealDeviceStateList: MutableList<RealDeviceState> = ArrayList()
    //-----------------------------------------------------------------------------------------Demo内部组件事件处理

    fun initDemoInfoList(rvDevices: RecyclerView,
                         onInitSimulationRealDeviceStateList: (deviceList: MutableList<RealDeviceState>) -> Unit,
                         onChangeSwitchInDeviceParamPage: (isGroupBean: Boolean, paramGroupBean: GroupBean?, paramNodeBean: NodeBean?, isInGroupDemo: Boolean) -> Unit
    ) {
        // The tree is built before the callback below, so the caller receives a list that already
        // holds one state per light.
        val demoDeviceList: TreeNode<PadBaseInfo> = getDemoDeviceList()
        //初始化需要模拟的灯列表并回调到外部
        onInitSimulationRealDeviceStateList.invoke(mSimulationRealDeviceStateList)

        // A group row's edit button opens the group operation dialog, anchored on the tapped view
        // and given the row position.
        val onPadEditGroupButtonClick: (View, PadDemoGroupInfo, position: Int) -> Unit = { tagView, item: PadDemoGroupInfo, position: Int ->
            showGroupManagerDialog(item, tagView, position)
        }

        // The adapter gets this wrapper, which writes the edited bean to the database before
        // forwarding to the constructor callback. The non-null assertions require the bean that
        // matches isGroupBean; passing the wrong one throws.
        val onSyncControlModel2ParamModel: (Boolean, GroupBean?, NodeBean?) -> Unit = { isGroupBean: Boolean, paramGroupBean: GroupBean?, paramNodeBean: NodeBean? ->
            if (isGroupBean) {
                BoxMultiHelper.putGroup(paramGroupBean!!)
            } else {
                BoxMultiHelper.putDevice(paramNodeBean!!)
            }
            this@PadDemoDeviceManager.onSyncControlModel2ParamModel.invoke(isGroupBean, paramGroupBean, paramNodeBean)
        }

        mDemoLightDevicesAdapter = PadDemoDevicesAdapter(activity, demoDeviceList, onPadEditGroupButtonClick, onSyncControlModel2ParamModel, onChangeSwitchInDeviceParamPage)
        mDemoLightDevicesAdapter!!.setOnTreeNodeClickListener(object : OnTreeNodeClickListener<PadBaseInfo> {
            // A click marks a light or group row selected and redraws it only if it was not
            // selected already. The matching callback fires every time. After that, the previous
            // selection is cancelled when a different row is now selected.
            override fun onNodeItemClick(treeNode: TreeNode<PadBaseInfo>, baseInfo: PadBaseInfo?, itemView: View, position: Int) {
                if (baseInfo is PadDemoNodeInfo) {
                    val padDemoNodeInfo: PadDemoNodeInfo = baseInfo
                    if (!padDemoNodeInfo.isSelect) {
                        padDemoNodeInfo.isSelect = true
                        mDemoLightDevicesAdapter!!.notifyItemChanged(position)
                    }
                    onDemoNodeItemClick.invoke(baseInfo)
                } else if (baseInfo is PadDemoGroupInfo) {
                    val padDemoGroupInfo: PadDemoGroupInfo = baseInfo
                    if (!padDemoGroupInfo.isSelect) {
                        padDemoGroupInfo.isSelect = true
                        mDemoLightDevicesAdapter!!.notifyItemChanged(position)
                    }
                    onDemoGroupItemClick.invoke(baseInfo)
                }
                if (null != baseInfo) {
                    if (baseInfo.isSelect) {
                        // For example, click light A and then group G: A is the last selection and
                        // differs from G, so A is cancelled and G becomes the last selection.
                        // Clicking A twice cancels nothing.
                        if (mDemoLightDeviceLastSelect != null && mDemoLightDeviceLastSelect != treeNode) {
                            if (mDemoLightDevicesAdapter != null) {
                                mDemoLightDevicesAdapter!!.cancelSelectedItem(mDemoLightDeviceLastSelect!!)
                            }
                        }
                        mDemoLightDeviceLastSelect = treeNode
                    }
                }
            }

            // A long click does nothing for a light that is already on the canvas. Otherwise the
            // callback decides whether a drag started, and only then is the row marked as dragging
            // and redrawn.
            override fun onNodeItemLongClick(treeNode: TreeNode<PadBaseInfo>, baseInfo: PadBaseInfo?, itemView: View, position: Int) {
                if (baseInfo is PadDemoNodeInfo) {
                    val padNodeInfo: PadDemoNodeInfo = baseInfo
                    if (padNodeInfo.isInCanvas) {
                        return
                    }
                    val hasDragging = onDemoNodeItemLongClick.invoke(baseInfo, position, itemView)
                    if (hasDragging) {
                        padNodeInfo.isDragging = hasDragging
                        onNotifyItem(position)
                    }
                }
            }
        })
        // The list shows rows vertically, bound to the adapter built above.
        rvDevices.layoutManager = LinearLayoutManager(activity)
        rvDevices.adapter = mDemoLightDevicesAdapter
    }


    /**
     * 刷新demo 列表
     */
    internal fun refreshDemoList() {
        // Rebuilds the whole tree from the database. This also clears and refills the simulation
        // list and fires the sync callback again for every group and light. When no adapter
        // exists, nothing happens at all.
        if (null != mDemoLightDevicesAdapter) {
            mDemoLightDevicesAdapter!!.setList(getDemoDeviceList())
        }
        mDemoLightDevicesAdapter?.notifyDataSetChanged()
    }

    /**
     * 根据MAC地址查找DemoAdapter上的item
     * @param macAddress
     * @return
     */
    fun findNodeItemAndIndexByMacAddress(macAddress: String): Pair<PadDemoNodeInfo, Int>? {
        // Returns the row's info together with its adapter position. It is null when
        // initDemoInfoList has not run or destroy has cleared the adapter.
        return mDemoLightDevicesAdapter?.findItemNodeByMacAddress(macAddress)
    }

    /**
     * Same lookup as the MAC search, but for group rows, matched on the group's integer address.
     */
    fun findGroupItemAndIndexByAddress(address: Int): Pair<PadDemoGroupInfo, Int>? {
        return mDemoLightDevicesAdapter?.findItemGroupByAddress(address)
    }

    /**
     * 根据MAC地址查找某个Node
     * @param macAddress
     * @return
     */
    fun findItemNodeByMacAddress(macAddress: String): NodeBean? {
        // Returns only the light's NodeBean and drops the row position.
        return this.mDemoLightDevicesAdapter?.findItemNodeByMacAddress(macAddress)?.first?.nodeBean
    }

    /**
     * 刷新demo列表中某一个item
     * @param position
     */
    fun onNotifyItem(position: Int) {
        // A negative position, which can come from a failed lookup, is logged and ignored instead
        // of reaching the adapter.
        if (position < 0) {
            logD(TAG, "demo刷新某一个越界了")
            return
        }
        mDemoLightDevicesAdapter?.notifyItemChanged(position)
    }

    /**
     * 在亮度和色温控制界面改名后,通知列表更新名字
     * @param macAddress 需要重命名的设备MAC地址
     * @param labelText 新名字
     */
    fun onReName(macAddress: String?, labelText: String?) {
        // A rename writes the new label to both productName and groupName. A null label makes
        // productName empty but leaves groupName null. The row is then saved and redrawn, and
        // nothing happens when the MAC is null or not in the list.
        if (macAddress != null) {
            val pair = findNodeItemAndIndexByMacAddress(macAddress)
            if (pair != null) {
                pair.first.nodeBean!!.productName = labelText ?: ""
                pair.first.nodeBean!!.groupName = labelText
                //修改数据库
                BoxMultiHelper.putDevice(pair.first.nodeBean!!)
                mDemoLightDevicesAdapter?.notifyItemChanged(pair.second)
            }
        }
    }

    /**
     * 参数设置界面改名时候，同步到列表
     * @param paramNodeBean 参数设置界面传回的新数据
     */
    fun onSyncParamNodeBean2ListItem(paramNodeBean: NodeBean) {
        // Swaps in the bean object returned by the parameter page without writing it to the
        // database here. The pair is non-null only when the adapter exists, so the assertion below
        // holds; the "payload" argument asks for a partial rebind of that row.
        val pair = findNodeItemAndIndexByMacAddress(paramNodeBean.macAddress)
        if (pair != null) {
            pair.first.nodeBean = paramNodeBean
            mDemoLightDevicesAdapter!!.notifyItemChanged(pair.second, "payload")
        } else {
            logD(TAG, "demo,找不到列表中对应的节点去同步数据")
        }
    }

    /**
     * 参数设置界面改名时候，同步到列表
     * @param paramGroupBean 参数设置界面传回的新数据
     */
    fun onSyncParamGroupBean2ListItem(paramGroupBean: GroupBean) {
        // Group counterpart of the node sync: the row is matched by the group's address and given
        // the returned GroupBean, with no database write.
        val pair: Pair<PadDemoGroupInfo, Int>? = findGroupItemAndIndexByAddress(paramGroupBean.address)
        if (pair != null) {
            pair.first.groupBean = paramGroupBean
            mDemoLightDevicesAdapter!!.notifyItemChanged(pair.second, "payload")
        } else {
            logD(TAG, "demo,找不到列表中对应的组去同步数据")
        }
    }

    /**
     * 整体取消选中的状态
     */
    fun onCancelSelectLastItem() {
        // Cancels the stored selection through the adapter and forgets it, so the next click does
        // not try to cancel it again.
        val deviceLastSelect: TreeNode<PadBaseInfo>? = this.mDemoLightDeviceLastSelect
        if (null != deviceLastSelect) {
            if (mDemoLightDevicesAdapter != null) {
                mDemoLightDevicesAdapter!!.cancelSelectedItem(deviceLastSelect)
            }
            mDemoLightDeviceLastSelect = null
            logD(TAG, "取消了上次选中列表项mLightDeviceLastSelect")
        }
    }

    /**
     * 当参数页刷新列表中某个组或者节点的开关后，通知列表刷新
     */
    fun onSyncChangeSomeOneSwitchInDemoDeviceList(isGroup: Boolean, id: Long, isSwitch: Boolean) {
        // The adapter applies the switch state either to a group together with its lights, or to
        // the single light with this id.
        mDemoLightDevicesAdapter?.changeGroupWithNodesOrSomeOneNodeSwitch(isGroup, id, isSwitch)
    }

    /**
     * demo列表中的组和节点全部开或者全部关
     * @param isSwitch
     */
    fun onDemoTotalSwitchChange(isSwitch: Boolean) {
        // Walks every tree node, including those under collapsed rows, sets the switch on each
        // group and light bean and saves each one, then redraws the whole list. Title rows match
        // neither check and are skipped.
        val allAdapter = mDemoLightDevicesAdapter
        if (null != allAdapter) {
            val removeTempList: MutableList<TreeNode<PadBaseInfo>>? = allAdapter.getAllNodesContainInVisible()
            if (null != removeTempList) {
                for (treeNode in removeTempList) {
                    if (treeNode.item is PadDemoGroupInfo) {
                        (treeNode.item as PadDemoGroupInfo).groupBean!!.isSwitch = isSwitch
                        BoxMultiHelper.putGroup((treeNode.item as PadDemoGroupInfo).groupBean!!)
                    }
                    if (treeNode.item is PadDemoNodeInfo) {
                        (treeNode.item as PadDemoNodeInfo).nodeBean!!.isSwitch = isSwitch
                        BoxMultiHelper.putDevice((treeNode.item as PadDemoNodeInfo).nodeBean!!)
                    }
                }
            }
        }
        mDemoLightDevicesAdapter?.notifyDataSetChanged()
    }

    /**
     * 当某个要删除的节点从画布删除后，需要在列表刷新是否在画布或者删除
     */
    fun onDemoChangeNodeInCanvasState(macAddressList: MutableList<String>) {
        // Lights whose MAC is in the list are marked as no longer on the canvas, so a long click
        // can drag them again. This flag is not saved to the database.
        val removeTempList: MutableList<TreeNode<PadBaseInfo>>? = mDemoLightDevicesAdapter?.getAllNodesContainInVisible()
        if (null != removeTempList) {
            for (treeNode in removeTempList) {
                if (treeNode.item is PadDemoNodeInfo) {
                    val padNodeInfo: PadDemoNodeInfo = treeNode.item as PadDemoNodeInfo
                    if (macAddressList.contains(padNodeInfo.nodeBean!!.macAddress)) {
                        padNodeInfo.isInCanvas = false
                    }
                }
            }
        }
        mDemoLightDevicesAdapter?.notifyDataSetChanged()
    }

    /**
     * Collects the beans of listed lights found anywhere in the tree. An empty list returns early
     * without calling onAllFinishCallback.
     */
    fun createDemoGroup(lightMacAddressList: MutableList<String>, onAllFinishCallback: () -> Unit) {
        if (lightMacAddressList.isEmpty()) {
            logD(TAG, "没有要处理入组的demo节点")
            return
        }
        var isNeedShowTip = false
        val dealList: MutableList<NodeBean> = ArrayList()
        val relyBuilder: StringBuilder = StringBuilder("")
        val removeTempList: MutableList<TreeNode<PadBaseInfo>>? = mDemoLightDevicesAdapter?.getAllNodesContainInVisible()
        if (null != removeTempList) {
            for (treeNode in removeTempList) {
                if (treeNode.item is PadDemoNodeInfo) {
                    val padNodeInfo: PadDemoNodeInfo = treeNode.item as PadDemoNodeInfo
                    val findInGroupListByMac: String? = lightMacAddressList.firstOrNull { it == padNodeInfo.nodeBean!!.macAddress }
                    if (null != findInGroupListByMac) {
                        // The current group is looked up only when the light is flagged in-group
                        // and has a groupId; otherwise no move warning is built for it.
                        val oldGroupBean: GroupBean? = if (padNodeInfo.nodeBean!!.isInGroup && padNodeInfo.nodeBean!!.groupId != null) {
                            BoxMultiHelper.getGroupByGroupId(padNodeInfo.nodeBean!!.groupId)
                        } else {
                            null
                        }
                        // The name in the warning joins the light's groupName and its MAC. For
                        // example, groupName "Desk" and MAC m give "Desk-m".
                        val newGroupName: String = "${padNodeInfo.nodeBean!!.groupName}-${findInGroupListByMac}"
                        if (oldGroupBean != null) {
                            // Each light that already sits in a group adds one warning line, and
                            // any such line forces the confirmation dialog below.
                            val removeTip: String = String.format(activity.getString(R.string.pad_light_word9), newGroupName, oldGroupBean.groupName) //移除提示
                            relyBuilder.append(removeTip + "\n")
                            isNeedShowTip = true
                        }
                        dealList.add(padNodeInfo.nodeBean!!)
                    }
                }
            }
        }
        if (isNeedShowTip) {
            // The warning lines plus a closing text are shown, and group naming continues only
            // from the dialog's lambda.
            CommonDialogs.showYesNoAndNewTitleTipDialog(activity, activity.getString(R.string.notifyTitle), relyBuilder.toString() + activity.getString(R.string.pad_light_word10)) {
                startCreateGroupShow(dealList, onAllFinishCallback)
            }
        } else {
            startCreateGroupShow(dealList, onAllFinishCallback)
        }
    }

    /**
     * Opens a name-input dialog prefilled with a generated name. The lambda's Boolean result is
     * true after the group is created and false when the name is already used in this project.
     */
    private fun startCreateGroupShow(dealList: MutableList<NodeBean>, onAllFinishCallback: () -> Unit) {
        //新建组
        CommonDialogs.showInputValueByDefaultDialog(activity, activity.getString(R.string.pad_light_word27), "", createGroupName(), {}) { inputGroupName: String ->
            val exitSameNameGroup: GroupBean? = BoxMultiHelper.getGroupList(viewModel.projectId).firstOrNull {
                it.groupName == inputGroupName
            }
            val isOk = if (null == exitSameNameGroup) {
                // The new group gets its id when stored. Each collected light is then pointed at
                // it, flagged in-group and saved, which replaces any earlier membership.
                // refreshDemoList then shows those lights under the new group.
                val createNewGroup: GroupBean = createGroup(inputGroupName)
                for (everyDeal: NodeBean in dealList) {
                    everyDeal.groupId = createNewGroup.id
                    everyDeal.isInGroup = true
                    BoxMultiHelper.putDevice(everyDeal)
                }
                refreshDemoList() //刷新
                onAllFinishCallback.invoke() //完成回调
                true
            } else {
                ToolUtil.getInstance().showShort(activity, activity.getString(R.string.pad_light_word30))
                false
            }
            isOk
        }
    }

    //自动生成一个组名
    private fun createGroupName(): String {
        val groupList: MutableList<GroupBean>? = BoxMultiHelper.queryGroupListByProjectId(viewModel.projectId)
        // The name starts from the group count plus one and moves up while that name is taken.
        // For example, 3 existing groups give "Group4", and no groups give "Group1".
        var index: Int = if (null != groupList && groupList.size > 0) groupList.size + 1 else 1
        // Collisions push the number up. For example, 3 groups with one already named "Group4"
        // give "Group5". A null list skips the loop.
        while (groupList?.any { it.groupName == "Group$index" } == true) {
            index++
        }
        return "Group$index"
    }

    //允许用户自己定义组名
    private fun createGroup(customGroupName: String? = null): GroupBean {
        // The default generated name is used only when no custom name is given. The id returned by
        // put is stored on the bean so callers can assign it to lights.
        val newGroup: GroupBean = GroupBean()
        newGroup.isGroup = true
        newGroup.groupName = customGroupName ?: createGroupName()
        newGroup.projectId = viewModel.projectId //可以得到当前项目Id
        newGroup.id = MineBox.groupBeanBox().put(newGroup)
        return newGroup
    }

    /**
     * The action listener receives the row's info, this manager and the row position, so it can
     * act on this list.
     */
    private fun showGroupManagerDialog(item: PadDemoGroupInfo, tagView: View, position: Int) {
        PadGroupOperateDialog.Builder(activity, tagView)
                .setActionListener(GroupManagerActionListener(item, this, position))
                .show()
    }

    /**
     * 刷新后的示例列表数据
     */
    private fun getDemoDeviceList(): TreeNode<PadBaseInfo> {
        // Clearing first keeps repeated rebuilds from stacking duplicate states;
        // createPadDemoNodeInfo refills the list while the tree below is built.
        if (mSimulationRealDeviceStateList.isNotEmpty()) {
            mSimulationRealDeviceStateList.clear()
        }
        // The root holds an empty PadBaseInfo and is always expanded. Its only children are the
        // two title rows: groups, then ungrouped lights.
        val deviceListAll: TreeNode<PadBaseInfo> = TreeNode(PadBaseInfo())
        deviceListAll.isExpand = true

        //1.组标题
        val groupTitle: PadDeviceFoldTitleInfo = PadDeviceFoldTitleInfo(activity.getString(R.string.light_word7))
        groupTitle.belongTitleType = "TITLE"
        deviceListAll.children.add(TreeNode<PadBaseInfo>(groupTitle).apply {
            isExpand = true
            isCanClickItemExpand = false //避免这个无意义的点击展开闭合
            // Group rows hang under the first title, each group with its own light rows below it.
            children.addAll(getPadGroupInfoList())
        })

        //2.灯的标题
        val deviceTitle: PadDeviceFoldTitleInfo = PadDeviceFoldTitleInfo(activity.getString(R.string.light_word8))
        deviceTitle.belongTitleType = "TITLE"
        deviceListAll.children.add(TreeNode<PadBaseInfo>(deviceTitle).apply {
            isExpand = true
            isCanClickItemExpand = false //避免这个无意义的点击展开闭合
            // Only lights outside any group appear here, so a grouped light is shown once, under
            // its group.
            children.addAll(getPadNodeInfoList())
        })
        return deviceListAll
    }


    /**
     * 取得组列表和其中的设备列表
     * @return 组节点列表，每个组节点下挂着组内的设备节点
     */
    private fun getPadGroupInfoList(): MutableList<TreeNode<PadBaseInfo>> {
        val padGroupInfoList: MutableList<TreeNode<PadBaseInfo>> = ArrayList()
        //和真实列表一样，对组遍历，里面包含的节点也加进去
        val groupList: MutableList<GroupBean> = BoxMultiHelper.queryGroupListByProjectId(viewModel.projectId)
        // Light rows under a group are marked depth 1 and take their expansion from the light's
        // isShow. The group row takes it from groupBean.isShow, and deviceNum is the number of
        // member lights.
        for (index: Int in groupList.indices) {
            val groupBean: GroupBean = groupList[index]
            val nodeList: MutableList<NodeBean> = BoxMultiHelper.queryNodeListByGroupId(groupBean.id)
            val padNodeInfoList: MutableList<TreeNode<PadBaseInfo>> = ArrayList()
            nodeList.mapTo(padNodeInfoList) { node: NodeBean ->
                val padNodeInfo: PadDemoNodeInfo = createPadDemoNodeInfo(node)
                TreeNode<PadBaseInfo>(padNodeInfo).apply {
                    depth = 1
                    isExpand = node.isShow
                }
            }
            val padGroupInfo: PadDemoGroupInfo = PadDemoGroupInfo()
            padGroupInfo.groupBean = groupBean
            padGroupInfo.deviceNum = nodeList.size
            padGroupInfo.belongTitleType = "ABOVE_GROUP"
            padGroupInfoList.add(TreeNode<PadBaseInfo>(padGroupInfo).apply {
                isExpand = groupBean.isShow
                children.addAll(padNodeInfoList)
            })
            //同步组的编辑页的控制小组件数据到Model模型
            onSyncControlModel2ParamModel.invoke(true, groupBean, null)
        }
        return padGroupInfoList
    }


    /**
     * 取得最底下的所有节点（灯）列表
     *
     * @return 不在组内的灯节点列表
     */
    private fun getPadNodeInfoList(): MutableList<TreeNode<PadBaseInfo>> {
        val padNodeInfoList: MutableList<TreeNode<PadBaseInfo>> = ArrayList()
        val nodeList: MutableList<NodeBean> = BoxMultiHelper.queryNodeListByProjectId(viewModel.projectId)
            .filter { nodeBean: NodeBean ->
                val deviceCategory: Int = ContentCoverUtil.getDeviceCategoryAndProductName(nodeBean.symbol).first
                // Only ungrouped lights are kept; the category comes from the light's symbol
                // through ContentCoverUtil. The rest are then sorted by PadNodeComparator before
                // rows are created.
                !nodeBean.isInGroup && deviceCategory == DeviceCategoryEnum.LIGHT.category
            }.toMutableList()
        nodeList.sortWith(PadNodeComparator())
        nodeList.mapTo(padNodeInfoList) { item: NodeBean ->
            val padNodeInfo: PadDemoNodeInfo = createPadDemoNodeInfo(item)
            TreeNode<PadBaseInfo>(padNodeInfo)
        }
        return padNodeInfoList
    }

    /**
     * 构造demo用的节点信息对象
     * @param item 真实数据节点对象
     * @return PadDemoNodeInfo
     */
    private fun createPadDemoNodeInfo(item: NodeBean): PadDemoNodeInfo {
        val padNodeInfo: PadDemoNodeInfo = PadDemoNodeInfo()
        padNodeInfo.belongTitleType = "BOTTOM_NODE"
        // A blank productName, such as one made only of spaces, falls back to groupName, and to an
        // empty string when that is null.
        padNodeInfo.productName = if (item.productName.isBlank()) {
            item.groupName ?: ""
        } else item.productName //处理空白字符串
        padNodeInfo.nodeBean = item
        padNodeInfo.priority = item.priority
        //根据画布中的设备对象Code去比较是否已经在画布中了
        for (element in viewModel.elementCodesInCanvas) {
            if (element.second == item.macAddress) {
                padNodeInfo.isInCanvas = true
                break
            }
        }
        val lightDevice: LightDeviceBean? = BoxMultiHelper.getLightParam(item.symbol)
        val color = viewModel.createDeviceLightColor(activity, item, lightDevice)
        // Every light row built adds one simulated state: its MAC, false, the computed color, and
        // showPower false. The same call pushes the light to the sync callback.
        mSimulationRealDeviceStateList.add(RealDeviceState(item.macAddress, false, color, showPower = false))
        onSyncControlModel2ParamModel.invoke(false, null, item)
        return padNodeInfo
    }

    //-------------------------------------------------------销毁资源
    fun destroy() {
        // After this, calls that go through the adapter do nothing, lookups return null so the
        // sync methods only log, and initDemoInfoList must run again to rebuild the list.
        mHandler.removeCallbacksAndMessages(null)
        mDemoLightDevicesAdapter = null
    }
}
