/*
 * Holds the light target that a control screen is driving, either one group or one node, and turns
 * the values stored on its bean into outgoing light orders. meshAddress and curBeanId identify
 * that target, with zero meaning unset, and isGroup chooses whether groupBean or nodeBean supplies
 * the data. Most send methods follow one path: they return early on MineApp.isDemo, a false
 * MineApp.isSwitch or a false ToolUtil.isEnableChangeData check, read the intensity JSON plus one
 * mode JSON from the chosen bean, then either wrap them in a RemoteHelpModel message for
 * OperateRemoteController when MineApp.isSupportRemoteHelp is true, or call the matching
 * CommandExitApi function. Callers must set isGroup, the matching lateinit bean and meshAddress
 * before sending, and lightDeviceBean before colour chip orders; onSyncControlModelInstance later
 * swaps in a fresher bean only when it belongs to the current target.
 */
package com.lorreto.ble.mesh.base

import android.util.Log

import androidx.lifecycle.ViewModel

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.google.gson.Gson

/**
 * The class declares no abstract members, so being abstract only stops it from being created
 * directly; a subclass inherits the whole control state and every sender unchanged.
 */
@Deprecated("弃用")
abstract class BaseLightOrderViewModel : ViewModel() {

    /**
     * Read only by sendColorChipsOrder, for colorChipVersion, and by getLightDeviceBean; touching
     * it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var lightDeviceBean: LightDeviceBean

    /**
     * GM版本号
     */

    var GMVersion = 0

    /**
     * 灯具地址
     */
    var meshAddress: Int = 0

    /**
     * 判断是否与当前控制的灯具或者组是同一个address
     */
    fun isCurrentControlModelByMeshAddress(address: Int): Boolean {
        // Zero stands for "no target", so an address of 0 never matches, even when meshAddress is
        // also 0. Example: meshAddress 12 and address 12 gives true; meshAddress 0 and address 0
        // gives false.
        return meshAddress != 0 && meshAddress == address
    }

    /**
     * Database id of the current group or node, with 0L meaning unset; onSyncControlModelInstance
     * compares against it only in demo mode.
     */
    var curBeanId = 0L

    /**
     * 使用数据库id判断
     */
    fun isCurrentControlModelById(curBeanId: Long): Boolean {
        // The parameter shadows the field, so this.curBeanId is the stored id. The zero rule
        // matches the address check: a stored 0L never matches any id.
        return this.curBeanId != 0L && this.curBeanId == curBeanId
    }

    /**
     * 是否有控制模型
     */

    fun isHasCurrentControlModel(): Boolean {
        // True when either identifier is set, so a target known only by its database id (as in
        // demo mode) still counts as present.
        return meshAddress != 0 || curBeanId != 0L
    }

    fun isMeshAddressInit(): Boolean {
        return meshAddress != 0
    }

    fun isModelIdInit(): Boolean {
        return curBeanId != 0L
    }


    /**
     * 是否是组数据
     */
    var isGroup = false

    /**
     * 获取当前设备的开关状态
     * cur 当前的意识
     */
    val curIsSwitchOn: Boolean
        get() = if (isGroup) groupBean.isSwitch else nodeBean.isSwitch


    /**
     * 灯具组数据
     */
    lateinit var groupBean: GroupBean

    /**
     * 灯具节点数据
     */
    lateinit var nodeBean: NodeBean

    // The tablet screens (uipad) read these in getter form.
    @JvmName("isGroupNow") fun isGroup() = isGroup
    @JvmName("groupBeanNow") fun getGroupBean() = groupBean
    @JvmName("nodeBeanNow") fun getNodeBean() = nodeBean
    // The phone's control pages (SceneLightControlVM) also set the beans and read the fixture in that form.
    @JvmName("groupBeanSet") fun setGroupBean(bean: GroupBean) { groupBean = bean }
    /**
     * Same clash avoidance for the generated setters; assigning through these has exactly the same
     * effect as assigning the property.
     */
    @JvmName("nodeBeanSet") fun setNodeBean(bean: NodeBean) { nodeBean = bean }
    /**
     * Throws UninitializedPropertyAccessException if lightDeviceBean has not been set yet.
     */
    @JvmName("lightDeviceBeanNow") fun getLightDeviceBean() = lightDeviceBean


