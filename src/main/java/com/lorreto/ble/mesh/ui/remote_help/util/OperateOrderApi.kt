/*
 * Turns remote-help messages into local actions and builds the outgoing order messages. Incoming
 * JSON arrives on an event-bus channel and is parsed into a RemoteHelpModel. One handler serves
 * the main screen and one serves the fixture-add screen; both dispatch on the order, import
 * received project or preset data through BoxMultiHelper, then refresh view-model LiveData or show
 * toasts. The sender methods serialize a payload model to JSON, put that string in the data field
 * of a RemoteHelpModel, serialize again and pass it to OperateRemoteController.instants.sendMsg.
 * Shared state lives outside the object: RemoteConfig holds the session state, the add counters
 * and the online-node map.
 */
package com.lorreto.ble.mesh.ui.remote_help.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bus.BusModel
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.logE
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.toOTAHelpModel
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.HSIModel
import com.lorreto.ble.mesh.modelfixture.OldLightModel
import com.lorreto.ble.mesh.modelfixture.RgbModel
import com.lorreto.ble.mesh.modelfixture.XyModel
import com.lorreto.ble.mesh.ui.fixture_add.viewmodel.FixtureAddViewModel
import com.lorreto.ble.mesh.ui.fixture_preset.util.onDynamicModeToast
import com.lorreto.ble.mesh.ui.home.SwitchStudioEvent
import com.lorreto.ble.mesh.ui.home.bean.StudioProjectBean
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.ControlModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.DeviceHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.FanHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.NoteStateHelp
import com.lorreto.ble.mesh.ui.remote_help.model.PresetHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.SmoothnessHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.SwitchHelp
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.OnlyToast
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Keeps no state of its own apart from the Gson instance, so any screen can call it.
 */
object OperateOrderApi {
    /**
     * One Gson instance does two jobs: it parses incoming payloads and it serializes the nested
     * light-parameter models that the order senders embed as strings.
     */
    private val gson = Gson()

    /**
     * 监听接管端发来的远程数据
     */
    fun observerRemoteHelpMsgForOperate(
        lifecycleOwner: LifecycleOwner,
        onLiveEventOperateRemoteHelpEvent: (RemoteHelpModel) -> Unit
    ) {
        // The observer is tied to lifecycleOwner, so messages reach the callback only while that
        // owner is active. Each BusModel's jsonContent must hold a whole RemoteHelpModel (order
        // plus data string). The channel key must match the one the poster uses.
        LiveEventBus.get<BusModel>("bus_operate_receive_remote_order").observe(lifecycleOwner) {
            try {
                // Malformed JSON throws from fromJson and goes to the catch below. The callback is
                // then skipped for that message only, and the observer stays registered for later
                // messages.
                val remoteHelpModel = gson.fromJson(it.jsonContent, RemoteHelpModel::class.java)
                onLiveEventOperateRemoteHelpEvent.invoke(remoteHelpModel)
            } catch (e: Exception) {
                // The error is logged twice, as a stack trace and under the remoteHelp tag, and is
                // never rethrown. This way one bad message cannot end the subscription.
                e.printStackTrace()
                logE("remoteHelp", "Gson错误消息:" + e.message, e)
            }
        }
    }

