/*
 * Drives a tree-shaped fixture list whose flattened rows are titles, groups, fixture nodes and one
 * all-fixtures row, each bound by its own item listener. Most update methods scan `items` for the
 * target row, change fields on that FixtureNodeTreeBean, then call notifyItemChanged with a
 * payload string so the row is partly rebound. Finishing a drag can unsubscribe the moved node
 * from its old group through FixtureManagerViewModel before handing the result to
 * OnSubscribeFinish. A successful drag ends by rewriting every node's priority from the new row
 * order.
 */
package com.lorreto.ble.mesh.ui.home.adapter

import androidx.lifecycle.Lifecycle

import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.safeNotifyItem
import com.lorreto.ble.mesh.meshnetwork.ElectronicMotionState
import com.lorreto.ble.mesh.meshnetwork.FirmwareDotRemindUpdate
import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.widget.tree.BaseTreeNode
import com.lorreto.ble.mesh.widget.tree.BaseTreeNodeAdapter

import com.lorreto.ble.mesh.ktx.dp

class FixtureNodeTreeAdapter(private val lifecycle: Lifecycle) : BaseTreeNodeAdapter() {

    val TAG = "FixtureNodeTreeAdapter"

    internal val isTablet = MineApp.isTablet

    internal val radius12dp = 12f.dp

    private val mTitleItemListener = TitleItemListener()

    private val mItemAllListener = ItemAllListener(this@FixtureNodeTreeAdapter)

    private val mGroupItemListener = GroupItemListener(this@FixtureNodeTreeAdapter)

    private val mNodeItemListener = FixtureNodeItemListener(this@FixtureNodeTreeAdapter)

    /**
     * The lookups below compare nodeType against these same numbers, for example 3 for nodes and 4
     * for the all row, so a renumbering here must be matched there.
     */
    init {
        //类型：1标题，2组，3节点，4总列表
        addItemType(1, mTitleItemListener)
            .addItemType(2, mGroupItemListener)
            .addItemType(3, mNodeItemListener)
            .addItemType(4, mItemAllListener)
    }

    /**
     * 通过mac地址找到节点和所在的位置index
     */
    fun findNodeInfoByMacAddress(macAddress: String): Pair<FixtureNodeTreeBean, Int>? {
        // Linear scan in which only type-3 rows count, so a group with the same address is never
        // returned. Both sides pass through colonMacAddr, so the MACs are compared in one form,
        // and the first match wins. The returned index is a position in `items`, which callers use
        // directly as the adapter position.
        items.forEachIndexed { index, treeNode ->
            if (treeNode is FixtureNodeTreeBean && treeNode.nodeType == 3
                && treeNode.fixtureNode.macAddress.colonMacAddr() == macAddress.colonMacAddr()
            ) {
                val fixtureNodeTreeBean = treeNode
                return Pair(fixtureNodeTreeBean, index)
            }
        }
        return null
    }

    /**
     * 通过mesh地址找到节点和所在的位置index
     */
    fun findNodeInfoByMeshAddress(meshAddress: Int): Pair<FixtureNodeTreeBean, Int>? {
        // Same scan keyed on fixtureNodeAddress; with duplicate mesh addresses only the earliest
        // row is found.
        items.forEachIndexed { index, treeNode ->
            if (treeNode is FixtureNodeTreeBean && treeNode.nodeType == 3
                && treeNode.fixtureNodeAddress == meshAddress
            ) {
                val fixtureNodeTreeBean = treeNode
                return Pair(fixtureNodeTreeBean, index)
            }
        }
        return null
    }

    fun updateNodeMeshStatus(meshAddress: Int, newNodeStatus: Int? = null) {
        val nodeInfo = findNodeInfoByMeshAddress(meshAddress)
        if (nodeInfo != null) {
            // Priority is an explicit status, then 1 for demo nodes, then the FDS state, then -1.
            // For example, null status, not demo and no fdsNodeInfo gives -1.
            nodeInfo.first.localFdsNodeState = newNodeStatus
                ?: if (nodeInfo.first.isDemo) 1 else nodeInfo.first.fdsNodeInfo?.fdsNodeState
                        ?: -1
            // The "payload" argument asks the item listener for a partial rebind instead of a full
            // one.
            notifyItemChanged(
                nodeInfo.second,
                "payload"
            )
            logD(TAG, "刷新了：${nodeInfo.first.fixtureNode.macAddress}的在线状态", false)
        } else {
            logD(TAG, "没找到：${meshAddress}的节点去刷新列表", false)
        }
    }