    /**
     * Refreshes the held bean after data changes elsewhere, but only when the incoming bean is the
     * same target and the same kind as the one being controlled; it never changes meshAddress,
     * curBeanId or isGroup, so it cannot switch the screen to a different target.
     */
    fun onSyncControlModelInstance(
        isGroup: Boolean,
        newGroupBean: GroupBean? = null,
        newNodeBean: NodeBean? = null,
        isDemo: Boolean = false
    ) {
        // Nothing to compare against, so the call is logged and ignored.
        if (newNodeBean == null && newGroupBean == null) {
            logD(
                "control",
                "onSyncControlModelInstance 总得有一个不空吧？"
            )
            return
        }

        // The bean matching the requested kind must be present; a group request carrying only a
        // node bean (or the reverse) is dropped here.
        if (isGroup && newGroupBean == null) {
            logD("control", "onSyncControlModelInstance isGroup = true 时，newGroupBean==null")
            return
        }
        if (!isGroup && newNodeBean == null) {
            logD("control", "onSyncControlModelInstance isGroup = false 时，newNodeBean==null")
            return
        }


        // The checks above guarantee that the bean for the chosen kind is non-null at this point,
        // so these !! cannot throw.
        val id = if (isGroup) newGroupBean!!.id else newNodeBean!!.id
        val address = if (isGroup) newGroupBean!!.address else newNodeBean!!.address

        // Demo mode matches by database id, otherwise by mesh address. Example: isDemo false,
        // meshAddress 5, incoming address 5 gives a match; incoming address 6 is ignored. If the
        // stored identifier is still 0, nothing ever matches.
        if ((isDemo && isCurrentControlModelById(id)) || (!isDemo && isCurrentControlModelByMeshAddress(
                address
            ))
        ) {
            // The requested kind must also equal the kind currently held. When a group bean
            // arrives while a node is being controlled, or the other way round, nothing is
            // assigned even if the ids or addresses happen to match.
            if (isGroup && this.isGroup) {
                groupBean = newGroupBean!!
            } else if (!isGroup && !this.isGroup) {
                nodeBean = newNodeBean!!
            }
        }
    }


