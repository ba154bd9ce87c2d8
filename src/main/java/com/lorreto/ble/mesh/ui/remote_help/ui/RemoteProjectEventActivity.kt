/*
 * Serves the project-list screens during remote assistance: it turns incoming remote orders into
 * mesh SDK calls, database updates and UI refreshes, then reports the results back.
 * onLiveEventOperateRemoteHelp handles replies that reach the controlling side.
 * onLiveEventPassivityRemoteHelp handles orders on the assisted side, decoding bean.data with Gson
 * into the model each order uses. Results go out through PassivityRemoteController.sendMsg as
 * RemoteHelpModel JSON, often carrying the MeshNetInfo snapshot that getMeshNetJson builds from
 * the database. Subclasses supply the project id, the project bean, the add/remove helper and the
 * UI hooks run after each change, while shared state lives in RemoteConfig, including the
 * remoteAddDevice2NetIng flag that blocks scans while nodes are being added.
 */
package com.lorreto.ble.mesh.ui.remote_help.ui

import android.text.TextUtils
import androidx.viewbinding.ViewBinding
import com.base.mesh.api.main.MeshLogin
import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.CoverUtil
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkAddOrRemoveHelper
import com.lorreto.ble.mesh.meshnetwork.MeshNetWorkSearchHelper
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkAddCallback
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkRemoveCallback
import com.lorreto.ble.mesh.meshnetwork.OnMeshNetWorkSearchCallback
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.ControlModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.DeviceHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.FanHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import com.lorreto.ble.mesh.ui.remote_help.model.NoteStateHelp
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.SmoothnessHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.util.MeshWorkHelpUtil
import com.lorreto.ble.mesh.ui.remote_help.util.OTARemoteHelpUtil
import com.lorreto.ble.mesh.ui.remote_help.util.PassivityOrderApi
import com.lorreto.ble.mesh.ui.remote_help.util.RemoteCoverUtil
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSGroupInfo
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import com.telink.ble.mesh.core.networking.ExtendBearerMode
import com.telink.ble.mesh.entity.AdvertisingDevice

/**
 *远程协助-项目列表公用的事件方法
 */
abstract class RemoteProjectEventActivity<V : ViewBinding> : RemoteOperateEventActivity<V>() {

    /**
     * 本页面，本身就是列表页面的，所以处于这里的前提，就已经
     * 是在<p>组网中</p>的状态，所以需要更新扩展广播的模式
     * */
    override fun onResume() {
        // The base resume runs first, and then the bearer mode is reset, so it matches the
        // currently connected node every time the list comes back into view.
        super.onResume()
        resetExtendBearerMode()
    }

    //是否需要设置扩展广播(需要根据固件版本区分是否使用扩展广播)
    protected fun resetExtendBearerMode() {
        // With no connected node nothing is changed, so whichever bearer mode was set before stays
        // in effect.
        val connectedFDSNodeInfo = FDSMeshApi.getInstance().connectedFDSNodeInfo
        if (connectedFDSNodeInfo != null){
            // Firmware version 41 or higher selects GATT_ADV; for example, a node reporting 40
            // selects NONE.
            if (connectedFDSNodeInfo.firmwareVersion>=41){
                FDSMeshApi.getInstance().resetExtendBearerMode(ExtendBearerMode.GATT_ADV)
            }else{
                FDSMeshApi.getInstance().resetExtendBearerMode(ExtendBearerMode.NONE)
            }
        }
    }


