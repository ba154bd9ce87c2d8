/*
 * Handles commands that arrive while this app is the side being remotely assisted, and sends
 * results back. onLiveEventPassivityRemoteHelp switches on each RemoteHelpModel's order: most
 * branches decode bean.data with Gson, look up the current project's fixtures or presets through
 * BoxMultiHelper, then act through LorretoCommandApi or a passed view model. Replies come from the
 * on… methods, which wrap a MeshNetInfo snapshot from createMeshNetJson in a RemoteHelpModel and
 * send it through PassivityRemoteController. Unmatched orders go to changeModeRemoteHelpEvent,
 * which updates a fixture's stored light JSON, sends the light command only while it is on, and
 * saves. RemoteConfig holds the add-in-progress flag and received scan list shared across calls.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxCoverUtil
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.ifEmptyDefaultLorretoName
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.FXBombJson
import com.lorreto.ble.mesh.modelfixture.FXBrokenBulbJson
import com.lorreto.ble.mesh.modelfixture.FXCandleJson
import com.lorreto.ble.mesh.modelfixture.FXCloudyJson
import com.lorreto.ble.mesh.modelfixture.FXFireJson
import com.lorreto.ble.mesh.modelfixture.FXFireworksJson
import com.lorreto.ble.mesh.modelfixture.FXFlashJson
import com.lorreto.ble.mesh.modelfixture.FXLightingJson
import com.lorreto.ble.mesh.modelfixture.FXMusicJson
import com.lorreto.ble.mesh.modelfixture.FXPartyJson
import com.lorreto.ble.mesh.modelfixture.FXPatrolWagonJson
import com.lorreto.ble.mesh.modelfixture.FXPixelCandleJson
import com.lorreto.ble.mesh.modelfixture.FXPixelFireJson
import com.lorreto.ble.mesh.modelfixture.FXRgbChaseJson
import com.lorreto.ble.mesh.modelfixture.FXRgbCycleJson
import com.lorreto.ble.mesh.modelfixture.FXRgbFadeInJson
import com.lorreto.ble.mesh.modelfixture.FXRgbFlowJson
import com.lorreto.ble.mesh.modelfixture.FXSosJson
import com.lorreto.ble.mesh.modelfixture.FXTelevisionJson
import com.lorreto.ble.mesh.modelfixture.FXWeldJson
import com.lorreto.ble.mesh.modelfixture.HSIModel
import com.lorreto.ble.mesh.modelfixture.OldLightModel
import com.lorreto.ble.mesh.modelfixture.RgbModel
import com.lorreto.ble.mesh.modelfixture.TempModel
import com.lorreto.ble.mesh.modelfixture.XyModel
import com.lorreto.ble.mesh.recordlog.bean.EventMeshDataBuilder
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.ui.diagrams.viewmodel.DiagramsViewModel
import com.lorreto.ble.mesh.ui.firmware.vm.UpdateFirmwareViewModel
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBgBean
import com.lorreto.ble.mesh.ui.fixture_preset.bean.ScenePresetBuildBean
import com.lorreto.ble.mesh.ui.fixture_preset.viewmodel.ScenePresetViewModel
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.ui.home.viewmodel.FixtureManagerViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.ControlModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.DeviceHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.FanHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.NoteStateHelp
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.PresetHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.ProjectNetWorkInfo
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.SmoothnessHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import com.telink.ble.mesh.entity.AdvertisingDevice
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * 摘要：如果：当前app为被远程协助的控制端--远程协助者发来命令后,在这里执行对应操作。
 */
object PassivityOrderApi {
    /**
     * Shared Gson used to decode incoming bean.data payloads and to encode some outgoing ones; it
     * is internal, so other code in the same module can reuse it.
     */
    internal val gson = Gson()