    /**
     * 接管端收到的具体远程消息处理
     */
    fun onLiveEventOperateRemoteHelp(
        bean: RemoteHelpModel,
        activity: ComponentActivity,
        viewModel: MainViewModel,
        openSupportHelpFloatWindowEvent: () -> Unit
    ){
        // Each branch reads bean.data, a JSON string whose shape depends on the order. Orders that
        // have no branch here are forwarded unchanged through remoteOrderChangeLiveData in the
        // else branch.
        when (bean.order) {
                RemoteOrderTypes.sendStudioPackage -> {
                    // A null or blank package is ignored without any toast, so the session gets no
                    // studioReady reply until a non-blank package arrives.
                    if (!bean.data.isNullOrBlank()) {
                        // Splits the received text into the project part and the preset list. Each
                        // part is imported separately below.
                        val totalMeshNetInfo = ContentCoverUtil.formatTotalMeshNetInfo(bean.data)
                        //导入数据
                        val outPathName = activity.getString(R.string.word_light_fixture_117)
                        //本地数据库把远端的数据导入，默认选择一个新的项目id名，如果无则创建
                        val isImportRemoteSuccessed = BoxMultiHelper.inputRemoteProjectDataFromReceive(
                            totalMeshNetInfo.projectInfo,
                            isInMeshNet = false,
                            isMergeIds = false,
                            outPathName = outPathName
                        )
                        // If the project import fails, the session is closed and the method
                        // returns here. The preset import, the studio switch and the studioReady
                        // reply below therefore never happen for a package that cannot be
                        // imported.
                        if (!isImportRemoteSuccessed) {
                            OnlyToast.showToast(activity.getString(R.string.word_light_fixture_109))
                            disconnectRemoteHelp()
                            logD("remoteHelp", "首次收到MeshJSon时inputRemoteDataFromReceive 没成功,无法正常远程接管,估计数据有异常")
                            return
                        }
                        //inputRemotePresetDataFromReceive 是用来首次输入接管端发来的数据
                        BoxMultiHelper.inputRemotePresetDataFromReceive(totalMeshNetInfo.presetList, isClearDb = true).run {
                            if (!this) {
                                logD("remoteHelp", "首次收到预设数据时inputRemotePresetDataFromReceive预设数据没成功，无所谓")
                            }
                        }
                        //转成工程对象
                        var project = BoxMultiHelper.queryProjectById(99999L)
                        if (project == null) {
                            project = BoxMultiHelper.createProject(outPathName)
                        }
                        //添加到已连接列表
                        val switchStudioProjectBean = StudioProjectBean(project, true)
                        // The bean is appended to studioProjects before the switch event is
                        // posted, so observers of the event can find it in the list. Setting
                        // .value is a LiveData main-thread call, and bus observers are delivered
                        // on that thread.
                        viewModel.studioProjects.add(switchStudioProjectBean)
                        viewModel.switchStudioProjectEventLiveData.value =
                            Pair(SwitchStudioEvent.SameDest, switchStudioProjectBean)
                        //隐藏等待
                        viewModel.showHideWaitLoading(false)
                        //开启悬浮窗
                        openSupportHelpFloatWindowEvent.invoke()
                        //发消息给操作端
                        sendMeshNetInfoed()
                    }
                }

                RemoteOrderTypes.nodeState -> {
                    if (!bean.data.isNullOrBlank()) {
                        logD("remoteHelp", "nodeState：${bean.data}")
                        // Parsed without a try here. Whether a bad payload is caught depends on
                        // how this handler was reached; through observerRemoteHelpMsgForOperate it
                        // falls inside that try.
                        val nodeStateModel = gson.fromJson(bean.data, NoteStateHelp::class.java)
                        if (nodeStateModel.list.isNullOrEmpty()) {
                            return
                        }
                        // Despite its name, this list collects the mesh addresses of every
                        // reported node found locally, online and offline alike.
                        val onLineDeviceList = ArrayList<Int>()
                        nodeStateModel.list?.forEach {
                            // MAC strings are normalised with colonMacAddr, so the map keys and
                            // the mesh lookup use the same format whatever form the remote side
                            // sent.
                            val mac = it.macAddress?.let { macAddress ->
                                macAddress.colonMacAddr()
                            }
                            if (mac != null) {
                                // Online is stored as 1 and offline as -1. A later report for the
                                // same MAC overwrites the earlier value. For example, true then
                                // false for one MAC leaves -1.
                                val state = if (it.state) 1 else -1
                                RemoteConfig.remoteOnlineNodesMap.put(mac, state)
                                //更新网络状态
                                val foundNode = ContentCoverUtil.findDeviceFromMesh(mac)
                                if (foundNode != null) {
                                    onLineDeviceList.add(foundNode.meshAddress)
                                    logD("remoteHelp", "执行${if (it.state) "上线" else "下线"}成功----->$mac，thread:${Thread.currentThread().name}")
                                } else {
                                    logD("remoteHelp", "nodeState,fdsNode 找不到，还是空的")
                                }
                            } else {
                                logD("remoteHelp", "nodeState,macAddress是空的")
                                // An entry without a macAddress is skipped. The other entries
                                // are still processed and posted after the loop.
                                return@forEach
                            }
                        }
                        // Nothing is posted when no reported MAC matched a local node, so
                        // observers never receive an empty list.
                        if (onLineDeviceList.isNotEmpty()) {
                            viewModel.meshNodeStatusChangeLiveData.value = onLineDeviceList
                        }
                    }
                }

                RemoteOrderTypes.createdGroupEnd -> {
                    // Unlike the other group branches, there is no blank check on bean.data before
                    // parsing.
                    val commonHelpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    if (commonHelpModel.state) {
                        // The result is null when netWorkInfo is absent. Then neither the refresh
                        // nor the success toast runs, and no failure toast is shown either,
                        // because state was true.
                        val isImportRemoteSuccessed = commonHelpModel.netWorkInfo?.let {
                            // isMergeIds = true merges into the studio already imported by
                            // sendStudioPackage, unlike the first import, which passed false.
                            BoxMultiHelper.inputRemoteProjectDataFromReceive(it.projectInfo, isInMeshNet = true , isMergeIds = true)
                        }
                        // The check is == true because the result is a nullable Boolean: null (no
                        // network info) and false both skip the refresh.
                        if (isImportRemoteSuccessed == true) {
                            viewModel.asyncFixtureNodeList()
                            OnlyToast.showToast(activity.getString(R.string.scene_word24))
                        }
                    } else {
                        // The remote side reported failure, so the local data is not touched.
                        OnlyToast.showToast(activity.getString(R.string.scene_word25))
                    }
                }

                RemoteOrderTypes.deletedGroup -> {
                    if (bean.data.isNullOrBlank()) {
                        return
                    }
                    val commonHelpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    if (commonHelpModel.state) {
                        if (commonHelpModel.netWorkInfo != null) {
                            // netWorkInfo was just checked for null, and the !! relies on that
                            // check.
                            val isImportRemoteSuccessed = BoxMultiHelper.inputRemoteProjectDataFromReceive(commonHelpModel.netWorkInfo!!.projectInfo, isInMeshNet = true, isMergeIds = true)
                            if (isImportRemoteSuccessed) {
                                viewModel.asyncFixtureNodeList()
                            } else {
                                logD("remoteHelp", "deletedGroup 时，回到这里，Import MeshJSon失败")
                            }
                            // The success toast is shown even when the import above failed, as
                            // long as the remote side reported success and sent network info. Only
                            // the refresh depends on the import result.
                            OnlyToast.showToast(activity.getString(R.string.word_light_fixture_212))
                        } else {
                            // A success with no network info leaves local data unchanged and gives
                            // no toast.
                            logD("remoteHelp", "删除群组成功，但返回的netWorkInfo空的")
                        }
                    } else {
                        OnlyToast.showToast(activity.getString(R.string.word_light_fixture_213))
                    }
                }

                RemoteOrderTypes.editGroupEnd -> {
                    if (bean.data.isNullOrBlank()) {
                        return
                    }
                    val commonHelpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    if (commonHelpModel.state) {
                        //更新数据库，再查询重新拿摄影棚的数据
                        val isImportRemoteSuccessed = commonHelpModel.netWorkInfo?.let {
                            BoxMultiHelper.inputRemoteProjectDataFromReceive(
                                it.projectInfo,
                                isInMeshNet = true,
                                isMergeIds = true
                            )
                        }
                        if (isImportRemoteSuccessed == true) {
                            viewModel.asyncFixtureNodeList()
                        }
                    } else {
                        OnlyToast.showToast(activity.getString(R.string.scene_word25))
                    }
                }

                RemoteOrderTypes.removedNode -> {
                    if (bean.data.isNullOrBlank()) {
                        return
                    }
                    val commonHelpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    // The state field is not read here; only the import result chooses the toast.
                    val isImportRemoteSuccessed = commonHelpModel.netWorkInfo?.let {
                        BoxMultiHelper.inputRemoteProjectDataFromReceive(it.projectInfo, isInMeshNet = true, isMergeIds = true)
                    }
                    // This is three-way on the nullable result: true refreshes and shows the
                    // success toast, false shows the failure toast, and null (no netWorkInfo) does
                    // nothing.
                    if (isImportRemoteSuccessed == true) {
                        viewModel.asyncFixtureNodeList()
                        OnlyToast.showToast(activity.getString(R.string.scene_word14))
                    } else if (isImportRemoteSuccessed == false) {
                        OnlyToast.showToast(activity.getString(R.string.scene_word33))
                    }
                }

                RemoteOrderTypes.batchRemoveNodeResult -> {
                    val commonHelpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    // No blank check on bean.data comes before parsing, which differs from
                    // removedNode.
                    val isImportRemoteSuccessed = commonHelpModel.netWorkInfo?.let {
                        BoxMultiHelper.inputRemoteProjectDataFromReceive(it.projectInfo, isInMeshNet = true, isMergeIds = true)
                    }
                    if (isImportRemoteSuccessed == true) {
                        viewModel.asyncFixtureNodeList()
                    }
                    // Here the toast follows state, not the import result. It is shown only when
                    // network info was present. Example: netWorkInfo present, import false, state
                    // true gives no refresh but the success toast.
                    if (isImportRemoteSuccessed != null) {
                        if (commonHelpModel.state) {
                            OnlyToast.showToast(activity.getString(R.string.scene_word14))
                        } else {
                            OnlyToast.showToast(activity.getString(R.string.scene_word33))
                        }
                    }
                }

                RemoteOrderTypes.presetEditEnd -> {
                    // The type is declared non-null, so the ?. on the next line never
                    // short-circuits on commonHelpModel itself. It does on dynamicModel.
                    val commonHelpModel: CommonHelpModel =
                        gson.fromJson(bean.data, CommonHelpModel::class.java)
                    commonHelpModel?.dynamicModel?.let {
                        // The dynamic-mode toast runs before, and regardless of, the preset import
                        // and the state check below.
                        activity.onDynamicModeToast(it)
                    }
                    if (commonHelpModel.netWorkInfo != null) {
                        //收到的预设所有数据输入数据库，都输入到远程的柔性棚
                        val isImportRemoteSuccessed = BoxMultiHelper.inputRemotePresetDataFromReceive(commonHelpModel.netWorkInfo!!.presetList, isClearDb = true)
                        if (!isImportRemoteSuccessed) {
                            logD("remoteHelp", "CreateOrEditPreset收到预设数据时inputRemotePresetDataFromReceive预设数据没成功")
                            // If the import fails, both the list refresh and the result toast are
                            // skipped, and only a log line remains.
                            return
                        }
                        // The preset list is refreshed only on success. On failure, the failure
                        // toast shows over data that was still replaced above.
                        if (commonHelpModel.state) {
                            viewModel.asyncScenePresetList()
                            OnlyToast.showToast(activity.getString(R.string.word_scene_preset_12))
                        } else {
                            OnlyToast.showToast(activity.getString(R.string.word_scene_preset_13))
                        }
                    }
                }

                RemoteOrderTypes.presetDeleteEnd -> {
                    val commonHelpModel: CommonHelpModel = gson.fromJson(bean.data, CommonHelpModel::class.java)
                    // This is the same flow as presetEditEnd without the dynamic-mode toast.
                    // Without netWorkInfo, nothing happens at all.
                    if (commonHelpModel.netWorkInfo != null) {
                        //收到的预设所有数据输入数据库，都输入到远程的柔性棚
                        val isImportRemoteSuccessed = BoxMultiHelper.inputRemotePresetDataFromReceive(commonHelpModel.netWorkInfo!!.presetList, isClearDb = true)
                        if (!isImportRemoteSuccessed) {
                            logD("remoteHelp", "presetDeleteEnd收到预设数据时inputRemotePresetDataFromReceive预设数据没成功")
                            return
                        }
                        if (commonHelpModel.state) {
                            viewModel.asyncScenePresetList()
                            OnlyToast.showToast(activity.getString(R.string.word_scene_preset_14))
                        } else {
                            OnlyToast.showToast(activity.getString(R.string.word_scene_preset_15))
                        }
                    }
                }

                else -> {
                    // Any other order is handed unchanged to whoever observes
                    // remoteOrderChangeLiveData. This is how light-control and similar orders
                    // reach their screens.
                    viewModel.remoteOrderChangeLiveData.value = bean
                }
            }

    }