    /**
     * 远控的执行，传递什么就执行什么命令
     */
    override fun onLiveEventOperateRemoteHelp(bean: RemoteHelpModel) {
        // Orders are matched on bean.order, and each branch decodes bean.data into the model that
        // order uses; orders not listed are only logged.
        when (bean.order) {
            RemoteOrderTypes.nodeState -> {
                // A blank payload is dropped before Gson parsing, so the steps below always get a
                // parsed NoteStateHelp.
                if (bean.data.isNullOrBlank()) return
                logD("remoteHelp", "nodeState：${bean.data}")
                val gson = Gson().fromJson(bean.data, NoteStateHelp::class.java)
                val noteStateList = gson.list
                // An empty or missing list ends the order without touching any node state.
                if (noteStateList.isNullOrEmpty()){
                    return
                }

                for (noteModel in noteStateList) {
                    // A null MAC returns from the whole method, so entries after it in the list
                    // are not processed.
                    val macAddr = noteModel.macAddress ?: return
                    val nodeInfo = ContentCoverUtil.findDeviceFromMesh(macAddr)
                    if (nodeInfo != null) {
                        // Online maps to 1 and offline to -1, and the same value is stored in
                        // remoteOnlineNodesMap under the MAC and passed to onChangeNodesStatusView
                        // with the node's mesh address.
                        val state = if (noteModel.state) 1 else -1
                        RemoteConfig.remoteOnlineNodesMap[macAddr] = state
                        //关闭这个节点的自动上报
                        val isOk = FDSMeshApi.getInstance().configFDSNodePublishState(false, nodeInfo, null)
                        onChangeNodesStatusView(nodeInfo.meshAddress, state)
                        logD("remoteHelp", "执行${if (noteModel.state) "上线" else "下线"}成功----->$macAddr,这个设备本地关了自动上报了吗？$isOk")
                    } else {
                        // A MAC that findDeviceFromMesh cannot resolve is skipped, and the loop
                        // moves on to the next entry.
                        logD("remoteHelp", "nodeState,gdsNode 找不到，还是空的")
                    }
                }
            }
            RemoteOrderTypes.deletedGroup -> {
                if (bean.data.isNullOrBlank()) return
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                commonHelpModel.netWorkInfo?.let {
                    // inputRemoteData imports the received network snapshot; only when it reports
                    // a change do the deletion-finished hook and the refresh run, in that order.
                    val isChange = BoxMultiHelper.inputRemoteData(it, true)
                    if (isChange) {
                        deleteGroupFinish()
                        onRefreshGroupAndDevices()
                    } else {
                        logD("remoteHelp", "deletedGroup 时，回到这里，Import MeshJSon失败")
                    }
                }
            }
            RemoteOrderTypes.editGroupEnd -> {//组编辑完成
                // The order is ignored unless this activity is the top activity, so a list screen
                // lying underneath does not react to it.
                if (ActivityUtils.getTopActivity() != this) return
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                // On success the received snapshot is imported, and the UI is refreshed only if
                // the import changed something; on failure the list is refreshed from local data.
                if (commonHelpModel.state) {
                    //来自远程主控端的，直接更新本地的MeshJson
                    commonHelpModel.netWorkInfo?.let {
                        val isChange = BoxMultiHelper.inputRemoteData(it, true)
                        if (isChange) {
                            onRefreshGroupAndDevices()
                        }
                    }
                } else {
                    onRefreshGroupAndDevices()
                }
                // The adapter's loading state is ended with the result in every case, whether the
                // edit succeeded or not.
                onAdapterLoadingFinish(commonHelpModel.state)
                logD("remoteHelp", "editGroupEnd 拖拽结束时远程已经更新到这里了，编辑成功:${commonHelpModel.state}")
            }
            RemoteOrderTypes.removedNode -> {
                if (bean.data.isNullOrBlank()) return
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                commonHelpModel.netWorkInfo?.let {
                    // The refresh and onRemoveNodeFinish both depend on the import reporting a
                    // change; when nothing changed, neither one runs.
                    val isChange = BoxMultiHelper.inputRemoteData(it, true)
                    if (isChange) {
                        onRefreshGroupAndDevices()
                        onRemoveNodeFinish(commonHelpModel.state)
                    }
                }
            }
            else -> {
                logD("remoteHelp", "在Project页中是不被识别的对应命令在主控端收到，不执行~")
            }
        }
    }

