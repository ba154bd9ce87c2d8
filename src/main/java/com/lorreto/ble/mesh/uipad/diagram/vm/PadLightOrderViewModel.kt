/*
 * Holds the light or group a pad screen is controlling and turns that target's stored settings
 * into light commands. A subclass sets isGroup, meshAddress or curBeanId, lightDeviceBean, and
 * whichever of nodeBean or groupBean matches isGroup. Each send method then reads brightness and
 * the mode's JSON from that bean, passes a shared gate (not demo, MineApp.isSwitch, then
 * ToolUtil's isEnableChangeData), and forks: with remote help on it wraps the data in a
 * RemoteHelpModel for OperateRemoteController, otherwise it calls the matching CommandExitApi
 * order. onSyncControlModelInstance swaps in newer beans only when they match the current target,
 * and changeLightSwitch also stores the switch state through DaoManager.
 */
package com.lorreto.ble.mesh.uipad.diagram.vm

import android.util.Log

import androidx.lifecycle.ViewModel

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.light.greendao.bean.GroupBean
import com.lorreto.ble.light.greendao.bean.LightDeviceBean
import com.lorreto.ble.light.greendao.bean.NodeBean
import com.lorreto.ble.light.greendao.manager.DaoManager
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.FXPartyJson
import com.lorreto.ble.mesh.ui.light_api.CommandExitApi
import com.lorreto.ble.mesh.ui.remote_help.controller.OperateRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.CommonHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.ModeHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.util.DaoUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.api.FDSMeshApi
import com.google.gson.Gson

/**
 * Abstract base whose state is plain mutable fields rather than observable data, so screens and
 * subclasses read and write them directly. Every send reads the live beans at call time, so
 * callers update the bean fields first and call the send method afterwards.
 */
abstract class PadLightOrderViewModel :ViewModel(){

    //设备的type--用于判断G橙绿洋
    var GMVersion = 0

    //是否是群组模式
    var isGroup = false
    /**
     * Read in single-device mode and replaced by onSyncControlModelInstance when a matching node
     * arrives.
     */
    lateinit var nodeBean: NodeBean
    /**
     * Read in group mode; changeLightSwitch writes its switch state back to the database.
     */
    lateinit var groupBean: GroupBean

    /**
     * Zero means no target yet, and both match checks treat it that way. In group mode this holds
     * the group's address, which changeLightSwitch also uses to look up the group's member nodes.
     */
    var meshAddress = 0
    /**
     * Database id of the current bean, 0L meaning unset; demo syncs match on this instead of
     * meshAddress.
     */
    var curBeanId = 0L

    /**
     * Must be assigned before sendCCTOrder, sendCCtLibraryOrder, sendCctSliceOrder or
     * sendColorChipsOrder, which read greenMagenta.max or colorChipVersion from it; the other
     * sends do not touch it.
     */
    lateinit var lightDeviceBean: LightDeviceBean

    /**
     * Computed on every read from the active bean, so it reflects the last changeLightSwitch or
     * sync without a separate cached flag.
     */
    val curIsSwitchOn:Boolean
    get() {
        return if (isGroup) {
            groupBean.isSwitch
        } else {
            nodeBean.isSwitch
        }
    }
    /**
     * 对比传过来的设备，是否是当前操作的设备
     */
    fun isCurrentControlModelByMeshAddress(address: Int): Boolean {
        // The zero check means an unset view model never claims a device: with meshAddress 0, even
        // an incoming address of 0 returns false, so nothing is synced.
        return meshAddress != 0 && meshAddress == address
    }

    /**
     * 对比传过来的设备，是否是当前操作的设备
     */
    fun isCurrentControlModelById(curBeanId: Long): Boolean {
        // The parameter shadows the field, so this. is what refers to the stored id; an unset id
        // of 0L never matches.
        return this.curBeanId != 0L && this.curBeanId == curBeanId
    }

    /**
     * 是否有当前传过来的一个设备Bean
     */
    fun isHasCurrentControlModel(): Boolean {
        // True when either key is set, for example a demo target that has only curBeanId; it does
        // not say which bean field is assigned.
        return meshAddress != 0 || curBeanId != 0L
    }

    /**
     * Checks only the address key, independent of curBeanId.
     */
    fun isMeshAddressInit(): Boolean {
        return meshAddress != 0
    }