    /**
     * totalSize comes from the caller and is used only as the denominator in the progress and
     * completion callbacks. The success and fail counts come from RemoteConfig and persist between
     * calls.
     */
    fun onLiveEventOperateRemoteHelpForFixtureAdd(
        bean: RemoteHelpModel,
        viewModel: FixtureAddViewModel,
        totalSize: Int,
        showAddFixtureInNetStatusChange: (succeedCount: Int, failCount: Int, totalCount: Int) -> Unit,
        showAddFixtureCompleteDialogChange: (succeedCount: Int, failCount: Int, totalCount: Int) -> Unit
    ){
            logD("remoteHelp", "收到了添加页的指令：${bean.order}")
            when (bean.order) {
                // Each message carries one scanned device. It is added to the add page's list by
                // MAC and device type.
                RemoteOrderTypes.sendScanedDevice -> {
                    //显示扫描出来的结果
                    if (bean.data.isNullOrBlank()) {
                        return
                    }
                    val model = gson.fromJson(bean.data, DeviceHelpModel::class.java)
                    viewModel.onDeviceSearchDealFillInList(model.device_macAddress, model.device_type)
                    logD("remoteHelp", "onDeviceSearchDealFillInList:${model.device_name},${model.device_macAddress}")
                    return
                }

                // Every result message moves exactly one RemoteConfig counter. Example with
                // totalSize 3 and results success, success, fail: the progress callback gets
                // (1,0,3), then (2,0,3), then (2,1,3).
                RemoteOrderTypes.addSuccessedDevice -> {
                    if (!bean.data.isNullOrBlank()) {
                        gson.fromJson(bean.data, DeviceHelpModel::class.java).let {
                            if (it.isSuccess) {
                                RemoteConfig.remoteDealSuccessCount ++
                            } else {
                                RemoteConfig.remoteDealFailCount ++
                            }
                            //实时转播
                            showAddFixtureInNetStatusChange.invoke(RemoteConfig.remoteDealSuccessCount, RemoteConfig.remoteDealFailCount, totalSize)
                            logD("remoteHelp", "监听到选中的数目：${totalSize},实际添加了的数目：${RemoteConfig.remoteDealSuccessCount}")
                        }
                    }
                    return
                }

                RemoteOrderTypes.resultActionDevice -> {
                    if (!bean.data.isNullOrBlank()) {
                        // The final network info arrives after all devices were handled. It is
                        // merged into the imported studio (isMergeIds = true).
                        val totalMeshNetInfo = ContentCoverUtil.formatTotalMeshNetInfo(bean.data)
                        val isImportRemoteSuccessed = BoxMultiHelper.inputRemoteProjectDataFromReceive(totalMeshNetInfo.projectInfo, isInMeshNet = true, isMergeIds = true)
                        if (isImportRemoteSuccessed) {
                            //通知添加完成
                            showAddFixtureCompleteDialogChange.invoke(RemoteConfig.remoteDealSuccessCount, RemoteConfig.remoteDealFailCount, totalSize)
                            //重置添加计数
                            RemoteConfig.initRemoteDealCount()
                        } else {
                            // On a failed import the dialog is not shown and the counters keep
                            // their values, so they add onto the next batch unless something else
                            // resets them.
                            logD("remoteHelp", "数据import到本地失败了")
                        }
                    }
                }
                else -> {}
            }
    }