    protected fun onLiveEventPassivityRemoteHelp(bean: RemoteHelpModel) {
        // This is the assisted-side dispatcher: each branch acts on the local mesh or UI, and any
        // order not listed falls through to PassivityOrderApi together with inProjectId.
        when (bean.order) {
            RemoteOrderTypes.studioReady -> {
                /**
                 * 远程协助第一步、进入被协助状态，并把在线设备的状态发送给远程协助端
                 * */
                PassivityRemoteController.getInstants().onPassivityOnHelp()
                onRemoteHelpFirstConnectOnlineDeviceSend()
                logD("remoteHelp", "meshNetInfoed 开始进入被协助视觉状态")
            }
            RemoteOrderTypes.scanDevice -> {
                /**
                 *remote_passivity_scanDevice：扫描设备 ，被动型，组网中不再扫描
                 */
                onReceiveOrderStartScanDevice()
            }
            RemoteOrderTypes.startAddDevice -> {
                /**
                 *remote_passivity_startAddDevice：开始添加设备入网，远程协助过来
                 */
                onPassivityReceiveOrder2StartAddDevice(bean.data)
            }
            RemoteOrderTypes.masterSwitch -> {

                if (bean.data.isNullOrBlank()) return
                // The payload is parsed as a JSON string, and only the exact value "1" turns the
                // switch on; any other value turns it off.
                val switchState = Gson().fromJson(bean.data, String::class.java)

                onFromRemoteLightSwitchToggle(switchState == "1")
            }
            RemoteOrderTypes.deviceSwitch -> {
                if (bean.data.isNullOrBlank()) return
                val dataHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                // The parsed model goes to the subclass as it is, so the subclass decides whether
                // the address refers to a device or a group.
                onPassivityDeviceInOrGroupSwitchChange(dataHelpModel)
            }
            RemoteOrderTypes.singleSwitch -> {
                if (bean.data.isNullOrBlank()) return
                val dataHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                val lastSwitchState = dataHelpModel.state
                // The command is sent straight to the command API with the address and state from
                // the payload, and no reply goes back to the controlling side.
                LorretoCommandApi.getInstance().changeLightSwitch(dataHelpModel.address, lastSwitchState)
            }
            RemoteOrderTypes.searchDevice -> {
                if (bean.data.isNullOrBlank()) return
                val dataHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                // This sends the same switch command as singleSwitch, using the address and state
                // carried in the payload.
                LorretoCommandApi.getInstance().changeLightSwitch(dataHelpModel.address, dataHelpModel.state)
            }
            RemoteOrderTypes.createGroup -> {
                if (bean.data.isNullOrBlank()) return
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                val dataList = commonHelpModel.macAddress
                // macAddress carries the whole member list as one string, so a blank value means
                // there is nothing to group.
                if (dataList.isNullOrBlank()) return

                /**
                 * 筛选出来被协助端SDK中的这些设备，创建到fds_sdk的组中
                 */
                val macList = RemoteCoverUtil.stringInDot2ArrayForMacAddress(dataList)
                // Only MACs that the local SDK already knows are kept; for example, 3 MACs
                // received with 2 of them known gives 2 members.
                val findDeviceList = FDSMeshApi.getInstance().fdsNodes.filter {
                    macList.contains(it.macAddress)
                }
                // When no received MAC matches, no group is created, no reply is sent, and only
                // the count log below runs.
                if (findDeviceList.isNotEmpty()) {
                    //组名使用fds_sdk本地里面的组数量+1
                    val fdsGroupInfo = FDSMeshApi.getInstance().createGroup("Group${FDSMeshApi.getInstance().groups.size+1}")
                    if (fdsGroupInfo != null) {
                        // The deal counter and index are reset before MeshWorkHelpUtil walks the
                        // matched devices.
                        RemoteConfig.initRemoteDealCount()
                        RemoteConfig.initRemoteDealIndex()
                        // The group row is read back from BoxMultiHelper by the new group address
                        // and then written again; a missing row is only logged.
                        val groupData = BoxMultiHelper.getGroup(fdsGroupInfo.address)
                        if (groupData != null) {
                            BoxMultiHelper.putGroup(groupData)
                        } else {
                            logD("remoteHelp", "保存组的时候没存进去，拿到的组是null")
                        }
                        /**
                         * 执行完后通知远程主控端是否创建成功了
                         */
                        MeshWorkHelpUtil.onRemoteCreateGroupPut(findDeviceList, fdsGroupInfo) {
                            // The group is inserted into the database and the project is saved
                            // before the result is checked; on failure the inserted row is then
                            // deleted again by its address.
                            MineApp.appViewModel().insertFdsGroup2Db(inProjectId, fdsGroupInfo)
                            onSaveProjectInfo()
                            if (!it) {
                                onDeleteGroupInDataBase(fdsGroupInfo.address)
                            }
                            if (it) {
                                // The UI is refreshed only on success; on failure the database row
                                // was already removed just above.
                                onRefreshGroupAndDevices()
                                logD("remoteHelp", "configSubscribe成功。并刷新了UI")
                            }

                            /**
                             * 发送创建完成的命令，携带成功或者失败及最新的MeshJson回到远程主控端
                             */
                            val currentData = RemoteHelpModel(
                                RemoteOrderTypes.createdGroupEnd,
                                CommonHelpModel(state = it, netWorkInfo = getMeshNetJson()).toJson()
                            ).toJson()
                            PassivityRemoteController.getInstants().sendMsg(currentData)
                            logD("remoteHelp", "configSubscribe的添加/编辑完成的命令已发出")
                        }
                    } else {
                        logD("remoteHelp", "组创建没成功")
                    }
                }
                // This log runs whether or not a group was created, comparing the matched count
                // with the received count.
                logD("remoteHelp", "createGroup：筛选出来有：${findDeviceList.size}个，开始给的地址数是:${macList.size}")
            }
            RemoteOrderTypes.editGroup -> {
                /**
                 * 远程主控端点击编辑后收到这个命令，进行编辑组操作
                 */
                if (bean.data.isNullOrBlank()) return
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                // The order is dropped only when both the subscribe list and the unsubscribe list
                // are blank; one of them may be missing.
                if (commonHelpModel.subscribeMacAddress.isNullOrBlank() && commonHelpModel.disSubcribeMacAddress.isNullOrBlank()) return

                // orEmpty lets a missing list parse to an empty list, so the filters below simply
                // find nothing for it.
                val subscribeMacList = RemoteCoverUtil.stringInDot2ArrayForMacAddress(commonHelpModel.subscribeMacAddress.orEmpty())
                val disSubscribeMacList =
                    RemoteCoverUtil.stringInDot2ArrayForMacAddress(commonHelpModel.disSubcribeMacAddress.orEmpty())

                //需要取消订阅的，只从已经在这个组中的设备里找
                val needDisSubscribeList = FDSMeshApi.getInstance().getGroupFDSNodes(commonHelpModel.address).filter {
                    disSubscribeMacList.contains(it.macAddress)
                }
                //需要订阅的，只从组外的设备里找
                val needSubscribeList = FDSMeshApi.getInstance().fdsNodeWhitOutGroup.filter {
                    subscribeMacList.contains(it.macAddress)
                }

                // When neither side matches any node, no SDK call is made and no editGroupEnd
                // reply is sent.
                if (needDisSubscribeList.isNullOrEmpty() && needSubscribeList.isNullOrEmpty()) {
                    logD("remoteHelp", "editGroup：准备订阅的和不订阅的都空了，所以不执行了，直接返回")
                    return
                }

                /**
                 * 去执行SDK中的subscribe函数逻辑
                 */
                val fdsGroupInfo = FDSMeshApi.getInstance().getGroupByAddress(commonHelpModel.address)
                if (fdsGroupInfo != null) {
                    // The subscribe index is reset before editSubscribeOrNotInGroup iterates over
                    // the nodes.
                    RemoteConfig.initRemoteSubscribeIndex()
                    // The subscribe list is copied into a mutable list for the helper, and the
                    // callback receives the overall result.
                    MeshWorkHelpUtil.editSubscribeOrNotInGroup(needSubscribeList.toMutableList(), needDisSubscribeList, fdsGroupInfo) {
                        // The project is saved whatever the result, while the UI refresh happens
                        // only on success.
                        onSaveProjectInfo()
                        if (it) {
                            onRefreshGroupAndDevices()
                            logD("remoteHelp", "configSubscribe成功。并刷新了UI")
                        }

                        /**
                         * 发送编辑完成的命令，携带成功或者失败及最新的MeshJson回到远程主控端
                         */
                        val currentData = RemoteHelpModel(
                            RemoteOrderTypes.editGroupEnd,
                            CommonHelpModel(state = it, netWorkInfo = getMeshNetJson()).toJson()
                        ).toJson()
                        PassivityRemoteController.getInstants().sendMsg(currentData)
                    }
                } else {
                    logD("remoteHelp", "editGroup：找不到这个组")
                }
                logD("remoteHelp", "editGroup：筛选出来准备订阅的：${needSubscribeList.size}个，准备取消订阅的:${needDisSubscribeList.size}个")
            }
            RemoteOrderTypes.renameGroup -> {
                if (bean.data.isNullOrBlank()) return
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                val rename = commonHelpModel.rename
                val fdsGroupInfo = FDSMeshApi.getInstance().getGroupByAddress(commonHelpModel.address)
                // Renaming needs both an existing group and a non-blank name; otherwise only a log
                // line is written.
                if (fdsGroupInfo == null || rename.isNullOrBlank()) {
                    logD("remoteHelp", "fdsGroupInfo是 null 或者rename文本是 null or empty")
                } else {
                    onAdapterRenameGroup(fdsGroupInfo, rename)
                }
            }
            RemoteOrderTypes.deleteGroup -> {
                if (bean.data.isNullOrBlank()) return
                val dataHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                // The group address goes to the subclass, which performs the deletion.
                onFromRemoteDeleteGroup(dataHelpModel.address)
            }
            RemoteOrderTypes.batchRemoveNode -> {
                if (bean.data.isNullOrBlank()) return
                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                // macAddress must be present here, because !! throws on null; the MACs are mapped
                // to mesh nodes and handed to the batch removal.
                val macList = RemoteCoverUtil.stringInDot2ArrayForMacAddress(commonHelpModel.macAddress!!)
                onRemotePassivityRemoveDevice(ContentCoverUtil.findDeviceListFromMesh(macList))
            }
            RemoteOrderTypes.renameNode -> {
                if (bean.data.isNullOrBlank()) return

                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                val nodeAddress = commonHelpModel.macAddress
                if (nodeAddress.isNullOrBlank()) return

                // The MAC is passed through colonMacAddr before the SDK lookup, in the same way as
                // in topNode, removeNode and movedNode.
                val nodeMacStr = nodeAddress.colonMacAddr()
                val fdsNodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(nodeMacStr)
                val rename = commonHelpModel.rename
                // Both the node and a non-blank new name are required before the adapter is told
                // to rename the item.
                if (fdsNodeInfo == null || rename.isNullOrBlank()) {
                    logD("remoteHelp", "renameNode fdsNodeInfo 空了")
                } else {
                    onAdapterRenameNode(fdsNodeInfo, rename)
                }
            }
            RemoteOrderTypes.topNode -> {
                if (bean.data.isNullOrBlank()) return

                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                val nodeAddress = commonHelpModel.macAddress
                if (nodeAddress.isNullOrBlank()) return

                logD("remoteHelp", "topNode fdsNodeInfo,拿到的mac地址是：$nodeAddress,转换后的是：${nodeAddress.colonMacAddr()}")
                val nodeMacStr = nodeAddress.colonMacAddr()
                val fdsNodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(nodeMacStr)
                if (fdsNodeInfo == null) {
                    logD("remoteHelp", "topNode fdsNodeInfo 空了")
                    return
                }
                // The state from the payload decides whether the node is pinned or unpinned in the
                // list.
                onAdapterOnTopDevice(fdsNodeInfo.meshAddress, commonHelpModel.state)
            }
            RemoteOrderTypes.removeNode -> {
                if (bean.data.isNullOrBlank()) return

                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                val removeDeviceMac = commonHelpModel.macAddress
                if (removeDeviceMac.isNullOrBlank()) return

                val fdsNodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(removeDeviceMac.colonMacAddr())
                // The lookup result may be null and is passed on as it is; the abstract handler
                // accepts a nullable node.
                onAdapterDeviceRemoteOnNet(fdsNodeInfo)
            }
            RemoteOrderTypes.fanSetting -> {
                if (bean.data.isNullOrBlank()) return
                val dataHelpModel = Gson().fromJson(bean.data, FanHelpModel::class.java)
                val address = dataHelpModel.address
                if (address.isNullOrBlank()) return
                // The address must consist only of digits before it is converted with toInt; for
                // example, "12" targets address 12, while "0x0C" is ignored.
                if (TextUtils.isDigitsOnly(address)) {
                    LorretoCommandApi.getInstance().changeElectricFanV2(address.toInt(), dataHelpModel.code)
                }
            }
            RemoteOrderTypes.movedNode -> {
                if (bean.data.isNullOrBlank()) return

                val commonHelpModel = Gson().fromJson(bean.data, CommonHelpModel::class.java)
                val removeDeviceMac = commonHelpModel.macAddress
                if (removeDeviceMac.isNullOrBlank()) return

                val fdsNodeInfo = FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(removeDeviceMac.colonMacAddr())
                if (fdsNodeInfo != null) {
                    // A node the SDK cannot find by MAC is skipped silently, so nothing is moved.
                    onAdapterAddRemoteDragNode2Change(commonHelpModel, fdsNodeInfo)
                }
            }
            RemoteOrderTypes.getBleVersion -> {
                if (bean.data.isNullOrBlank()) return
                val otaHelpModel = Gson().fromJson(bean.data, OTAHelpModel::class.java)
                // Both version requests are delegated to OTARemoteHelpUtil with the parsed
                // OTAHelpModel.
                OTARemoteHelpUtil.postBleVersion(otaHelpModel)
            }
            RemoteOrderTypes.getMcuVersion -> {
                if (bean.data.isNullOrBlank()) return
                val otaHelpModel = Gson().fromJson(bean.data, OTAHelpModel::class.java)
                OTARemoteHelpUtil.postMcuVersion(otaHelpModel)
            }
            RemoteOrderTypes.updateOTA -> {
                if (bean.data.isNullOrBlank()) return
                val otaHelpModel = Gson().fromJson(bean.data, OTAHelpModel::class.java)
                // The activity is passed along because the OTA update is run from this screen.
                OTARemoteHelpUtil.onUpdateOta(this, otaHelpModel)
            }
            RemoteOrderTypes.controlMode -> {
                if (bean.data.isNullOrBlank()) return
                val controlModeHelpModel = Gson().fromJson(bean.data, ControlModeHelpModel::class.java)
                val address = controlModeHelpModel.address
                if (address.isNullOrBlank()) return
                if (TextUtils.isDigitsOnly(address)) {
                    // The mode and frequence from the payload are sent together to the numeric
                    // address.
                    LorretoCommandApi.getInstance()
                        .changeControlModeParam(address.toInt(), controlModeHelpModel.mode, controlModeHelpModel.frequence)
                }
            }
            RemoteOrderTypes.smoothness -> {
                if (bean.data.isNullOrBlank()) return
                val controlModeHelpModel = Gson().fromJson(bean.data, SmoothnessHelpModel::class.java)
                val address = controlModeHelpModel.address
                if (address.isNullOrBlank()) return
                if (TextUtils.isDigitsOnly(address)) {
                    // Like fanSetting and controlMode, the address is used only when it is made up
                    // of digits.
                    LorretoCommandApi.getInstance().changeSmoothnessParam(address.toInt(), controlModeHelpModel.mode)
                }
            }
            else -> {
                /**
                 * 其他类型交给PassivityOrderApi直接保存
                 */
                PassivityOrderApi.changeModeRemoteHelpEvent(bean, inProjectId)
            }
        }
    }

