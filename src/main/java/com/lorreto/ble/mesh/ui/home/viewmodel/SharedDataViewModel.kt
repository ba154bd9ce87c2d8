/*
 * Holds state that several screens share (display style, the fixture-add configuration,
 * system-check and settings requests, BLE state changes) and records usage-tracking events. A
 * snapshot of all fixtures is set through updateFixtureAllForControlMode and read as a copy when
 * light-control events need group members resolved. Each tracking method builds an event bean and
 * hands it to the EventTrackingManager singleton, then asks it to schedule today's write. Several
 * of these methods do that work on viewModelScope with IO or Default dispatchers, so the entry is
 * stored after the call returns, not during it. The firmware write-back suspends until the MCU
 * version callback answers.
 */
package com.lorreto.ble.mesh.ui.home.viewmodel

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.agm.callback.MCUCallBack
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.ktx.last4StringNoneColon
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toHexString
import com.lorreto.ble.mesh.recordlog.bean.EventCommonAddOrDelete
import com.lorreto.ble.mesh.recordlog.bean.EventCommonOperation
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.bean.EventMeshDataBuilder
import com.lorreto.ble.mesh.recordlog.bean.EventMeshFixtureAdd
import com.lorreto.ble.mesh.recordlog.bean.EventPresetManage
import com.lorreto.ble.mesh.recordlog.bean.EventSceneModule
import com.lorreto.ble.mesh.recordlog.bean.EventShareScene
import com.lorreto.ble.mesh.recordlog.bean.EventTrackType
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager.EventLightControlType
import com.lorreto.ble.mesh.ui.diagrams.utils.QLiveData
import com.lorreto.ble.mesh.ui.home.FixtureAddTypeConfig
import com.lorreto.ble.mesh.ui.home.SystemCheckFeatureType
import com.lorreto.ble.mesh.ui.home.SystemResultFeatureType
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.viewmodel.manager.WaitAnimationManager
import com.lorreto.common.util.SingleLiveData
import com.lorreto.sdk.model.FDSNodeInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 共享数据ViewModel
 */
class SharedDataViewModel : ViewModel() {
    /**
     * getEventTrackingSceneTypeName maps "normal_style" and "diagram_style" to tracking names; any
     * other value is recorded as the unknown label.
     */
    var currentUseStyle: String = "normal_style"

    // Callers read the style both as the property and through this function.
    @JvmName("currentUseStyleValue")
    fun getCurrentUseStyle() = currentUseStyle

    /**
     * Guarded by its own monitor. It is only ever replaced as a whole, and readers get copies.
     */
    private val fixtureListAllForControlMode = mutableListOf<FixtureNodeTreeBean>()
    val handleNewIntentEventLiveData = SingleLiveData<Intent>()
    var currentFixtureAddTypeConfig = FixtureAddTypeConfig.Default//当前灯具添加的配置信息
    val startCheckBleRelatedLiveData = SingleLiveData<SystemCheckFeatureType>()
    var currentSystemResultFeatureType = SystemResultFeatureType.None//当前需要调用系统配置的功能信息
    /**
     * Carries the check to run together with the system-result feature it belongs to.
     */
    val openSystemSettingLiveData = SingleLiveData<Pair<SystemCheckFeatureType, SystemResultFeatureType>>()
    val nfcPageScanDeviceRestartLiveData = SingleLiveData<Boolean>()
    val commonBleStateChangeObserver = QLiveData<Int>()

    /**
     * 等待动画管理器
     */
    val waitAnimationManager: WaitAnimationManager by lazy {
        // Created once, on first access, and bound to this ViewModel.
        WaitAnimationManager(this)
    }

    fun updateFixtureAllForControlMode(fixtureAll: List<FixtureNodeTreeBean>) {
        // The clear and addAll share one lock, so a reader never sees the list empty or
        // half-filled. The caller's list is copied in, so later changes to it do not reach this
        // list.
        synchronized(fixtureListAllForControlMode) {
            fixtureListAllForControlMode.clear()
            fixtureListAllForControlMode.addAll(fixtureAll)
        }
    }

    /**
     * Returns a copy taken under the same lock, so callers can iterate it while another update
     * runs.
     */
    val fixtureAllForControlModeList: List<FixtureNodeTreeBean>
        get() = synchronized(fixtureListAllForControlMode) { fixtureListAllForControlMode.toList() }

    /**
     * Only ORIENTATION_LANDSCAPE counts; portrait, square or undefined orientations all give
     * false.
     */
    fun isLandscape(resources: Resources): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun resetFixtureAddTypeDefault() {
        currentFixtureAddTypeConfig = FixtureAddTypeConfig.Default
    }