    /**
     * Checks only the id key, independent of meshAddress.
     */
    fun isModelIdInit(): Boolean {
        return curBeanId != 0L
    }

    /**
     * Replaces the held bean with a newer copy, but only when it is the same target and the same
     * kind (group or node) as the current one; any other input is ignored, and the first three
     * cases only log.
     */
    fun onSyncControlModelInstance(
        isGroup: Boolean,
        newGroupBean: GroupBean? = null,
        newNodeBean: NodeBean? = null,
        isDemo: Boolean = false
    ) {
        // Three rejection cases: no bean at all, or the bean that isGroup calls for is missing.
        // Each just logs and leaves all state untouched.
        if (newNodeBean == null && newGroupBean == null) {
            logD("control", "onSyncControlModelInstance 总得有一个不空吧？")
        } else if (isGroup && newGroupBean == null) {
            logD("control", "onSyncControlModelInstance isGroup = true 时，newGroupBean==null")
        } else if (!isGroup && newNodeBean == null) {
            logD("control", "onSyncControlModelInstance isGroup = false 时，newNodeBean==null")
        } else {
            val isCanSync: Boolean
            // The checks above guarantee the bean matching isGroup is non-null here, so these !!
            // cannot fail on the bean itself.
            val id = if (isGroup) newGroupBean!!.id else newNodeBean!!.id
            val address = if (isGroup) newGroupBean!!.address else newNodeBean!!.address

            // 只有传递过来的设备 和 当前正在处理控灯的是同一个才更新值
            if (isDemo) { // 正式用户通过地址判断，demo用户通过id判断
                // Demo targets are matched by database id, others by mesh address, so a demo bean
                // with a matching address but a different id is ignored.
                isCanSync = isCurrentControlModelById(id!!)
            } else {
                isCanSync = isCurrentControlModelByMeshAddress(address)
            }
            if (isCanSync) {
                // Both the argument and the stored flag must agree. For example, with this.isGroup
                // false and a group bean whose address equals meshAddress, isCanSync is true but
                // nothing is assigned.
                if (isGroup && this.isGroup) {
                    groupBean = newGroupBean!!
                } else if (!isGroup && !this.isGroup) {
                    nodeBean = newNodeBean!!
                }
            }
        }
    }

    /**
     * Sends the switch state without updating any bean or database row, so curIsSwitchOn still
     * reports the old value. The remote path uses the singleSwitch order type, while
     * changeLightSwitch uses deviceSwitch.
     */
    fun changeLightSwitchNotSaveData(isSwitch: Boolean) {
        if (MineApp.isSupportRemoteHelp) {
            // The remote payload carries only the state and meshAddress; it is serialized to JSON
            // and then wrapped in the RemoteHelpModel envelope.
            val model = CommonHelpModel()
            model.state = isSwitch
            model.address = meshAddress
            val json =
                RemoteHelpModel(RemoteOrderTypes.singleSwitch, model.toJson()).toJson()
            OperateRemoteController.getInstants().sendMsg(json)
        } else {
            LorretoCommandApi.instance.changeLightSwitch(meshAddress, isSwitch)
        }
    }

    /**
     * Updates the stored state first and then sends the command. In group mode the group row and
     * every reachable member node row are written, so member screens read the new state from the
     * database.
     */
    fun changeLightSwitch(isSwitch: Boolean) {
        if (isGroup) {
            groupBean.isSwitch = isSwitch
            // The group row is written before its members and before the command is sent, so a
            // failed send still leaves the database showing the new state.
            DaoManager.getInstance().update(
                GroupBean::class.java,
                groupBean
            )
            val groupFDSNodes =
                FDSMeshApi.getInstance().getGroupFDSNodes(meshAddress)
            if (groupFDSNodes.isNotEmpty()) {
                val size = groupFDSNodes.size
                for (i in 0 until size) {
                    // Each entry destructures into a node state and that node's address, used
                    // below to find the stored device.
                    val (fdsNodeState, address) = groupFDSNodes[i]
                    // Members whose state is -1 are skipped, so their stored switch value keeps
                    // its previous setting.
                    if (fdsNodeState != -1) {
                        val device =
                            DaoUtils.getInstance().getDevice(address)
                        // An address with no stored device is skipped without logging.
                        if (device != null) {
                            device.isSwitch = isSwitch
                            DaoManager.getInstance().update(
                                NodeBean::class.java,
                                device
                            )
                        }
                    }
                }
            }
        } else {
            nodeBean.isSwitch = isSwitch
            DaoManager.getInstance().update(
                NodeBean::class.java,
                nodeBean
            )
        }
        // Exactly one command goes to meshAddress after all writes, whether it is a group or a
        // single device.
        if (MineApp.isSupportRemoteHelp) {
            val model = CommonHelpModel()
            model.state = isSwitch
            model.address = meshAddress
            val json =
                RemoteHelpModel(RemoteOrderTypes.deviceSwitch, model.toJson()).toJson()
            OperateRemoteController.getInstants().sendMsg(json)
        } else {
            LorretoCommandApi.instance.changeLightSwitch(meshAddress, isSwitch)
        }
    }