    /**
     * 远程协助第一步、延时1秒后把在线设备的状态发送给远程协助端
     * */
    private fun onRemoteHelpFirstConnectOnlineDeviceSend() {
        // After 1000 ms, only nodes whose fdsNodeState is not -1 are reported, so every entry in
        // this first report goes out as online.
        mHandler.postDelayed({
            val fdsNodes = FDSMeshApi.getInstance().fdsNodes
            onNodeStateChangeNotifyRemote(fdsNodes.filter { it.fdsNodeState!= -1 })
        }, 1000L)
    }

    /**
     * 通知远程主控端节点状态已经改变了
     */
    protected fun onNodeStateChangeNotifyRemote(fdsList: List<FDSNodeInfo>) {
        // Each node becomes its MAC with state true unless fdsNodeState is -1; the list is wrapped
        // in NoteStateHelp and sent as nodeState, which the nodeState branch above decodes on the
        // other side.
        val noteStatModel = fdsList.map {
            CommonHelpModel(macAddress = it.macAddress, state = it.fdsNodeState != -1)
        }
        val orderData = RemoteHelpModel(RemoteOrderTypes.nodeState, NoteStateHelp(noteStatModel).toJson()).toJson()
        PassivityRemoteController.getInstants().sendMsg(orderData)
        logD("remoteHelp", "发命令nodeState到远程主控端了")
    }