    fun disconnectRemoteHelp() {
        // Closes the session and also clears the controller instance (isNeedClearInstance = true).
        OperateRemoteController.instants.onCloseRemoteHelp(isNeedClearInstance = true)
    }

    /**
     * 摄影棚数据同步完毕，通知另一端
     */
    fun sendMeshNetInfoed() {
        // When the session is not in SupportRemoteHelp, the call is a silent no-op. The same guard
        // opens several senders below.
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        // studioReady carries no data. It only tells the other side that the studio import has
        // finished.
        val json = RemoteHelpModel(RemoteOrderTypes.studioReady, null).toJson()
        OperateRemoteController.instants.sendMsg(json)
    }

    /**
     * 通知接管端扫描灯具
     */
    fun onRemoteScanFixture() {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        // Built with the one-argument constructor, so the order travels with no data.
        val json = RemoteHelpModel(RemoteOrderTypes.scanDevice).toJson()
        OperateRemoteController.instants.sendMsg(json)
        logD("remoteHelp", "remote help scanDevice order：${json}")
    }

    /**
     * 通知接管端待添加灯具
     */
    fun onRemoteFixtureAdd2MeshNet(macAddressListStr: String) {
        // There is no session-state guard here. The address list string is sent as the data field
        // exactly as the caller formatted it.
        logD("remoteHelp", "startAddDevice--拿到的地址字符串发送：${macAddressListStr}")
        val json =
            RemoteHelpModel(RemoteOrderTypes.startAddDevice, macAddressListStr).toJson()
        OperateRemoteController.instants.sendMsg(json)
    }

