/*
 * Puts a list of mesh nodes into one new group, and renames, edits or deletes existing groups,
 * keeping the mesh API, the local database and the saved project data in step. A start method
 * shows a blocking progress dialog, resets the shared counters and creates the group.
 * onDeviceListSubscribeGroup then walks the nodes one at a time. onDeviceSubscribeGroup first
 * unsubscribes each node from every old group and then subscribes it to the new one, and its
 * result comes back through the main-looper handler. When the list is done, the result is shown, a
 * group with no successful member is removed, and the dialog closes after a delay. The counters
 * and the dialog are shared fields, so only one grouping run should be in progress at a time.
 */
package com.lorreto.ble.mesh.uipad.diagram.device

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialog.CommonDialogs
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.uipad.diagram.bean.PadGroupInfo
import com.lorreto.ble.mesh.uipad.diagram.util.DeviceAssistUtil
import com.lorreto.ble.mesh.uipad.main.PadGroupOperateDialog
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson

/**
 * 实体分组管理
 */
class PadGroupManager(private val activity: FragmentActivity, private val projectId: Long) {
    private val TAG = "PadGroupMeshManager"
    /**
     * Bound to the main looper, so the subscribe results, the walk to the next node and the
     * delayed dismiss all run on the UI thread, and destroy() can drop any that are still pending.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * The index of the next node to process. Each finished node adds one to exactly one of the two
     * counters below, so after a run success plus fail equals the list size.
     */
    private var subscribeIndex = 0
    private var subscribeSuccessCount = 0
    private var subscribeFailCount = 0
    private var isAddGrouping = false

    /**
     * Set to null by onDismissLoading, so the next showGroupLoading builds a new dialog instead of
     * reusing a dismissed one.
     */
    private var dialog: ProDialog? = ProDialog()

    /**
     * 入组时显示展示的页面
     */
    private fun showGroupLoading() {
        isAddGrouping = true
        dialog = if (dialog == null) {
            ProDialog()
        } else {
            dialog
        }
        // The dialog is made non-cancelable so it stays up for the whole run and is closed only by
        // onDismissLoading.
        dialog!!.show((activity).supportFragmentManager, "ProDialog")
        dialog!!.isCancelable = false
    }

    /**
     * @param isSuccess true：成功 false：失败
     * @param fdsGroupInfo 失败时要删除的组
     */
    private fun showResultDelayDismissGroupLoading(isSuccess: Boolean, fdsGroupInfo: FDSGroupInfo?) {
        if (isSuccess) {
            dialog?.switchStatus(
                (activity).getString(R.string.scene_word24),//入组成功
                R.mipmap.ic_pro_ok
            )
        } else {
            dialog?.switchStatus(
                (activity).getString(R.string.scene_word25),//入组失败
                R.mipmap.ic_pro_error
            )
            // On failure, the group is deleted from the mesh API and then from the database, both
            // looked up by its address. A null group, as passed when group creation failed, skips
            // this step.
            fdsGroupInfo?.let {
                FDSMeshApi.getInstance().removeGroup(it)//将API的删除
                //把DB的删除。
                BoxMultiHelper.getGroup(it.address)?.let { groupBean ->
                    BoxMultiHelper.deleteGroup(groupBean)
                }
            }
        }
        // Runs on both success and failure, so the project data records either the new group or
        // its removal.
        DeviceAssistUtil.getInstance().saveMeshData2Project(projectId)//保存API到工程里。
        // The 800 ms delay keeps the success or failure status visible before the dialog closes.
        // destroy() cancels it if it is still pending.
        mHandler.postDelayed({
            onDismissLoading()
        }, 800)
    }

    /**
     * 关闭加载展示页面
     */
    private fun onDismissLoading() {
        isAddGrouping = false
        dialog?.dismiss()
        dialog = null
    }