    /**
     * 在忙碌中时，不允许其他的扫描命令再继续执行了
     */
    private var remoteHelpBtSearchApi: MeshNetWorkSearchHelper? = null

    private fun onReceiveOrderStartScanDevice() {
        // While nodes are being added, scan orders are refused, so the scan list that the add step
        // matches against does not change.
        if (RemoteConfig.remoteAddDevice2NetIng) {
            logD("remoteHelp", "正在组网中，新的扫描命令不再执行")
            return
        }
        if (remoteHelpBtSearchApi == null) remoteHelpBtSearchApi = MeshNetWorkSearchHelper()
        // The scanned list is cleared before each scan, so onPassivityReceiveOrder2StartAddDevice
        // matches only devices from the latest scan.
        RemoteConfig.remoteReceiveScanDevices.clear()
        // Any scan still running is stopped before a new one is started with fresh callbacks.
        remoteHelpBtSearchApi?.stopScan()
        remoteHelpBtSearchApi?.startScanDevice(this, object : OnMeshNetWorkSearchCallback {
            override fun onDeviceSearch(advertisingDevice: AdvertisingDevice, deviceName: String, type: String, firmwareVersion: Int) {
                // Devices without an address or a name are skipped, which lets
                // createDeviceRemoteHelp use !! on both fields.
                if (advertisingDevice.device.address.isNullOrBlank() || advertisingDevice.device.name.isNullOrBlank()) return
                RemoteConfig.remoteReceiveScanDevices.add(advertisingDevice)

                val sendModel = createDeviceRemoteHelp(advertisingDevice, type)
                // Each device is sent as soon as it is found, one sendScanedDevice message per
                // device, rather than as a batch.
                val orderData = RemoteHelpModel(RemoteOrderTypes.sendScanedDevice, Gson().toJson(sendModel)).toJson()
                PassivityRemoteController.getInstants().sendMsg(orderData)
                logD("remoteHelp", "remote_passivity_scanDevice_success,and sendScanedDevice to remote:$orderData")
            }

            override fun onScanFail() {
                logD("remoteHelp", "remote_passivity_scanDevice_onScanFail")
                // A failed scan shows a toast on whichever activity is on top, and no message goes
                // to the controlling side.
                ToolUtil.getInstance().showLong(ActivityUtils.getTopActivity(), MineApp.getInstances().getString(R.string.scene_word78))
            }

            override fun onScanTimeOut() {
                logD("remoteHelp", "remote_passivity_scanDevice_timeout")
            }
        })
    }

