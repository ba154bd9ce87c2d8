/*
 * Holds the selected fixture, keeps its stored light parameters in step with user edits, and turns
 * those parameters into mesh or remote-help orders. initCurrentFixture must run first. The change
 * methods then mutate the shared FixtureLightJson and save it, and sendQueueAddData posts a
 * list-refresh event and routes the mode either straight to startOrderEvent or through a throttled
 * send queue. startOrderEvent picks the order by mode type, and for mode 9 by effect symbol, then
 * records the last non-17 mode in commandModeType. Requests to motion fixtures post their callback
 * results to the LiveData fields.
 */
package com.lorreto.ble.mesh.ui.fixture_control.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.agm.MotionRequestState
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.modelfixture.Brightness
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
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicRequestResult
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicSettingResult
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicState
import com.lorreto.ble.mesh.ui.fixture_control.helper.FxSymbolType
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.EffectVersion
import com.lorreto.ble.mesh.ui.home.MotionFixtureType
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightType
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.util.OperateOrderApi
import com.lorreto.ble.mesh.util.SendQueueUtils
import com.lorreto.common.util.SingleLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FixtureControlViewModel : ViewModel() {
    /**
     * Says how a send was triggered. FormSwitch bypasses the send queue. FromList combined with
     * mode 17 makes startOrderEvent replay the stored commandModeType instead. FromControl is the
     * default in sendQueueAddData.
     */
    enum class ControlOrderType {
        FromControl,        // 从控制界面发送数据
        FromList,           // 从列表发送数据
        FormSwitch,         // 从开关发送数据
        FromScenePreset     // 从场景预设发送数据
    }

    /**
     * Set only by initCurrentFixture. Reading either field before then throws
     * UninitializedPropertyAccessException, which is why sendQueueAddData checks
     * isConfigFixtureNode and isConfigLightDeviceBean first.
     */
    lateinit var fixtureNode: FixtureNode
    lateinit var lightDeviceBean: LightDeviceBean

    /**
     * Null marks a fixture without light data. isLight, isSwitch and every change method treat
     * null as nothing to do, and isMotion needs it to be null.
     */
    var fixtureLightJson: FixtureLightJson? = null
    /**
     * Copied from fixtureNode.isDemoFixture() in initCurrentFixture. When true, sendQueueAddData
     * still posts the refresh event but sends no order, and the switch methods skip the mesh
     * command.
     */
    var isDemo: Boolean = false

    /**
     * Target address for the switch command, remote mode sync and motion requests of this view
     * model. It stays 0 until initCurrentFixture copies fixtureNode.address.
     */
    var meshAddress = 0x0000

    // 事件通知适配列表的更新
    val fixtureControlEventLiveData: SingleLiveData<Triple<FixtureNode, FixtureLightJson, Int>> =
        SingleLiveData()

    // 电动灯具
    val electronicStateLiveData: SingleLiveData<ElectronicState> = SingleLiveData() // 电动灯具连接状态和工作状态
    val electronicSettingResultLiveData: SingleLiveData<ElectronicSettingResult> =
        SingleLiveData()                                                            // 电动灯具指令设置结果
    val electronicRequestResultLiveData: SingleLiveData<ElectronicRequestResult> =
        SingleLiveData()                                                            // 电动灯具参数返回结果
    val lightMotionRecognizeStateLiveData: SingleLiveData<Pair<Int, Boolean>> =
        SingleLiveData()                                                            // 主控识别开关状态

    /**
     * Each queued item carries only the mode type and order type. The callback reads
     * lightDeviceBean, fixtureNode and fixtureLightJson from the view model when it runs, so the
     * parameters sent are the ones current at send time, not at enqueue time. Both the send
     * interval and the sampling time are 240 ms. The queue is started here, when the view model is
     * built, and destroyed in onCleared.
     */
    private val sendQueueUtils = SendQueueUtils<Pair<Int, ControlOrderType>>().apply {
        setSendIntervalTime(240L).setSamplingTime(240L).start { pair ->
            startOrderEvent(pair.first, pair.second, lightDeviceBean, fixtureNode, fixtureLightJson)
        }
    }

    /** 当前配置的设备名称 Current configured device name */
    val curFixtureName: String
        get() = if (isConfigFixtureNode()) fixtureNode.fixtureShowName else ""

    /** 光强参数 Intensity parameters */
    val intensityJson: Brightness?
        get() = fixtureLightJson?.intensityJson

    /** Returns true if the device is a light. */
    fun isLight(): Boolean {
        // && short-circuits, so with no fixtureLightJson this returns false without touching the
        // lateinit fixtureNode. With light data present it throws if fixtureNode is not yet set.
        return (fixtureLightJson != null && fixtureNode.category == CategoryEnum.LIGHT.category)
    }

    /** Returns true if the device is not a light. */
    fun isMotion(): Boolean {
        // Not the negation of isLight. A LIGHT-category node without light data, or light data on
        // a non-LIGHT node, makes both methods return false.
        return (fixtureLightJson == null && fixtureNode.category != CategoryEnum.LIGHT.category)
    }

    /**
     * @description 当前灯具是否已被配置
     * */
    fun isConfigFixtureNode(): Boolean {
        // Testing isInitialized on the property reference is the way to check a lateinit without
        // risking the access exception.
        return ::fixtureNode.isInitialized
    }

    /**
     * @description 当前灯 device 是否已被配置
     * */
    fun isConfigLightDeviceBean(): Boolean {
        return ::lightDeviceBean.isInitialized
    }

    /**
     * 开关状态 Switch states
     * @return
     * True 开启 turn on
     * False 关闭 turn off
     * */
    fun isSwitch(): Boolean {
        // Returns false when there is no light data instead of dereferencing null.
        return (fixtureLightJson != null && fixtureLightJson!!.isSwitch)
    }

    /**
     * Must run before anything is queued or sent. Leaving out fixtureLightJson resets it to null,
     * which makes isLight false and makes every change and send method return early.
     */
    fun initCurrentFixture(
        lightDeviceBean: LightDeviceBean,
        fixtureNode: FixtureNode,
        fixtureLightJson: FixtureLightJson? = null,
    ) {
        this.lightDeviceBean = lightDeviceBean
        this.fixtureNode = fixtureNode
        this.fixtureLightJson = fixtureLightJson
        // isDemo and meshAddress are snapshots of the node, so a later change to fixtureNode's
        // demo flag or address is not seen until this runs again.
        this.isDemo = fixtureNode.isDemoFixture()
        this.meshAddress = fixtureNode.address
    }

    /**
     * Stores the new switch state, then sends it to meshAddress unless the fixture is a demo.
     * Returns false without storing or sending when there is no light data. Unlike
     * sendCurrentLightSwitchAndSyncModeData, switching on here does not resend the mode data.
     */
    fun changeLightSwitch2Mesh(isNewSwitch: Boolean? = null): Boolean {
        if (fixtureLightJson == null) {
            return false
        }
        val newSwitch = changeLightSwitch2Db(isNewSwitch)
        if (!isDemo) {
            LorretoCommandApi.getInstance().changeLightSwitch(meshAddress, newSwitch)
        }
        return newSwitch
    }

    /**
     * A null isNewSwitch toggles, so a stored true becomes false. A given value is written as is,
     * and the record is saved even when nothing changed. The return value is the stored state
     * after the write.
     */
    fun changeLightSwitch2Db(isNewSwitch: Boolean? = null): Boolean {
        if (fixtureLightJson == null) {
            return false
        }
        fixtureLightJson?.apply {
            isSwitch = isNewSwitch ?: !isSwitch
            syncFixtureLightJson2DataBase()
        }
        return fixtureLightJson?.isSwitch ?: false
    }

    /**
     * Returns false and does nothing for non-lights. viewModelScope runs on
     * Dispatchers.Main.immediate, so a main-thread call runs the coroutine up to its first delay
     * before returning. That means the returned isSwitch already holds the new state.
     */
    fun sendCurrentLightSwitchAndSyncModeData(
        modeType: Int? = null,
        isNewSwitch: Boolean? = null
    ): Boolean {
        if (fixtureLightJson == null || !isLight()) {
            return false
        }
        viewModelScope.launch {
            // When the new state is on, the mode data go out first and the switch command follows
            // 50 ms later. When it is off, only the switch command is sent, since startOrderEvent
            // drops non-17 mode data for a switched-off light anyway.
            val boolean = changeLightSwitch2Db(isNewSwitch)
            if (boolean) {
                // An explicit modeType wins over the stored one. With FormSwitch, sendQueueAddData
                // posts the refresh event and calls startOrderEvent directly instead of queueing.
                val modeTypeTemp = modeType ?: fixtureLightJson!!.modeType
                sendQueueAddData(modeTypeTemp, true, ControlOrderType.FormSwitch)
                delay(50)
            }
            // The switch command is sent in both cases, after the 50 ms delay when the light was
            // switched on.
            if (!isDemo) {
                LorretoCommandApi.getInstance().changeLightSwitch(meshAddress, boolean)
            }
        }
        return fixtureLightJson!!.isSwitch
    }


    /** 切换外部灯具开关，同步到数据库并发送到mesh Toggle an outside fixture's switch, sync it to the database and send it to mesh */
    fun sendOutSideLightSwitchAndSyncModeData(
        lightDeviceBean: LightDeviceBean,
        fixtureNode: FixtureNode,
        fixtureLightJson: FixtureLightJson,
    ): Boolean {
        // Works on the passed fixture objects, not the view model's own. The list has already
        // switched and stored the light; this sends that state. It calls startOrderEvent
        // directly, so nothing is queued or sampled. That method still skips non-lights and demo
        // fixtures.
        viewModelScope.launch {
            // The argument order (json, node, bean) selects the private suspend overload below,
            // not this public method, so this call is not recursive.
            sendOutSideLightSwitchAndSyncModeData(fixtureLightJson, fixtureNode, lightDeviceBean)
        }
        // Returns the passed json's state as it already is; the coroutine never changes it.
        return fixtureLightJson.isSwitch
    }

    //发送外置灯的开关状态，如果灯是开的，先通知并下发当前模式的数据
    private suspend fun sendOutSideLightSwitchAndSyncModeData(
        oldS: FixtureLightJson,
        fixtureNode: FixtureNode,
        lightBean: LightDeviceBean,
    ) {
        // Only a switched-on fixture gets the refresh event and its stored mode data. The 50 ms
        // delay keeps the mode data ahead of the switch command.
        if (oldS.isSwitch) {
            postNotifyFixtureControlEventChange(
                fixtureNode,
                oldS,
                oldS.modeType
            )
            startOrderEvent(
                oldS.modeType,
                ControlOrderType.FormSwitch,
                lightBean,
                fixtureNode,
                oldS
            )
            delay(50)
        }
        // Uses the passed node's own demo flag and address, not isDemo or meshAddress, so it acts
        // on the given fixture even when it is not the selected one.
        if (!fixtureNode.isDemoFixture()) {
            LorretoCommandApi.getInstance()
                .changeLightSwitch(fixtureNode.address, oldS.isSwitch)
        }
    }

    /**
     * Does nothing until both lateinit fields are set and the fixture is a light. A final change
     * (isEnd true) posts the refresh event, even for demo fixtures, and then leaves only this item
     * in the queue. Intermediate changes go through addDataSampling. For example, a slider drag
     * makes many isEnd false calls that are sampled, and the release makes one isEnd true call
     * that clears the queue and adds the last value.
     */
    fun sendQueueAddData(
        modeType: Int,
        isEnd: Boolean = true,
        controlOrderType: ControlOrderType = ControlOrderType.FromControl,
    ) {
        if (!isConfigFixtureNode() || !isConfigLightDeviceBean() || !isLight()) {
            return
        }
        if (isEnd) {
            postNotifyFixtureControlEventChange(
                fixtureNode,
                fixtureLightJson!!,
                modeType
            )
        }
        // Demo fixtures stop here, after the refresh event, so the UI still updates but no order
        // is sent.
        if (isDemo) {
            return
        }
        if (controlOrderType == ControlOrderType.FormSwitch) {
            // 开关不需要采样发送
            startOrderEvent(modeType, controlOrderType, lightDeviceBean, fixtureNode, fixtureLightJson)
        } else {
            if (isEnd) {
                // Clearing before adding leaves the final value as the only queued item, instead
                // of waiting behind intermediate values.
                sendQueueUtils.clearQueueData()
                sendQueueUtils.addData(Pair(modeType, controlOrderType))
            } else {
                sendQueueUtils.addDataSampling(Pair(modeType, controlOrderType))
            }
        }
    }

    /**
     * Drops pending queued items; state already stored in fixtureLightJson is not touched.
     */
    fun clearSendQueue() {
        sendQueueUtils.clearQueueData()
    }

    /**
     * The posted modeType is the requested one. It can differ from the stored
     * fixtureLightJson.modeType, for example when sendCurrentLightSwitchAndSyncModeData is given
     * an explicit mode.
     */
    private fun postNotifyFixtureControlEventChange(
        fixtureNode: FixtureNode,
        fixtureLightJson: FixtureLightJson,
        modeType: Int,
    ) {
        fixtureControlEventLiveData.postValue(Triple(fixtureNode, fixtureLightJson, modeType))
    }

    /**
     * Builds and sends one order for eventModeType from the passed objects, not from the view
     * model's fields, so it also serves outside fixtures. It returns without sending when light
     * data is missing, when the node is not a light or is a demo, and when the fixture is switched
     * off unless the mode is 17. Every mode branch dereferences intensityJson and its own JSON
     * with !!, so a missing part throws. The parameters come from the passed fixtureLightJson.
     */
    fun startOrderEvent(
        eventModeType: Int,
        controlOrderType: ControlOrderType,
        lightDeviceBean: LightDeviceBean,
        fixtureNode: FixtureNode,
        fixtureLightJson: FixtureLightJson?,
    ) {
        if (fixtureLightJson == null) {
            return
        }

        // 非灯具或 demo 灯具直接跳过 Non-fixtures or demo fixtures skip directly
        if (fixtureNode.category != CategoryEnum.LIGHT.category || fixtureNode.isDemoFixture()) {
            return
        }


        // 灯具处在关闭状态时，只放行电动控制指令
        // When the fixture is switched off, only electronic control orders are sent
        var assembleModeType = eventModeType
        // The check uses the mode as requested, before the FromList replacement below.
        if (!fixtureLightJson.isSwitch && assembleModeType != 17) {
            return
        }
        //电动灯，由于电动灯没有界面，它在列表发送数据，替换成上次控制界面模式 When the electronic light has no interface, it is replaced with the last control interface mode when it sends data in the list
        if (controlOrderType == ControlOrderType.FromList && assembleModeType == 17) {
            // Example: commandModeType 4 and a FromList request of 17 run the HSI branch with the
            // stored hsiJson, and no electronic order is sent.
            assembleModeType = fixtureLightJson.commandModeType
        }
        with(fixtureLightJson) {
            val address = fixtureNode.address
            // Read for every mode, including 17, whose order does not use it, so a null
            // intensityJson throws before any branch runs.
            val originIntensityJson = intensityJson!!
            // isSupportGM is passed on only by the CCT branch, on both its remote and its direct
            // path.
            val commissionOrGroup = lightDeviceBean.isSupportGM
            val effectVersion = lightDeviceBean.effectVersion
            // Each branch checks RemoteConfig.remoteHelpState. SupportRemoteHelp sends the order
            // through OperateOrderApi, tagged with the mode type; otherwise CommandExitApi sends
            // it directly. A mode with no branch sends nothing.
            when (assembleModeType) {
                1 -> {
                    // 色温模式 CCT mode
                    val originCctJson = cctJson!!
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        OperateOrderApi.onRemoteCctOrder(
                            address,
                            originIntensityJson,
                            originCctJson,
                            assembleModeType,
                            commissionOrGroup
                        )
                    } else {
                        CommandExitApi.onCctOrder(
                            commissionOrGroup,
                            address,
                            originIntensityJson,
                            originCctJson
                        )
                    }
                }

                16 -> {
                    // 自拍模式 SELFIE_MODE
                    val originCctJson = cctSelfieJson!!
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        OperateOrderApi.onRemoteCctSelfieOrder(
                            address,
                            originIntensityJson,
                            originCctJson, assembleModeType
                        )
                    } else {
                        CommandExitApi.onSelfieOrder(address, originIntensityJson, originCctJson)
                    }
                }

                4 -> {
                    // hsi模式 HSI mode
                    val originHsiJson = hsiJson!!
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        OperateOrderApi.onRemoteHsiOrder(
                            address,
                            originIntensityJson,
                            originHsiJson, assembleModeType
                        )
                    } else {
                        // The direct HSI order takes a fixed final argument 0, which the remote
                        // call does not have.
                        CommandExitApi.onHSIOrder(
                            address,
                            originIntensityJson,
                            originHsiJson,
                            0
                        )
                    }
                }

                7 -> {
                    // XY 模式 XY mode
                    val originXyJson = xyJson!!
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        OperateOrderApi.onRemoteXyOrder(
                            address,
                            originIntensityJson,
                            originXyJson, assembleModeType
                        )
                    } else {
                        CommandExitApi.onXYOrder(address, originIntensityJson, originXyJson)
                    }
                }

                6 -> {
                    // 色片模式 Color chip mode
                    val originColorChipJson = colorChipJson!!
                    // Both paths pass the device's colorChipVersion along with the chip data.
                    val originColorChipVersion = lightDeviceBean.colorChipVersion
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        OperateOrderApi.onRemoteColorChipsOrder(
                            originColorChipVersion,
                            address,
                            originIntensityJson,
                            originColorChipJson, assembleModeType
                        )
                    } else {
                        CommandExitApi.onColorChipsOrder(
                            originColorChipVersion,
                            address,
                            originIntensityJson,
                            originColorChipJson
                        )
                    }
                }

                5 -> {
                    // rgb 模式 RGB mode
                    val originRgbJson = rgbJson!!
                    // rgbDisplay must be non-null and convertible with toInt. The remote path
                    // takes it as its last argument, the direct path as its first.
                    val originRgbDisplay = lightDeviceBean.rgbDisplay!!.toInt()
                    if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                        OperateOrderApi.onRemoteRgbOrder(
                            address,
                            originIntensityJson,
                            originRgbJson, assembleModeType, originRgbDisplay
                        )
                    } else {
                        CommandExitApi.onRgbOrder(
                            originRgbDisplay,
                            address,
                            originIntensityJson,
                            originRgbJson
                        )
                    }
                }

                9 -> {
                    // 新老版光效 New and old light effects
                    if (effectVersion == EffectVersion.OldVersion.ordinal) {
                        val originOldLightJson = oldLightJson!!
                        if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                            OperateOrderApi.onRemoteOldFxOrder(
                                address,
                                originIntensityJson,
                                originOldLightJson, assembleModeType
                            )
                        } else {
                            CommandExitApi.onOldLightFxOrder(
                                address,
                                originIntensityJson,
                                originOldLightJson
                            )
                        }
                    } else {
                        // Dispatches on the stored newEffectSymbol, which changeNewEffectSymbol
                        // sets. A symbol with no case sends nothing. Remote-help orders carry the
                        // effect JSON as a toJson string with a RemoteOrderTypes tag, while direct
                        // orders take the object itself.
                        when (val newEffectSymbol = newEffectSymbol) {
                            // 渐变 Gradient
                            FxSymbolType.FadeIn.symbol -> {
                                val originRgbFadeInJson = rgbFadeInJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.fadeIn, originRgbFadeInJson.toJson(),
                                        assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onFadeInOrder(
                                        address,
                                        originIntensityJson,
                                        originRgbFadeInJson
                                    )
                                }
                            }
                            // 颜色流 Color flow
                            FxSymbolType.ColorFlow.symbol -> {
                                val originRgbFlowJson = rgbFlowJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.flow, originRgbFlowJson.toJson(),
                                        assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onColorFlowOrder(
                                        address,
                                        originIntensityJson,
                                        originRgbFlowJson
                                    )
                                }
                            }
                            // 颜色追逐 Color chase
                            FxSymbolType.ColorChase.symbol -> {
                                val originRgbChaseJson = rgbChaseJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.chase,
                                        originRgbChaseJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onColorChaseOrder(
                                        address,
                                        originIntensityJson,
                                        originRgbChaseJson
                                    )
                                }
                            }
                            // 颜色循环 Color circulation
                            FxSymbolType.ColorCycle.symbol -> {
                                val originRgbCycleJson = rgbCycleJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.rgbCycle, originRgbCycleJson.toJson(),
                                        assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onColorCycleOrder(
                                        address,
                                        originIntensityJson,
                                        originRgbCycleJson
                                    )
                                }
                            }
                            // Party灯光/激光灯
                            FxSymbolType.LaserLights.symbol -> {
                                val originPartyJson = partyJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.party,
                                        originPartyJson.toJson(),
                                        assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onPartyOrder(
                                        address,
                                        originIntensityJson,
                                        originPartyJson
                                    )
                                }
                            }
                            // 闪光灯 Flash light
                            FxSymbolType.FlashLights.symbol -> {
                                val originFlashJson = flashJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.flash,
                                        originFlashJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onFlashOrder(
                                        address,
                                        originIntensityJson,
                                        originFlashJson
                                    )
                                }
                            }
                            // 闪电 Lightning
                            FxSymbolType.Lightning.symbol -> {
                                val originLightingJson = lightingJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.lightning,
                                        originLightingJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onLightNingOrder(
                                        address,
                                        originIntensityJson,
                                        originLightingJson
                                    )
                                }
                            }
                            // 多云 Cloudy
                            FxSymbolType.Cloudy.symbol -> {
                                val originCloudyJson = cloudyJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.cloudy,
                                        originCloudyJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onCloudyOrder(
                                        address,
                                        originIntensityJson,
                                        originCloudyJson
                                    )
                                }
                            }
                            // 破碎灯泡 Broken light bulb
                            FxSymbolType.BrokenBulb.symbol -> {
                                val originBrokenBulbJson = brokenBulbJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.brokenBulb,
                                        originBrokenBulbJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onBrokenBulbOrder(
                                        address,
                                        originIntensityJson,
                                        originBrokenBulbJson
                                    )
                                }
                            }
                            // 电视 TV
                            FxSymbolType.TV.symbol -> {
                                val originTelevisionJson = televisionJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.television,
                                        originTelevisionJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onTvFXOrder(
                                        address,
                                        originIntensityJson,
                                        originTelevisionJson
                                    )
                                }
                            }
                            // 火焰蜡烛 Flame candle
                            FxSymbolType.Candle.symbol -> {
                                val originCandleJson = candleJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.candle,
                                        originCandleJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onCandleOrder(
                                        address,
                                        originIntensityJson,
                                        originCandleJson
                                    )
                                }
                            }
                            // 火焰 Flame
                            FxSymbolType.Fire.symbol -> {
                                val originFireJson = fireJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.fire,
                                        originFireJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onFireOrder(
                                        address,
                                        originIntensityJson,
                                        originFireJson
                                    )
                                }
                            }
                            // 烟花 Fireworks
                            FxSymbolType.Firework.symbol -> {
                                val originFireworksJson = fireworksJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.fireworks,
                                        originFireworksJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onFireWorksOrder(
                                        address,
                                        originIntensityJson,
                                        originFireworksJson
                                    )
                                }
                            }
                            // 炸弹 Bomb
                            FxSymbolType.StormLight.symbol -> {
                                // The StormLight symbol sends bombJson, the field
                                // changeFxStormLight writes, tagged RemoteOrderTypes.bomb on the
                                // remote path.
                                val originBombJson = bombJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.bomb,
                                        originBombJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onBombOrder(
                                        address,
                                        originIntensityJson,
                                        originBombJson
                                    )
                                }
                            }
                            // 焊接 Welding
                            FxSymbolType.Welding.symbol -> {
                                // Sends weldJson, the field changeFxWelding writes.
                                val originWeldJson = weldJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.weld,
                                        originWeldJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onWeldOrder(
                                        address,
                                        originIntensityJson,
                                        originWeldJson
                                    )
                                }
                            }
                            // 警车 Police car
                            FxSymbolType.PoliceCar.symbol -> {
                                val originPatrolWagonJson = patrolWagonJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.patrolWagon,
                                        originPatrolWagonJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onPatrolWagonOrder(
                                        address,
                                        originIntensityJson,
                                        originPatrolWagonJson
                                    )
                                }
                            }
                            // SOS
                            FxSymbolType.SOS.symbol -> {
                                val originSosJson = sosJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.sos,
                                        originSosJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onSOSOrder(
                                        address,
                                        originIntensityJson,
                                        originSosJson
                                    )
                                }
                            }
                            // Music
                            FxSymbolType.Music.symbol -> {
                                val originFxMusicJson = fxMusicJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.music,
                                        originFxMusicJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onMusicOrder(
                                        address,
                                        originIntensityJson,
                                        originFxMusicJson
                                    )
                                }
                            }
                            // pixelCandle
                            FxSymbolType.PixelCandle.symbol -> {
                                val originPixelCandleJson = pixelCandleJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.pixCandle,
                                        originPixelCandleJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onPixelCandleOrder(
                                        address,
                                        originIntensityJson,
                                        originPixelCandleJson
                                    )
                                }
                            }
                            // pixelFire
                            FxSymbolType.PixelFire.symbol -> {
                                val originPixelFireJson = pixelFireJson!!
                                if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                                    OperateOrderApi.onRemoteNewFxOrder(
                                        address,
                                        originIntensityJson,
                                        RemoteOrderTypes.pixFire,
                                        originPixelFireJson.toJson(), assembleModeType
                                    )
                                } else {
                                    CommandExitApi.onPixelFireOrder(
                                        address,
                                        originIntensityJson,
                                        originPixelFireJson
                                    )
                                }
                            }
                        }
                    }
                }

                17 -> {
                    // 电动控制 Electronic control
                    val originElectronicControlJson = electronicControlJson!!
                    // Mode 17 has no remote-help path. It first requests the current arguments
                    // with isOrder false, then sends the control order. The request and the order
                    // both use fixtureNode.address.
                    requestElectronicArgAndObserver(
                        originElectronicControlJson.fixtureType,
                        originElectronicControlJson.softLightOfArgs.lastType, false, address
                    )
                    CommandExitApi.onElectronicControlOrder(address, originElectronicControlJson)
                }
            }
            // Mode 17 is never stored by this method, so the FromList replay above finds the last
            // non-motion mode sent. Example: with commandModeType 1, a mode 4 send stores 4 and
            // saves. The save is skipped when the mode is unchanged, and a mode that matched no
            // branch is still stored.
            if (assembleModeType != 17 && assembleModeType != commandModeType) {
                commandModeType = assembleModeType
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 切换灯具模式 Switch lamp mode
     * @param modeType  模式类型 Mode type
     * */
    fun changeModeType(modeType: Int) {
        // Changes only the selected modeType, not commandModeType, and sends no light order. With
        // remote help it also reports the new mode for meshAddress.
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            this@apply.modeType = modeType
            syncFixtureLightJson2DataBase()
            // 支持远程协助时同步模式 Sync the mode when remote help is supported
            if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                OperateOrderApi.onRemoteModeType(meshAddress, modeType)
            }
        }
    }

    /**
     * 修改光强属性 Modify light intensity properties
     * @param intensity 光强属性 Light intensity properties
     * */
    fun changeIntensityJson(intensity: Brightness) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            // Copies only intValue and pointValue into the existing intensityJson. If that object
            // is null nothing changes, but the record is still saved.
            intensityJson?.intValue = intensity.intValue
            intensityJson?.pointValue = intensity.pointValue
            syncFixtureLightJson2DataBase()
        }
    }

    /**
     * 修改色温（CCT）属性 Modify color temperature (CCT) properties
     * @param temperature 色温值 Color temperature value
     * */
    fun changeCctJson(temperature: Int? = null, gm: Int? = null, circleMode: Int? = null) {
        if (fixtureLightJson == null) {
            return
        }
        // Each null argument leaves its field unchanged. The save and the log run even when all
        // three arguments are null or cctJson is null.
        fixtureLightJson?.apply {
            temperature?.apply {
                cctJson?.temperature = this
            }
            gm?.apply {
                cctJson?.gm = this
            }
            circleMode?.apply {
                cctJson?.circleMode = this
            }
            syncFixtureLightJson2DataBase()

            logD("onMigrateBoxDatabaseInfo", "保存了修改的cct", false)
        }
    }

    /**
     * Both values are always written, unlike the optional arguments of the other change methods. A
     * null hsiJson skips them but still saves.
     */
    fun changeHsiJson(hue: Int, sat: Int) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            hsiJson?.hue = hue
            hsiJson?.sat = sat
            syncFixtureLightJson2DataBase()

            logD("onMigrateBoxDatabaseInfo", "保存了修改的hsi", false)
        }
    }

    /**
     * A null argument leaves its field as it is. Argument names differ from field names: warmWhite
     * sets warmwhite, amber sets orange, cyanBlue sets cyan and limeGreen sets greengrass.
     */
    fun changeRgbJson(
        red: Int? = null,
        green: Int? = null,
        blue: Int? = null,
        white: Int? = null,
        warmWhite: Int? = null,
        amber: Int? = null,
        cyanBlue: Int? = null,
        limeGreen: Int? = null,
        type: Int? = null,
        rgbDisPlay: Int? = null,
        isUpProgress: Boolean = true,
    ) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            rgbJson?.apply {
                red?.let {
                    this.red = it
                }
                green?.let {
                    this.green = it
                }
                blue?.let {
                    this.blue = it
                }
                white?.let {
                    this.white = it
                }
                warmWhite?.let {
                    warmwhite = it
                }
                amber?.let {
                    orange = it
                }
                cyanBlue?.let {
                    cyan = it
                }
                limeGreen?.let {
                    greengrass = it
                }
                type?.let {
                    this.type = it
                }
                rgbDisPlay?.let {
                    this.rgbDisPlay = it
                }
            }
            // With isUpProgress false, values are changed in memory only. A later call with true
            // must persist them.
            if (isUpProgress) {
                syncFixtureLightJson2DataBase()
            }

            // The log line runs even when isUpProgress is false and nothing was saved.
            logD("onMigrateBoxDatabaseInfo", "保存了修改的rgb", false)
        }
    }

    /**
     * A non-null colorCards replaces the whole list rather than merging entries. The other null
     * arguments keep their fields, and the record is saved in every case.
     */
    fun changeColorChipJson(
        brand: String? = null,
        number: Int? = null,
        hueOffset: Int? = null,
        satOffset: Int? = null,
        tempMode: Int? = null,
        order: Int? = null,
        colorCards: List<ColorChipBean?>? = null,
    ) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            colorChipJson?.apply {
                brand?.let {
                    this.brand = it
                }
                number?.let {
                    this.number = it
                }
                hueOffset?.let {
                    this.hueOffset = it
                }
                satOffset?.let {
                    this.satOffset = it
                }
                tempMode?.let {
                    this.tempMode = it
                }
                order?.let {
                    this.order = it
                }
                colorCards?.let {
                    this.colorCards = it
                }
            }
            syncFixtureLightJson2DataBase()

            logD("onMigrateBoxDatabaseInfo", "保存了修改的色片", false)
        }
    }

    fun changeXyJson(x: Int? = null, y: Int? = null, colorSpaceType: Int? = null) {
        if (fixtureLightJson == null) {
            return
        }
        // Any mix of x, y and colorSpaceType may be given. Only the non-null ones are written, and
        // the save runs either way.
        fixtureLightJson?.apply {
            xyJson?.apply {
                x?.let {
                    this.x = it
                }
                y?.let {
                    this.y = it
                }
                colorSpaceType?.let {
                    this.colorSpaceType = it
                }
            }
            syncFixtureLightJson2DataBase()

            logD("onMigrateBoxDatabaseInfo", "保存了修改的xy", false)
        }
    }

    /** 修改旧版灯效 Modify old effects */
    fun changeOldFxJson(symbol: Int? = null, speed: Int? = null) {
        if (fixtureLightJson == null) {
            return
        }
        // Only the non-null values are written. The result is what the mode 9 branch of
        // startOrderEvent sends for old-version effect devices.
        fixtureLightJson?.apply {
            oldLightJson?.apply {
                symbol?.let {
                    this.symbol = it
                }
                speed?.let {
                    this.speed = it
                }
            }
            syncFixtureLightJson2DataBase()

            logD("onMigrateBoxDatabaseInfo", "保存了修改的旧版光效", false)
        }
    }

    /**
     * 切换灯具新光效类型 Switch the new light effect type of the lamp
     * @param newEffectSymbol 新版光效下标 New version of light effect index
     * */
    fun changeNewEffectSymbol(newEffectSymbol: Int) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            // The new symbol decides which mode 9 case startOrderEvent takes next. It is saved
            // and, with remote help, also reported for meshAddress.
            this@apply.newEffectSymbol = newEffectSymbol
            syncFixtureLightJson2DataBase()
            if (RemoteConfig.remoteHelpState == RemoteConfig.RemoteHelpState.SupportRemoteHelp) {
                OperateOrderApi.onRemoteNewEffectSymbol(meshAddress, newEffectSymbol)
            }

            logD("onMigrateBoxDatabaseInfo", "保存了修改的新版光效下标", false)
        }
    }

    /*-----------新版光效 New rendering-----------*/

    /**
     * 修改渐变光效 Modify gradient lighting effects
     * @param rgbFadeInJson
     * */
    fun changeFxColorFadeIn(rgbFadeInJson: FXRgbFadeInJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(rgbFadeInJson) {
                // != calls equals, so a value equal to the stored one is not assigned and the
                // stored instance is kept. Passing the stored instance back after editing it in
                // place therefore only saves it. The save runs in every case, and every changeFx
                // method below repeats this pattern for its own field.
                if (this != this@apply.rgbFadeInJson) {
                    this@apply.rgbFadeInJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改颜色流 Modify color flow
     * @param rgbFlowJson
     * */
    fun changeFxColorFlow(rgbFlowJson: FXRgbFlowJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(rgbFlowJson) {
                if (this != this@apply.rgbFlowJson) {
                    this@apply.rgbFlowJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改颜色追逐 Modify color chase
     * @param rgbChaseJson
     * */
    fun changeFxColorChase(rgbChaseJson: FXRgbChaseJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(rgbChaseJson) {
                if (this != this@apply.rgbChaseJson) {
                    this@apply.rgbChaseJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改颜色循环 Modify color cycle
     * @param rgbCycleJson
     * */
    fun changeFxColorCycle(rgbCycleJson: FXRgbCycleJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(rgbCycleJson) {
                if (this != this@apply.rgbCycleJson) {
                    this@apply.rgbCycleJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改Party灯光/激光灯 Modify Party lights/laser lights
     * @param partyJson
     * */
    fun changeFxLaserLightParty(partyJson: FXPartyJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(partyJson) {
                // Stored in partyJson, which the LaserLights case of startOrderEvent sends.
                if (this != this@apply.partyJson) {
                    this@apply.partyJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改闪光灯 Modify flash
     * @param flashJson
     * */
    fun changeFxFlashLight(flashJson: FXFlashJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(flashJson) {
                if (this != this@apply.flashJson) {
                    this@apply.flashJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改闪电 Lightning modification
     * @param lightingJson
     * */
    fun changeFxLightning(lightingJson: FXLightingJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(lightingJson) {
                if (this != this@apply.lightingJson) {
                    this@apply.lightingJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改多云 Modify cloudy
     * @param cloudyJson
     * */
    fun changeFxCloudy(cloudyJson: FXCloudyJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(cloudyJson) {
                if (this != this@apply.cloudyJson) {
                    this@apply.cloudyJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改破碎灯泡 Modify broken light bulb
     * @param brokenBulbJson
     * */
    fun changeFxBrokenBulb(brokenBulbJson: FXBrokenBulbJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(brokenBulbJson) {
                // Stored in brokenBulbJson, which the BrokenBulb case of startOrderEvent sends.
                if (this != this@apply.brokenBulbJson) {
                    this@apply.brokenBulbJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改电视 Modify TV
     * @param televisionJson
     * */
    fun changeFxTV(televisionJson: FXTelevisionJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(televisionJson) {
                if (this != this@apply.televisionJson) {
                    this@apply.televisionJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改火焰蜡烛 Modify flaming candles
     * @param candleJson
     * */
    fun changeFxCandle(candleJson: FXCandleJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(candleJson) {
                if (this != this@apply.candleJson) {
                    this@apply.candleJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改火焰 Modify flame
     * @param fireJson
     * */
    fun changeFxFire(fireJson: FXFireJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(fireJson) {
                if (this != this@apply.fireJson) {
                    this@apply.fireJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改烟花 Modify fireworks
     * @param fireworksJson
     * */
    fun changeFxFirework(fireworksJson: FXFireworksJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(fireworksJson) {
                if (this != this@apply.fireworksJson) {
                    this@apply.fireworksJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改炸弹 Modified bombs
     *
     * @param bombJson
     */
    fun changeFxStormLight(bombJson: FXBombJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(bombJson) {
                // The bomb data is stored in bombJson, which the StormLight case of
                // startOrderEvent sends.
                if (this != this@apply.bombJson) {
                    this@apply.bombJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改焊接 Modification welding
     * @param weldJson
     * */
    fun changeFxWelding(weldJson: FXWeldJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(weldJson) {
                // Same assign-if-different rule. weldJson is what the Welding case of
                // startOrderEvent serializes for the remote path or hands to onWeldOrder.
                if (this != this@apply.weldJson) {
                    this@apply.weldJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改警车 modify police car
     * @param patrolWagonJson
     * */
    fun changeFxPoliceCar(patrolWagonJson: FXPatrolWagonJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(patrolWagonJson) {
                if (this != this@apply.patrolWagonJson) {
                    this@apply.patrolWagonJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改SOS modify SOS
     * @param sosJson
     * */
    fun changeFxSos(sosJson: FXSosJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(sosJson) {
                if (this != this@apply.sosJson) {
                    this@apply.sosJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改音乐 Modify music
     * @param fxMusicJson
     * */
    fun changeFxMusic(fxMusicJson: FXMusicJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(fxMusicJson) {
                // Stored in fxMusicJson, which the Music case of startOrderEvent sends.
                if (this != this@apply.fxMusicJson) {
                    this@apply.fxMusicJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    fun changeFxPixelCandle(pixelCandleJson: FXPixelCandleJson) {
        if (fixtureLightJson == null) {
            return
        }

        fixtureLightJson?.apply {
            with(pixelCandleJson) {
                // Stored in pixelCandleJson, which the PixelCandle case of startOrderEvent sends.
                if (this != this@apply.pixelCandleJson) {
                    this@apply.pixelCandleJson = this
                }
                syncFixtureLightJson2DataBase()
            }

        }
    }

    fun changeFxPixelFire(pixelFireJson: FXPixelFireJson) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            with(pixelFireJson) {
                if (this != this@apply.pixelFireJson) {
                    // Stored in pixelFireJson, which the PixelFire case of startOrderEvent sends.
                    this@apply.pixelFireJson = this
                }
                syncFixtureLightJson2DataBase()
            }
        }
    }

    /**
     * 修改自拍模式 modify selfie mode
     * */
    fun changeCctSelfieJson(temperature: Int? = null) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            // Writes the temperature that selfie mode 16 sends. A null temperature only saves.
            temperature?.apply {
                cctSelfieJson?.temperature = this
            }
            syncFixtureLightJson2DataBase()
        }
    }

    /**
     * 修改电动灯参数 modify the parameters of the electric lamp
     *
     * fixtureType = MotionFixtureType.LightStand.type 支架 stand
     * fixtureType = MotionFixtureType.SoftLight.type  柔光箱 softbox
     * fixtureType = MotionFixtureType.Fresnel.type    菲涅尔 fresnel
     *
     *
     * */
    fun changeElectronicControlJson(
        fixtureType: Int,
        axialAngle: Int? = null,
        axialAnglePoint: Int? = null,
        orderType: Int? = null,
    ) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            // fixtureType is written first, and the when blocks below route by that same argument.
            // The angle goes to axialOfAngle.degree for LightStand and to zoomOfAngle.degree for
            // Fresnel. Any other type writes softLightOfArgs, to haze when lastType is 0 and to
            // reduction otherwise. For example, any other type with lastType 0 and axialAngle 30
            // sets haze to 30.
            electronicControlJson?.fixtureType = fixtureType
            axialAngle?.let { angle ->
                electronicControlJson?.apply {
                    when (fixtureType) {
                        MotionFixtureType.LightStand.type -> axialOfAngle.degree = angle
                        MotionFixtureType.Fresnel.type -> zoomOfAngle.degree = angle
                        else -> {
                            if (softLightOfArgs.lastType == 0) softLightOfArgs.haze = angle
                            else softLightOfArgs.reduction = angle
                        }

                    }
                }
            }
            // A point value is written only for LightStand and Fresnel; other types ignore it.
            axialAnglePoint?.let { point ->
                electronicControlJson?.apply {
                    when (fixtureType) {
                        MotionFixtureType.LightStand.type -> axialOfAngle.point = point
                        MotionFixtureType.Fresnel.type -> zoomOfAngle.point = point
                        else -> {}
                    }
                }
            }
            orderType?.apply {
                electronicControlJson?.orderType = this
            }
            syncFixtureLightJson2DataBase()
        }
    }

    fun changeElectronicControlFixtureType(fixtureType: Int) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            // Uses !!, so a null electronicControlJson throws here, while
            // changeElectronicControlJson skips the write.
            electronicControlJson!!.fixtureType = fixtureType
            syncFixtureLightJson2DataBase()
        }
    }

    fun changeElectronicSoftLightArgs(
        menuType: Int? = null,
        hazeValue: Int? = null,
        reductionValue: Int? = null,
    ) {
        if (fixtureLightJson == null) {
            return
        }
        fixtureLightJson?.apply {
            val electronicControlJson = electronicControlJson!!
            electronicControlJson.softLightOfArgs.apply {
                menuType?.let {
                    // lastType decides whether changeElectronicControlJson writes an angle to haze
                    // or to reduction. It is also sent with the argument request that mode 17
                    // makes.
                    lastType = it
                }
                hazeValue?.let {
                    haze = it
                }
                reductionValue?.let {
                    reduction = it
                }
            }
            syncFixtureLightJson2DataBase()
        }
    }

    /**
     * 请求电动灯当前的工作参数 request the current working parameters of the electric lamp
     * */
    fun requestElectronicArgAndObserver(
        motionType: Int,
        softLightLastType: Int,
        isOrder: Boolean = true,
        address: Int = meshAddress
    ) {
        // Results arrive through callbacks and are posted to LiveData, so they may come from any
        // thread. The request targets address, by default meshAddress.
        CommandExitApi.onRequestElectronicArgAndObserver(
            address,
            motionType,
            softLightLastType,
            { first, second ->
                electronicSettingResultLiveData.postValue(ElectronicSettingResult(first, second))
            },
            { _, resultBean -> electronicRequestResultLiveData.postValue(resultBean) },
            { _, requestState -> electronicStateLiveData.postValue(requestState) },
            isOrder
        )
    }

    /**
     * 请求电动灯当前的标定属性 request the current calibration properties of the electric lamp
     *
     * @param motionType
     * 请参考 Please refer to
     * [com.lorreto.ble.mesh.ui.home.MotionFixtureType.LightStand.type]
     * [com.lorreto.ble.mesh.ui.home.MotionFixtureType.SoftLight.type]
     * [com.lorreto.ble.mesh.ui.home.MotionFixtureType.Fresnel.type]
     **/
    fun requestElectronicDemarcateState(motionType: Int) {
        // Targets meshAddress only. The result is tagged DemarcateState so that observers of
        // electronicStateLiveData can tell it apart from a LinkState result.
        CommandExitApi.onRequestElectronicMotionState(
            meshAddress,
            motionType,
            MotionRequestState.DemarcateState
        ) { first: Int, second: Int, third: Int ->
            electronicStateLiveData.postValue(
                ElectronicState(
                    first,
                    second,
                    MotionRequestState.DemarcateState,
                    third
                )
            )
        }
    }

    /**
     * 请求电动灯当前的联动属性 request the current interlocking properties of the electric lamp
     *
     * @param motionType
     * 请参考 Please refer to
     * [com.lorreto.ble.mesh.ui.home.MotionFixtureType.LightStand.type]
     * [com.lorreto.ble.mesh.ui.home.MotionFixtureType.SoftLight.type]
     * [com.lorreto.ble.mesh.ui.home.MotionFixtureType.Fresnel.type]
     **/
    fun requestElectronicLinkState(motionType: Int) {
        // Soft lights go through the argument request with SoftLightType.Model.value and isOrder
        // left true. Their results therefore come through that method's three callbacks instead of
        // a LinkState ElectronicState built here.
        if (motionType == MotionFixtureType.SoftLight.type) {
            requestElectronicArgAndObserver(
                motionType,
                SoftLightType.Model.value
            )
        } else {
            // Other types get an ElectronicState built from the callback's three values and tagged
            // LinkState.
            CommandExitApi.onRequestElectronicMotionState(
                meshAddress,
                motionType,
                MotionRequestState.LinkState
            ) { first: Int, second: Int, third: Int ->
                electronicStateLiveData.postValue(
                    ElectronicState(
                        first,
                        second,
                        MotionRequestState.LinkState,
                        third
                    )
                )
            }
        }

    }

    fun requestLightMotionRecognizeState(address: Int) {
        // Takes an explicit address instead of meshAddress. It posts the address reported by the
        // callback together with the state, so observers can match the answer to a fixture.
        CommandExitApi.onRequestLightMotionRecognizeState(address) { address1: Int, isOpen: Boolean ->
            lightMotionRecognizeStateLiveData.postValue(Pair(address1, isOpen))
        }
    }

    fun onSettingLightMotionRecognizeState(address: Int, isOpen: Boolean) {
        // Sends the setting with no callback and posts nothing, so
        // requestLightMotionRecognizeState is how the new state is read back.
        CommandExitApi.onSettingLightMotionRecognizeState(address, isOpen)
    }

    override fun onCleared() {
        super.onCleared()
        // Destroys the queue started when the view model was built, so the queue lives exactly as
        // long as the view model.
        sendQueueUtils.destroy()
    }

}