    /**
     * 远程消息发送：全开全关
     */
    fun onTotalSwitch(isSwitch: Boolean, ) {
        val json =
            RemoteHelpModel(RemoteOrderTypes.masterSwitch, SwitchHelp(isSwitch).toNumberStr()).toJson()
        OperateRemoteController.instants.sendMsg(json)
    }

    /**
     * 远程消息发送：群组或灯开关
     */
    fun onRemoteFixtureSwitch(
        meshAddress: Int,
        isSwitch: Boolean
    ) {
        // onRemoteSingleFxSwitch below has no such guard and sends regardless of the session
        // state.
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        val commonHelpModel = CommonHelpModel().apply {
            state = isSwitch
            address = meshAddress
        }
        // The payload is encoded twice: the CommonHelpModel becomes a JSON string, and that string
        // becomes the data field of the serialized RemoteHelpModel. The incoming handlers above
        // decode it the same way, by calling fromJson on bean.data.
        RemoteHelpModel(RemoteOrderTypes.deviceSwitch, commonHelpModel.toJson()).toJson()
            .let {
                OperateRemoteController.instants.sendMsg(it)
            }
    }

    /**
     * 远程消息发送：群组或灯开关
     */
    fun onRemoteSingleFxSwitch(
        meshAddress: Int,
        isSwitch: Boolean
    ) {
        val commonHelpModel = CommonHelpModel().apply {
            state = isSwitch
            address = meshAddress
        }
        // This builds the same payload as onRemoteFixtureSwitch, with order singleSwitch and no
        // session-state check.
        RemoteHelpModel(RemoteOrderTypes.singleSwitch, commonHelpModel.toJson()).toJson()
            .let {
                OperateRemoteController.instants.sendMsg(it)
            }
    }

    /**
     * 远程消息发送：创建群组
     */
    fun onRemoteCreateGroup(groupName: String, macAddressList: List<String>) {
        // MACs are joined with a comma and no spaces, for example ["A","B"] becomes "A,B". An
        // empty list sends an empty string.
        val macAddressListStr = macAddressList.joinToString(",")
        RemoteHelpModel(
            RemoteOrderTypes.createGroup,
            CommonHelpModel(macAddressListStr, rename = groupName).toJson()
        ).toJson()
            .let {
                OperateRemoteController.instants.sendMsg(it)
            }
    }