    /**
     * 把扫描到的设备转换成发给远程主控端的数据
     */
    private fun createDeviceRemoteHelp(advertisingDevice: AdvertisingDevice, type: String): DeviceHelpModel {
        logD("OrderSendController", "${advertisingDevice.device.address},${advertisingDevice.device.name}")
        val name = advertisingDevice.device.name
        val address = advertisingDevice.device.address
        // Address and name were already checked as non-blank in onDeviceSearch, which is the only
        // caller.
        return DeviceHelpModel(address!!, name!!, type)
    }

    /**
     * 设备的添加/删除操作用到的添加工具
     */
    abstract val inProjectFdsAddOrRemoveDeviceApi: MeshNetWorkAddOrRemoveHelper

    /**
     * 当前所有Variant的ProjectId
     */
    abstract val inProjectId: Long

    /**
     * 当前所有Variant的Project数据
     */
    abstract val inProjectInfoBean: ProjectBean?

    /**
     * 设备添加或者删除时需要更新数据库
     */
    abstract fun onSaveProjectInfo()


    /**
     * 把单个设备的入网结果发送给远程主控端
     */
    protected fun onPassivityDeviceAddChangeOrder(isSuccess: Boolean, macAddress: String) {
        // Each call sends one addSuccessedDevice message for one MAC, carrying whether that device
        // joined the network.
        val orderData = RemoteHelpModel(
            RemoteOrderTypes.addSuccessedDevice,
            DeviceHelpModel(macAddress, isSuccess = isSuccess).toJson()
        ).toJson()
        PassivityRemoteController.getInstants().sendMsg(orderData)
    }