    /*********************************************************
     * 事件追踪数据
     */
    /**
     * 记录灯光动作 Studio
     */
    fun putEventTrackingStudio(
        studioId: Long, studioName: String, style: String, eventType: EventTrackType
    ) {
        // Uses the style passed in rather than currentUseStyle.
        val sceneTypeName = getEventTrackingSceneTypeName(style)
        val eventCommon = EventCommonAddOrDelete(studioId, studioName, sceneTypeName, true)
        EventTrackingManager.instance.putSceneEventModule(eventType, eventCommon)
        EventTrackingManager.instance.scheduleWriteTodayEventTracking()
    }

    /**
     * 记录灯光动作 Mesh灯具添加
     */
    fun putEventTrackingMeshAddConnect(
        curFixture: EventMeshDataBuilder,///当前灯具添加数据
        isSuccess: Boolean,//是否连接成功
        meshConnectType: String,//连接方式
    ) {
        // The firmware fields start blank. onEventTrackingMeshDeviceAddFinish fills them later for
        // entries whose project and device name match.
        val meshFixtureAdd = EventMeshFixtureAdd().apply {
            success = isSuccess
            sceneId = curFixture.projectId
            deviceName = curFixture.deviceName
            signalIntensity = curFixture.rssi.toString()
            btFirmware = ""
            mcuFirmware = ""
            // A failure cause is set only for failed connections; successful entries leave it at
            // the bean's default.
            if (!isSuccess) {
                causeFailure = "信号弱或已关机"
            }
            connectType = meshConnectType
            duration = curFixture.durationMs
            // Takes the scene type from currentUseStyle at the moment of the call.
            sceneType = getEventTrackingSceneTypeName()
        }
        EventTrackingManager.instance.putSceneFixtureAddModule(meshFixtureAdd)
    }

    /**
     * 记录灯光动作 Mesh 灯具添加结束，回写固件
     */
    fun onEventTrackingMeshDeviceAddFinish(
        projectId: Long,//项目ID
        fdsNodeList: List<FDSNodeInfo>
    ) {
        // Runs on IO because each matching entry suspends while it waits for an MCU reply. The
        // entries are handled one after another.
        viewModelScope.launch(Dispatchers.IO) {
            //更新添加数据
            val fixtureAdd =
                EventTrackingManager.instance.checkConnectModuleEnableAndReturn().fixtureAdd
            // For each stored add entry of this project, the first node whose MAC address, as its
            // last four characters without colons, appears in the entry's device name supplies the
            // firmware versions.
            fixtureAdd.filter { it.sceneId == projectId }//过滤需要的数据
                .forEach { item ->
                    fdsNodeList.firstOrNull { it ->
                        item.deviceName.contains(it.macAddress.last4StringNoneColon())
                    }?.let { node ->
                        item.btFirmware = node.firmwareVersion.toHexString()
                        // Turns the callback into a suspend point. await resumes only after
                        // onSuccess completes the deferred.
                        val completableDeferred = CompletableDeferred<String>()
                        LorretoCommandApi.getInstance()
                            .getMcuVersion(node.meshAddress, object : MCUCallBack {
                                override fun onSuccess(
                                    fdsNodeInfo: FDSNodeInfo,
                                    productVersion: String,
                                    mcuVersion: String
                                ) {
                                    // The productVersion argument, not mcuVersion, is what ends up
                                    // in mcuFirmware.
                                    completableDeferred.complete(productVersion)
                                }
                            })
                        item.mcuFirmware = completableDeferred.await()
                        logD(
                            "onMigrateBoxDatabaseInfo",
                            "记录到：${node.name}(${item.deviceName}),firmwareVersion:${item.btFirmware},mcuVersion:${item.mcuFirmware}",
                            false
                        )
                    }
                }
            // The write is scheduled once, after every matched entry has been updated.
            EventTrackingManager.instance.scheduleWriteTodayEventTracking()
        }
    }

    /**
     * 记录灯光动作 Mesh灯具删除
     */
    fun putEventTrackingDeleteFixture(projectId: Long,fixtureName:String) {
        val sceneTypeName = getEventTrackingSceneTypeName()
        val eventCommon = EventCommonAddOrDelete(projectId, fixtureName, sceneTypeName, true)
        EventTrackingManager.instance.putSceneFixtureDeleteModule(eventCommon)
        EventTrackingManager.instance.scheduleWriteTodayEventTracking()
    }

    /**
     * 记录灯光动作 分组操作
     */
    fun putEventTrackingGroup(
        projectId: Long,groupName:String,
        eventType: EventTrackType
    ) {
        val sceneTypeName = getEventTrackingSceneTypeName()
        val eventCommon = EventCommonAddOrDelete(projectId, groupName, sceneTypeName, true)
        EventTrackingManager.instance.putSceneGroupEventModule(eventType, eventCommon)
        EventTrackingManager.instance.scheduleWriteTodayEventTracking()
    }

