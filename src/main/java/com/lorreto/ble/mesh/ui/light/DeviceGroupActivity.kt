/*
 * Lets the user pick light devices and either create a new mesh group from them or change which
 * devices belong to an existing group; the isEdit extra chooses the mode. initView fills
 * nodeInfoList through initData, and the adapter, the select-all button and item clicks all change
 * each NodeInfo's isChecked flag in that list. The add button takes one of two paths. It can send
 * the selection as a remote-help message and wait for onLiveEventOperateRemoteHelp, or it can walk
 * nodeInfoList here with setSubscribe, one configSubscribe call at a time, counting failures in
 * failCount. Both paths post a timeout through mHandler and end with result 4; back ends with
 * result 1.
 */
package com.lorreto.ble.mesh.ui.light

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.NodeInfo
import com.lorreto.ble.mesh.databinding.ActivityDeviceGroupBinding
import com.lorreto.ble.mesh.dialog.ProDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.adapter.LightGroupAdapter
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteOperateEventActivity
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.google.gson.Gson

/**
 * VBind and mHandler are not declared here and are inherited, as is the routing of remote-help
 * events to onLiveEventOperateRemoteHelp.
 */
class DeviceGroupActivity :
        RemoteOperateEventActivity<ActivityDeviceGroupBinding>(),
        View.OnClickListener {
    private var lightGroupAdapter: LightGroupAdapter? = null
    private var dialog: ProDialog? = null

    /**
     * Project whose devices are listed; initView replaces it with the "id" extra, which defaults
     * to 1 when absent.
     */
    private var projectId: Long = 0

    /**
     * Flipped only by the title button in onClick; tapping single items leaves it unchanged.
     */
    private var isAllChecked = false

    /**
     * True when editing the group at address, false when creating a new group; it chooses the
     * titles, the list contents, the message type and the result texts.
     */
    private var isEditPage = false

    /**
     * Mesh address of the group being edited, from the "address" extra; read only on the edit
     * path.
     */
    private var address = 0

    /**
     * Handed to the adapter and changed by select-all, item clicks and setSubscribe; isChecked
     * means the node should be in the group, and isInGroup means it already is.
     */
    var nodeInfoList: MutableList<NodeInfo> = mutableListOf()

    /**
     * Number of nodes whose needed change failed during the setSubscribe walk; it is compared with
     * count once the walk is done.
     */
    var failCount: Int = 0

    override fun initEventAndData() {
        // The listener is attached only if lightGroupAdapter already exists, because a null
        // adapter makes the safe call do nothing; the index check ignores positions past the list
        // end.
        lightGroupAdapter?.setOnItemClickListener { adapter, view, i ->
            if (i < nodeInfoList.size) {
                nodeInfoList[i].isChecked = !nodeInfoList[i].isChecked
                lightGroupAdapter?.notifyItemChanged(i)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_group
    }

    override fun initView() {
        projectId = intent.getLongExtra("id", 1)
        isEditPage = intent.getBooleanExtra("isEdit", false)
        address = intent.getIntExtra("address", 0)
        // Starts with the unselected icon, matching isAllChecked being false.
        VBind.inTitle.ivFunction.setBackgroundResource(R.mipmap.add_light_select)
        VBind.inTitle.lyFunction.visibility = View.VISIBLE
        VBind.rvLightDevice.layoutManager =
                LinearLayoutManager(this).apply {
                    orientation = RecyclerView.VERTICAL
                }
        if (isEditPage) {
            VBind.inTitle.tvHeadTitle.text = getString(R.string.light_word71)
            VBind.tvTip.text = getString(R.string.light_word78)
            VBind.tvAddAllDevice.text = getString(R.string.light_word79)
        } else {
            VBind.inTitle.tvHeadTitle.text = getString(R.string.light_word12)
            VBind.tvTip.text = getString(R.string.light_word68)
            VBind.tvAddAllDevice.text = getString(R.string.light_word69)
        }
        // initData must fill nodeInfoList before the adapter is built and before the empty check
        // below reads it.
        initData()
        lightGroupAdapter = LightGroupAdapter(nodeInfoList)
        VBind.rvLightDevice.adapter = lightGroupAdapter
        if (nodeInfoList.isEmpty()) {
            VBind.flNoData.showNoDataView()
            VBind.flNoData.setNewCenterTipText(getString(R.string.scene_word54))
        } else {
            VBind.flNoData.hideNoDataView()
        }
        dialog = ProDialog()
        // Keeps the display on while a subscribe walk or remote request is in progress.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        VBind.inTitle.lyFunction.setOnClickListener(this)
        VBind.inTitle.ivActivityBack.setOnClickListener(
                object : View.OnClickListener {
                    var time = ToolUtil.CLICK_SPACE_TIME
                    var lastClick: Long = 0
                    override fun onClick(v: View) {
                        // Debounce: a click within CLICK_SPACE_TIME of the previous one is
                        // ignored. lastClick is updated even on ignored clicks, so steady rapid
                        // tapping keeps being ignored. The first click always passes because
                        // lastClick starts at 0.
                        val interval = System.currentTimeMillis() - lastClick
                        lastClick = System.currentTimeMillis()
                        if (interval < time) {
                            return
                        }
                        pressBack()
                    }
                }
        )
        VBind.tvAddAllDevice.setOnClickListener(
                object : View.OnClickListener {
                    var time = ToolUtil.CLICK_SPACE_TIME
                    var lastClick: Long = 0
                    override fun onClick(v: View) {
                        val interval = System.currentTimeMillis() - lastClick
                        lastClick = System.currentTimeMillis()
                        if (interval < time) {
                            return
                        }
                        // With remote help supported the change is sent as a message; otherwise
                        // this device configures each node itself.
                        if (MineApp.isSupportRemoteHelp) {
                            remoteAddOrEditDeviceInGroup()
                        } else {
                            addOrEditDeviceInGroup()
                        }
                    }
                }
        )
    }

    /**
     * Handles the replies to the createGroup and editGroup messages sent by
     * remoteAddOrEditDeviceInGroup. A successful reply carries network info, which is imported
     * through BoxMultiHelper. When netWorkInfo is null or the import returns false, no status is
     * shown and the screen stays open until the earlier timeout fires.
     */
    override fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel) {
        when (bean.order) {
            RemoteOrderTypes.createdGroupEnd -> {
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                if (commonHelpModel.state) {
                    if (commonHelpModel.netWorkInfo != null) {
                        //输入分组信息
                        if (BoxMultiHelper.inputRemoteData(commonHelpModel.netWorkInfo!!, true)) {
                            dialog?.switchStatus(
                                    getString(R.string.scene_word24),
                                    R.mipmap.ic_pro_ok
                            )
                            onAddResultFinish()
                        }
                    }
                } else {
                    // A failed reply is reported and closes the screen at once with result 4.
                    dialog?.switchStatus(getString(R.string.scene_word25), R.mipmap.ic_pro_error)
                    onAddResultFinish()
                }
                logD("remoteHelp", "控制方接收创建群组加组的消息,加组${commonHelpModel.state}")
            }
            RemoteOrderTypes.editGroupEnd -> {
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                if (commonHelpModel.state) {
                    if (commonHelpModel.netWorkInfo != null) {
                        //输入分组信息
                        if (BoxMultiHelper.inputRemoteData(commonHelpModel.netWorkInfo!!, true)) {
                            dialog?.switchStatus(
                                    getString(R.string.scene_word26),
                                    R.mipmap.ic_pro_ok
                            )
                            onAddResultFinish()
                        }
                    }
                } else {
                    dialog?.switchStatus(getString(R.string.scene_word27), R.mipmap.ic_pro_error)
                    onAddResultFinish()
                }
                logD("remoteHelp", "控制方接收创建群组编辑的消息,编辑:${commonHelpModel.state}")
            }
            else -> {}
        }
    }

    /**
     * Clearing mHandler's queue drops any pending timeout, delayed dialog show or next
     * setSubscribe step, so none of them runs after the screen is destroyed.
     */
    override fun onDestroy() {
        if (dialog?.isAdded == true) {
            dialog?.dismiss()
        }
        dialog = null
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Builds nodeInfoList in two steps: first every light device of the project whose local state
     * is not -1, then, in edit mode, the current members of the group at address, marked isInGroup
     * and already checked. With remote help supported, each state is first refreshed from
     * getCurrentDeviceRemoteState using the MAC address.
     */
    private fun initData() {
        val gdsNodeInfoList = ContentCoverUtil.getGDSNodeInfoList(projectId)
        if (gdsNodeInfoList.isNotEmpty()) {
            gdsNodeInfoList.forEach {
                if (MineApp.isSupportRemoteHelp && it.fdsNodeInfo != null) {
                    it.localFdsNodeState =
                            ContentCoverUtil.getCurrentDeviceRemoteState(it.fdsNodeInfo!!.macAddress)
                }
                // Nodes with state -1 are left out of the list entirely.
                if (it.localFdsNodeState != -1) {
                    if (checkLightDevice(it.category)) {
                        val nodeInfo = NodeInfo()
                        nodeInfo.fdsNodeInfo = it.fdsNodeInfo
                        nodeInfoList.add(nodeInfo)
                    }
                }
            }
        }
        if (isEditPage) {
            //查询页面显示的数据集合
            val gdsGroupNodeInfoList = ContentCoverUtil.getGDSGroupNodeInfoList(projectId, address)
            if (gdsGroupNodeInfoList.isNotEmpty()) {
                gdsGroupNodeInfoList.forEach {
                    if (MineApp.isSupportRemoteHelp && it.fdsNodeInfo != null) {
                        it.localFdsNodeState =
                                ContentCoverUtil.getCurrentDeviceRemoteState(
                                        it.fdsNodeInfo!!.macAddress
                                )
                    }
                    if (it.localFdsNodeState != -1) {
                        if (checkLightDevice(it.category)) {
                            val nodeInfo = NodeInfo()
                            nodeInfo.isInGroup = true
                            nodeInfo.fdsNodeInfo = it.fdsNodeInfo
                            nodeInfo.isChecked = true
                            nodeInfoList.add(nodeInfo)
                        }
                    }
                }
            }
        }
    }

    fun pressBack() {
        // Result 1 sets leaving by back apart from the result 4 set after an operation ends.
        setResult(1)
        finish()
    }

    /**
     * Select-all sets every node to the new toggle value and swaps the title icon to match.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ly_function) {
            isAllChecked = !isAllChecked
            if (isAllChecked) {
                for (i in nodeInfoList.indices) {
                    nodeInfoList[i].isChecked = true
                }
                VBind.inTitle.ivFunction.setImageResource(R.mipmap.add_light_selected)
            } else {
                for (i in nodeInfoList.indices) {
                    nodeInfoList[i].isChecked = false
                }
                VBind.inTitle.ivFunction.setImageResource(R.mipmap.add_light_select)
            }
            // setList redraws every row from the same list.
            lightGroupAdapter?.setList(nodeInfoList)
        }
    }

    /**
     * Sends the selection as a remote-help message. In edit mode both checked and unchecked MACs
     * are joined with commas; for example, checked A and B with unchecked C give subscribe "A,B"
     * and unsubscribe "C". Create mode sends only the checked MACs. The same timeout as the local
     * path is then posted.
     */
    fun remoteAddOrEditDeviceInGroup() {
        if (!checkSelectDevices()) return
        showGroupLoading()
        val commonModel = if (isEditPage) {
            val checkNodes = getCheckNodes()
            val checkMacs = checkNodes.joinToString(separator = ",") { it.fdsNodeInfo.macAddress }
            val notCheckNodes = getNotCheckNodes()
            val notCheckMacs = notCheckNodes.joinToString(separator = ",") { it.fdsNodeInfo.macAddress }
            CommonHelpModel(
                    address = address,
                    subscribeMacAddress = checkMacs,
                    disSubcribeMacAddress = notCheckMacs
            )
        } else {
            val checkNodes = getCheckNodes()
            val checkMacs = checkNodes.joinToString(separator = ",") { it.fdsNodeInfo.macAddress }
            CommonHelpModel(checkMacs)
        }
        //分组创建加消息结构
        val json = RemoteHelpModel(
                if (isEditPage) RemoteOrderTypes.editGroup
                else RemoteOrderTypes.createGroup,
                commonModel.toJson()
        ).toJson()
        OperateRemoteController.getInstants().sendMsg(json)
        operateDeviceInGroupDelayTimeOut()
    }

    private fun getCheckNodes(): List<NodeInfo> {
        return nodeInfoList.filter {
            return@filter it.isChecked
        }
    }

    private fun getNotCheckNodes(): List<NodeInfo> {
        return nodeInfoList.filter {
            return@filter !it.isChecked
        }
    }

    /**
     * Checked-node total that setSubscribe uses to tell partial success from total failure;
     * checkSelectDevices adds the current checked total to it on each call.
     */
    private var count = 0
    private fun checkSelectDevices(): Boolean {
        for (i in nodeInfoList.indices) {
            if (nodeInfoList[i].isChecked) {
                count++
            }
        }
        // Creating a group needs at least one checked device, but editing may go ahead with none,
        // which removes every reachable member.
        if (!isEditPage && count == 0) {
            ToolUtil.getInstance().showShort(this, getString(R.string.scene_word22))
            return false
        }
        return true
    }

    /**
     * Local path: shows the dialog, posts the timeout, then walks nodeInfoList with setSubscribe
     * starting at index 0.
     */
    internal fun addOrEditDeviceInGroup() {
        if (!checkSelectDevices()) return
        showGroupLoading()
        Log.i("devicegroupedit", "size:" + nodeInfoList.size)
        operateDeviceInGroupDelayTimeOut()
        // Reversing changes the walk order so the last listed node is visited first; in edit mode
        // the appended group members are therefore handled before the other devices.
        nodeInfoList.reverse()
        if (isEditPage) {
            // 当前项目内查找分组
            val groupByAddress = FDSMeshApi.getInstance().getGroupByAddress(address)
            if (groupByAddress != null) {
                setSubscribe(0, groupByAddress) // 给组重新设置或删除设备
            }
        } else {
            // 创建新组
            val groupName = "Group" + (FDSMeshApi.getInstance().groups.size + 1)
            val fdsGroupInfo = FDSMeshApi.getInstance().createGroup(groupName)
            if (fdsGroupInfo != null) {
                // The first subscribe step runs 500 ms after the group is created; if createGroup
                // returns null, only the timeout closes the screen.
                mHandler.postDelayed({ setSubscribe(0, fdsGroupInfo) }, 500)
            }
        }
    }

    /**
     * If the dialog is already showing, it is dismissed and shown again 240 ms later. Either way
     * it is made non-cancelable, so it ends only through a result or the timeout.
     */
    private fun showGroupLoading() {
        isAdding = true
        if (dialog?.isAdded == true) {
            dialog?.dismiss()
            mHandler.postDelayed(
                    {
                        dialog?.show(supportFragmentManager, "groupAdd")
                        dialog?.isCancelable = false
                    },
                    240
            )
        } else {
            dialog?.show(supportFragmentManager, "groupAdd")
            dialog?.isCancelable = false
        }
    }

    private fun operateDeviceInGroupDelayTimeOut() {
        // The timeout grows with the list, at 6 s per node plus 12 s; for example, 3 nodes give (3
        // + 2) * 6 * 1000 = 30000 ms. When it fires, it reports a timeout and finishes with result
        // 4.
        mHandler.postDelayed(
                {
                    dialog?.switchStatus(
                            getString(R.string.request_chao),
                            R.mipmap.ic_pro_error
                    )
                    dialog?.dismiss()
                    setResult(4)
                    finish()
                },
                (nodeInfoList.size + 2) * 6 * 1000L
        )
    }

    private fun addInGroupSuccess(fdsGroupInfo: FDSGroupInfo) {
        dialog?.switchStatus(getString(R.string.scene_word24), R.mipmap.ic_pro_ok)
        // Stores the new group under projectId through the app view model.
        MineApp.appViewModel().insertFdsGroup2Db(projectId, fdsGroupInfo)
    }

    private fun addInGroupFail(fdsGroupInfo: FDSGroupInfo) {
        dialog?.switchStatus(getString(R.string.scene_word25), R.mipmap.ic_pro_error)
        // Reached only in create mode when no device joined, so the newly created group is removed
        // from the mesh API.
        FDSMeshApi.getInstance().removeGroup(fdsGroupInfo)
    }

    private var isAdding = false

    /**
     * Recursive walk over nodeInfoList, one node per call. Nodes that need no change are passed
     * over at once by a direct call. Nodes that need a subscribe or unsubscribe wait for
     * configSubscribe's callback, which posts the next index to mHandler. Past the last index, the
     * outcome is chosen from failCount and count, reported, and the screen is finished.
     */
    internal fun setSubscribe(index: Int, fdsGroupInfo: FDSGroupInfo) {
        if (index >= nodeInfoList.size) {
            Log.d("devicegroupedit", "failCount:$failCount count:$count")
            // For example, with count 3, a failCount of 0 is full success, 1 is partial success
            // and 3 is failure. In edit mode count may be 0, so one failed removal makes failCount
            // 1, which is not below 0, and gives the failure message.
            if (failCount == 0) {
                // 全部加入成功
                if (isEditPage) {
                    dialog?.switchStatus(getString(R.string.scene_word26), R.mipmap.ic_pro_ok)
                } else {
                    // 插入新组 添加到本地
                    addInGroupSuccess(fdsGroupInfo)
                }
            } else if (failCount < count) {
                // 部分加入成功
                if (isEditPage) {
                    dialog?.switchStatus(getString(R.string.scene_word67), R.mipmap.ic_pro_ok)
                } else {
                    // 插入新组 添加到本地
                    addInGroupSuccess(fdsGroupInfo)
                }
            } else {
                // 全部加入失败
                if (isEditPage) {
                    dialog?.switchStatus(getString(R.string.scene_word27), R.mipmap.ic_pro_error)
                } else {
                    // 删除组对象
                    addInGroupFail(fdsGroupInfo)
                }
            }
            onAddResultFinish()
            return
        }
        // A node whose state is -1 is not contacted and counts as a failure if it needed a change.
        if (nodeInfoList[index].fdsNodeInfo.fdsNodeState != -1) {
            logD("devicegroupedit", " count:$count")
            // A member that is now unchecked is unsubscribed from the group.
            if (nodeInfoList[index].isInGroup && !nodeInfoList[index].isChecked) {
                FDSMeshApi.getInstance()
                        .configSubscribe(
                                nodeInfoList[index].fdsNodeInfo,
                                fdsGroupInfo,
                                false
                        ) { result ->
                            logD("devicegroupedit", " 组内删除:$index $result")
                            // A failed call is only counted, and the walk still moves on.
                            if (!result) {
                                failCount++
                            } else {
                                // 移出组 更新数据库
                                val meshAddress = nodeInfoList[index].fdsNodeInfo.meshAddress
                                // On success the stored device record has its group data cleared;
                                // a device with no stored record is skipped.
                                val device =
                                        BoxMultiHelper.getDevice(
                                                meshAddress
                                        )
                                if (null != device) {
                                    device.isTop = false
                                    device.isInGroup = false
                                    device.groupId = 0
                                    device.groupName = null
                                    device.timeStamp = System.currentTimeMillis()
                                    BoxMultiHelper.putDevice(device)
                                }
                            }
                            // Posting instead of calling directly moves the next step out of the
                            // callback and onto mHandler's queue.
                            mHandler.post { setSubscribe(index + 1, fdsGroupInfo) }
                        }
            } else if (!nodeInfoList[index].isInGroup && nodeInfoList[index].isChecked) {
                // A checked device that is not yet a member is subscribed to the group.
                FDSMeshApi.getInstance()
                        .configSubscribe(
                                nodeInfoList[index].fdsNodeInfo,
                                fdsGroupInfo,
                                true
                        ) { result ->
                            logD("devicegroupedit", " 组内添加:$index $result")
                            if (!result) {
                                failCount++
                            } else {
                                // 添加成功 更新数据库
                                val meshAddress = nodeInfoList[index].fdsNodeInfo.meshAddress
                                val device =
                                        BoxMultiHelper.getDevice(
                                                meshAddress
                                        )
                                if (null != device) {
                                    // groupId and groupName come from the stored group with this
                                    // address, or are 0 and null if none is stored.
                                    val group =
                                            BoxMultiHelper.getGroup(
                                                    fdsGroupInfo.address
                                            )
                                    device.isTop = false
                                    device.isInGroup = true
                                    device.groupId =
                                            if (group != null) group.id else 0
                                    device.groupName =
                                            if (group != null) group.groupName else null
                                    device.timeStamp = System.currentTimeMillis()
                                    BoxMultiHelper.putDevice(device)
                                }
                            }
                            mHandler.post { setSubscribe(index + 1, fdsGroupInfo) }
                        }
            } else {
                // Membership that is already as wanted needs no call.
                setSubscribe(index + 1, fdsGroupInfo)
            }
        } else {
            if (nodeInfoList[index].isInGroup != nodeInfoList[index].isChecked) {
                failCount++
            }
            logD("devicegroupedit", " failCount:$failCount")
            setSubscribe(index + 1, fdsGroupInfo)
        }
    }

    /**
     * Common end of the walk and of the remote replies: closes the dialog and finishes with result
     * 4, the same result the timeout sets.
     */
    private fun onAddResultFinish() {
        dialog?.dismiss()
        setResult(4)
        finish()
    }

    private fun checkLightDevice(category: Int): Boolean {
        return ContentCoverUtil.checkLightDevice(category)
    }
}