    /**
     * 收到远程协助端的添加设备命令，开始批量组网
     * 组网期间remoteAddDevice2NetIng=true，完成后为false
     */
    private fun onPassivityReceiveOrder2StartAddDevice(data: String?) {
        // The busy flag is set before anything else, and every exit path below clears it again.
        RemoteConfig.remoteAddDevice2NetIng = true
        if (data == null) {
            RemoteConfig.remoteAddDevice2NetIng = false
            return
        }

        /**
         * 在组网之前先停止扫描
         */
        remoteHelpBtSearchApi?.stopScan()

        val addressList = RemoteCoverUtil.stringInDot2ArrayForMacAddress(data)
        logD("remoteHelp", "addressList转为数组：-->$addressList")
        // With no scanned devices, or no parsed addresses, nothing is added and the flag is
        // cleared so later scans still work.
        if (RemoteConfig.remoteReceiveScanDevices.isNullOrEmpty() || addressList.isNullOrEmpty()) {
            RemoteConfig.remoteAddDevice2NetIng = false
            return
        }

        /**
         * 利用被远程协助端的最新扫描到的数组，找出可以组网的设备进行批量组网
         */
        val mySdkNeedNetWorkDevice = if (RemoteConfig.remoteReceiveScanDevices.size != addressList.size) {
            RemoteConfig.remoteReceiveScanDevices.filter { it.device.address in addressList }
        } else {
            RemoteConfig.remoteReceiveScanDevices
        }
        logD("remoteHelp", "添加到组网中的有多少个？-->${mySdkNeedNetWorkDevice.size}")
        // Each device's result goes out at once through onSuccess or onFail, and onComplete runs
        // the final steps.
        inProjectFdsAddOrRemoveDeviceApi.deviceAddNetWork(
            this@RemoteProjectEventActivity,
            inProjectId,
            mySdkNeedNetWorkDevice, object : OnMeshNetWorkAddCallback {
                override fun onSuccess(macAddress: String) {
                    super.onSuccess(macAddress)
                    onPassivityDeviceAddChangeOrder(true, macAddress)
                }

                override fun onFail(macAddress: String) {
                    super.onFail(macAddress)
                    onPassivityDeviceAddChangeOrder(false, macAddress)
                }

                override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                    /**
                     * 刷新设备信息的状态，在线/不在线
                     */
                    logD("remoteHelp", "refreshFDSNodeInfoState() =====> isOk:${FDSMeshApi.getInstance().refreshFDSNodeInfoState()}")

                    // The project is saved and the mesh connection restarted before the UI refresh
                    // and the snapshot, so both reflect the new nodes.
                    onSaveProjectInfo()
                    //重新自动连接网络
                    MeshLogin.getInstance().autoConnect()


                    logD("OrderSendController", "远程协助完成的节点有：${fdsNodes.size}")
                    onRefreshGroupAndDevices()

                    /**
                     * 把组网结果和最新的MeshJson发给远程主控端
                     */
                    val currentData = RemoteHelpModel(RemoteOrderTypes.resultActionDevice, getMeshNetJson().toJson()).toJson()
                    PassivityRemoteController.getInstants().sendMsg(currentData)
                    /**
                     * 远程协助完成后，需要将这里至为false
                     */
                    RemoteConfig.remoteAddDevice2NetIng = false
                    logD("remoteHelp", "send addSuccessedDevice order}")
                    // One second later the state of the finished nodes is reported through
                    // nodeState.
                    mHandler.postDelayed({
                        onNodeStateChangeNotifyRemote(fdsNodes)
                    }, 1000L)
                }
            }
        )
    }


    /**
     * 远程协助端的远程删除
     */
    private fun onRemotePassivityRemoveDevice(selectNodes: List<FDSNodeInfo>) {
        // An empty or null selection returns without removing anything and without sending a
        // reply.
        if (selectNodes.isNullOrEmpty()) return
        inProjectFdsAddOrRemoveDeviceApi.deviceRemoveNetWork(this, selectNodes, object : OnMeshNetWorkRemoveCallback {
            override fun onSuccess(info: FDSNodeInfo) {
                super.onSuccess(info)
            }

            override fun onFail(info: FDSNodeInfo) {
                super.onFail(info)
            }
            // When removal finishes, node states are refreshed, the mesh connection restarts, and
            // the database rows of the finished nodes are deleted.
            override fun onComplete(isAllSuccess: Boolean, finishList: List<FDSNodeInfo>) {
                logD("remoteHelp", "批量删除完成全部？否则是部分完成或者全部不完成----->:$isAllSuccess")

                /**
                 * 刷新设备信息的状态，在线/不在线
                 */
                logD("remoteHelp", "refreshFDSNodeInfoState() =====> isOk:${FDSMeshApi.getInstance().refreshFDSNodeInfoState()}")
                MeshLogin.getInstance().autoConnect()

                for (mac in finishList) {
                    // Rows are found by mesh address, and only nodes listed in finishList are
                    // deleted from the database.
                    BoxMultiHelper.getDevice(mac.meshAddress)
                        ?.let { BoxMultiHelper.deleteDevice(it) }
                }
                /**
                 * 删除完成后刷新列表
                 */
                mHandler.postDelayed({
                    onRefreshGroupAndDevices()
                }, 60L)

                mHandler.postDelayed({
                    //远程删除结果
                    val currentData = RemoteHelpModel(
                        RemoteOrderTypes.batchRemoveNodeResult,
                        CommonHelpModel(state = isAllSuccess, netWorkInfo = getMeshNetJson()).toJson()
                    ).toJson()
                    PassivityRemoteController.getInstants().sendMsg(currentData)
                }, 200L)

            }
        })
    }

    /**
     * Mesh数据已经入库了的
     */
    fun getMeshNetJson(): MeshNetInfo {
        // queryRemoteByProjectId returns a triple of project, devices and groups for the current
        // project id.
        val findData = BoxMultiHelper.queryRemoteByProjectId(inProjectId)
        val projectBean = findData.first
        val deviceList = findData.second
        val groupList = findData.third
        // The device and group rows are converted by CoverUtil into the upload form that
        // MeshNetInfo carries.
        val uploadNodeList = CoverUtil.getInstance().coverNodeList(deviceList)
        val uploadGroupBean = CoverUtil.getInstance().coverGroupList(groupList)
        // When the database has no project row, inProjectInfoBean is used in its place.
        val allDataJson = MeshNetInfo(uploadGroupBean, uploadNodeList, projectBean ?: inProjectInfoBean)

        return allDataJson
    }


    /**
     * 发送命令让远程控制端执行刷新MeshJson
     */
    protected fun refreshRemoteMeshJson() {
        // The full snapshot is sent as sendStudioPackage so the controlling side can reload it;
        // the whole message is also logged.
        val currentData = RemoteHelpModel(RemoteOrderTypes.sendStudioPackage, getMeshNetJson().toJson()).toJson()
        PassivityRemoteController.getInstants().sendMsg(currentData)
        logD("remoteHelp", "send meshJson JsonMsg  order:$currentData")
    }

    /**
     * 停止远程协助的扫描，需要时一并销毁扫描工具
     */
    protected fun stopRemoteHelpScanDevice(isNeedDestroy: Boolean = false) {
        val searchApi = remoteHelpBtSearchApi
        // With no scanner created yet, this does nothing; destroy is called only when
        // isNeedDestroy is true.
        if (searchApi != null) {
            searchApi.stopScan()
            if (isNeedDestroy) {
                remoteHelpBtSearchApi!!.destroy()
            }
        }
    }


    /**
     * 刷新设备列表的状态是否在线/不在线
     */
    abstract fun onChangeNodesStatusView(address: Int, newActiveState: Int? = null)

    /**
     * 刷新组数据
     */
    abstract fun onRefreshGroupAndDevices()

    /**
     * 从主控端远程遥控的未连接的列表删除组
     */
    abstract fun onFromRemoteDeleteGroup(address: Int)

    /**
     * 删除组
     */
    abstract fun onDeleteGroupInDataBase(address: Int)

    /**
     * 总开关的设备被远程时，映射到本地为Group状态
     */
    abstract fun onFromRemoteLightSwitchToggle(state: Boolean)

    /**
     *远程协助界面的状态
     * 设备/组打开或者 关闭
     */
    abstract fun onPassivityDeviceInOrGroupSwitchChange(remote: CommonHelpModel)

    /**
     * 刷新ListView的item的名字
     */
    abstract fun onAdapterRenameNode(fdsNodeInfo: FDSNodeInfo, rename: String)

    /**
     *修改了组名字之后的刷新这个item
     */
    abstract fun onAdapterRenameGroup(fdsGroupInfo: FDSGroupInfo, rename: String)

    /**
     *拖拽结束，如果远程被协助端和远程协助端都看了一个页面，需要同步刷新一下UI
     */
    abstract fun onAdapterAddRemoteDragNode2Change(remote: CommonHelpModel, fdsNodeInfo: FDSNodeInfo)

    /**
     * 置顶
     */
    abstract fun onAdapterOnTopDevice(meshAddress: Int, state: Boolean)

    /**
     * 加载完成
     */
    abstract fun onAdapterLoadingFinish(state: Boolean)

    /**
     * 移除远程网络中的设备
     */
    abstract fun onAdapterDeviceRemoteOnNet(fdsNodeInfo: FDSNodeInfo?)

}