    /**
     * 编辑群组完成后
     */
    fun onRemoteEditGroup(address: Int, macAddressAddList: List<String>, macAddressRemoveList: List<String>) {
        // The added and removed MACs travel as two separate comma-joined strings. An empty side
        // becomes an empty string, not null.
        val macAddressAddStr = macAddressAddList.joinToString(",")
        val macAddressRemoveStr = macAddressRemoveList.joinToString(",")
        RemoteHelpModel(
            RemoteOrderTypes.editGroup,
            CommonHelpModel(
                address = address,
                subscribeMacAddress = macAddressAddStr,
                disSubcribeMacAddress = macAddressRemoveStr).toJson()
        ).toJson()
            .let {
                OperateRemoteController.instants.sendMsg(it)
            }
    }

    /**
     * 远程删除群组
     */
    fun onRemoteDeleteGroup(address: Int) {
        // Only the group address is sent. The resulting network info comes back later as a
        // deletedGroup order.
        RemoteHelpModel(
            RemoteOrderTypes.deleteGroup,
            CommonHelpModel(address = address).toJson()
        ).toJson()
            .let {
                OperateRemoteController.instants.sendMsg(it)
            }
    }

    /**
     * 远程断开与灯的连接
     */
    fun onRemoteDisconnectNode(macAddress: String) {
        // The single MAC takes the first positional field of CommonHelpModel, the same slot
        // createGroup and batchRemoveNode fill with a comma-joined list.
        RemoteHelpModel(
            RemoteOrderTypes.removeNode,
            CommonHelpModel(macAddress).toJson()
        ).toJson()
            .let {
                OperateRemoteController.instants.sendMsg(it)
            }
    }
    /**
     * 远程删除多个节点
     */
    fun onRemoteBatchRemoveNode(macList: List<String>) {
            // Several MACs go out in one message as "A,B,C". The reply arrives as
            // batchRemoveNodeResult.
            val macAddressListStr = macList.joinToString(",")
            RemoteHelpModel(
                RemoteOrderTypes.batchRemoveNode,
                CommonHelpModel(macAddressListStr).toJson()
            ).toJson()
                .let {
                    OperateRemoteController.instants.sendMsg(it)
                }
        }

    /**
     * 远程修改灯的名字
     */
    fun onRemoteRenameNode(macAddress: String, inputName: String) {
        // The node is identified by MAC. The new name goes in the rename field.
        RemoteHelpModel(
            RemoteOrderTypes.renameNode,
            CommonHelpModel(macAddress, rename = inputName).toJson()
        ).toJson()
            .let {
                OperateRemoteController.instants.sendMsg(it)
            }
    }

    /**
     * 远程修改群组的名字
     */
    fun onRemoteRenameGroup(address: Int, inputName: String) {
        // Unlike node renames, groups are identified by mesh address, not MAC.
        RemoteHelpModel(
            RemoteOrderTypes.renameGroup,
            CommonHelpModel(address = address, rename = inputName).toJson()
        ).toJson()
            .let {
                OperateRemoteController.instants.sendMsg(it)
            }
    }