    /**
     * 远程被协助的分支处理逻辑【当前设备是被协助的控制端】
     * 背景:当前app是被远程协助指控的控制端,收到远程主控端的信息后,这里开始响应和处理数据
     *
     * @param bean 远程命令
     * @param viewModel 主进程 vm
     * @param managerVM 设备管理 vm
     */
    fun onLiveEventPassivityRemoteHelp(
        bean: RemoteHelpModel,
        activity: ComponentActivity,
        viewModel: MainViewModel,
        fixtureAddVM: FixtureAddViewModel,
        managerVM: FixtureManagerViewModel,
        scenePresetVM: ScenePresetViewModel,
        diagramsVM: DiagramsViewModel,
        firmwareVM: UpdateFirmwareViewModel,
        sharedDataVM: SharedDataViewModel,
    ) {
        // Most branches read bean.data only after checking that it is non-null and non-blank, so
        // an empty payload makes those orders a silent no-op with no reply. Any order not listed
        // here is treated as a light-mode change and handed to changeModeRemoteHelpEvent at the
        // end.
        when (bean.order) {

            // The passive state is entered before the first nodeState message goes out, so the
            // assisting side gets the online/offline list of every node in
            // FDSMeshApi.instance.fdsNodes as soon as the session starts.
            RemoteOrderTypes.studioReady -> {//进入被协助状态并同步节点状态
                PassivityRemoteController.instants.onPassivityOnHelp()
                onNodeStateChangeNotifyRemote(FDSMeshApi.instance.fdsNodes)
                logD("remoteHelp", "meshNetInfoed 开始进入被协助视觉状态")

            }
            // Only starts a local scan; bean.data is ignored. Scan results are not returned from
            // here: onSearchDeviceNotify is the method that stores a found device through
            // RemoteConfig and forwards it under the sendScanedDevice order.
            RemoteOrderTypes.scanDevice -> {//远程扫描到的设备
                fixtureAddVM.startScanDevices(activity)
            }
            RemoteOrderTypes.startAddDevice -> {//开始执行添加设备到入网中
                // The flag is raised before the payload is checked. In this file it is cleared on
                // each early exit below (null data, empty lists) and otherwise by
                // onDeviceAddCompleteOrder once the whole add has been reported.
                RemoteConfig.remoteAddDevice2NetIng = true
                // The return inside run leaves onLiveEventPassivityRemoteHelp itself, not just the
                // lambda, because let and run are inline; a null payload therefore ends the call
                // with the flag reset and no reply.
                val addressList =
                    bean.data?.let { HelpUtil.stringInDot2ArrayForMacAddress(it) } ?: run {
                        RemoteConfig.remoteAddDevice2NetIng = false
                        return
                    }
                logD("remoteHelp", "addressList转为数组：-->$addressList")
                // Both the stored scan list and the requested addresses must be non-empty;
                // otherwise nothing is added, and the else branch only resets the flag without
                // sending any result back.
                if (RemoteConfig.remoteReceiveScanDevices.isNotEmpty() && addressList.isNotEmpty()) {
                    // When the counts differ, only stored devices whose address appears in the
                    // request are kept: stored [A, B, C] with request [A, C] gives [A, C]. When
                    // the counts match, the stored list is passed on unchanged, without comparing
                    // addresses.
                    val saveList =
                        if (RemoteConfig.remoteReceiveScanDevices.size != addressList.size) {
                            RemoteConfig.remoteReceiveScanDevices.filter { addressList.contains(it.device.address) } as MutableList<AdvertisingDevice>
                        } else RemoteConfig.remoteReceiveScanDevices
                    logD(
                        "remoteHelp",
                        "添加到组网中的有多少个？-->${saveList.size}"
                    )

                    // One LongRef holding the start time is handed to both FixtureAddTimeUpdater
                    // and MeshAddConnectHandler, so a change one of them makes to element is
                    // visible to the other; it starts at the current wall-clock time in
                    // milliseconds.
                    val addingTimeLongRef = Ref.LongRef()
                    addingTimeLongRef.element = System.currentTimeMillis()
                    //记录每个设备的入网事件，用于统计添加耗时
                    val addingEventBuilders = saveList.map {
                        EventMeshDataBuilder(
                            projectId = viewModel.projectId,
                            deviceName = BoxMultiHelper.queryFixtureNodeByMacAddress(
                                viewModel.projectId,
                                it.device.address
                            )?.fixtureShowName ?: "",
                            macAddress = it.device.address,
                            rssi = it.rssi,
                        )
                    }.toMutableList()
                    // The finish lambda builds a new MeshAddFinishHandler on every call and
                    // converts nodes with toMutableList before passing them on together with the
                    // succeed, fail and total counts.
                    fixtureAddVM.doFixtureMeshAdd(
                        activity,
                        viewModel.projectId,
                        saveList,
                        FixtureAddTimeUpdater(addingTimeLongRef),
                        // doFixtureMeshAdd itself sends each device's result and, after the finish
                        // handler has saved the project, the completion package to the remote side.
                        MeshAddConnectHandler(addingEventBuilders, addingTimeLongRef, sharedDataVM),
                        { nodes, succeed, fail, total ->
                            MeshAddFinishHandler(viewModel, sharedDataVM)(nodes.toMutableList(), succeed, fail, total)
                        }
                    )
                } else {
                    // Nothing is added when either list is empty, so the in-progress flag is
                    // dropped at once; no message goes back to the assisting side in this case.
                    RemoteConfig.remoteAddDevice2NetIng = false
                }
            }

            // The payload is decoded as a JSON string; only a value equal to "1" switches on, and
            // any other value switches off. One command goes to address 0xFFFF, then every stored
            // light JSON of the project gets the same isSwitch value and is written back.
            RemoteOrderTypes.masterSwitch -> {//总开关切换
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val isOnOff = gson.fromJson(bean.data, String::class.java) == "1"
                    LorretoCommandApi.instance.changeLightSwitch(0xFFFF, isOnOff)
                    BoxMultiHelper.queryFixtureLightJsonList(viewModel.projectId).forEach { value ->
                        value.isSwitch = isOnOff
                        value.syncFixtureLightJson2DataBase()
                    }
                }
            }

            // Unlike singleSwitch, the command is sent only when the address matches a stored
            // fixture of the project, so the stored switch state can follow the light.
            RemoteOrderTypes.deviceSwitch -> {//单灯总开关切换
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    val fixtureNode = BoxMultiHelper.queryFixtureNodeByAddress(
                        viewModel.projectId, helpModel.address
                    )
                    fixtureNode?.apply {
                        // The command is sent before the stored state changes; a fixture with no
                        // related light JSON still gets the command, but nothing is saved.
                        LorretoCommandApi.instance.changeLightSwitch(helpModel.address, helpModel.state)
                        findRelateFixtureLightJson()?.apply {
                            isSwitch = helpModel.state
                            syncFixtureLightJson2DataBase()
                        }
                    }
                }
            }