    /**
     * Sends only the on/off order: neither bean nor the database is touched. Its remote route uses
     * RemoteOrderTypes.singleSwitch, whereas changeLightSwitch uses deviceSwitch.
     */
    fun changeLightSwitchNotSaveData(isSwitch: Boolean) {
        if (MineApp.isSupportRemoteHelp) {
            // The state and address go into a CommonHelpModel whose JSON becomes the payload of a
            // RemoteHelpModel; that outer model is serialised again to form the message string.
            val set = CommonHelpModel().apply {
                state = isSwitch
                address = meshAddress
            }
            val msg = RemoteHelpModel(RemoteOrderTypes.singleSwitch, set.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(msg)
        } else {
            // The direct route addresses the order by meshAddress alone, so it applies whether
            // that address belongs to a group or to a single node.
            LorretoCommandApi.getInstance().changeLightSwitch(meshAddress, isSwitch)
        }
    }

    /**
     * 控制灯具的开关
     */
    fun changeLightSwitch(isSwitch: Boolean) {
        // The new state is stored on the bean and written to the database before any order goes
        // out, so the saved state changes even if the order is never delivered. The lateinit bean
        // that matches isGroup must already be set.
        if (isGroup) {
            groupBean.isSwitch = isSwitch
            BoxMultiHelper.putGroup(groupBean)

            val groupFDSNodes = FDSMeshApi.getInstance().getGroupFDSNodes(meshAddress)
            if (groupFDSNodes.isNotEmpty()) {
                for (i in groupFDSNodes.indices) {
                    groupFDSNodes[i].fdsNodeState
                }
            }
        } else {
            // Node branch: writes isSwitch on nodeBean and saves it with BoxMultiHelper.putDevice.
            nodeBean.isSwitch = isSwitch //保存数据
            BoxMultiHelper.putDevice(nodeBean)
        }
        // Exactly one route is used. Remote help sends through OperateRemoteController, and
        // otherwise the order goes straight to LorretoCommandApi.
        if (MineApp.isSupportRemoteHelp) {
            val set = CommonHelpModel().apply {
                state = isSwitch
                address = meshAddress
            }
            val msg = RemoteHelpModel(RemoteOrderTypes.deviceSwitch, set.toJson()).toJson()
            OperateRemoteController.instants.sendMsg(msg)
        } else {
            LorretoCommandApi.getInstance().changeLightSwitch(meshAddress, isSwitch)
        }
    }

    /**
     * cct模式的指令
     */
    fun sendCCTOrder(isDirect: Boolean) {
        // These three gates run before any bean is read, so a call rejected in demo mode, with
        // MineApp.isSwitch false, or by isEnableChangeData(isDirect) sends nothing and never
        // touches an uninitialised bean. Most senders below begin with the same gates.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        logD("carlabc", "GMVersion:" + GMVersion)
        // Each mode reads the shared intensity JSON together with its own mode JSON, taken from
        // groupBean when isGroup is true and from nodeBean otherwise.
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val cctJson = if (isGroup) groupBean.cctJson else nodeBean.cctJson


        // Remote payload layout: mesh address, the intensity and CCT objects serialised by Gson
        // into JSON strings, the bean's modeIndex, two zero slots, and a flag that is true
        // whenever GMVersion is nonzero.
        if (MineApp.isSupportRemoteHelp) {
            logD("isSupportRemoteHelp", "当前的gm数据时咋样的：${Gson().toJson(cctJson)}")
            val msg = RemoteHelpModel(
                RemoteOrderTypes.cct, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(cctJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex, 0, 0,
                    GMVersion != 0
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {

            // GMVersion is reduced to a Boolean before it is passed on: 0 gives false, while 3 or
            // any other nonzero value gives true.
            CommandExitApi.onCctOrder(
                GMVersion != 0,
                meshAddress,
                intensityJson,
                cctJson
            )
        }
    }

    /**
     * Same flow as sendCCTOrder, but it sends the bean's tempJson under RemoteOrderTypes.cctTemp,
     * or through CommandExitApi.onCctTempOrder on the direct route.
     */
    fun sendCCtLibraryOrder(isDirect: Boolean) {
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        Log.i("carlabc", "GMVersion:" + GMVersion)
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val tempJson = if (isGroup) groupBean.tempJson else nodeBean.tempJson
        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.cctTemp, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(tempJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                    0, 0,
                    GMVersion != 0
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            // The GM flag is derived the same way as in sendCCTOrder: true for any nonzero
            // GMVersion.
            CommandExitApi.onCctTempOrder(
                GMVersion != 0,
                meshAddress,
                intensityJson,
                tempJson
            )
        }
    }

    /**
     * 发送滤色片
     */
    fun sendCctSliceOrder(isDirect: Boolean) {
        // Colour filter order: the mode data is cctSliceJson, sent as RemoteOrderTypes.tempFilters
        // on the remote route.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val cctSliceJson = if (isGroup) groupBean.cctSliceJson else nodeBean.cctSliceJson
        logD("carlabc", "GMVersion:" + GMVersion)


        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.tempFilters, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(cctSliceJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                    0, 0,
                    GMVersion != 0
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            // Only the direct route also passes the bean's current cctJson; the remote payload
            // carries the slice data alone.
            CommandExitApi.onCctSliceOrder(
                GMVersion != 0,
                meshAddress,
                intensityJson,
                cctSliceJson,
                if (isGroup) groupBean.cctJson else nodeBean.cctJson
            )
        }

    }

    /**
     * 通道调节
     * mode 默认 0   2：代表是连续取色
     */
    fun sendHsiOrder(isDirect: Boolean, mode: Int = 0) {
        // mode reaches only CommandExitApi.onHSIOrder. The remote payload is built from four
        // values, so it carries neither mode nor a GM flag.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val hsiJson = if (isGroup) groupBean.hsiJson else nodeBean.hsiJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.hsi, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(hsiJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            // Passing mode 2 here marks the order as continuous colour picking, the same value
            // onContinuousColorPicker passes.
            CommandExitApi.onHSIOrder(
                meshAddress,
                intensityJson,
                hsiJson,
                mode
            )

        }
    }

    /**
     * RGB
     */
    fun sendRgbOrder(isEnable: Boolean, rgbDisPlay: Int) {
        // isEnable fills the gate argument that the other senders call isDirect.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isEnable)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val rgbJson = if (isGroup) groupBean.rgbJson else nodeBean.rgbJson

        // rgbDisPlay takes the sixth slot of ModeHelpModel, after a zero in the fifth, whereas the
        // direct call passes it as the first argument.
        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.rgb, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(rgbJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                    0, rgbDisPlay
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            CommandExitApi.onRgbOrder(
                rgbDisPlay,
                meshAddress,
                intensityJson,
                rgbJson
            )
        }
    }

    /**
     * XY
     */
    fun sendXyOrder(isEnable: Boolean) {
        // XY colour order: it follows the same gate, read and route steps as sendHsiOrder, without
        // a mode argument.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isEnable)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val xyJson = if (isGroup) groupBean.xyJson else nodeBean.xyJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.xy, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(xyJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            CommandExitApi.onXYOrder(
                meshAddress,
                intensityJson,
                xyJson
            )
        }
    }


    /**
     * 色片
     */
    fun sendColorChipsOrder(isDirect: Boolean) {
        // Besides the target bean, this needs lightDeviceBean to be set, because both routes read
        // its colorChipVersion.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val colorChipJson = if (isGroup) groupBean.colorChipJson else nodeBean.colorChipJson

        // colorChipVersion fills the fifth slot of the remote payload, the slot the CCT orders
        // fill with 0.
        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.colorChip, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(colorChipJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                    lightDeviceBean.colorChipVersion
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            CommandExitApi.onColorChipsOrder(
                lightDeviceBean.colorChipVersion,
                meshAddress,
                intensityJson,
                colorChipJson
            )
            // This log line is written only on the direct route.
            logD("命令监听", "发送了色片灯光命令")
        }
    }


    /**
     * isPlay is checked before the route is chosen, so when the effect is not playing, nothing is
     * sent on either route. Most later effect senders check isPlay only on the direct route.
     */
    fun onOldLightFxOrder(isDirect: Boolean, isPlay: Boolean) {


        if (MineApp.isDemo) return

        if (!MineApp.isSwitch) return
        if (!isPlay) return

        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }

        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val oldLightJson = if (isGroup) groupBean.oldLightJson else nodeBean.oldLightJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.fxV1, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(oldLightJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            CommandExitApi.onOldLightFxOrder(
                meshAddress,
                intensityJson,
                oldLightJson
            )
        }
    }

