/*
 * Manages mesh fixtures and groups: renaming, taking devices off the network, creating groups,
 * changing group membership and deleting groups, and mirroring each result into FixtureNode rows.
 * Most public operations branch three ways: demo mode only edits the local database, remote-help
 * mode sends an order through OperateOrderApi, and otherwise FDSMeshApi does the work and local
 * rows change after it reports success. Membership changes go through onGroupSubscribeOrNot, which
 * walks a node list one node at a time, moving on from inside each configSubscribe callback and
 * keeping its position and counts in class fields. Callers reset those fields before each walk, so
 * two walks must not overlap; the second walk in a group edit starts only from the first walk's
 * callback.
 */
package com.lorreto.ble.mesh.ui.home.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.base.BaseViewModel
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkRemoveCallback
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.api.bean.RenameBean
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description : 灯清等管理操作帮助类
 */
class FixtureManagerViewModel : BaseViewModel() {

    /**
     * Position of the current subscribe walk in its node list; advanced after each node, including
     * skipped ones, and set back to 0 by resetCountAndIndex.
     */
    private var subscribeOrNotIndex = 0

    /**
     * Successful configSubscribe results in the current walk; the walk reports success when this
     * is above zero, so 1 success out of 5 nodes still reports true.
     */
    private var subscribeSuccessCount = 0

    /**
     * Failed configSubscribe results in the current walk; reset together with the other counters.
     */
    private var subscribeFailCount = 0

    /**
     * Nodes subscribed during the latest subscribe walk. It is emptied only when a subscribe walk
     * starts at index 0, so unsubscribe walks and resetCountAndIndex leave it unchanged.
     */
    var subscribeSuccessFixtureNodeList: MutableList<FixtureNode> = arrayListOf()
        private set

    /**
     * Built on first use and destroyed in onCleared.
     */
    private val fdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper by lazy {
        MeshNetWorkAddOrRemoveHelper()
    }