            // Sends the on/off command to helpModel.address directly, without looking up the
            // fixture or touching the database, so the stored isSwitch stays as it was;
            // searchDevice shares this path.
            RemoteOrderTypes.singleSwitch, RemoteOrderTypes.searchDevice -> {//单灯总开关切换
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    LorretoCommandApi.instance.changeLightSwitch(helpModel.address, helpModel.state)
                }
            }

            // Group creation needs a non-blank macAddress list; a missing one returns from the
            // whole handler without any reply. The addresses are matched against the project's
            // stored fixtures, so unknown MACs are dropped: 3 requested with 1 unknown gives 2
            // members.
            RemoteOrderTypes.createGroup -> {//创建群组
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    val publishMacAddressList =
                        helpModel.macAddress?.takeIf { it.isNotBlank() }?.let { macAddress ->
                            HelpUtil.stringInDot2ArrayForMacAddress(macAddress)
                        } ?: return
                    val publishNodeList = BoxMultiHelper.queryFixtureNodeList(
                        viewModel.projectId
                    ).filter { fixtureNode ->
                        publishMacAddressList.contains(fixtureNode.macAddress)
                    } as MutableList<FixtureNode>

                    if (!publishNodeList.isNullOrEmpty()) {
                        // A null rename falls back to the view model's createGroupNameNoRepeat
                        // result; a non-null rename is used as sent, even if blank.
                        val groupName = helpModel.rename ?: viewModel.createGroupNameNoRepeat()
                        // The completion callback saves the project before replying, so the
                        // snapshot that onCreatedGroup reads includes the saved state; the
                        // tracking event is recorded only on success, under the name chosen above.
                        managerVM.onCreateGroupAndSubscribe(
                            viewModel.projectId,
                            groupName,
                            publishNodeList,
                            viewModel.isDemo, true
                        ) { isSuccess, _, _ ->
                            viewModel.saveCurrentProjectInfo2Db()
                            onCreatedGroup(viewModel.projectId, diagramsVM, isSuccess)
                            if (isSuccess) {
                                sharedDataVM.putEventTrackingGroup(
                                    viewModel.projectId, groupName, EventTrackType.Add
                                )
                            }
                        }
                    } else {
                        // With no matching fixtures the failure reply is built for project id 0L
                        // and without diagramsVM, so no canvas JSON is attached.
                        onCreatedGroup(0L, isSuccess = false)
                        logD(
                            "remoteHelp", "被控端是否创建群组失败，返回无效数据回应"
                        )
                    }
                    // This log runs in both branches and compares matched fixtures with requested
                    // MACs, e.g. 2 matched out of 3 requested.
                    logD(
                        "remoteHelp",
                        "createGroup：筛选出来有：${publishNodeList.size}个，原先入参有:${publishMacAddressList.size}"
                    )
                }
            }

            // At least one of the two MAC lists must be non-blank, or the handler returns with no
            // reply; a null list is turned into an empty string before it is split.
            RemoteOrderTypes.editGroup -> {//编辑群组
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    if (helpModel.subscribeMacAddress.isNullOrBlank() && helpModel.disSubcribeMacAddress.isNullOrBlank()) return
                    val publishMacAddressList =
                        HelpUtil.stringInDot2ArrayForMacAddress(helpModel.subscribeMacAddress.orEmpty())
                    val disPublishMacAddress =
                        HelpUtil.stringInDot2ArrayForMacAddress(helpModel.disSubcribeMacAddress.orEmpty())
                    // The project's fixtures are loaded once and reused for both member lists and
                    // the group lookup, so a MAC present in both lists is first unsubscribed and
                    // then subscribed again.
                    val fixtures = BoxMultiHelper.queryFixtureNodeList(viewModel.projectId)
                    val disPublishNodeList =
                        fixtures.filter { disPublishMacAddress.contains(it.macAddress) } as MutableList<FixtureNode>
                    val publishNodeList =
                        fixtures.filter { publishMacAddressList.contains(it.macAddress) } as MutableList<FixtureNode>
                    val groupNode =
                        fixtures.firstOrNull { it.address == helpModel.address }
                    if (groupNode == null) return
                    // Unsubscription runs first and subscription starts only inside its callback,
                    // so the two never overlap; the unsubscribe result is ignored, and only the
                    // subscribe result decides the reply and the tracking event.
                    managerVM.onGroupDisSubscribe(
                        disPublishNodeList, groupNode, isDemo = viewModel.isDemo
                    ) { _, _ ->
                        managerVM.onGroupSubscribe(
                            publishNodeList, groupNode, isDemo = viewModel.isDemo
                        ) { isSuccess, _ ->
                            viewModel.saveCurrentProjectInfo2Db()
                            onEditGroupEnd(viewModel.projectId, diagramsVM, isSuccess)
                            if (isSuccess) {
                                // Tracking records the group's productName with
                                // EventTrackType.Add, the same type used when a group is created.
                                sharedDataVM.putEventTrackingGroup(
                                    viewModel.projectId, groupNode.productName, EventTrackType.Add
                                )
                            }
                        }
                    }
                }
            }

            // The rename happens only when rename is non-null and the address matches a stored
            // group; no reply is sent on either outcome.
            RemoteOrderTypes.renameGroup -> {//群组改名
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    helpModel.rename?.let { rename ->
                        val groupNode = BoxMultiHelper.queryFixtureNodeByAddress(
                            viewModel.projectId, helpModel.address
                        )
                        groupNode?.apply {
                            managerVM.doFixtureGroupNodeRename(
                                rename, groupNode, isDemo = viewModel.isDemo
                            )
                        }
                    }
                }
            }

            // removeGroup returns its result directly, so unlike create and edit the save and the
            // reply follow in line. The child list passed in is what
            // findPossibleFixtureNodesInCurrentGroup returns for that group.
            RemoteOrderTypes.deleteGroup -> {//删除群组
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    val groupNode = BoxMultiHelper.queryFixtureNodeByAddress(
                        viewModel.projectId, helpModel.address
                    )
                    if (groupNode != null) {
                        val isSuccess = managerVM.removeGroup(
                            groupNode,
                            childFixtureNodeList = groupNode.findPossibleFixtureNodesInCurrentGroup(),
                            isDemo = viewModel.isDemo
                        )

                        viewModel.saveCurrentProjectInfo2Db()
                        onDeleteGroupEnd(viewModel.projectId, diagramsVM, isSuccess)
                        if (isSuccess) {
                            sharedDataVM.putEventTrackingGroup(
                                viewModel.projectId, groupNode.productName, EventTrackType.Delete
                            )
                        }
                    } else {
                        // An unknown group address still gets a reply, built for project id 0L
                        // with state false.
                        onDeleteGroupEnd(0L, state = false)
                        logD(
                            "remoteHelp",
                            "删除群组失败，地址：${helpModel.address},数据库无groupNode，返回无效数据的失败"
                        )
                    }
                }
            }

            // The MAC passes through colonMacAddr before the lookup. A blank or missing MAC gets
            // an immediate failure reply and returns; the let after ?: is called on this object
            // only to run that block.
            RemoteOrderTypes.removeNode -> {//移除节点
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    val macAddress = helpModel.macAddress?.takeIf { it.isNotBlank() }?.let { macAddr ->
                        macAddr.colonMacAddr()
                    }?:let {
                        onDeviceNodeRemoved(0L,"",null, isSuccess = false)
                        logD("remoteHelp","断开节点失败，传入的macAddress是空的，返回无效数据的失败")
                        return
                    }

                    val fixture = BoxMultiHelper.queryFixtureNodeByMacAddress(
                        viewModel.projectId, macAddress
                    )
                    if (fixture != null) {
                        // The disconnect reports through onCompleteEvent; the callback saves,
                        // replies with the fixture's stored MAC ("" if null) and a project
                        // snapshot with canvas, and records the deletion only on success.
                        managerVM.doFixtureDisconnect(
                            activity = activity,
                            fixtureNode = fixture,
                            onCompleteEvent = { isSuccess ->
                                viewModel.saveCurrentProjectInfo2Db()
                                onDeviceNodeRemoved(
                                    viewModel.projectId,
                                    fixture.macAddress ?: "",
                                    diagramsVM,
                                    isSuccess
                                )
                                if (isSuccess) {
                                    sharedDataVM.putEventTrackingDeleteFixture(
                                        viewModel.projectId, fixture.fixtureShowName
                                    )
                                }
                            }
                        )
                    } else {
                        // A MAC with no stored fixture gets a failure reply with an empty MAC and
                        // project id 0L.
                        onDeviceNodeRemoved(0L, "", null, isSuccess = false)
                    }
                }
            }

            // The whole MAC list is resolved through ContentCoverUtil.findDeviceListFromMesh and
            // removed in one call; the reply carries only the all-success flag and the snapshot,
            // not a result per device.
            RemoteOrderTypes.batchRemoveNode -> {//批量移除节点
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    val macAddressList = HelpUtil.stringInDot2ArrayForMacAddress(helpModel.macAddress!!)
                    val list = ContentCoverUtil.findDeviceListFromMesh(macAddressList)
                    managerVM.doFixtureDisconnectList(
                        activity,
                        viewModel.projectId,
                        list,
                        onCompleteEvent = { isAllSuccess, _ ->
                            onDeviceListNodeRemoved(viewModel.projectId, diagramsVM, isAllSuccess)
                        }
                    )
                }
            }

            // The trailing ?: return fires when rename is null or no fixture matches, because let
            // yields the result of fixture?.apply; nothing follows either way, and no reply is
            // sent.
            RemoteOrderTypes.renameNode -> {//已添加设备的重命名
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    val macAddress = helpModel.macAddress?.takeIf { it.isNotBlank() }?.let { macAddr ->
                        macAddr.colonMacAddr()
                    }?:return
                    helpModel.rename?.let { rename ->
                        val fixture = BoxMultiHelper.queryFixtureNodeByMacAddress(
                            viewModel.projectId, macAddress
                        )
                        fixture?.apply {
                            managerVM.doFixtureNodeRename(
                                rename, fixture, isDemo = viewModel.isDemo
                            )
                        }
                    } ?: return
                }
            }

            // The stored fixture's isTop is set to helpModel.state and saved; no command goes to
            // the light and no reply goes back. An unknown MAC leaves the database unchanged.
            RemoteOrderTypes.topNode -> {//已添加设备的置顶
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    val macAddress = helpModel.macAddress!!.colonMacAddr()
                    val fixture = BoxMultiHelper.queryFixtureNodeByMacAddress(
                        viewModel.projectId, macAddress
                    )
                    fixture?.apply {
                        isTop = helpModel.state
                        syncFixtureNode2DataBase()
                    }
                }
            }

            // The address arrives as a decimal string and is used only when every character is a
            // digit: "12" gives 12, while "0x0C" or "-1" is skipped. helpModel.code is passed on
            // unchanged.
            RemoteOrderTypes.fanSetting -> {//风扇设置
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, FanHelpModel::class.java)
                    helpModel.address?.takeIf { it.isNotBlank() }?.let { add ->
                        if (TextUtils.isDigitsOnly(add)) {
                            LorretoCommandApi.instance.changeElectricFanV2(
                                add.toInt(), helpModel.code
                            )
                        }
                    }
                }
            }

            // No action is taken for this order; listing it keeps it from reaching
            // changeModeRemoteHelpEvent.
            RemoteOrderTypes.movingNode -> {//正在移动节点
            }

            // The payload must decode and carry a non-blank MAC, but the MAC's value is not used
            // otherwise; the only effect is saving the current project.
            RemoteOrderTypes.movedNode -> {//已经移动节点
                val helpModel = bean.data?.takeIf { it.isNotBlank() }?.let {
                    gson.fromJson(bean.data, CommonHelpModel::class.java)
                } ?: return
                helpModel.macAddress?.takeIf { it.isNotBlank() }?.let {
                    viewModel.saveCurrentProjectInfo2Db()
                } ?: return
            }

            // The report runs in a coroutine on firmwareVM.viewModelScope, so it is cancelled with
            // that view model; the whole bean is passed on, not just its data.
            RemoteOrderTypes.getBleVersion -> {//请求获取BLE版本号
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    firmwareVM.viewModelScope.launch {
                        reportFirmwareVersion(bean, firmwareVM)
                    }
                }
            }

            // Same pattern as getBleVersion, for the MCU version.
            RemoteOrderTypes.getMcuVersion -> {//请求获取MCU版本号
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    firmwareVM.viewModelScope.launch {
                        reportMcuVersion(bean, firmwareVM)
                    }
                }
            }

            // The decoded OTA model, the activity and the firmware view model go straight to
            // OTAPassivityUtil.
            RemoteOrderTypes.updateOTA -> {//远程协助 单灯/群组-点击升级某个灯OTA升级
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, OTAHelpModel::class.java)
                    OTAPassivityUtil.onUpdateOtaByPassivity(firmwareVM, activity, helpModel)
                }
            }

            // Same digit-only address rule as fanSetting; mode and frequence are passed on
            // unchanged.
            RemoteOrderTypes.controlMode -> {//控制盒-设置控制方式
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, ControlModeHelpModel::class.java)
                    helpModel.address?.takeIf { it.isNotBlank() }?.let { add ->
                        if (TextUtils.isDigitsOnly(add)) {
                            LorretoCommandApi.instance.changeControlModeParam(
                                add.toInt(), helpModel.mode, helpModel.frequence
                            )
                        }
                    }
                }
            }

            // Same digit-only address rule; helpModel.mode is the only setting passed.
            RemoteOrderTypes.smoothness -> {//控制盒-缓动设置
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, SmoothnessHelpModel::class.java)
                    helpModel.address?.takeIf { it.isNotBlank() }?.let { add ->
                        if (TextUtils.isDigitsOnly(add)) {
                            LorretoCommandApi.instance.changeSmoothnessParam(
                                add.toInt(), helpModel.mode
                            )
                        }
                    }
                }
            }

            // The incoming preset keeps its content, but its id is reset to 0L and projectId is
            // replaced by the local project, so the sender's identifiers are not kept. No reply is
            // sent.
            RemoteOrderTypes.addPreset -> {
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val json = bean.data
                    // A separate Gson instance decodes the whole payload as a ProjectScenePreset.
                    val projectScenePreset =
                        Gson().fromJson(json, ProjectScenePreset::class.java)
                    projectScenePreset.id = 0L
                    projectScenePreset.projectId = viewModel.projectId
                    projectScenePreset.syncProjectScenePreset2Db()
                }
            }

            // Each MAC is resolved to a stored fixture of the project; MACs with no fixture are
            // skipped, so the build list may be shorter than the request. Each kept fixture is
            // paired with the light JSON from findRelateConfigSourceTypeFixtureLightJson.
            RemoteOrderTypes.presetEdit -> {//远程预设场景编辑
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, PresetHelpModel::class.java)
                    helpModel.macAddress?.takeIf { it.isNotBlank() }?.let { macAddress ->
                        val projectId = viewModel.projectId
                        val macList = HelpUtil.stringInDot2ArrayForMacAddress(macAddress)
                        val buildBeanList = mutableListOf<ScenePresetBuildBean>()
                        macList.listIterator().forEach { macAddr ->
                            BoxMultiHelper.queryFixtureNodeByMacAddress(
                                projectId = projectId, macAddress = macAddr
                            )?.apply {
                                buildBeanList.add(
                                    ScenePresetBuildBean(
                                        this,
                                        this.findRelateConfigSourceTypeFixtureLightJson()
                                    )
                                )
                            }
                        }
                        // The preset is looked up by uuid alone, without the project id.
                        val scenePreset = BoxMultiHelper.queryProjectScenePresetByUuid(helpModel.uuid)
                        if (scenePreset != null) {
                            // The edit callback replies with the dynamic mode list it receives and
                            // a presets-only snapshot; the project id is read from the view model
                            // when the callback runs.
                            scenePresetVM.onEditScenePreset(
                                scenePresetProject = scenePreset,
                                bgBean = ScenePresetBgBean(
                                    helpModel.colorHexString, helpModel.imageUrl ?: ""
                                ),
                                buildBeanList,
                                onEditFinishCallback = { isSuccess, _, dynamicMode ->
                                    onPresetEditEnd(isSuccess, viewModel.projectId, diagramsVM, dynamicMode)
                                }
                            )
                        } else {
                            // A missing preset gets a failure reply for project id 0L, with no
                            // canvas and no dynamic modes.
                            onPresetEditEnd(
                                false,
                                0L,
                                dynamicMode = null,
                                diagramsVM = null
                            )
                            logD(
                                "remoteHelp",
                                "远程被控端预设场景编辑，没找到该预设项目：${helpModel.uuid}"
                            )
                        }
                    }
                }
            }

            // Success needs both a preset found by uuid and deleteScenePreset returning true; a
            // missing preset counts as false. A blank uuid fails without touching the database.
            RemoteOrderTypes.presetDelete -> {//远程预设场景删除
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, PresetHelpModel::class.java)
                    if (!helpModel.uuid.isNullOrBlank()) {
                        val scenePreset =
                            BoxMultiHelper.queryProjectScenePresetByUuid(helpModel.uuid)
                        val deleteIsSuccess = scenePreset?.let { pre ->
                            BoxMultiHelper.deleteScenePreset(pre)
                        } ?: false
                        // This reply uses the local project id on failure too, unlike the group
                        // and node failure replies, which use 0L.
                        onPresetDeleteEnd(
                            isSuccess = scenePreset != null && deleteIsSuccess,
                            projectId = viewModel.projectId,
                            diagramsVM
                        )
                    } else {
                        onPresetDeleteEnd(
                            isSuccess = false,
                            projectId = viewModel.projectId,
                            diagramsVM
                        )
                        logD(
                            "remoteHelp",
                            "远程被控端预设场景删除，uuid是空的，无法删除：${helpModel.uuid}",
                        )
                    }
                }
            }

            // The found preset's name is replaced by presetName and saved; an unknown uuid does
            // nothing, and no reply is sent.
            RemoteOrderTypes.presetRename -> {//远程预设场景重命名
                bean.data?.takeIf { it.isNotBlank() }?.let {
                    val helpModel = gson.fromJson(bean.data, PresetHelpModel::class.java)
                    val scenePreset =
                        BoxMultiHelper.queryProjectScenePresetByUuid(helpModel.uuid)
                    scenePreset?.apply {
                        name = helpModel.presetName
                        syncProjectScenePreset2Db()
                    }
                }
            }

            else -> {
                // Every remaining order, including all light-mode and effect orders, is decoded as
                // a ModeHelpModel there.
                changeModeRemoteHelpEvent(bean, viewModel)
            }
        }
    }


    /**
     * 生成远程团队协作的json数据包
     * 备注：MeshNetInfo
     */
    private fun createMeshNetJson(
        projectId: Long,
        diagramsVM: DiagramsViewModel? = null,
        createType: MeshNetJsonCreateType = MeshNetJsonCreateType.BothInfo,
    ): MeshNetInfo {

        //根据createType决定生成工程信息、预设信息或两者都生成
        val meshNetInfo = MeshNetInfo()
        // BothInfo fills both fields; the other two fill one and leave the other at MeshNetInfo's
        // default.
        when (createType) {
            MeshNetJsonCreateType.BothInfo -> {
                meshNetInfo.projectInfo = createProjectInfoJson(projectId)
                meshNetInfo.presetList = createPresetInfoJson(projectId)
            }

            MeshNetJsonCreateType.OnlyProjectInfo -> {
                meshNetInfo.projectInfo = createProjectInfoJson(projectId)
            }

            MeshNetJsonCreateType.OnlyPresetInfo -> {
                meshNetInfo.presetList = createPresetInfoJson(projectId)
            }
        }

        //有画布vm且有工程信息时，附带当前画布的canvasJson
        diagramsVM?.let { vm ->
            meshNetInfo.projectInfo?.let {
                // Canvas JSON is attached only when a diagramsVM is given and projectInfo is
                // non-null at this point; a null canvas result leaves canvasJson as it was.
                val currentSceneJson = createCanvasJson(vm)
                currentSceneJson?.apply {
                    meshNetInfo.projectInfo?.canvasJson = this
                }
            }
        }
        // A new MeshNetInfo is built on every call; nothing is cached between replies.
        return meshNetInfo
    }

    //构建$MeshNetJsonCreateType.ProjectInfo的有效json数据,projectInfo+localNodeList
    private fun createProjectInfoJson(projectId: Long): ProjectNetWorkInfo {
        // The query returns a pair: first goes into the info as is, while second, the fixture
        // nodes, is converted by BoxCoverUtil into the upload list form.
        val projectBean = BoxMultiHelper.queryPassivityRemoteDataAllByProjectId(
            projectId
        )
        return ProjectNetWorkInfo(
            projectBean.first,
            BoxCoverUtil.syncFixtureNodeList2UploadFixtureList(
                projectBean.second
            )
        )
    }

    //构建presetInfo的有效json数据
    private fun createPresetInfoJson(projectId: Long): List<ProjectScenePreset> {
        // Returns the project's stored presets unchanged.
        val presetList = BoxMultiHelper.queryScenePresetList(
            projectId = projectId
        )
        return presetList
    }

    //先同步当前画布数据，再生成最新的canvas_json数据；画布未初始化时返回null
    private fun createCanvasJson(
        diagramsVM: DiagramsViewModel,
    ): String? {
        // The current canvas is synced into the scene object before it is serialized, so the
        // string holds the latest canvas state; when the scene object is not initialised, both
        // steps are skipped and null is returned.
        val canvasDataJson = if (diagramsVM.isCurrentSceneJsonObjectInit()) {
            diagramsVM.syncCurrentCanvasData()
            diagramsVM.currentSceneJsonObject.toJSONString()
        } else null
        return canvasDataJson
    }

    /**
     * 刷新远程的本地工程信息json给控制端
     * */
    fun refreshRemoteMeshAndScenePresetJson(
        projectId: Long, diagramsVM: DiagramsViewModel? = null
    ) {
        // The snapshot is first serialized to a JSON string, and that string becomes data, so the
        // outer message carries a JSON document encoded as a string; every reply method here uses
        // this two-level form.
        val remoteHelpModel = RemoteHelpModel(
            order = RemoteOrderTypes.sendStudioPackage,
            data = createMeshNetJson(
                projectId,
                diagramsVM,
                createType = MeshNetJsonCreateType.BothInfo
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
        logD("remoteHelp", "send meshJson JsonMsg  order:${remoteHelpModel}")
    }

    /**
     * 节点状态的远程通知
     * */
    fun onNodeStateChangeNotifyRemote(fdsList: List<FDSNodeInfo>) {
        val stateList = mutableListOf<CommonHelpModel>()
        fdsList.forEach {
            // Each node becomes an entry with its MAC and an online flag that is false only when
            // fdsNodeState is -1: states [0, -1, 2] give [true, false, true]. An empty list still
            // sends a nodeState message with no entries.
            stateList.add(CommonHelpModel(macAddress = it.macAddress, state = it.fdsNodeState != -1))
        }
        val remoteHelpModel = RemoteHelpModel(
            order = RemoteOrderTypes.nodeState,
            data = NoteStateHelp(stateList).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(remoteHelpModel)
        logD("remoteHelp", "发命令nodeState到远程主控端了")
    }

    /**
     * 远程搜索到的设备回传给 远程主控端采集识其中的数据
     */
    fun onSearchDeviceNotify(advertisingDevice: AdvertisingDevice, type: String) {
        // The device is stored through RemoteConfig before it is reported to the assisting side.
        RemoteConfig.saveReceiveMeshScanDevices(advertisingDevice)
        // A null address becomes "", and the name passes through ifEmptyDefaultLorretoName before
        // the null fallback to "".
        val deviceHelpModel = DeviceHelpModel(
            device_macAddress = advertisingDevice.device.address ?: "",
            device_name = advertisingDevice.device.name.ifEmptyDefaultLorretoName() ?: "",
            device_type = type
        )
        // The scan record goes out under the sendScanedDevice order, with its data encoded by the
        // shared Gson.
        val sendScanedDeviceJsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.sendScanedDevice,
            data = gson.toJson(deviceHelpModel)
        ).toJson()
        PassivityRemoteController.instants.sendMsg(sendScanedDeviceJsonStr)

        logD(
            "remoteHelp",
            "remote_passivity_scanDevice_success,and sendScanedDevice to remote:$sendScanedDeviceJsonStr"
        )
    }

    /**
     *  设备添加到组网中状态回传给远程主控端。
     *  @param isSuccess 表示添加到组网是否成功过
     */
    fun onDeviceAddChangeOrder(isSuccess: Boolean, macAddress: String) {
        // Reports one device's result with only its MAC and isSuccess; no project snapshot is
        // included.
        val addOrderJson = RemoteHelpModel(
            order = RemoteOrderTypes.addSuccessedDevice,
            data = DeviceHelpModel(
                device_macAddress = macAddress,
                isSuccess = isSuccess
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(addOrderJson)
    }

    // 所有设备的添加完成
    fun onDeviceAddCompleteOrder(projectId: Long) {
        // The final add report carries a project snapshot without canvas JSON, and the in-progress
        // flag is cleared only after the message has been handed to sendMsg.
        val jsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.resultActionDevice,
            data = createMeshNetJson(
                projectId,
                diagramsVM = null,
                createType = MeshNetJsonCreateType.OnlyProjectInfo
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(jsonStr)
        RemoteConfig.remoteAddDevice2NetIng = false
    }

    // 单个设备的移除完成
    fun onDeviceNodeRemoved(
        projectId: Long, macAddress: String, diagramsVM: DiagramsViewModel? = null, isSuccess: Boolean
    ) {
        // This and the following reply methods build their snapshot when called, reading stored
        // data at that moment; the handlers above save the project before calling them from their
        // completion callbacks.
        val jsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.removedNode,
            data = CommonHelpModel(
                macAddress = macAddress,
                state = isSuccess,
                netWorkInfo = createMeshNetJson(
                    projectId,
                    diagramsVM,
                    createType = MeshNetJsonCreateType.OnlyProjectInfo
                )
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(jsonStr)
    }

    // 批量设备的移除完成
    fun onDeviceListNodeRemoved(
        projectId: Long, diagramsVM: DiagramsViewModel? = null, isAllSuccess: Boolean
    ) {
        // The batch reply carries one flag for the whole list, not a result per device.
        val jsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.batchRemoveNodeResult,
            data = CommonHelpModel(
                state = isAllSuccess,
                netWorkInfo = createMeshNetJson(
                    projectId,
                    diagramsVM,
                    createType = MeshNetJsonCreateType.OnlyProjectInfo
                )
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(jsonStr)
    }


    // 群组的创建完成
    fun onCreatedGroup(
        projectId: Long, diagramsVM: DiagramsViewModel? = null, isSuccess: Boolean
    ) {
        // A group-created reply uses the project-only snapshot; when diagramsVM is passed, the
        // canvas JSON is attached as well.
        val jsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.createdGroupEnd,
            data = CommonHelpModel(
                state = isSuccess,
                netWorkInfo = createMeshNetJson(
                    projectId,
                    diagramsVM,
                    createType = MeshNetJsonCreateType.OnlyProjectInfo
                )
            ).toJson()
        ).toJson()

        PassivityRemoteController.instants.sendMsg(jsonStr)
    }

    // 群组的编辑完成
    fun onEditGroupEnd(
        projectId: Long, diagramsVM: DiagramsViewModel? = null, isSuccess: Boolean
    ) {
        // Same shape as onCreatedGroup, under the editGroupEnd order.
        val jsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.editGroupEnd,
            data = CommonHelpModel(
                state = isSuccess,
                netWorkInfo = createMeshNetJson(
                    projectId,
                    diagramsVM,
                    createType = MeshNetJsonCreateType.OnlyProjectInfo
                )
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(jsonStr)
    }


    // 群组的删除完成
    fun onDeleteGroupEnd(
        projectId: Long, diagramsVM: DiagramsViewModel? = null, state: Boolean
    ) {

        // The parameter is named state rather than isSuccess, so callers that use named arguments
        // must write state =.
        val meshNetJson: MeshNetInfo = createMeshNetJson(
            projectId,
            diagramsVM,
            createType = MeshNetJsonCreateType.OnlyProjectInfo
        )
        val commonJson: CommonHelpModel = CommonHelpModel(
            netWorkInfo = meshNetJson,
            state = state
        )

        val jsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.deletedGroup,
            data = commonJson.toJson()
        ).toJson()

        PassivityRemoteController.instants.sendMsg(jsonStr)
    }


    // 预设场景的编辑完成
    fun onPresetEditEnd(
        isSuccess: Boolean,
        projectId: Long,
        diagramsVM: DiagramsViewModel? = null,
        dynamicMode: List<Int>? = null
    ) {
        // The preset edit reply carries the dynamic mode list next to a snapshot built with
        // OnlyPresetInfo, so projectInfo is not filled from the database.
        val jsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.presetEditEnd,
            data = CommonHelpModel(
                state = isSuccess,
                dynamicModel = dynamicMode,
                netWorkInfo = createMeshNetJson(
                    projectId,
                    diagramsVM,
                    createType = MeshNetJsonCreateType.OnlyPresetInfo
                )
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(jsonStr)
    }

    // 预设场景的删除完成
    fun onPresetDeleteEnd(
        isSuccess: Boolean, projectId: Long, diagramsVM: DiagramsViewModel? = null
    ) {
        // Same as onPresetEditEnd for deletion, without dynamic modes.
        val jsonStr = RemoteHelpModel(
            order = RemoteOrderTypes.presetDeleteEnd,
            data = CommonHelpModel(
                state = isSuccess,
                netWorkInfo = createMeshNetJson(
                    projectId,
                    diagramsVM,
                    createType = MeshNetJsonCreateType.OnlyPresetInfo
                )
            ).toJson()
        ).toJson()
        PassivityRemoteController.instants.sendMsg(jsonStr)
    }


    /**
     * 摘要：远程灯光模式命令的处理方式
     * 备注：更新对应的灯光json，灯处于开启状态时下发对应的灯光命令，最后保存到数据库
     */
    fun changeModeRemoteHelpEvent(bean: RemoteHelpModel, viewModel: MainViewModel) =
        changeModeRemoteHelpEvent(bean, viewModel.projectId)

    /** The same, for the fixtures of the given project (the older project screen's). */
    fun changeModeRemoteHelpEvent(bean: RemoteHelpModel, projectId: Long) {
        logD(
            "remoteHelp", "changeModeRemoteHelpEvent：order:${bean.order}---->${bean.data}"
        )
        // The payload must decode to a ModeHelpModel whose address matches a stored fixture with a
        // related light JSON; otherwise nothing is changed or sent.
        bean.data?.takeIf { it.isNotBlank() }?.let { json ->
            val modelData = gson.fromJson(bean.data, ModeHelpModel::class.java)
            // return@let only leaves the lambda; the function ends anyway, since nothing follows
            // it.
            modelData ?: return@let
            val fixtureNode =
                BoxMultiHelper.queryFixtureNodeByAddress(
                    projectId,
                    modelData.address
                )
            val fixtureLightJson = fixtureNode?.findRelateFixtureLightJson()

            // A missing fixture and a fixture without a light JSON both stop here; the log shows
            // which case occurred.
            if(fixtureLightJson == null) {
                logD("remoteHelp", "fixtureLightJson=null,fixtureNode是否也空？：${fixtureNode == null},order:${bean.order},不处理了")
                return
            }

            // Intensity comes from the payload when modelData.intensityJson decodes; otherwise the
            // stored intensity is kept, or a new Brightness is used when none is stored. It is
            // written before the order is examined, so modeType and unknown orders also save the
            // new intensity.
            val intensityJson = gson.fromJson(modelData.intensityJson, Brightness::class.java)
                ?: (fixtureLightJson.intensityJson ?: Brightness())
            fixtureLightJson.intensityJson = intensityJson
            // Each branch decodes modelData.mode into its own model, stores it on the light JSON
            // and sends the matching CommandExitApi order only while isSwitch is true; when the
            // mode fails to decode, return skips the save at the end.
            when (bean.order) {
                // modeType only stores the value; no command is sent, but the save below still
                // runs.
                RemoteOrderTypes.modeType -> {
                    fixtureLightJson.modeType = modelData.modeType
                }

                // newEffectSymbol takes its value from the payload's modeType field as well.
                RemoteOrderTypes.newEffectSymbol -> {
                    fixtureLightJson.newEffectSymbol = modelData.modeType
                }

                RemoteOrderTypes.hsi -> {
                    gson.fromJson(modelData.mode, HSIModel::class.java)?.run {
                        fixtureLightJson.hsiJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onHSIOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.xy -> {
                    gson.fromJson(modelData.mode, XyModel::class.java)?.run {
                        fixtureLightJson.xyJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onXYOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.cct -> {
                    gson.fromJson(modelData.mode, CctModel::class.java)?.run {
                        fixtureLightJson.cctJson = this
                        if (fixtureLightJson.isSwitch) {
                            // cct, tempFilters and cctTemp also pass isSupportGM from the payload
                            // ahead of the address.
                            CommandExitApi.onCctOrder(
                                modelData.isSupportGM,
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.colorChip -> {
                    gson.fromJson(modelData.mode, ColorChipJson::class.java)?.run {
                        fixtureLightJson.colorChipJson = this
                        if (fixtureLightJson.isSwitch) {
                            // colorChip passes colorVersion from the payload as its first
                            // argument.
                            CommandExitApi.onColorChipsOrder(
                                modelData.colorVersion,
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.rgb -> {
                    gson.fromJson(modelData.mode, RgbModel::class.java)?.run {
                        fixtureLightJson.rgbJson = this
                        if (fixtureLightJson.isSwitch) {
                            // rgb passes rgbValueType from the payload ahead of the address.
                            CommandExitApi.onRgbOrder(
                                modelData.rgbValueType,
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                // The slice is stored even when no CCT model is stored yet, but the command is
                // sent only when the light is on and cctJson is non-null, because the order takes
                // both the slice and the stored CCT values.
                RemoteOrderTypes.tempFilters -> {
                    gson.fromJson(modelData.mode, CctSliceJson::class.java)?.run {
                        fixtureLightJson.cctSliceJson = this
                        val cctJson = fixtureLightJson.cctJson
                        if (fixtureLightJson.isSwitch && cctJson != null) {
                            CommandExitApi.onCctSliceOrder(
                                modelData.isSupportGM,
                                modelData.address,
                                intensityJson,
                                this,
                                cctJson
                            )
                        }
                    } ?: return
                }

                // cctTemp stores its model in tempJson.
                RemoteOrderTypes.cctTemp -> {
                    gson.fromJson(modelData.mode, TempModel::class.java)?.run {
                        fixtureLightJson.tempJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onCctTempOrder(
                                modelData.isSupportGM,
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                // selfie stores into cctSelfieJson and, unlike cct, passes no isSupportGM.
                RemoteOrderTypes.selfie -> {
                    gson.fromJson(modelData.mode, CctSelfieModel::class.java)?.run {
                        fixtureLightJson.cctSelfieJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onSelfieOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                // 光效的相关模式
                RemoteOrderTypes.fxV1 -> {

                    // fxV1 stores its model in oldLightJson; from here on, each effect branch
                    // follows the same store-then-send-if-on pattern with address, intensity and
                    // the decoded model.
                    gson.fromJson(modelData.mode, OldLightModel::class.java)?.run {
                        fixtureLightJson.oldLightJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onOldLightFxOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.fadeIn -> {
                    gson.fromJson(modelData.mode, FXRgbFadeInJson::class.java)?.run {
                        fixtureLightJson.rgbFadeInJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onFadeInOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.flow -> {
                    gson.fromJson(modelData.mode, FXRgbFlowJson::class.java)?.run {
                        fixtureLightJson.rgbFlowJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onColorFlowOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.chase -> {
                    gson.fromJson(modelData.mode, FXRgbChaseJson::class.java)?.run {
                        fixtureLightJson.rgbChaseJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onColorChaseOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.flash -> {
                    gson.fromJson(modelData.mode, FXFlashJson::class.java)?.run {
                        fixtureLightJson.flashJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onFlashOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                // lightning stores into lightingJson and sends onLightNingOrder.
                RemoteOrderTypes.lightning -> {
                    gson.fromJson(modelData.mode, FXLightingJson::class.java)?.run {
                        fixtureLightJson.lightingJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onLightNingOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.rgbCycle -> {
                    gson.fromJson(modelData.mode, FXRgbCycleJson::class.java)?.run {
                        fixtureLightJson.rgbCycleJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onColorCycleOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.party -> {
                    gson.fromJson(modelData.mode, FXPartyJson::class.java)?.run {
                        fixtureLightJson.partyJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onPartyOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.cloudy -> {
                    gson.fromJson(modelData.mode, FXCloudyJson::class.java)?.run {
                        fixtureLightJson.cloudyJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onCloudyOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.brokenBulb -> {
                    gson.fromJson(modelData.mode, FXBrokenBulbJson::class.java)?.run {
                        fixtureLightJson.brokenBulbJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onBrokenBulbOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.television -> {
                    gson.fromJson(modelData.mode, FXTelevisionJson::class.java)?.run {
                        fixtureLightJson.televisionJson = this
                        if (fixtureLightJson.isSwitch) {
                            // television sends onTvFXOrder.
                            CommandExitApi.onTvFXOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.candle -> {
                    gson.fromJson(modelData.mode, FXCandleJson::class.java)?.run {
                        fixtureLightJson.candleJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onCandleOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.fire -> {
                    gson.fromJson(modelData.mode, FXFireJson::class.java)?.run {
                        fixtureLightJson.fireJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onFireOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.fireworks -> {
                    gson.fromJson(modelData.mode, FXFireworksJson::class.java)?.run {
                        fixtureLightJson.fireworksJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onFireWorksOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.bomb -> {
                    gson.fromJson(modelData.mode, FXBombJson::class.java)?.run {
                        fixtureLightJson.bombJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onBombOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.weld -> {
                    gson.fromJson(modelData.mode, FXWeldJson::class.java)?.run {
                        fixtureLightJson.weldJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onWeldOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.patrolWagon -> {
                    gson.fromJson(modelData.mode, FXPatrolWagonJson::class.java)?.run {
                        fixtureLightJson.patrolWagonJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onPatrolWagonOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.sos -> {
                    gson.fromJson(modelData.mode, FXSosJson::class.java)?.run {
                        fixtureLightJson.sosJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onSOSOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                RemoteOrderTypes.music -> {
                    gson.fromJson(modelData.mode, FXMusicJson::class.java)?.run {
                        // music stores its model in fxMusicJson.
                        fixtureLightJson.fxMusicJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onMusicOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                // The two pixel effects use pixelCandleJson and pixelFireJson in the same way.
                RemoteOrderTypes.pixCandle -> {
                    gson.fromJson(modelData.mode, FXPixelCandleJson::class.java)?.run {
                        fixtureLightJson.pixelCandleJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onPixelCandleOrder(
                                modelData.address,
                                intensityJson,
                                this
                            )
                        }
                    } ?: return
                }

                RemoteOrderTypes.pixFire -> {
                    gson.fromJson(modelData.mode, FXPixelFireJson::class.java)?.run {
                        fixtureLightJson.pixelFireJson = this
                        if (fixtureLightJson.isSwitch) {
                            CommandExitApi.onPixelFireOrder(modelData.address, intensityJson, this)
                        }
                    } ?: return
                }

                else -> {
                    // Unhandled orders are only logged, but the save below still runs, so the
                    // intensity set above is kept.
                    logD(
                        "remoteHelp",
                        "${bean.order}-->此远程协助命令暂无响应，以后再说"
                    )
                }
            }
            // Single save point for every branch that did not return early; a mode that failed to
            // decode returns before this, so its intensity change is not saved.
            fixtureLightJson.syncFixtureLightJson2DataBase()
        }
    }

    /**
     * Chooses what createMeshNetJson fills: BothInfo is used by
     * refreshRemoteMeshAndScenePresetJson, OnlyProjectInfo by the device and group replies, and
     * OnlyPresetInfo by the preset replies.
     */
    enum class MeshNetJsonCreateType {
        BothInfo,
        OnlyProjectInfo,
        OnlyPresetInfo
    }
}