    /**
     *   风扇设置
     * @param address 灯的地址或群组地址
     *
     * @param code 风扇值
     */
    fun onRemoteFanSetting(address: Int, code: Int) {
        // The fan model takes the address as a String, for example 49153 becomes "49153". The same
        // conversion is made in the smoothness and control-mode senders.
        val fanSettingModel = FanHelpModel(address.toString(), code)
        RemoteHelpModel(RemoteOrderTypes.fanSetting, fanSettingModel.toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }

    /**
     *   风扇设置
     * @param address 灯的地址或群组地址
     *
     * @param code 风扇值
     */
    fun onRemoteFanSettingV2(address: Int, code: Int) {
        val fanSettingModel = FanHelpModel(address.toString(), code)
        // This builds exactly the same message as onRemoteFanSetting: the same order, model and
        // conversion.
        RemoteHelpModel(RemoteOrderTypes.fanSetting, fanSettingModel.toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }

    fun onRemoteSmoothness(meshAddress: Int, code: Int) {
        // Order smoothness carries the address as a String and the code unchanged.
        val smoothnessHelpModel = SmoothnessHelpModel(meshAddress.toString(), code)
        RemoteHelpModel(RemoteOrderTypes.smoothness, smoothnessHelpModel.toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }

    fun onRemoteControlMode(meshAddress: Int, controlModeCode: Int, frequencyCode: Int) {
        // The control mode and frequency codes travel together in one model under the controlMode
        // order.
        val smoothnessHelpModel = ControlModeHelpModel(meshAddress.toString(), controlModeCode, frequencyCode)
        RemoteHelpModel(RemoteOrderTypes.controlMode, smoothnessHelpModel.toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }

    fun onRemoteModeType(meshAddress: Int, modeType: Int) {
        // Unlike the String-based fan and smoothness models, ModeHelpModel takes the mesh address
        // as an Int.
        val modeModel = ModeHelpModel(meshAddress,
            modeType = modeType
        )
        RemoteHelpModel(RemoteOrderTypes.modeType, modeModel.toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }

    fun onRemoteNewEffectSymbol(meshAddress: Int, newEffectSymbol: Int) {
        // The effect symbol travels in the modeType field. Only the order newEffectSymbol tells it
        // apart from a modeType message.
        val modeModel = ModeHelpModel(meshAddress, modeType = newEffectSymbol)
        RemoteHelpModel(RemoteOrderTypes.newEffectSymbol, modeModel.toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }

    /**
     * 预设添加
     */
    fun onRemotePresetCreated(scenePresetProject: ProjectScenePreset) {
        // The whole preset entity is serialized as the payload. The result later returns as
        // presetEditEnd or presetDeleteEnd with the full preset list.
        RemoteHelpModel(RemoteOrderTypes.addPreset, scenePresetProject.toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }
    //预设更新
    fun onRemotePresetEdit(uuid: String, colorHexString: String, imageUrl: String, macAddress: String, presetName: String = "") {
        // The parameters are reordered for the model: uuid, name, colour, image and MAC.
        // presetName defaults to an empty string when the caller leaves it out.
        RemoteHelpModel(RemoteOrderTypes.presetEdit, PresetHelpModel(uuid, presetName, colorHexString, imageUrl, macAddress).toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }
    //预设删除
    fun onRemotePresetDelete(uuid: String, presetName: String = "") {
        // Only the uuid and optional name are sent. The other preset fields use the model's
        // defaults.
        RemoteHelpModel(RemoteOrderTypes.presetDelete, PresetHelpModel(uuid, presetName).toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }
    //预设名字更新
    fun onRemotePresetRename(uuid: String, presetName: String) {
        // This uses the same two-field PresetHelpModel as delete, with the order presetRename.
        RemoteHelpModel(RemoteOrderTypes.presetRename, PresetHelpModel(uuid, presetName).toJson()).toJson().run {
            OperateRemoteController.instants.sendMsg(this)
        }
    }

    fun onRemoteCctOrder(meshAddress: Int, intensityJson: Brightness, cctJson: CctModel, modeType: Int, isSupportGM: Boolean, ) {
        // Every light-parameter sender from here down to the selfie order returns silently outside
        // SupportRemoteHelp.
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        gson.let {
            val order = RemoteOrderTypes.cct
            // Brightness and the CCT model are each turned into JSON strings and stored as string
            // fields. Together with the two outer toJson calls, the parameters end up encoded
            // three times.
            val intensity = it.toJson(intensityJson)
            val cctModel = it.toJson(cctJson)
            val modeModel = ModeHelpModel(meshAddress = meshAddress,
                intensity =  intensity,
                controlParams =  cctModel,
                modeType = modeType,
                isSupportGM = isSupportGM,
            )
            RemoteHelpModel(order, modeModel.toJson()).toJson().run {
                OperateRemoteController.instants.sendMsg(this)
            }
        }
    }

    fun onRemoteHsiOrder(meshAddress: Int, intensityJson: Brightness, hsiJson: HSIModel, modeType: Int) {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        gson.let {
            val order = RemoteOrderTypes.hsi
            // Follows the CCT layout: intensity and HSI values as embedded JSON strings, sent
            // under the hsi order.
            val intensity = it.toJson(intensityJson)
            val hsiModel = it.toJson(hsiJson)
            val modeModel = ModeHelpModel(
                meshAddress = meshAddress,
                intensity = intensity,
                controlParams = hsiModel,
                modeType = modeType
            )
            RemoteHelpModel(order, modeModel.toJson()).toJson().run {
                OperateRemoteController.instants.sendMsg(this)
            }
        }
    }

    /**
     * @param rgbDisPlay rgb灯的屏显内容
     */
    fun onRemoteRgbOrder(meshAddress: Int, intensityJson: Brightness, rgbJson: RgbModel, modeType: Int, rgbDisPlay: Int) {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        gson.let {
            val order = RemoteOrderTypes.rgb
            val intensity = it.toJson(intensityJson)
            val rgbModel = it.toJson(rgbJson)
            val modeModel = ModeHelpModel(
                meshAddress = meshAddress,
                intensity = intensity,
                controlParams = rgbModel,
                modeType = modeType,
                rgbDisPlay = rgbDisPlay
            )
            val json = RemoteHelpModel(order, modeModel.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(json)
        }
    }

    fun onRemoteColorChipsOrder(colorChipVersion: Int, meshAddress: Int, brightness: Brightness, colorChipJson: ColorChipJson, modeType: Int) {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        gson.let {
            val order = RemoteOrderTypes.colorChip
            val intensity = it.toJson(brightness)
            val cctModel = it.toJson(colorChipJson)
            val modeModel = ModeHelpModel(
                meshAddress = meshAddress,
                intensity = intensity,
                controlParams = cctModel,
                modeType = modeType,
                colorChipVersion = colorChipVersion
            )
            val json = RemoteHelpModel(order, modeModel.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(json)
        }
    }

    fun onRemoteXyOrder(meshAddress: Int, intensityJson: Brightness, xyJson: XyModel, modeType: Int) {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        gson.let {
            val order = RemoteOrderTypes.xy
            val intensity = it.toJson(intensityJson)
            // The XY values follow the same embedded-string layout, under the xy order.
            val xyModel = it.toJson(xyJson)
            val modeModel = ModeHelpModel(
                meshAddress = meshAddress,
                intensity = intensity,
                controlParams = xyModel,
                modeType = modeType
            )
            val json = RemoteHelpModel(order, modeModel.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(json)
        }
    }

    fun onRemoteOldFxOrder(meshAddress: Int, intensityJson: Brightness, oldLightJson: OldLightModel, modeType: Int) {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        gson.let {
            // The order is fixed to fxV1. The new-effect sender below lets the caller pick the
            // order instead.
            val order = RemoteOrderTypes.fxV1
            val intensity = it.toJson(intensityJson)
            val oldLightModel = it.toJson(oldLightJson)
            val modeModel = ModeHelpModel(
                meshAddress = meshAddress,
                intensity = intensity,
                controlParams = oldLightModel,
                modeType = modeType
            )
            val json = RemoteHelpModel(order, modeModel.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(json)
        }
    }

    /**
     * The caller supplies both the order and the effect parameters as a ready-made JSON string,
     * which is embedded unchanged. Only the intensity is serialized here.
     */
    fun onRemoteNewFxOrder(meshAddress: Int, intensityJson: Brightness, fxOrder: RemoteOrderTypes, fxJson: String, modeType: Int) {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        gson.run {
            val intensity = this.toJson(intensityJson)
            val modeModel = ModeHelpModel(
                meshAddress = meshAddress,
                intensity = intensity,
                controlParams = fxJson,
                modeType = modeType
            )
            val json = RemoteHelpModel(fxOrder, modeModel.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(json)
        }
    }

    fun onRemoteCctSelfieOrder(meshAddress: Int, intensityJson: Brightness, cctSelfieModel: CctSelfieModel, modeType: Int) {
        if (RemoteConfig.remoteHelpState != RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
            return
        }
        gson.let {
            val order = RemoteOrderTypes.selfie
            val intensity = it.toJson(intensityJson)
            // The selfie CCT model follows the same layout, under the selfie order.
            val selfieJson = it.toJson(cctSelfieModel)
            val modeModel = ModeHelpModel(
                meshAddress = meshAddress,
                intensity = intensity,
                controlParams = selfieJson,
                modeType = modeType
            )
            val json = RemoteHelpModel(order, modeModel.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(json)
        }
    }

    /**
     * 拿取操作端的灯的蓝牙版本
     */
    fun getRemoteBleVersion(fdsNodeInfo: FDSNodeInfo) {

        // This uses the sendMsg overload that takes the order and payload separately. There is no
        // session-state guard, and the reply is handled elsewhere.
        OperateRemoteController.instants.sendMsg(RemoteOrderTypes.getBleVersion, fdsNodeInfo.toOTAHelpModel().toJson())
    }

    /**
     *
     * 拿取操作端的灯的MCU版本
     */
    fun getRemoteMcuVersion(fdsNodeInfo: FDSNodeInfo) {
        // This is the same call as the BLE version request, with only the order changed.
        OperateRemoteController.instants.sendMsg(RemoteOrderTypes.getMcuVersion, fdsNodeInfo.toOTAHelpModel().toJson())
    }

    fun onRemoteUpdateOTA(fdsNodeInfo: FDSNodeInfo, otaTypeFromItem: Int, deviceType: String, paValue: Int) {
        // The OTA model built from the node gets its type, PA value and OTA type set before it is
        // serialized. The order of these three assignments does not matter.
        OperateRemoteController.instants.sendMsg(RemoteOrderTypes.updateOTA, fdsNodeInfo.toOTAHelpModel().also {
            it.type = deviceType
            it.paValue = paValue
            it.otaType = otaTypeFromItem
        }.toJson())
    }

}