    /**
     * 刷新节点状态
     */
    fun updateNodeListLocalMeshStatus(meshAddressList: List<Int>) {
        // Scans a copy, so changes to the caller's list during the scan do not affect it.
        val localMeshAddressList: List<Int> = meshAddressList.toList()
        val needRefreshNodeList = arrayListOf<Pair<BaseTreeNode, Int>>()
        items.forEachIndexed { index, treeNode ->
            if (treeNode is FixtureNodeTreeBean && treeNode.nodeType == 3
                && localMeshAddressList.contains(treeNode.fixtureNodeAddress)
            ) {
                logD(TAG, "即将要刷新：${treeNode.fixtureNode.macAddress}的在线状态", false)
                needRefreshNodeList.add(Pair(treeNode, index))
            }
        }
        // One match refreshes just that row with a payload; two or more trigger
        // notifyDataSetChanged, which rebinds every row without a payload. No match only logs.
        if (needRefreshNodeList.isNotEmpty()) {
            if (needRefreshNodeList.size == 1) {
                notifyItemChanged(needRefreshNodeList[0].second, "payload")
            } else {
                notifyDataSetChanged()
            }
        } else {
            logD(TAG, "【updateNodeListLocalMeshStatus】没有找到需要update的Node")
        }
    }

    /**
     * 修改总列表，flag离线状态
     */
    fun updateItemAllOfflineState(isHaveOffline: Boolean) {
        // Only the first isItemAll row is changed, and the loop returns right after it: -1 when
        // any node is offline, otherwise 1.
        items.forEachIndexed { index, treeNode ->
            if (treeNode is FixtureNodeTreeBean && treeNode.isItemAll) {
                treeNode.localFdsNodeState = if (isHaveOffline) -1 else {
                    1
                }
                recyclerView.safeNotifyItem {
                    notifyItemChanged(index, "payload")
                }
                return
            }
        }
    }

    fun updateNodesBatteryPower(meshBatteryPowerList: List<MeshBatteryPowerModel>) {
        meshBatteryPowerList.forEach {
            // Each model must carry fdsNodeInfo; a null one throws here. Models with no matching
            // row are skipped. Each entry costs a full scan of `items`.
            val nodeInfo = findNodeInfoByMacAddress(it.fdsNodeInfo!!.macAddress)
            if (nodeInfo != null) {
                nodeInfo.first.batteryPowerModel = it
                notifyItemChanged(nodeInfo.second, "payload")
            }
        }
    }

    fun updateNodesElectronicMotionLinkState(stateList: List<ElectronicMotionState>) {
        stateList.forEach {
            // Unmatched mesh addresses are ignored; each matched row gets the new state and a
            // payload refresh.
            val nodeInfo = findNodeInfoByMeshAddress(it.meshAddress)
            if (nodeInfo != null) {
                nodeInfo.first.electronicMotionState = it
                notifyItemChanged(nodeInfo.second, "payload")
            }
        }
    }

    fun updateNodesFirmwareRedDotState(stateList: List<FirmwareDotRemindUpdate>) {
        stateList.forEach {
            // Same matching as the motion states; the stored bean drives the firmware red dot on
            // rebind.
            val nodeInfo = findNodeInfoByMeshAddress(it.meshAddress)
            if (nodeInfo != null) {
                nodeInfo.first.firmwareDotRemindBean = it
                notifyItemChanged(nodeInfo.second, "payload")
            }
        }
    }

