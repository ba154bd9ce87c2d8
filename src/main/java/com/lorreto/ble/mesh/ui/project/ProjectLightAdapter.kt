/*
 * Keeps a two-level project list of light groups and their nodes in sync with the local database,
 * the mesh network and the remote-help channel. Group rows are ProjectLightInfo and use view type
 * 0; every other row uses type 1. The find methods scan the flat data list for a node, and the
 * refresh methods write a new state into that node and redraw its row on the main thread. Drag,
 * removal and switch actions first change mesh subscriptions or send remote orders, then save
 * NodeBean or GroupBean records through BoxMultiHelper, and finally refresh the list or the
 * activity's master switch icon. Several methods cast the adapter context to ProjectActivity, so
 * this adapter needs that activity as its host.
 */
package com.lorreto.ble.mesh.ui.project

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.base.mesh.api.main.MeshLogin
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.meshnetwork.ElectronicMotionState
import com.lorreto.ble.mesh.meshnetwork.MeshBatteryPowerModel
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkRemoveCallback
import com.lorreto.ble.mesh.ui.light_api.LightOrderDataChangeApi
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo

class ProjectLightAdapter(
    private val activity: Activity,
    private val fdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper,
    private val actionListener: ActionNodeListener
) : BaseNodeAdapter() {

    /**
     * Main-thread handler. Subscription callbacks and delayed remote orders post through it so
     * that notify calls and dialog changes run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    init {
        // Provider type 0 spans the full row for groups. Its number must match the value
        // getItemType returns for ProjectLightInfo.
        addFullSpanNodeProvider(LightGroupProvider(0))
        addNodeProvider(LightNodeProvider(1, actionListener = actionListener))
        // Clicks on the group settings icon are passed to the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_group_set)
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Only two view types exist, so any row that is not a ProjectLightInfo, including
        // non-GDSNodeInfo data, is drawn by the node provider.
        return if (data[position] is ProjectLightInfo) {
            0
        } else {
            1
        }
    }

    /******************  主动刷新通知当前已完成（不需要响应用户操作） ******************/
    /*** 通过mesh节点地址找到对应的节点信息，刷新本地节点状态--外部调用 */
    fun updateNodeByMeshAddress(
        meshAddress: Int,
        newActiveState: Int? = null,
        payload: Any? = null
    ) {
        // If no row has this mesh address, nothing is updated.
        val item = findNodeInfoByMeshAddress(meshAddress)
        if (item != null) {
            onRefreshGdsNodeInfo(item.first, item.second, newActiveState, payload)
        }
    }

    /*** 通过mac地址找到对应的节点信息，刷新本地节点状态-外部调用 */
    fun updateNodeByMacAddress(
        macAddress: String,
        newActiveState: Int? = null,
        payload: Any? = null
    ) {
        val item = findNodeInfoByMacAddress(macAddress)
        if (item != null) {
            onRefreshGdsNodeInfo(item.first, item.second, newActiveState, payload)
        }
    }

    /*** 通过节点macAddress找到对应的节点信息及其下标 */
    fun findNodeInfoByMacAddress(macAddress: String): Pair<GDSNodeInfo, Int>? {
        // Returns the first match. The caller's MAC is passed through colonMacAddr before the
        // check, while the stored node MAC is compared unchanged.
        data.forEachIndexed { index, baseNode ->
            if (baseNode is GDSNodeInfo && baseNode.fdsNodeInfo?.macAddress == macAddress.colonMacAddr()) {
                // The index is a position in data, so callers must add headerLayoutCount before
                // notifying.
                return Pair(baseNode, index)
            }
        }
        return null
    }

    /*** 通过节点meshAddress找到对应的节点信息及其下标 */
    fun findNodeInfoByMeshAddress(meshAddress: Int): Pair<GDSNodeInfo, Int>? {
        data.forEachIndexed { index, baseNode ->
            if (baseNode is GDSNodeInfo && baseNode.fdsNodeInfo?.meshAddress == meshAddress) {
                return Pair(baseNode, index)
            }
        }
        return null
    }

    /*** 主动刷新节点状态-外部调用 */
    fun onRefreshGdsNodeInfo(
        item: GDSNodeInfo,
        index: Int? = null,
        newActiveState: Int? = null,
        payload: Any? = null
    ) {
        // A node with no mesh info cannot be refreshed and is skipped silently.
        val nodeInfo = item.fdsNodeInfo ?: return
        if (newActiveState != null) {
            // A state passed in explicitly always wins. Without one, remote-help mode keeps the
            // locally tracked state, and otherwise the state reported by the mesh is copied.
            item.localFdsNodeState = newActiveState
        } else {
            val activeState = if (MineApp.isSupportRemoteHelp) {
                item.localFdsNodeState
            } else {
                nodeInfo.fdsNodeState
            }
            item.localFdsNodeState = activeState
        }
        handler.post {
            // The index is resolved inside the post, and checked against indices, because the list
            // may change before the runnable runs. indexOf returns -1 for a row that has gone, and
            // the range check then skips it.
            val indexOf = index ?: data.indexOf(item)
            if (indexOf in data.indices) {
                if (payload == null) {
                    // Adapter positions include header views, so the data index is shifted by
                    // headerLayoutCount. A payload lets the provider do a partial bind instead of
                    // a full rebind.
                    notifyItemChanged(indexOf + headerLayoutCount)
                } else {
                    notifyItemChanged(indexOf + headerLayoutCount, payload)
                }
            }
        }
    }


    /*** 更新全部节点电池电量 */
    fun updateNodesBatteryPower(meshBatteryPowerList: List<MeshBatteryPowerModel>) {
        meshBatteryPowerList.forEach {
            // Matches by MAC. Entries whose fdsNodeInfo is null are skipped.
            val item = it.fdsNodeInfo?.let { info -> findNodeInfoByMacAddress(info.macAddress) }
            if (item != null) {
                item.first.batteryPowerModel = it
                // Notifies directly rather than through handler, so this runs on the caller's
                // thread.
                notifyItemChanged(item.second + headerLayoutCount, "payload")
            }
        }
    }

    /*** 更新全部电机连接状态信息  */
    fun updateNodesElectronicMotionLinkState(stateList: List<ElectronicMotionState>) {
        stateList.forEach {
            val item = findNodeInfoByMeshAddress(it.meshAddress)
            if (item != null) {
                // Receiving a motion state for a node marks it as supporting accessories from then
                // on.
                if (!item.first.accessorySupport) {
                    item.first.accessorySupport = true
                }
                item.first.accessoryALive = it.motionStateAlive
                item.first.motionFixtureType = it.motionType
                notifyItemChanged(item.second + headerLayoutCount, "payload")
            }
        }

    }


    /*** 更新组自身 */
    fun updateGroupSelf(groupAddress: Int) {
        data.forEachIndexed { index, item ->
            if (item is ProjectLightInfo) {
                // Stops at the first group row with this address, so at most one row is redrawn.
                if (item.fdsGroupInfo?.address == groupAddress) {
                    handler.post {
                        notifyItemChanged(index + headerLayoutCount)
                    }
                    return
                }
            }
        }
    }

    /******************  主动刷新改变状态（需要响应用户操作） ******************/
    /*** 响应用户操作 同步切换组所有节点开关状态  */
    fun onSwitchGroupAllItem(groupAddress: Int, status: Boolean) {
        try {
            // Applies the switch to each member the mesh API reports. Any exception from that API
            // or from the later steps is caught and printed.
            val groupNodes = FDSMeshApi.getInstance().getGroupFDSNodes(groupAddress)
            if (groupNodes.isNotEmpty()) {
                for (i in groupNodes.indices) {
                    val nodeInfo = groupNodes[i]
                    changeNodeInfo(nodeInfo, status, MineApp.isSupportRemoteHelp)
                }
            }
            // Runs even when the group has no members.
            LightOrderDataChangeApi.changeSourceType(groupAddress, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*** 同步切换单个节点开关状态 */
    private fun changeNodeInfo(fdsNodeInfo: FDSNodeInfo, status: Boolean, isSupRemote: Boolean) {
        //保存到本地数据库进行刷新
        val nodeBean = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)
        // A node missing from the database is skipped, so its row keeps its old state.
        if (nodeBean == null) {
            logD("carl", "当前节点${fdsNodeInfo.macAddress}在数据库中找不到")
            return
        }
        // Remote-help mode reads the state stored locally for the MAC, and otherwise uses the
        // state the mesh reported.
        val nodeState = if (isSupRemote) {
            //远程控制用本地获取状态
            ContentCoverUtil.getCurrentDeviceRemoteState(fdsNodeInfo.macAddress)
        } else {
            //不是远程控制用获取的状态
            fdsNodeInfo.fdsNodeState
        }
        // A state of -1 skips the node: isSwitch is not saved and the row is not redrawn.
        // Otherwise the switch is saved first, then the row is refreshed with that state and a
        // payload.
        if (nodeState != -1) {
            nodeBean.isSwitch = status
            BoxMultiHelper.putDevice(nodeBean)
            updateNodeByMeshAddress(nodeBean.address, nodeState, "payload")
        } else {
            logD("carl", "当前节点不在线或其他状态：${fdsNodeInfo.macAddress}")
        }
    }

    /*** 设备置顶功能 */
    fun onTopDevice(meshAddress: Int, nowTop: Boolean) {
        // The timestamp is updated along with isTop. The toast and the list reload still run if
        // the device is not found.
        BoxMultiHelper.getDevice(meshAddress)?.let {
            it.isTop = nowTop
            it.timeStamp = System.currentTimeMillis()
            BoxMultiHelper.putDevice(it)
        }
        val result =
            if (nowTop) context.getString(R.string.scene_word101) else context.getString(R.string.scene_word102)
        ToolUtil.getInstance().showShort(context, result)
        (context as ProjectActivity).updateListData()
    }

    /*** 从网络中删除节点 */
    fun deviceRemoteOnNet(fdsNodeInfo: FDSNodeInfo?) {
        // A null node is only logged; no removal is attempted and no finish callback reaches the
        // activity.
        if (fdsNodeInfo == null) {
            logD("carl", "从节点中删除某个设备时（deviceRemoteOnNet）遇到空节点")
            return
        }
        fdsAddOrRemoveDeviceApi.deviceRemoveNetWork(activity, fdsNodeInfo,
            object : OnMeshNetWorkRemoveCallback {
                override fun onComplete(
                    complete: Boolean,
                    nodeInfoList: List<FDSNodeInfo>,
                ) {
                    // The outcome is taken from onComplete alone. On failure the remote controller
                    // is told first, and then the activity is told the removal did not finish.
                    if (complete) {
                        onRemoveNodeSuccess(fdsNodeInfo.meshAddress, fdsNodeInfo)
                    } else {
                        onReceiveRemoteRemoveNodeChangeOrder(false, fdsNodeInfo)
                        (context as ProjectActivity).onRemoveNodeFinish(false)
                    }
                }

                // The per-node callbacks take no action here.
                override fun onSuccess(fdsNodeInfo: FDSNodeInfo) {

                }

                override fun onFail(fdsNodeInfo: FDSNodeInfo) {

                }
            })

    }

    /** 移除节点成功后更新本地数据并刷新列表 */
    fun onRemoveNodeSuccess(meshAddress: Int, fdsNodeInfo: FDSNodeInfo) {
        // After the record is saved, the project data is saved and the list reloaded, and
        // onRemoveNodeFinish(true) runs only after that reload. Then the mesh reconnects and the
        // remote side gets a success order.
        val nodeBean = BoxMultiHelper.getDevice(meshAddress)
        if (nodeBean != null) {
            // If the removed node is the one whose id the activity has saved, the activity's
            // last-data flag is cleared.
            if ((context as ProjectActivity).getSaveId() == nodeBean.id) {
                (context as ProjectActivity).setHaveLastData(false)
            }
            BoxMultiHelper.putDevice(nodeBean)
        }

        (context as ProjectActivity).saveProjectData()

        (context as ProjectActivity).updateListData {
            (context as ProjectActivity).onRemoveNodeFinish(true)
        }
        //恢复连接
        MeshLogin.getInstance().autoConnect()
        //响应远程设备删除节点完成
        onReceiveRemoteRemoveNodeChangeOrder(true, fdsNodeInfo)
    }

    /** 远程响应删除节点完成发送给主控 */
    fun onReceiveRemoteRemoveNodeChangeOrder(isSuccess: Boolean, fdsNodeInfo: FDSNodeInfo) {
        // Only devices in receive-remote-help mode report back.
        if (MineApp.isReceiveRemoteHelp) {
            // Sent 200 ms later. The order nests the serialized CommonHelpModel inside the
            // serialized RemoteHelpModel and carries the activity's current mesh network JSON.
            handler.postDelayed({
                val removeNodeBack = RemoteHelpModel(
                    RemoteOrderTypes.removedNode, CommonHelpModel(
                        macAddress = fdsNodeInfo.macAddress,
                        state = isSuccess, netWorkInfo = (context as ProjectActivity).getMeshNetJson()
                    ).toJson()
                ).toJson()
                PassivityRemoteController.instants.sendMsg(removeNodeBack)
            }, 200L)
        }

    }


    /*** 加载中窗口 */
    private val loadDialog = ProDialog("", 23000L)

    private fun showLoading() {
        val activity = context as ProjectActivity
        loadDialog.show(activity.supportFragmentManager, "dragDialog")
        // Once shown, the dialog cannot be cancelled by the user and closes only through a finish
        // method.
        loadDialog.isCancelable = false
    }

    fun finishLoading(isSuccess: Boolean) {
        if (isSuccess) {
            // The success or error text and icon are set, and then the dialog is dismissed
            // straight away.
            loadDialog.switchStatus(context.getString(R.string.scene_word26), R.mipmap.ic_pro_ok)
        } else {
            loadDialog.switchStatus(context.getString(R.string.scene_word27), R.mipmap.ic_pro_error)
        }
        loadDialog.dismiss()
    }

    private fun finishOpLoading(isSuccess: Boolean) {
        if (isSuccess) {
            loadDialog.switchStatus(
                context.getString(R.string.tip_operate_success),
                R.mipmap.ic_pro_ok
            )
        } else {
            loadDialog.switchStatus(
                context.getString(R.string.nfc_add_word5),
                R.mipmap.ic_pro_error
            )
        }
        loadDialog.dismiss()
    }


    /*** 远程响应拖拽节点操作改变节点分组信息，修改本地状态 */
    fun addRemoteDragNode2Change(
        remote: CommonHelpModel,
        fdsNodeInfo: FDSNodeInfo,
        onEndOperateFinish: (status: Boolean) -> Unit
    ) {
        // Of the received values, remote.cancelAddress is stored in newGroupAddress and is the
        // group that gets unsubscribed, while remote.address is stored in oldGroupAddress and is
        // the group that gets subscribed. This matches the sender, addDragNode2Change, which puts
        // the target group in address and the current group in cancelAddress. A value of 0 means
        // no group.
        val cancelAddress = remote.address
        val newGroupAddress = if (remote.cancelAddress != 0) {
            remote.cancelAddress
        } else {
            null
        }

        val oldGroupAddress = if (cancelAddress != 0) {
            remote.address
        } else {
            null
        }

        //订阅完成
        val onOperateFinish: (status: Boolean) -> Unit = {
            //更新界面
            val currentNodeInfo = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)
            if (currentNodeInfo != null) {
                // Each time the subscription chain finishes, successful or not, the received
                // priority is saved and the other nodes are re-sorted around it.
                currentNodeInfo.priority = remote.priority
                BoxMultiHelper.putDevice(currentNodeInfo)
                onAfterRemoteDragSortNodes(
                    oldGroupAddress,
                    newGroupAddress,
                    currentNodeInfo,
                    remote.priority
                )
            }
            onEndOperateFinish(it)
        }
        //取消旧的组订阅，新组订阅
        if (oldGroupAddress != null) {
            // Leaves the current group first. A failure ends the chain with false; on success the
            // node joins the target group.
            onGroupDragDisSubscribe(fdsNodeInfo, newGroupAddress) {
                if (!it) {
                    onOperateFinish(false)
                } else {
                    onGroupDragSubscribe(fdsNodeInfo, oldGroupAddress, onOperateFinish)
                }
            }
            logD("drag", "远程控制存入的新组地址是：$oldGroupAddress")
        } else {
            //新组地址是空的 取消订阅
            onGroupDragDisSubscribe(fdsNodeInfo, newGroupAddress, onOperateFinish)
            logD("drag", "远程控制，组地址是空的，放入非组节点列表")
        }

    }

    /*** 远程响应拖拽后重置节点排序，存入本地 */
    private fun onAfterRemoteDragSortNodes(
        oldGroupAddress: Int?,
        newGroupAddress: Int?,
        currentNodeInfo: NodeBean,
        currentPriority: Int,
    ) {
        // Re-numbers every other node against the moved node's priority. Nodes at or below it
        // count down from that priority, and nodes above it count down from data.size plus that
        // priority. Example: 5 rows and priority 3, with nodes A(5), B(2), C(1) in list order: A
        // becomes 8, B becomes 2, C becomes 1.
        var nodesSize = data.size + currentPriority
        var startPriority = currentPriority
        for (nodeItem in data) {
            //有效节点
            if (nodeItem is GDSNodeInfo) {
                val fdsNodeInfo = nodeItem.fdsNodeInfo
                if (fdsNodeInfo != null) {
                    val meshAddress = fdsNodeInfo.meshAddress
                    val nodeBean = BoxMultiHelper.getDevice(meshAddress)
                    // The moved node itself is skipped because it already holds the received
                    // priority.
                    if (nodeBean != null && nodeBean.macAddress != currentNodeInfo.macAddress) {
                        if (nodeBean.priority <= currentPriority) {
                            //优先级不高于移动节点的，依次排在其后
                            --startPriority
                            nodeBean.priority = startPriority
                        } else {
                            //替换新的节点优先级
                            nodeBean.priority = nodesSize
                            --nodesSize
                        }
                        BoxMultiHelper.putDevice(nodeBean)
                    }
                }
            }
        }
    }

    /*** 移动节点，修改本地状态 */
    fun addDragNode2Change(
        groupAddress: Int?,
        nodePosition: Int,
        onEndOperateFinish: (status: Boolean) -> Unit
    ) {
        // data[nodePosition] must be a GDSNodeInfo. If it is a group row, the cast throws.
        val item = (data[nodePosition] as GDSNodeInfo)
        //拖拽的非灯光节点，目标的组不是当前组，不允许拖
        val groupChanged = item.groupAddress != groupAddress
        // A non-light node may be reordered inside its own group but not moved to another group.
        // The callback gets false and a toast is shown.
        if (item.category != DeviceCategoryEnum.LIGHT.category && groupChanged) {
            onEndOperateFinish(false)
            ToolUtil.getInstance()
                .showShort(context, context.getString(R.string.light_word103))
            return
        }

        //新老组发生了变化
        if (groupChanged) {
            // The loading dialog is shown only when the group changes, and finishLoading is then
            // called 500 ms after the subscription result.
            showLoading()
        }
        //订阅完成
        val onOperateFinish: (status: Boolean) -> Unit = {
            //更新界面
            onAfterDragSortNodes()
            //显示
            if (groupChanged) {
                handler.postDelayed({
                    finishLoading(it)
                }, 500)
            }

            onEndOperateFinish(it)
        }

        // In remote-help mode the move is only sent as orders: movingNode first, then movedNode
        // 500 ms later with the target group, the current group and the priority. No subscription
        // and no onOperateFinish run in this branch.
        if (MineApp.isSupportRemoteHelp) {
            val moving = RemoteOrderTypes.movingNode
            val commonModel = CommonHelpModel(
                macAddress = item.fdsNodeInfo?.macAddress, priority = data.size - 1 - nodePosition
            )
            val movingNode = RemoteHelpModel(moving, commonModel.toJson())
            OperateRemoteController.instants.sendMsg(movingNode.toJson())

            handler.postDelayed({
                val moved = RemoteOrderTypes.movedNode
                val commonModelMoved = CommonHelpModel(
                    macAddress = item.fdsNodeInfo?.macAddress,
                    address = groupAddress ?: 0,
                    cancelAddress = item.groupAddress ?: 0,
                    priority = data.size - 1 - nodePosition
                )
                val movedNodeMoved = RemoteHelpModel(moved, commonModelMoved.toJson())
                OperateRemoteController.instants.sendMsg(movedNodeMoved.toJson())
            }, 500)

        } else {
            logD("drag", "当前新下标是：$nodePosition，旧组地址是${item.groupAddress}")
            // A target of null or 0 means the node is dropped outside any group.
            if (groupAddress != null && groupAddress != 0) {
                onGroupDragDisSubscribe(item.fdsNodeInfo, item.groupAddress) {
                    if (!it) {
                        onOperateFinish(false)
                    } else {
                        onGroupDragSubscribe(item.fdsNodeInfo, groupAddress, onOperateFinish)
                    }
                }
                logD("drag", "当前下标是：$nodePosition,存入的组地址是：$groupAddress")
            } else {
                //新组地址是空的 取消订阅
                onGroupDragDisSubscribe(item.fdsNodeInfo, item.groupAddress, onOperateFinish)
                logD("drag", "当前下标是：$nodePosition，组地址是空的，放入非组节点列表")
            }
        }
    }


    /*** 拖拽结束，重置节点排序，存入本地 */
    private fun onAfterDragSortNodes() {
        // Numbers the nodes from the top of the list downward, starting at data.size, so the
        // topmost node gets the highest priority. Group rows use up no numbers. Example: a list of
        // one group and four nodes gives the nodes 5, 4, 3, 2.
        var priority = data.size
        data.forEach {
            if (it is GDSNodeInfo) {
                val fdsNodeInfo = (it as GDSNodeInfo).fdsNodeInfo
                if (fdsNodeInfo != null) {
                    val meshAddress = fdsNodeInfo.meshAddress
                    val nodeBean = BoxMultiHelper.getDevice(meshAddress)
                    if (nodeBean != null) {
                        nodeBean.priority = priority
                        BoxMultiHelper.putDevice(nodeBean)
                        logD("drag", "nodeItem:${nodeBean.macAddress},排序：${nodeBean.priority}")
                        // The counter drops only when a record is found, so nodes missing from the
                        // database do not leave gaps.
                        --priority
                    } else {
                        logD("drag", "nodeItem 找不到，null了，这个节点没排序成")
                    }
                }
            }
        }

    }


    /*** 节点拖拽订阅组 */
    private fun onGroupDragSubscribe(
        fdsNodeInfo: FDSNodeInfo?,
        newAddress: Int,
        function: (status: Boolean) -> Unit
    ) {
        // A null node ends the chain with false.
        if (fdsNodeInfo == null) {
            //节点为空，订阅结束
            function(false)
            return
        }
        val groupByAddress = FDSMeshApi.getInstance().getGroupByAddress(newAddress)
        // If no group has this address, neither a subscription nor the callback happens, and the
        // chain stops without a result.
        if (groupByAddress != null) {
            onDragGroupSubscribeOrNot(groupByAddress, fdsNodeInfo, true, function)
        }

    }

    /*** 节点拖拽删除旧组 */
    private fun onGroupDragDisSubscribe(
        fdsNodeInfo: FDSNodeInfo?,
        oldGroupAddress: Int?,
        function: (status: Boolean) -> Unit
    ) {
        if (fdsNodeInfo == null) {
            function(false)
            return
        }
        // A null old group means the node is not in a group yet, so there is nothing to leave and
        // the step counts as successful.
        if (oldGroupAddress == null) {
            //老节点地址是空的 成功
            function(true)
            return
        }
        val groupByAddress = FDSMeshApi.getInstance().getGroupByAddress(oldGroupAddress)
        // As in onGroupDragSubscribe, an unknown group address leaves the callback uncalled.
        if (groupByAddress != null) {
            onDragGroupSubscribeOrNot(groupByAddress, fdsNodeInfo, false, function)
        }

    }

    /*** 订阅或取消订阅 */
    private fun onDragGroupSubscribeOrNot(
        fdsGroupInfo: FDSGroupInfo,
        fdsNodeInfo: FDSNodeInfo,
        isSubscribe: Boolean,
        function: (status: Boolean) -> Unit
    ) {
        // The callback's thread is not assumed; the log records it. Each result reaches the caller
        // through handler, on the main thread.
        FDSMeshApi.getInstance().configSubscribe(
            fdsNodeInfo,
            fdsGroupInfo,
            isSubscribe
        ) { status: Boolean ->
            //状态不成功
            if (!status) {
                // On failure the database is left unchanged.
                handler.post {
                    function(false)
                }
                logD(
                    "drag",
                    "组${if (!isSubscribe) "取消订阅" else "订阅"}--失败:${fdsNodeInfo.macAddress}操作成功？:$status"
                )
                return@configSubscribe
            }
            //订阅成功
            if (isSubscribe) {
                val nodeBean = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)
                if (nodeBean != null) {
                    val groupBean = BoxMultiHelper.getGroup(fdsGroupInfo.address)
                    // After a successful subscribe, the node records the group's database id and
                    // name, or 0 and null when the group is not in the database, and is marked as
                    // in a group.
                    nodeBean.groupId = groupBean?.id ?: 0
                    nodeBean.groupName = groupBean?.groupName
                    nodeBean.isInGroup = true
                    BoxMultiHelper.putDevice(nodeBean)
                }
            } else {
                //取消订阅成功
                val nodeBean = BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)
                if (nodeBean != null) {
                    // After a successful unsubscribe, all three group fields are cleared, matching
                    // an ungrouped node.
                    nodeBean.groupId = 0
                    nodeBean.groupName = null
                    nodeBean.isInGroup = false
                    BoxMultiHelper.putDevice(nodeBean)
                }
            }

            // Posted only after the database write, so the next step in the chain reads the
            // updated NodeBean.
            handler.post {
                function(true)
            }
            logD(
                "drag",
                "组${if (!isSubscribe) "取消订阅" else "订阅"}--成功:${fdsNodeInfo.macAddress}操作成功？:$status，线程：${Thread.currentThread().name}"
            )
        }
    }

    //单个设备改变后同步去判断组是否要改变
    fun onNodeChangeSwitchSync(curGdsItem: GDSNodeInfo) {
        if (curGdsItem.fdsNodeInfo == null) {
            return
        }
        // A node missing from the database ends the sync with no changes.
        val nodeBean =
            BoxMultiHelper.getDevice(curGdsItem.fdsNodeInfo!!.meshAddress)
                ?: return
        var firstProjectInfo: ProjectLightInfo? = null
        var firstGroup: GroupBean? = null
        //参与统计的节点/组总数
        var nodeCount = data.size
        //是否开着的
        var nodeOnCount = 0
        //是否关着的
        var nodeOffCount = 0
        val rangeBean = data.size
        for (index in 0 until rangeBean) {
            when (val any = data[index]) {
                is ProjectLightInfo -> {
                    val projectLightInfo = any
                    if (projectLightInfo.isGroup) {
                        val groupBean = BoxMultiHelper.getGroup(
                            projectLightInfo.fdsGroupInfo!!.address
                        )
                        if (groupBean != null) {
                            if (groupBean.isSwitch) {
                                nodeOnCount++
                            } else {
                                nodeOffCount++
                            }
                        }

                        // Finds the group row containing this node, and only when the database has
                        // a group with that address.
                        if (projectLightInfo.fdsGroupInfo!!.address == curGdsItem.groupAddress
                            && groupBean?.address == curGdsItem.groupAddress) {
                            firstProjectInfo = projectLightInfo
                            firstGroup = groupBean
                        }

                    } else {
                        nodeCount--
                    }
                }
                is GDSNodeInfo -> {
                    val gdsNodeInfo = any
                    if (gdsNodeInfo.category == DeviceCategoryEnum.LIGHT.category) {
                        if (BoxMultiHelper.getDeviceSwitch(
                                gdsNodeInfo.fdsNodeInfo!!.meshAddress
                            )
                        ) {
                            nodeOnCount++
                        } else {
                            nodeOffCount++
                        }
                    } else {
                        nodeCount--
                    }
                }
            }
        }
        logD(
            "同步按钮",
            "当前可用的节点/组，总数：$nodeCount,开着个数：$nodeOnCount,关着个数：$nodeOffCount"
        )
        //保存节点数据
        BoxMultiHelper.putDevice(nodeBean)
        var groupChanged = false
        var groupIndex = 0

        if (curGdsItem.isInGroup && curGdsItem.groupAddress != null) {
            if (firstProjectInfo != null && firstGroup != null) {
                if (firstProjectInfo.isGroup) {
                    val oldIsS = firstGroup.isSwitch
                    val sourceBeans = firstProjectInfo.gdsNodeInfoList
                    // Counts the members whose saved switch is on.
                    val onS = sourceBeans?.filter {
                        BoxMultiHelper.getDeviceSwitch(
                            it.fdsNodeInfo!!.meshAddress
                        )
                    }?.size
                    // If the changed node is now on, the group is on only when every member is on.
                    // If it is now off, the group stays on while any member is on. Example: with 3
                    // members and 2 on, the group is off after a switch-on and on after a
                    // switch-off.
                    firstGroup.isSwitch = if (onS != null) {
                        if (nodeBean.isSwitch) {
                            onS >= (firstProjectInfo.gdsNodeInfoList?.size ?: 0)
                        } else {
                            onS > 0
                        }
                    } else false
                    if (firstGroup.isSwitch != oldIsS) {
                        groupChanged = true
                    }
                    BoxMultiHelper.putGroup(firstGroup)
                    groupIndex = data.indexOf(firstProjectInfo)
                    // The group row is redrawn only if its switch state changed.
                    if (groupIndex != -1 && groupIndex < data.size && groupChanged) {
                        notifyItemChanged(groupIndex + headerLayoutCount) //组位置的刷新
                        logD("同步按钮", "刷新了组，下标：$groupIndex")
                    }

                    // In remote-help mode the group's resulting state is always sent, even when it
                    // did not change.
                    if (MineApp.isSupportRemoteHelp && curGdsItem.groupAddress != null) {
                        val deviceSwitchOrder = RemoteOrderTypes.deviceSwitch
                        val commonModel = CommonHelpModel(
                            state = firstGroup.isSwitch, address = curGdsItem.groupAddress!!
                        )
                        val switchOrder = RemoteHelpModel(deviceSwitchOrder, commonModel.toJson())
                        OperateRemoteController.instants.sendMsg(switchOrder.toJson())
                    }
                }
            }
        }

        val activity = context as ProjectActivity
        // The master icon changes only when every counted row is on or every one is off. A mixed
        // state leaves the icon as it is.
        if (nodeOnCount == nodeCount) {
            activity.onLightSwitchToggleIcon(true)
            logD("同步按钮", "开了总开关")
        } else if (nodeOffCount == nodeCount) {
            activity.onLightSwitchToggleIcon(false)
            logD("同步按钮", "关了总开关")
        }
    }

    //组改变后同步刷新总开关状态
    fun onGroupChangeSwitchSync(curItem: ProjectLightInfo) {
        if (curItem.fdsGroupInfo == null) {
            return
        }
        val groupBean = BoxMultiHelper.getGroup(
            curItem.fdsGroupInfo!!.address
        ) ?: return
        //参与统计的节点/组总数
        var itemCount = data.size
        //是否开着的
        var itemOnCount = 0
        //是否关着的
        var itemOffCount = 0
        for (index in 0 until data.size) {
            val any = data[index]
            if (any is ProjectLightInfo) {
                if (any.isGroup) {
                    if (BoxMultiHelper.getGroupSwitch(any.fdsGroupInfo!!.address)) {
                        itemOnCount++
                    } else {
                        itemOffCount++
                    }
                } else {
                    //非组不计入总数
                    --itemCount
                    continue
                }
            } else if (any is GDSNodeInfo) {
                if (any.category == DeviceCategoryEnum.LIGHT.category) {
                    if (BoxMultiHelper.getDeviceSwitch(
                            any.fdsNodeInfo!!.meshAddress
                        )
                    ) {
                        itemOnCount++
                    } else {
                        itemOffCount++
                    }
                } else {
                    //非灯光节点不计入总数
                    --itemCount
                    continue
                }
            }
        }
        logD(
            "同步按钮",
            "当前可用的节点/组，总数：$itemCount,在线个数：$itemOnCount,离线个数：$itemOffCount"
        )

        //保存组数据
        BoxMultiHelper.putGroup(groupBean)

        val sourceBeans = curItem.gdsNodeInfoList
        // Saves each member again from its own database record. Members with no record are left
        // out.
        if (!sourceBeans.isNullOrEmpty()) {
            val nodesList = ArrayList<NodeBean>()
            for (info in sourceBeans) {
                val nodeBean =
                    BoxMultiHelper.getDevice(info.fdsNodeInfo!!.meshAddress)
                if (nodeBean != null) {
                    nodesList.add(nodeBean)
                }
            }
            //保存组内节点数据
            BoxMultiHelper.putDeviceList(nodesList)
        }

        // Unlike onNodeChangeSwitchSync, the master icon update is posted to the main thread here.
        handler.post {
            val activity = context as ProjectActivity
            if (itemOnCount == itemCount) {
                activity.onLightSwitchToggleIcon(true)
                logD("同步按钮", "开了总开关")
            } else if (itemOffCount == itemCount) {
                activity.onLightSwitchToggleIcon(false)
                logD("同步按钮", "关了总开关")
            }
        }
    }

}