    /**
     * 三维控灯
     */
    fun sendCCTOrder(isDirect: Boolean) {
        // Shared gate used by every send below: nothing is sent in demo mode or while
        // MineApp.isSwitch is false, and in either case the method returns without side effects.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            // isDirect is forwarded unchanged; a false result drops this command silently, and the
            // caller gets no signal that nothing was sent.
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            logD("gmtrace", "GMVersion:${GMVersion}")
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            // The CCT settings come from cctJson; brightness is read separately and sent alongside
            // it.
            val model = if (isGroup) groupBean.cctJson else nodeBean.cctJson
            if (MineApp.isSupportRemoteHelp) {
                logD("isSupportRemoteHelp", "当前的gm数据时咋样的：${Gson().toJson(model)}")
                // The remote envelope holds the order type plus a ModeHelpModel JSON, where
                // brightness and model are each serialized by their own Gson call, so they travel
                // as nested JSON strings. The three zeros fill positional slots this order does
                // not use.
                val json = RemoteHelpModel(
                    RemoteOrderTypes.cct,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(model),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                        0, 0, 0,
                        GMVersion != 0, lightDeviceBean.greenMagenta.max
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json)
            } else {
                // The local path passes the raw objects rather than JSON, along with the same
                // GMVersion flag and greenMagenta.max as the remote path.
                CommandExitApi.onCctOrder(
                    GMVersion != 0, meshAddress, brightness,
                    model, lightDeviceBean.greenMagenta.max
                )
            }
        }
    }

    /**
     * cct滤色片
     */
    fun sendCCtLibraryOrder(isDirect: Boolean) {
        // Same gate and fork as sendCCTOrder, but it reads tempJson and sends it with the cctTemp
        // order type.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            // Logs through android.util.Log directly, unlike the logD calls in the other sends.
            Log.i("gmtrace", "GMVersion:$GMVersion")
            val brightness =
                if (isGroup) groupBean.brightness else nodeBean.brightness
            val model = if (isGroup) groupBean.tempJson else nodeBean.tempJson
            if (MineApp.isSupportRemoteHelp) {
                val json = RemoteHelpModel(
                    RemoteOrderTypes.cctTemp,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(model),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                        0, 0, 0,
                        GMVersion != 0, lightDeviceBean.greenMagenta.max
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json)
            } else {
                CommandExitApi.onCctTempOrder(
                    GMVersion != 0, meshAddress,
                    brightness, model, lightDeviceBean.greenMagenta.max
                )
            }
        }
    }

    /**
     * 4维拟合曲线
     */
    fun sendCctSliceOrder(isDirect: Boolean) {
        // Same gate as the other sends; brightness and cctSliceJson are read from the active bean.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.cctSliceJson else nodeBean.cctSliceJson
            logD("gmtrace", "GMVersion:$GMVersion")
            // The remote envelope carries only the slice JSON with the tempFilters order type,
            // while the local call below also passes cctJson, so the two paths do not send the
            // same data.
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.tempFilters,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                        0, 0, 0,
                        GMVersion != 0, lightDeviceBean.greenMagenta.max
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                CommandExitApi.onCctSliceOrder(
                    GMVersion != 0, meshAddress, brightness,
                    json, if (isGroup) groupBean.cctJson else nodeBean.cctJson,
                    lightDeviceBean.greenMagenta.max
                )
            }
        }
    }

    /**
     * HSI控灯
     */
    fun sendHsiOrder(isDirect: Boolean, mode: Int = 0) {
        // Same gate; the mode argument reaches only the local order, and the remote envelope uses
        // the four-argument ModeHelpModel without it.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.hsiJson else nodeBean.hsiJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.hsi,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                // mode defaults to 0 when the caller omits it.
                CommandExitApi.onHSIOrder(meshAddress, brightness, json, mode)
            }
        }
    }

    fun sendRgbOrder(isEnable: Boolean, rgbDisPlay: Int, rgbType: Int) {
        // The first parameter is named isEnable but is passed to isEnableChangeData in the same
        // way isDirect is elsewhere.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isEnable)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.rgbJson else nodeBean.rgbJson
            if (MineApp.isSupportRemoteHelp) {
                // rgbType and rgbDisPlay go into the sixth and seventh ModeHelpModel slots after a
                // zero, while the local call below takes rgbDisPlay first and rgbType third, so
                // the argument order differs between the two paths.
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.rgb,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                        0, rgbType, rgbDisPlay
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                CommandExitApi.onRgbOrder(
                    rgbDisPlay, meshAddress,
                    rgbType,
                    brightness,
                    json
                )
            }
        }
    }

    /**
     * XY
     */
    fun sendXyOrder(isEnable: Boolean) {
        // Same gate; brightness and xyJson come from the active bean and no extra arguments are
        // sent.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isEnable)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.xyJson else nodeBean.xyJson

            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.xy,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else CommandExitApi.onXYOrder(
                meshAddress, brightness, json
            )
        }
    }

    fun sendColorChipsOrder(isDirect: Boolean) {
        // Same gate as the other sends. Both paths read lightDeviceBean.colorChipVersion, so that
        // bean must be assigned even for remote sends.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.colorChipJson else nodeBean.colorChipJson
            if (MineApp.isSupportRemoteHelp) {
                // colorChipVersion takes the fifth ModeHelpModel slot, where the CCT orders put a
                // zero.
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.colorChip,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex,
                        lightDeviceBean.colorChipVersion
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                val colorChipVersion = lightDeviceBean.colorChipVersion
                CommandExitApi.onColorChipsOrder(colorChipVersion, meshAddress, brightness, json)
                // This log runs only on the local path, after the order has been handed to
                // CommandExitApi.
                logD("命令监听", "发送了色片灯光命令")
            }
        }
    }

    /**
     * Unlike the other effect sends, isPlay is checked before the enable check and on both paths,
     * so a call with isPlay false sends nothing remotely or locally.
     */
    fun onOldLightFxOrder(isDirect: Boolean, isPlay: Boolean) {
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (isPlay) {
                if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                    return
                }
                val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
                val json = if (isGroup) groupBean.oldLightJson else nodeBean.oldLightJson
                if (MineApp.isSupportRemoteHelp) {
                    val json2 = RemoteHelpModel(
                        RemoteOrderTypes.fxV1,
                        ModeHelpModel(
                            meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                            if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                        ).toJson()
                    ).toJson()
                    OperateRemoteController.getInstants().sendMsg(json2)
                } else {
                    CommandExitApi.onOldLightFxOrder(
                        meshAddress,
                        brightness, json
                    )
                }
            }
        }
    }

    /**
     * 彩色循环
     */
    fun onFxColorCycleOrder(isPlay: Boolean, isDirect: Boolean) {
        // From here on most effect sends check isPlay only on the local path. For example, isPlay
        // false with remote help on still sends the rgbCycle envelope, but locally it returns
        // without sending.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.rgbCycleJson else nodeBean.rgbCycleJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.rgbCycle,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                // A stop locally sends nothing at all; no stop command is issued.
                if (!isPlay) {
                    return
                }
                CommandExitApi.onColorCycleOrder(
                    meshAddress,
                    brightness,
                    json
                )
            }
        }
    }

    /**
     * 彩灯 激光灯 旋转灯
     */
    fun onFxLaserLightPartyOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; the party settings are read into an explicitly typed FXPartyJson from the
        // active bean.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val partyJson: FXPartyJson =
                if (isGroup) groupBean.partyJson else nodeBean.partyJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.party,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(partyJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                // With isPlay false the local path sends nothing, while the remote path above has
                // already sent the party envelope.
                if (!isPlay) {
                    return
                }
                CommandExitApi.onPartyOrder(meshAddress, brightness, partyJson)
            }
        }
    }

    /**
     * Same shape as the other effects: cloudyJson goes out remotely whatever isPlay is, and
     * locally only when isPlay is true.
     */
    fun onFxCloudyOrder(isPlay: Boolean, isDirect: Boolean) {
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.cloudyJson else nodeBean.cloudyJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.cloudy,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) {
                    return
                }
                CommandExitApi.onCloudyOrder(
                    meshAddress,
                    brightness,
                    json
                )
            }
        }
    }

    /**
     * 模拟蜡烛
     */
    fun onFxCandleOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; candleJson goes out remotely whatever isPlay is, and locally only when isPlay
        // is true.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val candleJson = if (isGroup) groupBean.candleJson else nodeBean.candleJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.candle,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(candleJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) {
                    return
                }
                CommandExitApi.onCandleOrder(
                    meshAddress,
                    brightness,
                    candleJson
                )
            }
        }
    }

    /**
     * 模拟火焰
     */
    fun onFxFireOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; fireJson is sent remotely whatever isPlay is, and locally only when isPlay is
        // true.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val fireJson = if (isGroup) groupBean.fireJson else nodeBean.fireJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.fire,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(fireJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) {
                    return
                }
                CommandExitApi.onFireOrder(
                    meshAddress,
                    brightness,
                    fireJson
                )
            }
        }
    }

    /**
     * 烟花
     */
    fun onFxFireworkOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; fireworksJson is sent remotely whatever isPlay is, and locally only when
        // isPlay is true.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val fireworksJson = if (isGroup) groupBean.fireworksJson else nodeBean.fireworksJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.fireworks,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(fireworksJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) {
                    return
                }
                CommandExitApi.onFireWorksOrder(
                    meshAddress,
                    brightness,
                    fireworksJson
                )
            }
        }
    }

    /**
     * 闪光灯
     */
    fun onFlashLightOrder(isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean) {
        // Same gate and remote envelope; locally, trigger mode or an active trigger can send even
        // when isPlay is false.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val flashJson = if (isGroup) groupBean.flashJson else nodeBean.flashJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.flash,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(flashJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                // 触发模式下即使开关未开启，也要发送当前界面的数据
                if (flashJson.trigger == 1 || isPlay || isTriggerIng) {
                    CommandExitApi.onFlashOrder(meshAddress, brightness, flashJson)
                }
                // Logged whether or not the order was sent, so the log shows why a local flash was
                // skipped.
                logD(
                    "presenter",
                    "flashJson.trigger:" + flashJson.trigger + ",isPlay:" + isPlay + ",isTriggerIng:" + isTriggerIng
                )
            }
        }
    }

    /**
     * 闪电灯
     */
    fun onLightNingOrder(isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean) {
        // Same gate and local trigger rule as the flash order, using lightingJson and the
        // lightning order type.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val lightingJson = if (isGroup) groupBean.lightingJson else nodeBean.lightingJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.lightning,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(lightingJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                // 触发模式下即使开关未开启，也要发送当前界面的数据
                if (lightingJson.trigger == 1 || isPlay || isTriggerIng) {
                    CommandExitApi.onLightNingOrder(meshAddress, brightness, lightingJson)
                }
                logD(
                    "presenter",
                    "flashJson.trigger:" + lightingJson.trigger + ",isPlay:" + isPlay + ",isTriggerIng:" + isTriggerIng
                )
            }
        }
    }

    /**
     * 灯泡破裂灯
     */
    fun onBrokenBulbOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; brokenBulbJson is sent remotely whatever isPlay is, and locally only when
        // isPlay is true.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.brokenBulbJson else nodeBean.brokenBulbJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.brokenBulb,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onBrokenBulbOrder(meshAddress, brightness, json)
            }
        }
    }

    /**
     * 电视
     */
    fun onBrokenTV(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; televisionJson is sent remotely whatever isPlay is, and locally only when
        // isPlay is true.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json =
                if (isGroup) groupBean.televisionJson else nodeBean.televisionJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.television,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onTvFXOrder(meshAddress, brightness, json)
            }
        }
    }

    /**
     * 爆炸灯
     */
    fun onStormLightOrder(isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean) {
        // Same gate and local trigger rule as the flash order, reading bombJson and using the bomb
        // order type.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val bombJson = if (isGroup) groupBean.bombJson else nodeBean.bombJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.bomb,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(bombJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                // 触发模式下即使开关未开启，也要发送当前界面的数据
                if (bombJson.trigger == 1 || isPlay || isTriggerIng) {
                    CommandExitApi.onBombOrder(meshAddress, brightness, bombJson)
                }
                logD(
                    "presenter",
                    "flashJson.trigger:" + bombJson.trigger + ",isPlay:" + isPlay + ",isTriggerIng:" + isTriggerIng
                )
            }
        }
    }

    /**
     * 焊接灯
     */
    fun onWeldingOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; weldJson is sent remotely whatever isPlay is, and locally only when isPlay is
        // true.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.weldJson else nodeBean.weldJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.weld,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onWeldOrder(meshAddress, brightness, json)
            }
        }
    }

    /**
     * SOS灯
     */
    fun onSosOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; sosJson is sent remotely whatever isPlay is, and locally only when isPlay is
        // true.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val sosJson = if (isGroup) groupBean.sosJson else nodeBean.sosJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.sos,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(sosJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onSOSOrder(meshAddress, brightness, sosJson)
            }
        }
    }

    /**
     * 警车灯
     */
    fun onPoliceCarOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; patrolWagonJson is sent remotely whatever isPlay is, and locally only when
        // isPlay is true.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json =
                if (isGroup) groupBean.patrolWagonJson else nodeBean.patrolWagonJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.patrolWagon,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onPatrolWagonOrder(meshAddress, brightness, json)
            }
        }
    }

    /**
     * Same gate as the other effects; fxMusicJson is sent remotely whatever isPlay is, and locally
     * only when isPlay is true.
     */
    fun onMusicOrder(isPlay: Boolean, isDirect: Boolean) {
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val fxMusicJson = if (isGroup) groupBean.fxMusicJson else nodeBean.fxMusicJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.music,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(fxMusicJson),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onMusicOrder(meshAddress, brightness, fxMusicJson)
            }
        }
    }

    /**
     * RGB全彩版 FX像素蜡烛
     * 像素篝火
     */
    fun onPixelFireOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; pixelFireJson goes out with the pixFire order type remotely, and locally only
        // while playing.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.pixelFireJson else nodeBean.pixelFireJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.pixFire,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onPixelFireOrder(
                    meshAddress,
                    brightness,
                    json
                )
            }
        }
    }

    /**
     * RGB全彩版 FX像素蜡烛
     */
    fun onPixelCandleOrder(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; pixelCandleJson goes out with the pixCandle order type remotely, and locally
        // only while playing.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.pixelCandleJson else nodeBean.pixelCandleJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.pixCandle,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onPixelCandleOrder(
                    meshAddress,
                    brightness,
                    json
                )
            }
        }
    }

    /**
     * RGB全彩版 渐入渐出
     */
    fun onRgbColorFadeIn(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; rgbFadeInJson goes out with the fadeIn order type remotely, and locally only
        // while playing.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.rgbFadeInJson else nodeBean.rgbFadeInJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.fadeIn,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onFadeInOrder(meshAddress, brightness, json)
            }
        }
    }

    /**
     * RGB全彩版 彩光流动
     */
    fun onRgbColorFlow(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; rgbFlowJson goes out with the flow order type remotely, and locally only
        // while playing.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.rgbFlowJson else nodeBean.rgbFlowJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.flow,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onColorFlowOrder(meshAddress, brightness, json)
            }
        }
    }

    /**
     * RGB全彩版
     * 彩色追逐
     */
    fun onRgbColorChase(isPlay: Boolean, isDirect: Boolean) {
        // Same gate; rgbChaseJson goes out with the chase order type remotely, and locally only
        // while playing.
        if (!MineApp.isDemo && MineApp.isSwitch) {
            if (!ToolUtil.getInstance().isEnableChangeData(isDirect)) {
                return
            }
            val brightness = if (isGroup) groupBean.brightness else nodeBean.brightness
            val json = if (isGroup) groupBean.rgbChaseJson else nodeBean.rgbChaseJson
            if (MineApp.isSupportRemoteHelp) {
                val json2 = RemoteHelpModel(
                    RemoteOrderTypes.chase,
                    ModeHelpModel(
                        meshAddress, Gson().toJson(brightness), Gson().toJson(json),
                        if (isGroup) groupBean.modeIndex else nodeBean.modeIndex
                    ).toJson()
                ).toJson()
                OperateRemoteController.getInstants().sendMsg(json2)
            } else {
                if (!isPlay) return
                CommandExitApi.onColorChaseOrder(meshAddress, brightness, json)
            }
        }
    }

}