    fun startDeviceListSubscribeGroupByFdsNodeList(
        fdsNodeInfoList: MutableList<FDSNodeInfo>,
        fdsGroupName: String? = null,
        onAllFinishCallback: (Int, Int) -> Unit
    ) {
        // An empty list returns before any dialog is shown or any group is created.
        // onAllFinishCallback is never called in this case.
        if (fdsNodeInfoList.size == 0) {
            logD(TAG, "没有要处理入组的设备")
            return
        }
        showGroupLoading()
        subscribeSuccessCount = 0
        subscribeFailCount = 0
        subscribeIndex = 0
        // If the group cannot be created, failure is shown and onAllFinishCallback is not called.
        createGroup(fdsGroupName)?.let {
            onDeviceListSubscribeGroup(it, fdsNodeInfoList) {
                onAllFinishCallback(
                    subscribeSuccessCount,
                    subscribeFailCount
                )
                // This is true when at least one node joined the group. For example, with 3 nodes
                // and 2 failures, 2 < 3 is true and the group is kept. With 3 failures, 3 < 3 is
                // false and the group is removed.
                val result = subscribeFailCount < fdsNodeInfoList.size
                showResultDelayDismissGroupLoading(result, it)
            }
        } ?: run {
            logD(TAG, "建新组后，组实体还空了，没法把设备放进新组")
            showResultDelayDismissGroupLoading(false, null)
        }
    }

    fun startDeviceListSubscribeGroupByMacAddressList(
        macAddressList: List<String>,
        fdsGroupName: String? = null,//自定义组名字
        onAllFinishCallback: (Int, Int) -> Unit
    ) {
        if (macAddressList.size == 0) {
            logD(TAG, "没有要处理入组的设备")
            return
        }
        showGroupLoading()
        subscribeSuccessCount = 0
        subscribeFailCount = 0
        subscribeIndex = 0
        // The group is created before the MAC filter runs. If no known node matches, the filtered
        // list is empty, the walk finishes at once, and 0 < 0 gives failure, so the empty group is
        // removed again.
        createGroup(fdsGroupName)?.let { fdsGroup ->
            val subscribeNodeList = FDSMeshApi.getInstance().getFDSNodes().filter {
                // Nodes are taken from the API's node list, so unknown MACs are dropped, and a MAC
                // listed twice still gives only one node.
                macAddressList.contains(it.macAddress)
            } as MutableList<FDSNodeInfo>
            logD(TAG, "过滤出来，准备入组的设备有：" + Gson().toJson(subscribeNodeList))
            onDeviceListSubscribeGroup(fdsGroup, subscribeNodeList) {
                onAllFinishCallback(subscribeSuccessCount, subscribeFailCount)
                val result = subscribeFailCount < subscribeNodeList.size
                showResultDelayDismissGroupLoading(result, fdsGroup)
            }
        } ?: run {
            showResultDelayDismissGroupLoading(false, null)
            logD(TAG, "建新组后，组实体还空了，没法把设备放进新组")
        }
    }

    /**
     *  ------轮流递归处理设备入组
     */
    private fun onDeviceListSubscribeGroup(
        fdsNewGroupInfo: FDSGroupInfo,
        fdsNodeInfoList: MutableList<FDSNodeInfo>,
        onAllFinishCallback: () -> Unit
    ) {
        // subscribeIndex must have been reset by the caller. Each step moves it forward only after
        // the previous node's callback has arrived, so nodes are processed strictly one after
        // another.
        if (subscribeIndex >= fdsNodeInfoList.size) {//轮流入组设备完毕。
            onAllFinishCallback()
            return
        }
        onDeviceSubscribeGroup(
            fdsNodeInfoList[subscribeIndex],
            fdsNewGroupInfo
        ) { result ->
            if (result) {
                subscribeSuccessCount++
            } else {
                subscribeFailCount++
            }
            subscribeIndex++
            onDeviceListSubscribeGroup(fdsNewGroupInfo, fdsNodeInfoList, onAllFinishCallback)
        }
    }