    /**
     * 当前编辑的组重命名
     */
    fun doFixtureGroupNodeRename(
        newGroupName: String,
        fixtureNode: FixtureNode,
        fdsGroupInfo: FDSGroupInfo? = null,
        isDemo: Boolean = false,
    ): Boolean {
        // Demo mode renames only the local row and reports success without touching the mesh.
        if (isDemo) {
            fixtureNode.productName = newGroupName
            fixtureNode.syncFixtureNode2DataBase()
            return true
        }
        // Remote-help mode sends the rename by group address and updates the local name at once,
        // so true here means the order was sent, not that the mesh applied it.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            OperateOrderApi.onRemoteRenameGroup(fixtureNode.address, newGroupName)
            fixtureNode.productName = newGroupName
            fixtureNode.syncFixtureNode2DataBase()
            return true
        }
        //编辑组名称
        (fdsGroupInfo
            ?: FDSMeshApi.getInstance()
                .getGroupByAddress(fixtureNode.address)).let { fdsGroupInfo ->
            if (fdsGroupInfo == null) return false
            // The given group info is used when present, otherwise it is looked up by the node's
            // address; the local name changes only after the mesh rename succeeds.
            if (FDSMeshApi.getInstance().renameGroup(fdsGroupInfo, newGroupName)) {
                fixtureNode.productName = newGroupName
                fixtureNode.syncFixtureNode2DataBase()
                return true
            }
        }
        // Reached when renameGroup reports failure; the local row is left as it was.
        return false
    }

    /**
     * 当前编辑的单灯重命名
     */
    fun doFixtureNodeRename(
        newName: String,
        fixtureNode: FixtureNode,
        fdsNodeInfo: FDSNodeInfo? = null,
        isDemo: Boolean = false,
    ): Boolean {
        // Demo mode renames only the local row.
        if (isDemo) {
            fixtureNode.productName = newName
            fixtureNode.syncFixtureNode2DataBase()
            return true
        }
        // Remote-help rename is keyed by MAC address, unlike the group rename, which uses the mesh
        // address.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            OperateOrderApi.onRemoteRenameNode(fixtureNode.macAddress, newName)
            fixtureNode.productName = newName
            fixtureNode.syncFixtureNode2DataBase()
            return true
        }
        (fdsNodeInfo ?: FDSMeshApi.getInstance()
            .getFDSNodeInfoByMeshAddress(fixtureNode.address)).let { fdsNode ->
            if (fdsNode == null) return false

            // The rename call takes a batch, so a single entry is wrapped in a list.
            val fdsRenameBeanList: ArrayList<RenameBean> = arrayListOf()
            // The mesh name gets a suffix of the MAC's last four characters without colons, so
            // "Desk" becomes "Desk-" plus those characters; productName below keeps the plain
            // name.
            fdsNode.name = "$newName-${fdsNode.macAddress.last4StringNoneColon()}"
            fdsRenameBeanList.add(RenameBean(fdsNode.meshAddress, fdsNode.name))
            //编辑节点名称
            if (FDSMeshApi.getInstance().renameFDSNodeInfo(fdsRenameBeanList)) {
                fixtureNode.productName = newName
                fixtureNode.syncFixtureNode2DataBase()
                return true
            }
        }
        // Reached when the node is unknown to the mesh or the rename fails.
        return false
    }

    /**
     * Takes several devices off the mesh and deletes the local rows of those reported as finished.
     * In remote-help mode only the batch order is sent and onCompleteEvent is not invoked.
     */
    fun doFixtureDisconnectList(
        activity: Activity,
        projectId: Long,
        disConnectFixtureList: List<FDSNodeInfo>,
        fixtureNodeList: List<FixtureNode>? = null,
        onCompleteEvent: ((Boolean, List<FDSNodeInfo>) -> Unit),
    ) {
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            OperateOrderApi.onRemoteBatchRemoveNode(disConnectFixtureList.map { it.macAddress })
            return
        }
        // 已连接的设备列表
        fdsAddOrRemoveDeviceApi.deviceRemoveNetWork(
            activity,
            disConnectFixtureList,
            object : OnMeshNetWorkRemoveCallback {

                // Per-node results are not used; local cleanup happens once in onComplete.
                override fun onSuccess(fdsNodeInfo: FDSNodeInfo) {

                }

                // Failures are reflected only through isAllSuccess and finishList in onComplete.
                override fun onFail(fdsNodeInfo: FDSNodeInfo) {

                }

                override fun onComplete(
                    isAllSuccess: Boolean,
                    finishList: List<FDSNodeInfo>,
                ) {
                    (fixtureNodeList ?: BoxMultiHelper.queryFixtureNodeList(projectId)).let {
                        // Each finished node is matched to a local row by mesh address, using the
                        // project's stored rows when no list was passed; a finished node with no
                        // matching row is skipped.
                        finishList.forEach { fdsNode ->
                            it.firstOrNull { fxNode -> fxNode.address == fdsNode.meshAddress }
                                ?.let { fxNode ->
                                    fxNode.deleteFixtureNodeFromDataBase()
                                    // The light JSON row tied to the fixture is removed along with
                                    // the fixture row.
                                    fxNode.deleteRelateFixtureLightJsonFromDataBase()
                                }
                        }
                    }
                    // Invoked after the local deletions, so the caller sees the database already
                    // updated.
                    onCompleteEvent.invoke(
                        isAllSuccess,
                        finishList,
                    )
                }
            }
        )
    }

    /**
     * 连接的设备移出网络
     */
    fun doFixtureDisconnect(
        activity: Activity,
        fixtureNode: FixtureNode,
        disConnectFdsNode: FDSNodeInfo? = null,
        onCompleteEvent: ((Boolean) -> Unit),
    ) {
        (disConnectFdsNode
            ?: FDSMeshApi.getInstance()
                .getFDSNodeInfoByMeshAddress(fixtureNode.address))?.let { fdsNode ->
            if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                // The node is resolved before the mode check, so an unknown node reports false
                // through the trailing elvis even in remote-help mode; a known node only sends the
                // disconnect order by MAC and returns without a callback.
                OperateOrderApi.onRemoteDisconnectNode(fdsNode.macAddress)
                return
            }
            // 已连接的设备
            fdsAddOrRemoveDeviceApi.deviceRemoveNetWork(
                activity,
                fdsNode,
                object : OnMeshNetWorkRemoveCallback {

                    // Per-node results are not used for a single removal.
                    override fun onSuccess(fdsNodeInfo: FDSNodeInfo) {

                    }

                    override fun onFail(fdsNodeInfo: FDSNodeInfo) {

                    }

                    override fun onComplete(
                        isAllSuccess: Boolean,
                        finishList: List<FDSNodeInfo>,
                    ) {
                        // The local rows are deleted whatever isAllSuccess says, so a failed
                        // removal still drops the fixture from the database.
                        fixtureNode.deleteFixtureNodeFromDataBase()
                        fixtureNode.deleteRelateFixtureLightJsonFromDataBase()
                        onCompleteEvent.invoke(isAllSuccess)
                    }
                }
            )
        } ?: onCompleteEvent.invoke(false)
    }

    /**
     * 创建组并订阅
     */
    fun onCreateGroupAndSubscribe(
        projectId: Long,
        groupName: String,
        nodeList: List<FixtureNode>,
        isDemo: Boolean = false,
        onlyInOneGroup: Boolean = false,
        onFinishCallback: (Boolean, Boolean, Long) -> Unit,
    ) {
        // Demo mode builds the group row with no mesh address and points each node's parentId at
        // it, reporting (true, false, id).
        if (isDemo) {
            // The group takes the first node's category, or LIGHT when the list is empty.
            val category: Int =
                if (nodeList.isNotEmpty()) nodeList[0].category else CategoryEnum.LIGHT.category

            val fixtureNode = FixtureNode().apply {
                this.projectId = projectId
                this.category = category
                this.isGroup = true
                this.isExpand = true
                this.productName = groupName
                this.timeStamp = System.currentTimeMillis()
            }
            // The sync call returns the row id, which is stored back so the children's parentId
            // and later deletes use it.
            val id = fixtureNode.syncFixtureNode2DataBase()
            fixtureNode.id = id

            // Only light groups get a FixtureLightJson row tied to the project and group id.
            if (category == CategoryEnum.LIGHT.category) {
                FixtureLightJson().initBelongAndJson(projectId, id).syncFixtureLightJson2DataBase()
            }
            nodeList.forEach {
                it.parentId = id
                it.syncFixtureNode2DataBase()
            }
            onFinishCallback.invoke(true, false, id)
            return
        }
        // Remote-help reports (true, true, 0): the second flag marks the remote path and no local
        // row is created, hence id 0.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            OperateOrderApi.onRemoteCreateGroup(groupName, nodeList.map { it.macAddress })
            onFinishCallback.invoke(true, true, 0)
            return
        }
        // The mesh group is created first; if that fails nothing is written locally.
        val groupInfo = FDSMeshApi.getInstance().createGroup(groupName = groupName)
        if (groupInfo == null) {
            onFinishCallback.invoke(false, false, 0)
            return
        }

        // Same category rule as in demo mode: the first node's category, or LIGHT for an empty
        // list.
        val category: Int =
            if (nodeList.isNotEmpty()) nodeList[0].category else CategoryEnum.LIGHT.category

        val fixtureNode = FixtureNode().apply {
            this.projectId = projectId
            this.category = category
            this.isGroup = true
            this.isExpand = true
            // The row takes address and name from the mesh group info, not from groupName
            // directly.
            this.address = groupInfo.address
            this.productName = groupInfo.name
            this.timeStamp = System.currentTimeMillis()
        }
        val id = fixtureNode.syncFixtureNode2DataBase()
        fixtureNode.id = id

        // As in demo mode, only light groups get a FixtureLightJson row.
        if (category == CategoryEnum.LIGHT.category) {
            FixtureLightJson().initBelongAndJson(projectId, id).syncFixtureLightJson2DataBase()
        }

        // Nodes unknown to the mesh are left out of the walk. If none are found the walk ends at
        // once with false, and the new group is then removed.
        val fdsNodeList = arrayListOf<FDSNodeInfo>()
        nodeList.forEach {
            FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(it.address)?.let { fdsNode ->
                fdsNodeList.add(fdsNode)
            }
        }

        // Counters must be zero before the walk, because onGroupSubscribeOrNot reads them as its
        // starting state.
        resetCountAndIndex()
        onGroupSubscribeOrNot(true, fdsNodeList, nodeList, groupInfo, fixtureNode, { isSuccess, groupId ->
            if (!isSuccess) {
                //订阅失败，创建的组直接删除
                runCatching {
                    // A group with no subscribed node is removed from the mesh. Its local rows are
                    // deleted only if that removal succeeded.
                    val result = FDSMeshApi.getInstance().removeGroup(groupInfo)
                    if (result) {
                        // groupId is the new row's id, so this deletes the group row just created.
                        BoxMultiHelper.deleteFixtureNodeById(groupId)
                        fixtureNode.deleteRelateFixtureLightJsonFromDataBase()
                    }
                    result
                }.onFailure {
                    // runCatching's value is discarded; an exception during removal is only
                    // logged.
                    logD(TAG, "建组失败后，空组删除也有问题：${it.message}")
                }
            }
            // Called whether or not the empty group was removed; groupId is passed even when its
            // row was deleted.
            onFinishCallback.invoke(isSuccess, false, groupId)
        }, onlyInOneGroup)
    }

    /**
     * 编辑组里的设备（先订阅，再取消订阅）
     */
    fun onEditGroupAndSubscribeByDisSubscribe(
        mGroupNode: FixtureNode,
        subscribeNodeList: List<FixtureNode>,
        disSubscribeNodeList: List<FixtureNode>,
        isDemo: Boolean = false,
        onlyInOneGroup: Boolean = false,
        onFinishCallback: (Boolean, Boolean, Long) -> Unit,
    ) {
        // Demo mode sets productName from fixtureShowName, attaches the nodes to subscribe and
        // detaches the others by parentId 0.
        if (isDemo) {
            mGroupNode.apply {
                this.productName = this.fixtureShowName
                this.timeStamp = System.currentTimeMillis()
            }
            val groupId = mGroupNode.syncFixtureNode2DataBase()
            subscribeNodeList.forEach {
                it.parentId = groupId
                it.syncFixtureNode2DataBase()
            }
            disSubscribeNodeList.forEach {
                it.parentId = 0
                it.syncFixtureNode2DataBase()
            }
            onFinishCallback.invoke(true, false, groupId)
            return
        }
        // Remote-help sends both lists by MAC address in one order and reports (true, true, 0).
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            OperateOrderApi.onRemoteEditGroup(
                mGroupNode.address,
                subscribeNodeList.map { it.macAddress },
                disSubscribeNodeList.map { it.macAddress })
            onFinishCallback.invoke(true, true, 0)
            return
        }
        // An unknown group aborts before any local change.
        val groupInfo = FDSMeshApi.getInstance().getGroupByAddress(mGroupNode.address)
        if (groupInfo == null) {
            onFinishCallback.invoke(false, false, 0)
            return
        }
        // The group row is saved before any subscription work, so its name and timestamp are
        // stored even if every node then fails.
        mGroupNode.apply {
            this.productName = this.fixtureShowName
            this.timeStamp = System.currentTimeMillis()

        }.syncFixtureNode2DataBase()
        // Resolves mesh infos for a list, resets the shared counters and starts a walk; each call
        // reuses the same fields, so calls must not overlap.
        val dealSubscribeOrNot: ((List<FixtureNode>, Boolean, (Boolean, Long) -> Unit) -> Unit) =
            { nodeList, isSubscribe, onCallback ->
                val fdsNodeList = arrayListOf<FDSNodeInfo>()
                nodeList.forEach {
                    FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(it.address)
                        ?.let { fdsNode ->
                            fdsNodeList.add(fdsNode)
                        }
                }
                resetCountAndIndex()
                onGroupSubscribeOrNot(isSubscribe,
                    fdsNodeList,
                    nodeList,
                    groupInfo,
                    mGroupNode,
                    onCallback,
                    onlyInOneGroup)
            }
        // Subscribing runs first and unsubscribing starts only from its callback. Neither walk's
        // success flag is read, so the final callback always reports true with the group id.
        dealSubscribeOrNot.invoke(subscribeNodeList, true) { _, groupId ->
            if (disSubscribeNodeList.isEmpty()) {
                onFinishCallback.invoke(true, false, groupId)
            } else
                dealSubscribeOrNot.invoke(disSubscribeNodeList, false) { _, _ ->
                    onFinishCallback.invoke(true, false, groupId)
                }
        }
    }

    /**
     * Adds nodes to an existing group; demo mode edits rows only, and an unknown group reports
     * (false, 0). onlyInOneGroup keeps its default false here.
     */
    fun onGroupSubscribe(
        nodeList: List<FixtureNode>,
        groupNode: FixtureNode,
        fdsGroupInfo: FDSGroupInfo? = null,
        isDemo: Boolean = false,
        onFinishCallback: (Boolean, Long) -> Unit,
    ) {
        // changeBelongGroup links each node to the group's id and address locally.
        if (isDemo) {
            nodeList.forEach {
                it.changeBelongGroup(groupNode.id, groupNode.address)
                it.syncFixtureNode2DataBase()
            }
            onFinishCallback.invoke(true, groupNode.id)
            return
        }
        (fdsGroupInfo ?: FDSMeshApi.getInstance()
            .getGroupByAddress(groupNode.address))?.let { group ->
            val fdsNodeList = arrayListOf<FDSNodeInfo>()
            nodeList.forEach {
                FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(it.address)?.let { fdsNode ->
                    fdsNodeList.add(fdsNode)
                }
            }
            // Counters reset so this walk starts from index 0.
            resetCountAndIndex()
            onGroupSubscribeOrNot(true,
                fdsNodeList,
                nodeList,
                group,
                groupNode,
                onFinishCallback,
            )
        } ?: onFinishCallback.invoke(false, 0)
    }

    /**
     * Removes nodes from an existing group, mirroring onGroupSubscribe with isSubscribe false.
     */
    fun onGroupDisSubscribe(
        nodeList: List<FixtureNode>,
        groupNode: FixtureNode,
        fdsGroupInfo: FDSGroupInfo? = null,
        isDemo: Boolean = false,
        onFinishCallback: (Boolean, Long) -> Unit,
    ) {
        if (isDemo) {
            nodeList.forEach {
                // changeNotBelongGroup detaches each node locally.
                it.changeNotBelongGroup()
                it.syncFixtureNode2DataBase()
            }
            onFinishCallback.invoke(true, groupNode.id)
            return
        }
        (fdsGroupInfo ?: FDSMeshApi.getInstance()
            .getGroupByAddress(groupNode.address))?.let { group ->
            val fdsNodeList = arrayListOf<FDSNodeInfo>()
            nodeList.forEach {
                FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(it.address)?.let { fdsNode ->
                    fdsNodeList.add(fdsNode)
                }
            }
            // Counters reset so this walk starts from index 0.
            resetCountAndIndex()
            onGroupSubscribeOrNot(false,
                fdsNodeList,
                nodeList,
                group,
                groupNode,
                onFinishCallback,
            )
        } ?: onFinishCallback.invoke(false, 0)
    }

    /**
     * Processes fdsNodeList[subscribeOrNotIndex], then re-enters itself from the configSubscribe
     * callback with the index advanced, so nodes are handled strictly one after another. nodeList
     * supplies the local rows to update, matched by mesh address.
     */
    private fun onGroupSubscribeOrNot(
        isSubscribe: Boolean,
        fdsNodeList: List<FDSNodeInfo>,
        nodeList: List<FixtureNode>,
        fdsGroupInfo: FDSGroupInfo,
        groupNode: FixtureNode,
        onFinishCallback: (Boolean, Long) -> Unit,
        onlyInOneGroup: Boolean = false,
    ) {
        // Clearing only at index 0 keeps the list intact while later steps of the same walk
        // re-enter this method.
        if (subscribeOrNotIndex == 0 && isSubscribe) subscribeSuccessFixtureNodeList.clear()
        // End of walk: with 3 nodes the walk finishes when the index reaches 3. An empty list ends
        // at once with false, since no success was counted.
        if (subscribeOrNotIndex >= fdsNodeList.size) {
            val isSuccess = subscribeSuccessCount > 0
            // Counters are reset before the callback is posted, so a follow-up walk started from
            // the callback begins clean.
            resetCountAndIndex()
            val groupId = groupNode.id
            // Posted through viewModelScope on the main dispatcher, so it is delivered
            // asynchronously and dropped once the view model is cleared.
            viewModelScope.launch(Dispatchers.Main) {
                onFinishCallback.invoke(isSuccess, groupId)
            }
            return
        }
        val fdsNodeInfo = fdsNodeList[subscribeOrNotIndex]
        // 状态为 -1 的节点直接跳过
        if (fdsNodeInfo.fdsNodeState == -1) {
            // Skipped nodes count as neither success nor failure, so a list whose nodes all have
            // state -1 reports false.
            subscribeOrNotIndex++
            onGroupSubscribeOrNot(isSubscribe,
                fdsNodeList,
                nodeList,
                fdsGroupInfo,
                groupNode,
                onFinishCallback,
                onlyInOneGroup
            )
            return
        }
        // Kept as a deferred action so the optional removal from a previous group can finish
        // before subscribing.
        val doSubscribe = {
            FDSMeshApi.getInstance()
                .configSubscribe(fdsNodeInfo,
                    fdsGroupInfo,
                    isSubscribe) { isSuccess ->
                    if (isSuccess) {
                        // One timestamp is shared by the group row and the node row for this step.
                        val currentTimeMillis = System.currentTimeMillis()
                        groupNode.timeStamp = currentTimeMillis
                        groupNode.syncFixtureNode2DataBase()
                        // If no local row matches, the mesh success still counts toward the
                        // result.
                        nodeList.find { it.address == fdsNodeInfo.meshAddress }?.let {
                            if (isSubscribe) {
                                it.changeBelongGroup(groupNode.id, fdsGroupInfo.address)
                                subscribeSuccessFixtureNodeList.add(it)
                            } else {
                                it.changeNotBelongGroup()
                            }
                            it.timeStamp = currentTimeMillis
                            it.syncFixtureNode2DataBase()
                        }
                        subscribeSuccessCount++
                    } else {
                        subscribeFailCount++
                    }
                    // The next node is started only from this callback, which keeps configuration
                    // requests sequential.
                    subscribeOrNotIndex++
                    onGroupSubscribeOrNot(isSubscribe,
                        fdsNodeList,
                        nodeList,
                        fdsGroupInfo,
                        groupNode,
                        onFinishCallback,
                        onlyInOneGroup
                    )
                }
        }
        // With onlyInOneGroup, the node is first unsubscribed from the first group the mesh
        // reports for it. That result is ignored and doSubscribe runs either way; if the reported
        // group is the target group itself, the node is removed and then added again.
        if (isSubscribe && onlyInOneGroup) {
            FDSMeshApi.getInstance()
                .getGroupByDeviceAddressFirst(fdsNodeInfo.meshAddress)?.let { group ->
                    FDSMeshApi.getInstance()
                        .configSubscribe(fdsNodeInfo,
                            group,
                            false) {
                            nodeList.find { it.address == fdsNodeInfo.meshAddress }?.let {
                                val currentTimeMillis = System.currentTimeMillis()
                                it.changeNotBelongGroup()
                                it.timeStamp = currentTimeMillis
                                it.syncFixtureNode2DataBase()
                                // The previous parent row, if one is found, gets the same
                                // timestamp so it is written as changed.
                                it.findPossibleParentFixtureNode()?.let { node ->
                                    node.timeStamp = currentTimeMillis
                                    node.syncFixtureNode2DataBase()
                                }
                            }
                            // Subscribing to the target group follows the removal from the old
                            // one.
                            doSubscribe.invoke()
                        }
                } ?: doSubscribe()
        } else
            doSubscribe()
    }

    /**
     * 单个设备添加或移除
     */
    fun onSimpleGroupConfigSubscribeOrNot(
        fdsNodeInfo: FDSNodeInfo,
        groupInfo: FDSGroupInfo,
        isSubscribe: Boolean,
        onActionListener: (Boolean) -> Unit,
    ) {
        // Single configuration with no counters and no database updates; the result is posted to
        // the main dispatcher.
        FDSMeshApi.getInstance()
            .configSubscribe(fdsNodeInfo, groupInfo, isSubscribe) { isSuccess ->
                viewModelScope.launch(Dispatchers.Main) {
                    onActionListener.invoke(isSuccess)
                }
            }
    }

    /**
     * Leaves subscribeSuccessFixtureNodeList untouched.
     */
    private fun resetCountAndIndex() {
        subscribeOrNotIndex = 0
        subscribeSuccessCount = 0
        subscribeFailCount = 0
    }

    /**
     * 删除组
     */
    fun removeGroup(
        fixtureNode: FixtureNode,
        fdsGroupInfo: FDSGroupInfo? = null,
        childFixtureNodeList: List<FixtureNode>? = null,
        isDemo: Boolean = false,
    ): Boolean {
        // Demo mode deletes the group row and its light JSON and detaches children by zeroing
        // parentId and parentAddress.
        if (isDemo) {
            fixtureNode.deleteFixtureNodeFromDataBase()
            fixtureNode.deleteRelateFixtureLightJsonFromDataBase()
            childFixtureNodeList?.forEach {
                it.parentId = 0
                it.parentAddress = 0
                it.syncFixtureNode2DataBase()
            }
            return true
        }
        // Remote-help sends the delete order and reports true without deleting local rows.
        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            OperateOrderApi.onRemoteDeleteGroup(fixtureNode.address)
            return true
        }
        (fdsGroupInfo
            ?: FDSMeshApi.getInstance()
                .getGroupByAddress(fixtureNode.address)).let { group ->
            if (group == null) return false
            // Local rows are deleted and children detached only if the mesh removal succeeds.
            val result = FDSMeshApi.getInstance().removeGroup(group)
            if (result) {
                fixtureNode.deleteFixtureNodeFromDataBase()
                fixtureNode.deleteRelateFixtureLightJsonFromDataBase()
                childFixtureNodeList?.forEach {
                    it.parentId = 0
                    it.parentAddress = 0
                    it.syncFixtureNode2DataBase()
                }
            }
            return result
        }
    }

    /**
     * Deletes every group bean whose child list is null or empty; each removal's result is
     * ignored, and no child list is passed, so no child rows change.
     */
    fun removeAllEmptyGroup(
        fixtureNodeList: List<FixtureNodeTreeBean>,
        isDemo: Boolean = false,
    ) {
        fixtureNodeList.forEach {
            if (it.isGroup && it.fixtureNodesInGroup.isNullOrEmpty()) {
                removeGroup(it.fixtureNode, it.fdsGroupInfo, null, isDemo)
            }
        }
    }

    /**
     * Touching the lazy helper here creates it if it was never used, then destroys it; counters
     * are reset as well.
     */
    override fun onCleared() {
        fdsAddOrRemoveDeviceApi.destroy()
        resetCountAndIndex()
        super.onCleared()
    }
}