    /**
     * 拖拽结束后，根据目标组更新节点的分组和排序
     */
    fun onDragFinishEventChangeData(
        managerVM: FixtureManagerViewModel,
        targetGroupFixtureNodeId: Long,
        targetGroupFixtureNodeAddress: Int,
        targetEndPosition: Int,
        onStartOperateEvent: (hasSendCommandEvent: Boolean) -> Unit,
        onEndOperateFinish: (back: Boolean, refreshData: Boolean) -> Unit
    ) {
        // The row at the drop position must be a FixtureNodeTreeBean, or this cast throws.
        val targetBean = getItem(targetEndPosition) as FixtureNodeTreeBean
        // On success, priorities are rewritten before the caller is told, so the caller sees the
        // new order already applied.
        val callback = fun(isSuccess: Boolean, refreshData: Boolean) {
            if (isSuccess) {
                onAfterDragSortNodes()
            }
            onEndOperateFinish(isSuccess, refreshData)
        }
        // A dragged group only changes order. onStartOperateEvent is not called in this branch.
        if (targetBean.isGroup) {
            callback(true, false)
            logD(TAG, "item是组，不是正常节点，只排序")
            return
        }
        // Parent unchanged means a reorder inside the same parent, so no group command is sent and
        // false is reported.
        if (targetBean.fixtureNode.parentId == targetGroupFixtureNodeId) {
            //情况1：此节点就是原始数据节点，没有其他改动
            onStartOperateEvent(false)
            if (targetBean.isInGroup && targetBean.parentNode != null) {
                afterDragMoveChildNode(targetBean.parentNode!!, targetBean)
            }
            callback(true, false)
            return
        }
        // Assumes every row is a FixtureNodeTreeBean, title and all-list rows included.
        val treeNodeDataList = items as List<FixtureNodeTreeBean>
        // The old group is looked up by the node's parent id, and only when the node is currently
        // in a group.
        val originParentNode = if (targetBean.isInGroup) {
            treeNodeDataList.firstOrNull {
                it.fixtureNodeId == targetBean.fixtureNodeParentId
            }
        } else {
            null
        }
        //取消分组，不会有目标组
        val targetGroupNode = treeNodeDataList.firstOrNull {
            it.isGroup && it.fixtureNodeId == targetGroupFixtureNodeId
        }
        // True when at least one group command will be sent, either an unsubscribe from the old
        // group or a subscribe to the new one.
        onStartOperateEvent(originParentNode != null || targetGroupNode != null)
        val listNode = arrayListOf(targetBean.fixtureNode)
        val onDisSubscribeFinish = OnSubscribeFinish(targetGroupNode, targetBean, managerVM, listNode, callback)
        // The node is unsubscribed from its old group first. OnSubscribeFinish then takes the
        // result; with no old group it is told false.
        if (originParentNode != null) {
            // Demo nodes pass null group info. The node is detached from its old parent in the
            // tree whether or not the unsubscribe succeeded.
            managerVM.onGroupDisSubscribe(
                listNode,
                originParentNode.fixtureNode,
                originParentNode.fdsGroupInfo.takeIf { !targetBean.isDemo },
                targetBean.isDemo
            ) { isSuccess, _ ->
                removeNodeFromParentNode(targetBean, true)
                onDisSubscribeFinish(isSuccess)
            }
        } else {
            onDisSubscribeFinish(false)
        }
    }

    /**
     * Priorities count down from items.size over node and group rows only. For example, with 5
     * rows (a title, the all row and three nodes), the nodes get 5, 4 and 3, so higher rows get
     * larger values. Each one is written to the database.
     */
    private fun onAfterDragSortNodes() {
        //排序 sort
        var index = items.size
        items.forEach { treeNode ->
            if (treeNode is FixtureNodeTreeBean && !treeNode.isTitle && !treeNode.isItemAll) {
                val item = treeNode
                item.fixtureNode.priority = index
                item.syncNodeInfo2DataBase()
                logD(TAG, "列表节点：${item.fixtureShowName},排序：${item.fixtureNode.priority}")
                index--
            }
        }
    }

    /**
     * 通知子节点进行switch的变更
     */
    fun notifyItemChildListSwitch(item: FixtureNodeTreeBean): List<FixtureLightJson> {
        // Only online light children follow the parent's switch. A child not present in `items`,
        // such as one under a collapsed group, still has its flag set but is neither refreshed nor
        // returned. The returned list holds only refreshed children for the caller to send on.
        val notifyFixtureLightList = arrayListOf<FixtureLightJson>()
        if (!item.isLight) return notifyFixtureLightList
        item.childNodes?.forEach { treeNode ->
            if (treeNode is FixtureNodeTreeBean) {
                val childBean = treeNode
                if (childBean.isLight && !childBean.isOffline && item.isLight) {
                    childBean.fixtureLightJson!!.isSwitch = (item.isLightSwitch)
                    val childIndex = items.indexOf(treeNode)
                    if (childIndex != -1) {
                        notifyItemChanged(
                            childIndex,
                            "payload_switch"
                        )
                        notifyFixtureLightList.add(childBean.fixtureLightJson!!)
                    }
                }
            }
        }
        return notifyFixtureLightList
    }

