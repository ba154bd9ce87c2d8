/*
 * Turns a saved scene entry into one light command for the mesh address passed in, or into
 * nothing. The caller passes a light's bean and either a group bean or a node bean, and isGroup
 * picks which of them supplies the mode index and the stored JSON settings. The mode name found at
 * that index is matched against fixed positions of the scene_type string array. Each matching
 * branch reads the intensity JSON plus its own mode JSON and passes them to the matching
 * CommandExitApi call. Nothing is stored between calls, so every call works only from its
 * arguments.
 */
package com.lorreto.ble.mesh.ui.light_api

import android.content.Context
import com.lorreto.ble.database.table.GroupBean
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.project.DeviceCategoryEnum
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil


/**
 * Holds no fields, so switchLightControl can be called from any screen without setup, and repeated
 * calls with the same arguments issue the same command.
 */
object LightBgControlApi {

    /**
     * 场景换成灯控时灯控页面命令执行逻辑抽离
     *
     * @param address 表示mesh地址
     * @param param 是当前列表项对应的灯具实体bean
     */
    fun switchLightControl(
        context: Context,
        address: Int,
        param: LightDeviceBean,
        isGroup: Boolean,
        groupBean: GroupBean? = null,
        nodeBean: NodeBean? = null,
    ) {
        //judge group and node not both empty.
        if (nodeBean == null && groupBean == null) throw NullPointerException("不能两个都同时空，请保持有一个有数据，否则无法执行下去")
        // Every entry whose category is not LIGHT stops here before any resource or bean is read,
        // so it never reaches the null assertions below. Only the group-or-node check above runs
        // first.
        if (DeviceCategoryEnum.LIGHT.category != param.category) {
            logD("tagScene", "非灯具不具备特效执行条件，所以这些（可能是附件、柔光片）不执行")
            return
        }
        // The branches below compare against positions 0 to 15 of this array, so their meaning
        // depends on the order of the entries in the scene_type resource. Reordering or inserting
        // entries there silently sends a different command.
        val modeStringArray = context.resources.getStringArray(R.array.scene_type)
        // The list of mode names this light shows comes from ContentCoverUtil. The saved mode
        // index points into this list, not into the full scene_type array.
        val modeArray = ContentCoverUtil.getDeviceShowTypes(context, param)
        // The null check above only proves that one bean exists. If isGroup is true while
        // groupBean is null, or false while nodeBean is null, the `!!` throws a
        // NullPointerException here.
        val modeIndex = if (isGroup) groupBean!!.modeIndex else nodeBean!!.modeIndex
        // A saved index past the end falls back to the first mode. For example, modeIndex 4 with
        // three shown modes gives modeArray[0] instead of failing.
        val curSceneMode = if (modeIndex < modeArray.size) modeArray[modeIndex] else modeArray[0]
        logD("tagScene", "当前的curSceneMode：$curSceneMode，modeIndex是：$modeIndex")
        // Branches are tried in array order and only the first equal string runs. A mode name that
        // matches none of positions 0 to 15 sends nothing.
        when (curSceneMode) {
            //cct
            modeStringArray[0] -> {
                val cctJson = if (isGroup) groupBean?.cctJson else nodeBean?.cctJson
                val intensityJson =
                    if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                // A non-zero gmVersion is passed as the flag. intensityJson and cctJson must both be
                // set for the chosen bean, or `!!` throws before anything is sent.
                CommandExitApi.onCctOrder(param.gmVersion != 0, address,intensityJson!!,cctJson!!)
            }
            //CCTTemp
            modeStringArray[1] -> {

                // CCTTemp uses tempJson rather than cctJson. As in the CCT branch, a non-zero
                // gmVersion is passed as the first argument.
                val intensityJson =
                    if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                val tempJson = if (isGroup) groupBean?.tempJson else nodeBean?.tempJson
                // Both JSON strings must be non-null for the chosen bean, or the `!!` throws
                // before the order is sent.
                CommandExitApi.onCctTempOrder(param.gmVersion != 0, address,intensityJson!!,tempJson!!)
            }
            //SelfieLiveStream
            modeStringArray[2] -> {
                // Entries shown as SelfieLiveStream are matched here so they end the call without
                // a command.
                logD("tagScene", "智能补光不发灯具命令")
            }
            //HSI
            modeStringArray[3] -> {
                // The HSI order takes no version flag, only the address and the two JSON strings.
                val intensityJson =
                    if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                val hsiJson = if (isGroup) groupBean?.hsiJson else nodeBean?.hsiJson
                CommandExitApi.onHSIOrder(address,intensityJson!!,hsiJson!!)
            }
            //RGB
            modeStringArray[4] -> {

                // The light's rgbDisplay must be set and convertible by toInt. It is read before
                // the bean's JSON, so a missing value throws even when rgbJson exists.
                val rgbDisplay = param.rgbDisplay!!.toInt()
                val intensityJson =
                    if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                val rgbJson = if (isGroup) groupBean?.rgbJson else nodeBean?.rgbJson
                CommandExitApi.onRgbOrder(rgbDisplay, address,intensityJson!!,rgbJson!!)

            }

            // Color chips: the light's own colorChipVersion goes into the order together with the
            // bean's colorChipJson.
            modeStringArray[5] -> {
                val intensityJson =
                    if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                val colorChipJson =
                    if (isGroup) groupBean?.colorChipJson else nodeBean?.colorChipJson
                // Both intensityJson and colorChipJson must be non-null for the chosen bean.
                CommandExitApi.onColorChipsOrder(
                    param.colorChipVersion,
                    address,
                    intensityJson!!,
                    colorChipJson!!
                )
            }
            //xy
            modeStringArray[6] -> {
                val intensityJson =
                    if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                val xyJson = if (isGroup) groupBean?.xyJson else nodeBean?.xyJson
                // The XY order, like HSI, takes only the address and the two JSON strings.
                CommandExitApi.onXYOrder(address, intensityJson!!,xyJson!!)

            }
            //拾色器
            modeStringArray[7] -> {
                // Entries at position 7 are matched only so that they send nothing.
                logD("tagScene", "拾色器不发灯具命令")
            }
            //FX
            modeStringArray[8] -> {
                // A light flagged as having no effects leaves the method here, so the bean's
                // effect JSON is never read.
                if (param.isNoEffect) {
                    logD("tagScene", "没有特效")
                    return
                }
                //旧版场景
                if (param.effectVersion == 0) {
                    logD("tagScene", "旧版光效")
                    val intensityJson =
                        if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                    val oldLightJson = if (isGroup) groupBean?.oldLightJson else nodeBean?.oldLightJson
                    // The old path sends a single order built from oldLightJson, whatever effect
                    // the bean stores.
                    CommandExitApi.onOldLightFxOrder(address, intensityJson!!,oldLightJson!!)

                    // The labelled return leaves the whole method, the same as a plain return, so
                    // the new-effect code below never runs for old-version lights.
                    return@switchLightControl
                }
                //新版场景
                val newEffectSymbol = if (isGroup) {
                    groupBean!!.newEffectSymbol
                } else {
                    nodeBean!!.newEffectSymbol
                }
                // The stored symbol is mapped through the light's data before dispatch. The inner
                // when keys on the mapped value, not the raw newEffectSymbol.
                val showNewEffectSymbol =
                    ContentCoverUtil.getShowNewEffectSymbol(param, newEffectSymbol)
                logD("tagScene", "新版光效,newEffectSymbol:$showNewEffectSymbol")

                // The intensity JSON is read once and shared by every effect branch below. It must
                // be non-null for whichever branch runs.
                val intensityJson = if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                // Values 0 to 19 each select one effect order. Any other mapped value matches no
                // branch, and the method ends without sending anything.
                when (showNewEffectSymbol) {
                    //渐强
                    0 -> {
                        //指令
                        val fadeInJson = if (isGroup) groupBean?.rgbFadeInJson else nodeBean?.rgbFadeInJson
                        // Branch 0 reads rgbFadeInJson. Each effect branch pairs one bean field
                        // with one CommandExitApi call.
                        CommandExitApi.onFadeInOrder(address, intensityJson!!,fadeInJson!!)

                    }
                    //彩光流动
                    1 -> {
                        //指令
                        val colorFlowJson = if (isGroup)  groupBean?.rgbFlowJson  else nodeBean?.rgbFlowJson
                        CommandExitApi.onColorFlowOrder(address, intensityJson!!,colorFlowJson!!)

                    }
                    //彩光追逐
                    2 -> {
                        //指令
                        val colorChaseJson = if (isGroup)  groupBean?.rgbChaseJson  else nodeBean?.rgbChaseJson
                        CommandExitApi.onColorChaseOrder(address, intensityJson!!,colorChaseJson!!)

                    }
                    //彩光循环
                    3 -> {
                        //指令
                        val colorCycleJson = if (isGroup) groupBean?.rgbCycleJson  else nodeBean?.rgbCycleJson
                        CommandExitApi.onColorCycleOrder(address, intensityJson!!,colorCycleJson!!)
                    }
                    //Party
                    4 -> {
                        //指令
                        val party = if (isGroup) groupBean?.partyJson  else nodeBean?.partyJson
                        CommandExitApi.onPartyOrder(address, intensityJson!!,party!!)
                    }
                    //Flash
                    5 -> {
                        //指令
                        val flash = if (isGroup)  groupBean?.flashJson  else nodeBean?.flashJson
                        CommandExitApi.onFlashOrder(address, intensityJson!!,flash!!)
                    }
                    //Lightning
                    6 -> {
                        //指令
                        val lightning = if (isGroup) groupBean?.lightingJson  else nodeBean?.lightingJson
                        // The bean field read for Lightning is named lightingJson.
                        CommandExitApi.onLightNingOrder(address, intensityJson!!,lightning!!)
                    }
                    //Cloudy
                    7 -> {
                        //指令
                        val cloudy = if (isGroup) groupBean?.cloudyJson  else nodeBean?.cloudyJson
                        CommandExitApi.onCloudyOrder(address, intensityJson!!,cloudy!!)
                    }
                    //Broken bulb
                    8 -> {
                        //指令
                        val brokenBulb = if (isGroup) groupBean?.brokenBulbJson  else nodeBean?.brokenBulbJson
                        CommandExitApi.onBrokenBulbOrder(address, intensityJson!!,brokenBulb!!)
                    }
                    //电视
                    9 -> {
                        //指令
                        val televisionFX = if (isGroup) groupBean?.televisionJson  else nodeBean?.televisionJson
                        CommandExitApi.onTvFXOrder(address, intensityJson!!,televisionFX!!)
                    }
                    //烛光
                    10 -> {
                        //指令
                        val candleFX = if (isGroup) groupBean?.candleJson  else nodeBean?.candleJson
                        CommandExitApi.onCandleOrder(address, intensityJson!!,candleFX!!)
                    }
                    //火焰
                    11 -> {
                        //指令
                        val fireFX = if (isGroup) groupBean?.fireJson  else nodeBean?.fireJson
                        CommandExitApi.onFireOrder(address, intensityJson!!,fireFX!!)
                    }
                    //焰火
                    12 -> {
                        //指令
                        val fireWorksFX = if (isGroup) groupBean?.fireworksJson  else nodeBean?.fireworksJson
                        CommandExitApi.onFireWorksOrder(address, intensityJson!!,fireWorksFX!!)
                    }
                    //爆炸
                    13 -> {
                        //指令
                        val bombFX = if (isGroup) groupBean?.bombJson  else nodeBean?.bombJson
                        // As in every effect branch, a null effect JSON throws at the `!!` instead
                        // of skipping the send.
                        CommandExitApi.onBombOrder(address, intensityJson!!,bombFX!!)

                    }
                    //电焊
                    14 -> {
                        //指令
                        val weldFX = if (isGroup) groupBean?.weldJson else nodeBean?.weldJson
                        CommandExitApi.onWeldOrder(address, intensityJson!!,weldFX!!)
                    }
                    //巡逻警车
                    15 -> {
                        //指令
                        val patrolWagonFX = if (isGroup) groupBean?.patrolWagonJson  else nodeBean?.patrolWagonJson
                        CommandExitApi.onPatrolWagonOrder(address, intensityJson!!,patrolWagonFX!!)
                    }
                    //SOS
                    16 -> {
                        //指令
                        val sos = if (isGroup) groupBean?.sosJson  else nodeBean?.sosJson
                        CommandExitApi.onSOSOrder(address, intensityJson!!,sos!!)
                    }
                    //音频光效
                    17 -> {
                        //指令
                        val fxMusicJson = if (isGroup) groupBean?.fxMusicJson  else nodeBean?.fxMusicJson
                        // Music is handled as effect symbol 17 here, while the top-level mode at
                        // position 9 sends nothing.
                        CommandExitApi.onMusicOrder(address, intensityJson!!,fxMusicJson!!)
                    }
                    //像素烛火
                    18 -> {
                        //指令
                        val fxPixelCandle = if (isGroup) groupBean?.pixelCandleJson  else nodeBean?.pixelCandleJson
                        CommandExitApi.onPixelCandleOrder(address, intensityJson!!,fxPixelCandle!!)
                    }
                    //像素火焰
                    19 -> {
                        //指令
                        val fxPixelFire = if (isGroup) groupBean?.pixelFireJson  else nodeBean?.pixelFireJson
                        // Symbol 19 is the last mapped effect. Values above it fall out of the
                        // inner when silently.
                        CommandExitApi.onPixelFireOrder(address, intensityJson!!,fxPixelFire!!)
                    }
                }
            }
            // Positions 9 to 13 only log. They stay as explicit branches so that these modes are
            // matched and skipped, not sent.
            modeStringArray[9] -> {
                logD("tagScene", "音频光效不发灯具命令")
            }
            modeStringArray[10] -> {
                logD("tagScene", "编程不发灯具命令")
            }
            modeStringArray[11] -> {
                logD("tagScene", "连续取色不发灯具命令")
            }
            modeStringArray[12] -> {
                logD("tagScene", "DIY光效不发灯具命令")
            }
            modeStringArray[13] -> {
                // The dimming mode at position 13 also sends no command.
                logD("tagScene", "调光模式不发灯具命令")
            }
            modeStringArray[14] -> {
                //CCT Slice
                val intensityJson =
                    if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                // CCT Slice needs three JSON strings from the same bean: intensity, slice and the
                // plain CCT values.
                val cctSliceJson =
                    if (isGroup) groupBean?.cctSliceJson else nodeBean?.cctSliceJson
                // The same cctJson field is read by the CCT branch at position 0.
                val cctJson = if (isGroup) groupBean?.cctJson else nodeBean?.cctJson
                // The slice command needs both cctSliceJson and cctJson, both non-null.
                CommandExitApi.onCctSliceOrder(param.gmVersion != 0,address,
                    intensityJson!!, cctSliceJson!!,
                    cctJson!!)
            }
            // SelfieCCT reads cctSelfieJson, not cctJson, and its order takes no gmVersion flag.
            modeStringArray[15] -> {
                //SelfieCCT
                val intensityJson =
                    if (isGroup) groupBean?.intensityJson else nodeBean?.intensityJson
                val cctSelfieJson =
                    if (isGroup) groupBean?.cctSelfieJson else nodeBean?.cctSelfieJson
                // Like the other sending branches, this one throws if either JSON string is null
                // for the chosen bean.
                CommandExitApi.onSelfieOrder(address,intensityJson!!,cctSelfieJson!!)
            }
        }
    }

}