    /**
     * 渐变发送
     */
    fun onFxColorCycleOrder(isPlay: Boolean, isDirect: Boolean) {
        // The isPlay check sits inside the direct branch, so with remote help enabled the cycle
        // data is sent even when isPlay is false. Example: isPlay false sends over the remote
        // route but returns early on the direct one.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val rgbCycleJson = if (isGroup) groupBean.rgbCycleJson else nodeBean.rgbCycleJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.rgbCycle, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(rgbCycleJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            // Returning here happens after the gates and the bean reads, so a paused effect costs
            // those reads but sends no order.
            if (!isPlay) return
            CommandExitApi.onColorCycleOrder(
                meshAddress,
                intensityJson,
                rgbCycleJson
            )
        }
    }


    /**
     * 激光灯 派对
     */
    fun onFxLaserLightPartyOrder(isPlay: Boolean, isDirect: Boolean) {
        // Party effect: it uses partyJson and RemoteOrderTypes.party, and as in
        // onFxColorCycleOrder, isPlay gates only the direct route.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val partyJson = if (isGroup) groupBean.partyJson else nodeBean.partyJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.party, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(partyJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onPartyOrder(
                meshAddress,
                intensityJson,
                partyJson
            )
        }
    }

    /**
     * 激光灯 out door
     */
    fun onFxCloudyOrder(isPlay: Boolean, isDirect: Boolean) {
        // Cloudy effect: it uses cloudyJson under RemoteOrderTypes.cloudy, and isPlay is checked
        // only before CommandExitApi.onCloudyOrder.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val cloudyJson = if (isGroup) groupBean.cloudyJson else nodeBean.cloudyJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.cloudy, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(cloudyJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onCloudyOrder(
                meshAddress,
                intensityJson,
                cloudyJson
            )
        }
    }

    /**
     * 蜡烛
     */
    fun onFxCandleOrder(isPlay: Boolean, isDirect: Boolean) {
        // Candle effect: it uses candleJson under RemoteOrderTypes.candle, with the same
        // remote-first handling of isPlay.
        if (MineApp.isDemo) return

        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val candleJson = if (isGroup) groupBean.candleJson else nodeBean.candleJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.candle, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(candleJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onCandleOrder(
                meshAddress,
                intensityJson,
                candleJson
            )
        }
    }


    /**
     * 火焰
     */
    fun onFxFireOrder(isPlay: Boolean, isDirect: Boolean) {
        // Fire effect: it uses fireJson under RemoteOrderTypes.fire, and only the direct route
        // waits for isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val fireJson = if (isGroup) groupBean.fireJson else nodeBean.fireJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.fire, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(fireJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex

                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return

            CommandExitApi.onFireOrder(
                meshAddress,
                intensityJson,
                fireJson
            )
        }
    }

    /**
     * 烟花 爆炸
     */
    fun onFxFireworkOrder(isPlay: Boolean, isDirect: Boolean) {

        // Fireworks effect: it uses fireworksJson under RemoteOrderTypes.fireworks, and only the
        // direct route waits for isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val fireworksJson = if (isGroup) groupBean.fireworksJson else nodeBean.fireworksJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.fireworks, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(fireworksJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onFireWorksOrder(
                meshAddress,
                intensityJson,
                fireworksJson
            )
        }
    }


    /**
     * 灯光商店-FX的闪光灯
     */
    fun onFlashLightOrder(isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean) {
        // Flash effect. On the direct route a single isPlay check is not enough to decide; the
        // trigger rule below decides whether the order is sent.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val flashJson = if (isGroup) groupBean.flashJson else nodeBean.flashJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.flash, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(flashJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            // Sent when the stored trigger equals 1 or either caller flag is true. Example:
            // trigger 0, isPlay false, isTriggerIng true sends; trigger 0 with both flags false
            // sends nothing.
            if (flashJson.trigger == 1 || isPlay || isTriggerIng) {
                CommandExitApi.onFlashOrder(
                    meshAddress,
                    intensityJson,
                    flashJson
                )
            }
            // The log line runs whether or not the order went out, which lets you see why a flash
            // was skipped.
            logD(
                "presenter",
                "flashJson.trigger:" + flashJson.trigger + ",isPlay:" + isPlay + ",isTriggerIng:" + isTriggerIng
            )
        }
    }

    /**
     * 灯光商店-FX的SOS
     */
    fun onSosOrder(isPlay: Boolean, isDirect: Boolean) {
        // SOS effect: it uses sosJson under RemoteOrderTypes.sos, and only the direct route checks
        // isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val sosJson = if (isGroup) groupBean.sosJson else nodeBean.sosJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.sos, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(sosJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {

            if (!isPlay) return
            CommandExitApi.onSOSOrder(
                meshAddress,
                intensityJson,
                sosJson
            )
        }
    }

    /**
     * 灯光商店-FX的巡逻车
     */
    fun onPoliceCarOrder(isPlay: Boolean, isDirect: Boolean) {
        // Police car effect: the bean field is patrolWagonJson and the remote type is
        // RemoteOrderTypes.patrolWagon, and only the direct route checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val patrolWagonJson = if (isGroup) groupBean.patrolWagonJson else nodeBean.patrolWagonJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.patrolWagon, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(patrolWagonJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onPatrolWagonOrder(
                meshAddress,
                intensityJson,
                patrolWagonJson
            )
        }
    }


    /**
     * 灯光商店-FX的电子调节
     */
    fun sendElectronicControl(motionType: Int, orderType: Int, isDirect: Boolean) {
        // Unlike the other senders, this one does not check MineApp.isSwitch; only the demo flag
        // and isEnableChangeData gate it.
        if (MineApp.isDemo) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        if (isGroup) groupBean.electronicControlJson else nodeBean.electronicControlJson
    }

    /**
     * FX的音乐
     */
    fun onMusicOrder(isPlay: Boolean, isDirect: Boolean) {
        // Music effect: the data comes from fxMusicJson and goes out as RemoteOrderTypes.music;
        // only the direct route checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }

        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val musicJson = if (isGroup) groupBean.fxMusicJson else nodeBean.fxMusicJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.music, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(musicJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onMusicOrder(
                meshAddress,
                intensityJson,
                musicJson
            )
        }
    }

    /**
     * pixel   fire
     */
    fun onPixelFireOrder(isPlay: Boolean, isDirect: Boolean) {
        // Pixel fire effect: it uses pixelFireJson under RemoteOrderTypes.pixFire, and only the
        // direct route checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val pixelFireJson =
            if (isGroup) groupBean.pixelFireJson else nodeBean.pixelFireJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.pixFire, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(pixelFireJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onPixelFireOrder(
                meshAddress,
                intensityJson,
                pixelFireJson
            )
        }
    }


    /**
     * pixel   candle
     */
    fun onPixelCandleOrder(isPlay: Boolean, isDirect: Boolean) {
        // Pixel candle effect: it uses pixelCandleJson under RemoteOrderTypes.pixCandle, and only
        // the direct route checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val pixelCandleJson =
            if (isGroup) groupBean.pixelCandleJson else nodeBean.pixelCandleJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.pixCandle, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(pixelCandleJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onPixelCandleOrder(
                meshAddress,
                intensityJson,
                pixelCandleJson
            )
        }
    }

    /**
     * RGB sequence
     */
    fun onRgbColorFadeIn(isPlay: Boolean, isDirect: Boolean) {
        // Fade-in sequence: it uses rgbFadeInJson under RemoteOrderTypes.fadeIn, and only the
        // direct route checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val rgbFadeInJson = if (isGroup) groupBean.rgbFadeInJson else nodeBean.rgbFadeInJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.fadeIn, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(rgbFadeInJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onFadeInOrder(
                meshAddress,
                intensityJson,
                rgbFadeInJson
            )
        }
    }


    /**
     * RGB sequence
     */
    fun onRgbColorFlow(isPlay: Boolean, isDirect: Boolean) {
        // Flow sequence: it uses rgbFlowJson under RemoteOrderTypes.flow, and only the direct
        // route checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val rgbFlowJson = if (isGroup) groupBean.rgbFlowJson else nodeBean.rgbFlowJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.flow, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(rgbFlowJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onColorFlowOrder(
                meshAddress,
                intensityJson,
                rgbFlowJson
            )
        }
    }


    /**
     * RGB sequence
     */
    fun onRgbColorChase(isPlay: Boolean, isDirect: Boolean) {
        // Chase sequence: it uses rgbChaseJson under RemoteOrderTypes.chase, and only the direct
        // route checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val rgbChaseJson = if (isGroup) groupBean.rgbChaseJson else nodeBean.rgbChaseJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.chase, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(rgbChaseJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onColorChaseOrder(
                meshAddress,
                intensityJson,
                rgbChaseJson
            )
        }
    }

    /**
     * 灯光商店-FX的broken bulb
     */
    fun onBrokenBulbOrder(isPlay: Boolean, isDirect: Boolean) {
        // Broken bulb effect: it uses brokenBulbJson under RemoteOrderTypes.brokenBulb, and only
        // the direct route checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val brokenBulbJson = if (isGroup) groupBean.brokenBulbJson else nodeBean.brokenBulbJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.brokenBulb, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(brokenBulbJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onBrokenBulbOrder(
                meshAddress,
                intensityJson,
                brokenBulbJson
            )
        }
    }


    /**
     * FX的电视
     */
    fun onBrokenTV(isPlay: Boolean, isDirect: Boolean) {
        // Television effect: it reads televisionJson and sends it as RemoteOrderTypes.television
        // or through CommandExitApi.onTvFXOrder.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val televisionJson = if (isGroup) groupBean.televisionJson else nodeBean.televisionJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.television, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(televisionJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onTvFXOrder(
                meshAddress,
                intensityJson,
                televisionJson
            )
        }
    }


    /**
     * FX 焊接效果
     */
    fun onWeldingOrder(isPlay: Boolean, isDirect: Boolean) {
        // Welding effect: it uses weldJson under RemoteOrderTypes.weld, and only the direct route
        // checks isPlay.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val weldJson = if (isGroup) groupBean.weldJson else nodeBean.weldJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.weld, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(weldJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (!isPlay) return
            CommandExitApi.onWeldOrder(
                meshAddress,
                intensityJson,
                weldJson
            )
        }
    }


    /**
     * 暴风雨
     */

    fun onStormLightOrder(isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean) {
        // Storm effect: its data lives in bombJson and goes out as RemoteOrderTypes.bomb; the
        // direct route uses the same trigger rule as onFlashLightOrder.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val bombJson = if (isGroup) groupBean.bombJson else nodeBean.bombJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.bomb, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(bombJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            // Example: bombJson.trigger 1 with isPlay and isTriggerIng both false still sends,
            // because a stored trigger of 1 alone is enough.
            if (bombJson.trigger == 1 || isPlay || isTriggerIng) {
                CommandExitApi.onBombOrder(
                    meshAddress,
                    intensityJson,
                    bombJson
                )
            }
            logD(
                "presenter",
                "flashJson.trigger:" + bombJson.trigger + ",isPlay:" + isPlay + ",isTriggerIng:" + isTriggerIng
            )
        }
    }


    /**
     * 闪电
     */
    fun onLightNingOrder(isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean) {
        // Lightning effect: it uses lightingJson under RemoteOrderTypes.lightning, with the same
        // trigger-or-flags rule on the direct route.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val lightingJson = if (isGroup) groupBean.lightingJson else nodeBean.lightingJson

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.lightning, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(lightingJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            if (lightingJson.trigger == 1 || isPlay || isTriggerIng) {
                CommandExitApi.onLightNingOrder(
                    meshAddress,
                    intensityJson,
                    lightingJson
                )
            }
            logD(
                "presenter",
                "flashJson.trigger:" + lightingJson.trigger + ",isPlay:" + isPlay + ",isTriggerIng:" + isTriggerIng
            )
        }
    }


    /**
     * 连续取色：option 为 1 时走 HSI，否则走 CCT
     */
    @Deprecated("暂时不用它，目前连续取色都是临时数据，没存数据库")
    fun onContinuousColorPicker(isDirect: Boolean, option: Int) {
        // There is no remote help route here: even when MineApp.isSupportRemoteHelp is true, the
        // order goes straight to CommandExitApi.
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        if (option == 1) {
            val model = if (isGroup) groupBean.hsiJson else nodeBean.hsiJson
            // Mode 2 tells onHSIOrder that this is continuous picking, which is the same value
            // sendHsiOrder documents for its mode parameter.
            CommandExitApi.onHSIOrder(meshAddress, intensityJson, model, 2)
        } else {
            val model = if (isGroup) groupBean.cctJson else nodeBean.cctJson
            // The CCT branch adds the GM flag (GMVersion nonzero), as sendCCTOrder does; the HSI
            // branch takes no such flag.
            CommandExitApi.onCctOrder(GMVersion != 0, meshAddress, intensityJson, model)
        }
    }

    /**
     * 自拍模式
     */
    fun sendCctSelfieOrder(isDirect: Boolean) {
        if (MineApp.isDemo) return
        if (!MineApp.isSwitch) return
        if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
            return
        }
        val intensityJson = if (isGroup) groupBean.intensityJson else nodeBean.intensityJson
        val cctSelfieJson = if (isGroup) groupBean.cctSelfieJson else nodeBean.cctSelfieJson
        // A bean with no selfie data returns here, after the gates, so neither route sends
        // anything.
        if (cctSelfieJson == null) return

        if (MineApp.isSupportRemoteHelp) {
            val msg = RemoteHelpModel(
                RemoteOrderTypes.selfie, ModeHelpModel(
                    meshAddress,
                    Gson().toJson(intensityJson),
                    Gson().toJson(cctSelfieJson),
                    if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                ).toJson()
            ).toJson()
            OperateRemoteController.instants.sendMsg(
                msg
            )
        } else {
            CommandExitApi.onSelfieOrder(
                meshAddress,
                intensityJson,
                cctSelfieJson
            )
        }
    }


}