    /**
     * 通知父节点进行switch的变更
     */
    fun notifyItemParentNodeSwitch(item: FixtureNodeTreeBean) {
        // Recomputes a light parent's switch from its light children after one child changed.
        val parentNode = item.parentNode ?: return
        if (!item.isLight) {
            return
        }
        if (parentNode is FixtureNodeTreeBean && parentNode.isLight && !parentNode.childNodes.isNullOrEmpty()) {
            // Example: with three light children, three on sets the parent on, three off sets it
            // off, and two on with one off leaves it as it was.
            val allChildNodeSize: Int = parentNode.childNodes!!.count { it is FixtureNodeTreeBean && it.isLight }
            var onCount = 0
            var offCount = 0
            parentNode.childNodes?.forEach { treeNode ->
                if (treeNode is FixtureNodeTreeBean) {
                    val node = treeNode
                    if (node.isLight) {
                        if (node.fixtureLightJson!!.isSwitch) {
                            onCount++
                        } else {
                            offCount++
                        }
                    }
                }
            }
            // Counts are compared with the light children only, so a non-light child does not
            // hold the parent back. Mixed on/off leaves it unchanged.
            if (onCount >= allChildNodeSize) {
                parentNode.fixtureLightJson!!.isSwitch = (true)
            } else if (offCount >= allChildNodeSize) {
                parentNode.fixtureLightJson!!.isSwitch = (false)
            }
            // The parent is refreshed and saved to the database only when its row is present in
            // `items`.
            val index = items.indexOf(parentNode)
            if (index != -1) {
                notifyItemChanged(index, "payload_switch")
                parentNode.fixtureLightJson!!.syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 通知第一层父节点的显示状态改变
     */
    fun notifyItemParentNodeContentText(item: FixtureNodeTreeBean) {
        // Only the direct parent, found by parent id, is refreshed with the content-text payload.
        val firstParentNodeId = item.fixtureNodeParentId
        val node = items.firstOrNull {
            it is FixtureNodeTreeBean && it.fixtureNodeId == firstParentNodeId
        }
        if (node != null) {
            val index = itemIndexOfFirst(node)
            if (index != -1) {
                notifyItemChanged(index, "payload_content_text")
            }
        }
    }

    /**
     * 当删除item后，互动item列表为空的时候，删除互动列表item的title
     * 注意需要在item删除完成之前先去check
     */
    fun notifyItemMotionEmptyTitleTextWhenDeleteMotionItem(item: FixtureNodeTreeBean): BaseTreeNode? {
        // Only does anything for a motion item. If no other motion row remains (the all row and
        // this item itself excluded), the last row is removed when it is a title. This relies on
        // the motion title being the last row. The removed title is returned.
        if (!item.isMotion) return null
        val filterMotionItem = items.firstOrNull {
            it is FixtureNodeTreeBean && it.isMotion && !it.isItemAll && it.fixtureNodeId != item.fixtureNodeId
        }
        if (filterMotionItem == null) {
            val indexOfLast = items.lastIndex
            if (indexOfLast != -1 && items[indexOfLast].nodeType == 1) {
                val motionTitle = items[indexOfLast]
                remove(motionTitle)
                return motionTitle
            }
        }
        return null
    }

    /**
     * 设备的列表中，找出目标组和目标组中的子节点，刷新这些Item
     */
    fun notifyGroupItemAndItChild(targetGroupFixtureNodeId: Long) {
        // The group row is always refreshed; its children are refreshed only when the group is
        // expanded and they are in range of itemCount. These calls pass no payload, so the rows
        // are fully rebound.
        items.forEachIndexed { index, treeNode ->
            if (treeNode is FixtureNodeTreeBean && treeNode.isGroup && treeNode.fixtureNodeId == targetGroupFixtureNodeId) {
                val group = treeNode
                if (group.isExpand) {
                    group.childNodes?.forEach { child ->
                        val indexOfFirst = items.indexOf(child)
                        if (indexOfFirst in 0 until itemCount) {
                            notifyItemChanged(indexOfFirst)
                        }
                    }
                }
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Callbacks for actions the item listeners cannot finish alone.
     */
    interface ActionAppendListener {

        /**
         * isSeekEnd separates the final seek value from values sent while still dragging.
         */
        fun onSeekIntensityOrder(item: FixtureNodeTreeBean, isSeekEnd: Boolean)

        /**
         * 两种调用，可以传一个，可以传两个
         */
        fun onAsyncBatchSaveFixtureInfo(
            fixtureNodeList: List<FixtureNode>? = null,
            fixtureLightJsonList: List<FixtureLightJson>? = null
        )
    }

    /**
     * Null until set, so callers must handle a missing listener.
     */
    var mActionAppendListener: ActionAppendListener? = null

    fun setActionAppendListener(mActionAppendListener: ActionAppendListener) {
        this.mActionAppendListener = mActionAppendListener
    }

    /**
     * Set from outside through setTotalFixtureCount.
     */
    internal var totalFixtureCount = 0

    fun setTotalFixtureCount(total: Int) {
        this.totalFixtureCount = total
    }

    /**
     * 获取总列表的节点
     */
    fun getTotalItem(): FixtureNodeTreeBean? {
        // Returns the first type-4 row, or null when it is missing or is not a
        // FixtureNodeTreeBean.
        val totalNode = items.firstOrNull { it.nodeType == 4 }
        if (totalNode is FixtureNodeTreeBean) {
            return totalNode
        }
        return null
    }

    /**
     * 更新Node的内容显示
     */
    fun notifyTotalItemContentText() {
        // Does nothing when there is no all row or its index cannot be found.
        val itemAllNode = getTotalItem()
        if (itemAllNode != null) {
            val index = itemIndexOfFirst(itemAllNode)
            if (index != -1) {
                notifyItemChanged(index, "payload_content_text")
            }
        }
    }

}