    /**
     * 记录灯语控制
     *
     * @param fixtureAddress 灯具地址，
     *                      用于获取灯具名称或者组名称
     */
    fun putEventTrackingLightControl(
        fixtureAddress: Int,
        controlType: EventLightControlType,
        lightEvent: EventLightControl
    ) {
        // Runs on Default and works on the snapshot copy, so the fixture list can change meanwhile
        // without affecting this pass.
        viewModelScope.launch(Dispatchers.Default) {
            // Group names are resolved only when the event already has a device name; otherwise it
            // is stored unchanged.
            if (lightEvent.deviceName.isNotEmpty()) {
                val fixtureAll = fixtureAllForControlModeList
                // Groups members by parent address and drops key 0, the ungrouped fixtures.
                // Example: A and B have parent 5, C has parent 0, so the map is {5: [A, B]}. If
                // address 5 is a group named G, then groupName becomes G and deviceName becomes
                // "A,B".
                val fixtureMap = fixtureAll.groupBy { it.fixtureNodeParentAddress }
                    .filterNot { it.key == 0 }//过滤未分组的数据
                val fixture =
                    fixtureAll.find { it.fixtureNodeAddress == fixtureAddress }
                fixture?.let {
                    if (it.isGroup) {
                        lightEvent.groupName = it.fixtureShowName
                        // A group with no members in the snapshot leaves deviceName as an empty
                        // string.
                        lightEvent.deviceName = fixtureMap[it.fixtureNodeAddress].orEmpty()
                            .joinToString(",") { it.fixtureShowName }
                    }
                }
            }

            EventTrackingManager.instance.putLightControlModule(controlType to lightEvent)
            EventTrackingManager.instance.scheduleWriteTodayEventTracking()
        }
    }

    /**
     * 记录预设操作
     */
    fun putEventTrackingPresetManage(
        controlType: EventLightControlType,
        operation: EventCommonOperation,
        isSuccess: Boolean
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val presetManage = EventPresetManage(operation.name)
            // On success the bean keeps its default result and errorCode; only failures are marked
            // "Failed" with a fixed reason text.
            if (!isSuccess) {
                presetManage.result = "Failed"
                presetManage.errorCode = "参数有误、动态模式调用、预设数据为空等原因"
            }
            EventTrackingManager.instance.putLightControlModule(controlType to presetManage)
            EventTrackingManager.instance.scheduleWriteTodayEventTracking()
        }
    }

    /**
     * 记录场景变更
     */
    fun putEventTrackingSceneChangeRecord(
        projectId: Long,
        sceneTypeName: String = getEventTrackingSceneTypeName()
    ) {
        // The default sceneTypeName is evaluated on the caller's thread when the function is
        // called, before this launch. A later style change does not alter it.
        viewModelScope.launch(Dispatchers.IO) {
            // The queries block, so they run on IO.
            val projectDb = BoxMultiHelper.queryProject(projectId)
            //查询所有的灯具和分组
            val fixtureList = BoxMultiHelper.queryFixtureNodeList(projectId)
            //查询所有预设数据
            val presetList = BoxMultiHelper.queryScenePresetList(projectId)

            val lampBeadList = mutableListOf<String>()
            val groupNameList = mutableListOf<String>()
            // Each node is sorted into exactly one list: groups go to groupNameList, and
            // everything else counts as a lamp.
            fixtureList.forEach {
                if (it.isGroup) {
                    groupNameList.add(it.fixtureShowName)
                } else {
                    lampBeadList.add(it.fixtureShowName)
                }
            }
            val presetStringList = mutableListOf<String>()//所有预设
            // Presets without a name are skipped.
            presetList.forEach {
                it.name?.let { name ->
                    presetStringList.add(name)
                }
            }
            // If the project row is missing, the title is recorded as an empty string.
            val model =
                EventSceneModule(
                    projectId, projectDb?.title ?: "",
                    sceneTypeName, lampBeadList, groupNameList, presetStringList
                )
            EventTrackingManager.instance.putSceneChangeModule(model)
            EventTrackingManager.instance.scheduleWriteTodayEventTracking()
        }
    }

    /**
     * 记录移动端分享
     */
    fun putEventTrackingShare(
        lightEvent: EventShareScene
    ) {
        EventTrackingManager.instance.putShareSceneModule(lightEvent)
        EventTrackingManager.instance.scheduleWriteTodayEventTracking()
    }

    /**
     * Defaults to currentUseStyle, read at each call.
     */
    private fun getEventTrackingSceneTypeName(style: String = currentUseStyle) =
        when (style) {
            "normal_style" -> {
                "List" //列表样式
            }

            "diagram_style" -> {
                "LightingMap" //灯光图样式
            }

            else -> {
                "未知" //未知样式
            }
        }
}