    /**
     * 处理设备入组
     *
     * 先逐个取消设备已订阅的旧组，旧组删完后，再订阅到新组。
     */
    fun onDeviceSubscribeGroup(
        fdsNodeInfo: FDSNodeInfo,
        fdsNewGroupInfo: FDSGroupInfo? = null,//fdsNewGroupInfo=null时新建一个组
        onFinishSubscribeCallback: (Boolean) -> Unit
    ) {
        //先删除旧组，如果有旧组
        FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(fdsNodeInfo.meshAddress)
            ?.let { fdsOldGroupInfo ->
                FDSMeshApi.getInstance()
                    .configSubscribe(fdsNodeInfo, fdsOldGroupInfo, false) { result ->
                        logD(TAG, "取消订阅组:${fdsNodeInfo.name}:$result")
                        // On a successful unsubscribe, the device row is cleared and the method
                        // calls itself again, so the next old group is found. A node in groups A
                        // and B is taken out of A, then B, and only then subscribed to the new
                        // group.
                        if (result) {
                            //成功，修改数据库，然后重新调一次自己，直到删无可删
                            BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)?.let { deviceBean ->
                                deviceBean.isTop = false
                                deviceBean.isInGroup = false
                                deviceBean.groupId = null
                                deviceBean.groupName = null
                                deviceBean.timeStamp = System.currentTimeMillis()
                                BoxMultiHelper.putDevice(deviceBean)
                            }
                            onDeviceSubscribeGroup(
                                fdsNodeInfo,
                                fdsNewGroupInfo,
                                onFinishSubscribeCallback
                            )
                        } else {
                            // A failed unsubscribe ends this node with false, and it is never
                            // subscribed to the new group.
                            mHandler.post {
                                onFinishSubscribeCallback(false)
                            }
                        }
                    }
            }
        //如果没有旧组，直接增加到新组 前提，新组不为空
            ?: (fdsNewGroupInfo ?: createGroup())?.let { fdsGroupInfo ->
                FDSMeshApi.getInstance().configSubscribe(
                    fdsNodeInfo = fdsNodeInfo,
                    groupInfo = fdsGroupInfo,
                    isSubscribe = true
                ) { result ->
                    logD(TAG, "订阅入组:${fdsNodeInfo.name}:$result")
                    // The database row is changed only when the subscribe succeeded. The group id
                    // and name are read from the database group stored at the same address, and
                    // they stay null if no such row exists.
                    if (result) {
                        BoxMultiHelper.getDevice(fdsNodeInfo.meshAddress)?.let { deviceBean ->
                            val groupBean = BoxMultiHelper.getGroup(fdsGroupInfo.address)
                            deviceBean.isTop = false
                            deviceBean.isInGroup = true
                            deviceBean.groupId = groupBean?.id
                            deviceBean.groupName = groupBean?.groupName
                            deviceBean.timeStamp = System.currentTimeMillis()
                            BoxMultiHelper.putDevice(deviceBean)
                        }
                    }
                    // The result is posted, not called directly, so the counter updates and the
                    // next node's step run on the main looper.
                    mHandler.post {
                        onFinishSubscribeCallback(result)
                    }
                }
            }
        /**
         * 兜底停止掉，新组创建失败时结束。
         */
            ?: run {
                // This fallback calls back directly rather than through mHandler, so it runs on
                // the calling thread.
                onFinishSubscribeCallback(false)
                logD(TAG, "建新组后，组实体还空了，没法把设备放进新组")
            }
    }

    /**
     * Uses the given name, or a generated free name. The group is written to the database under
     * projectId only when the API returned a group, and null is passed on otherwise.
     */
    private fun createGroup(fdsGroupName: String? = null): FDSGroupInfo? {
        var newGroupName = fdsGroupName ?: createGroupName()
        return FDSMeshApi.getInstance().createGroup(newGroupName)?.also { fdsNewGroupInfo ->
            MineApp.appViewModel().insertFdsGroup2Db(projectId, fdsNewGroupInfo)
        }
    }

    private fun createGroupName(): String {
        // The name starts from the current group count and moves up while a group of the project
        // has it. For example, with 3 groups in the mesh API it becomes "Group4".
        var index = FDSMeshApi.getInstance().getGroups().size + 1
        val groupList = BoxMultiHelper.getGroupList(projectId)
        while (groupList.any { it.groupName == "Group$index" }) index++
        return "Group$index"
    }

    /**
     *  --------------------- 入组分组编辑------------------------------
     */

    fun onCreateLightGroup(
        lightMacAddressList: List<String>,
        onAllFinishCallback: (Int, Int) -> Unit
    ) {
        //1.检查是否有已经加入组的灯，单一次，就二级确认警告框
        val sb = StringBuilder("")
        val fdsNodeInfoList = mutableListOf<FDSNodeInfo>()
        // MACs the API does not know are skipped entirely: they are neither grouped nor mentioned
        // in the warning.
        for (i in lightMacAddressList.indices) {
            FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(lightMacAddressList[i])?.let {
                fdsNodeInfoList.add(it)
                // Each node already in a group adds one warning line built from its name, the last
                // four characters of its MAC, and the old group's name.
                FDSMeshApi.getInstance().getGroupByDeviceAddressFirst(it.meshAddress)?.let { fdsOldGroupInfo ->//检查进旧组
                    val macLast4NumberStr = ContentCoverUtil.getMacLast4NumberStr(it.macAddress)
                    val lightName = it.name + "-" + macLast4NumberStr
                    sb.append(
                        String.format(
                            (activity).getString(R.string.pad_light_word9),
                            lightName,
                            fdsOldGroupInfo.name
                        ) + "\n"
                    )
                }
            }
        }
        // If any node is already grouped, the user must confirm first, because joining the new
        // group removes it from the old one. Cancelling does nothing.
        if (sb.length > 0) {
            CommonDialogs.showYesNoAndNewTitleTipDialog(
                (activity), title = (activity).getString(R.string.notifyTitle),
                tips = sb.toString() + (activity).getString(R.string.pad_light_word10)
            ) {
                //点了确定
                startCreateGroupShow(fdsNodeInfoList, onAllFinishCallback)
            }
        } else {
            startCreateGroupShow(fdsNodeInfoList, onAllFinishCallback)
        }
    }

    /**
     * 创建组入组开始操作
     */
    private fun startCreateGroupShow(
        fdsNodeInfoList: MutableList<FDSNodeInfo>,
        onAllFinishCallback: (Int, Int) -> Unit
    ) {
        CommonDialogs.showInputValueByDefaultDialog(
            (activity),
            title = (activity).getString(R.string.pad_light_word27),
            tips = "",
            defaultString = createGroupName(),
            onEmptyInputListener = { }) { name ->
                //判断组名字是否重复
                val hasSameOldName =
                    BoxMultiHelper.getGroupList(projectId).find { it.groupName == name } != null
                if (!hasSameOldName) {
                    startDeviceListSubscribeGroupByFdsNodeList(
                        fdsNodeInfoList,
                        name,
                        onAllFinishCallback
                    )
                } else {
                    ToolUtil.getInstance()
                        .showShort((activity), (activity).getString(R.string.pad_light_word30))
                }
                // The returned flag is handed back to the input dialog. It is true only when the
                // name was accepted and grouping started.
                !hasSameOldName
            }
    }

    /**
     * -----------------------组修改
     */

    /**
     * 显示长按组的信息对话框
     */
    fun showGroupManagerDialog(
        item: PadGroupInfo,
        tagView: View,
        position: Int,
        onFinishCallback: (Int, Boolean, Boolean) -> Unit
    ) {
        // The operate dialog is shown anchored to tagView. The callback gets the list position and
        // two flags: false, false after a rename; false, true after an edit; true, true after a
        // delete.
        PadGroupOperateDialog.Builder((activity), tagView)
            .setActionListener(object : PadGroupOperateDialog.ActionListener {
                override fun onReName() {
                    if (item.groupBean == null) {
                        logD(TAG, "组内的groupBean异常，null")
                        return
                    }
                    val string1 = (activity).getString(R.string.light_word62)
                    CommonDialogs.showInputValueByDefaultDialog(
                        ((activity)),
                        tips = string1,
                        defaultString = item.groupBean!!.groupName ?: "",
                        onEmptyInputListener = {},
                        onCancelListener = {}
                    ) { name ->
                        //判断组名字是否重复
                        val hasSameOldName =
                            BoxMultiHelper.getGroupList(projectId)
                                .find { it.id != item.groupBean!!.id && it.groupName == name } != null
                        if (!hasSameOldName) {
                            // If the API has no group at this address, nothing is renamed and
                            // onFinishCallback is not called, even though the lambda still reports
                            // the name as accepted.
                            FDSMeshApi.getInstance()
                                .getGroupByAddress(item.groupBean!!.address)?.let {
                                    // The new name is set on the database bean first, and then the
                                    // same value is passed to the API rename and saved with
                                    // putGroup.
                                    item.groupBean!!.groupName = name
                                    FDSMeshApi.getInstance()
                                        .renameGroup(it, item.groupBean!!.groupName!!)
                                    //修改数据库
                                    BoxMultiHelper.putGroup(item.groupBean!!)
                                    onFinishCallback(position, false, false)
                                }
                        } else {
                            ToolUtil.getInstance()
                                .showShort(
                                    ((activity)),
                                    (activity).getString(R.string.pad_light_word30)
                                )
                        }
                        !hasSameOldName
                    }
                }

                override fun onEditGroup() {
                    PadManagerGroupDialog.Builder(((activity)), projectId, item)
                        .setActionListener(object : PadManagerGroupDialog.ActionListener {
                            override fun onFinish(groupAddress: Int) {
                                val groupNodes =
                                    FDSMeshApi.getInstance().getGroupFDSNodes(groupAddress)
                                // The member count is read again from the API after editing, since
                                // the edit dialog may have added or removed nodes.
                                item.deviceNum = groupNodes.size//改了设备数。
                                onFinishCallback(position, false, true)
                            }

                        })
                        .show()
                }

                override fun onDeleteGroup() {
                    if (item.groupBean == null) {
                        logD(TAG, "组内的groupBean异常，null")
                        return
                    }
                    // This member list is captured when the delete dialog opens. It chooses the
                    // wording (with or without devices) and is later matched by MAC against the
                    // project's device rows.
                    val fdsNodeInfoList =
                        FDSMeshApi.getInstance().getGroupFDSNodes(item.groupBean!!.address)
                    val sureDelGroupStr =
                        String.format(
                            (activity).getString(
                                if (fdsNodeInfoList.size > 0) {
                                    R.string.pad_light_word1
                                } else {
                                    R.string.pad_light_word25
                                }
                            ),
                            item.groupBean!!.groupName
                        )
                    CommonDialogs.showYesNoAndNewTitleTipDialog(
                        (activity), title = (activity).getString(R.string.light_word100),
                        tips = sureDelGroupStr,
                        { }, {
                            FDSMeshApi.getInstance().getGroupByAddress(item.groupBean!!.address)
                                ?.let { fdsGroupInfo ->
                                    if (FDSMeshApi.getInstance().removeGroup(fdsGroupInfo)) {//删除组成功
                                        //修改数据库里原设备信息，设备的缓存也修改，最后一次性保存进project的Json里
                                        val oldGroupDeviceList =
                                            BoxMultiHelper.queryNodeListByProjectId(projectId)
                                                .filter { bean ->
                                                    fdsNodeInfoList.find { it.macAddress == bean.macAddress } != null
                                                }
                                        // Member devices have their group cleared with an empty
                                        // group name, while the unsubscribe path in
                                        // onDeviceSubscribeGroup sets the name to null.
                                        oldGroupDeviceList.forEach {
                                            it.groupId = null
                                            it.isInGroup = false
                                            it.groupName = ""
                                        }
                                        BoxMultiHelper.putDeviceList(oldGroupDeviceList)//数据库修改
                                        //删除数据库组信息
                                        BoxMultiHelper.deleteGroup(item.groupBean!!)
                                        DeviceAssistUtil.getInstance()
                                            .saveMeshData2Project(projectId)
                                        onFinishCallback(position, true, true)
                                    }
                                }
                        }
                    )
                }

            }).show()
    }

    /**
     * 关闭加载框并清除待处理的消息
     */
    fun destroy() {
        // Dismissing first and then clearing the handler also drops a pending delayed dismiss and
        // any posted subscribe result, so an unfinished walk does not go on to the next node.
        onDismissLoading()
        mHandler.removeCallbacksAndMessages(null)
    }

}
