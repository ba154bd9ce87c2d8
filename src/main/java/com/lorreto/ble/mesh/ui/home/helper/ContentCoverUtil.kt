/*
 * Converts device data between the local parameter table, the mesh SDK node list and display text.
 * It looks up product parameters by type, builds default names from a MAC suffix, maps effect and
 * mode numbers, and finds mesh nodes by MAC address with or without colons. The three group
 * helpers each collect the LightDeviceBean for every member's type and pass the list to
 * onGroupSameParamCover. That method narrows the first bean in place to what all light-category
 * members share, then returns it.
 */
package com.lorreto.ble.mesh.ui.home.helper

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.Effect
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.GreenMagenta
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.ktx.colonMacAddr
import com.lorreto.ble.mesh.ktx.removeColon
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.findIntersectRgbModeByBitOp
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.model.MeshNetInfo
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.google.gson.Gson

/**
 * 设备参数、名称等相关的转换工具
 */
object ContentCoverUtil {

    fun checkLightDevice(category: Int): Boolean {
        return category == CategoryEnum.LIGHT.category
    }

    /**
     * Returns (0, "") when no parameter row exists for the type.
     */
    fun getDeviceCategoryAndProductName(type: String): Pair<Int, String> {
        val bean = BoxMultiHelper.getLightParam(type)
        var productName = ""
        var category = 0
        bean?.let {
            productName = it.productName
            category = it.category
        }
        return Pair(category, productName)
    }

    fun getFixtureRemoteState(colonMacAddress: String): Int {
        // Lookup is an exact key match, so the caller must pass the colon form of the MAC. Nodes
        // missing from remoteOnlineNodesMap report -1.
        return (RemoteConfig.remoteOnlineNodesMap[colonMacAddress] ?: -1).toInt()
    }

    /**
     * First asks the SDK with the colon form of the MAC. If that fails, it scans every node and
     * compares both sides with colons stripped, so "AA:BB:…" matches "AABB…". Returns null when
     * neither lookup finds the node.
     */
    fun findDeviceFromMesh(macAddress: String): FDSNodeInfo? {
        var fdsNodeInfo: FDSNodeInfo? =
            FDSMeshApi.getInstance().getFDSNodeInfoByMacAddress(macAddress.colonMacAddr())
        if (fdsNodeInfo != null) return fdsNodeInfo
        val fdsNodeList = FDSMeshApi.getInstance().getFDSNodes()
        if (fdsNodeList.isNotEmpty()) {
            fdsNodeInfo = fdsNodeList.find {
                it.macAddress.removeColon() == macAddress.removeColon()
            }
            if (fdsNodeInfo != null) return fdsNodeInfo
        }
        return null
    }

    fun findDeviceListFromMesh(macAddressList: List<String>): MutableList<FDSNodeInfo> {
        val colonMacAddressList = macAddressList.map { it.colonMacAddr() }
        // Matching here is exact against the colon form, with no colon-stripping fallback as in
        // findDeviceFromMesh. The cast holds because filter builds an ArrayList.
        return FDSMeshApi.getInstance().getFDSNodes().filter {
            it.macAddress in colonMacAddressList
        } as MutableList<FDSNodeInfo>
    }

    fun formatTotalMeshNetInfo(meshJson: String): MeshNetInfo {
        return Gson().fromJson(meshJson, MeshNetInfo::class.java).apply {
            // The project id is overwritten after parsing. The safe calls skip this when
            // projectInfo or project is null.
            projectInfo?.project?.id = 99999L
        }
    }


    /**
     * For example, "AA:BB:CC:DD:EE:FF" with product "X" gives "X-EEFF". An unknown type gets the
     * default product name instead.
     */
    fun getDeviceName(deviceAddress: String, type: String): String {
        val macLastStr = getMacLast4NumberStr(deviceAddress)
        val bean = BoxMultiHelper.getLightParam(type)
        bean?.let {
            return "${it.productName}-$macLastStr"
        } ?: let {
            return "${getDefaultProductName()}-$macLastStr"
        }
    }

    fun getDefaultProductName(): String {
        return "GD_LED"
    }

    fun getMacLast4NumberStr(macAddress: String): String {
        val mac = macAddress.removeColon()
        // Needs at least four characters once colons are removed; shorter input makes substring
        // throw.
        return mac.substring(mac.length - 4, mac.length)
    }

    fun getFormatEffectTypes(originEffectTypes: List<Effect>): MutableList<Int> {
        val effectTypeList = mutableListOf<Int>()
        originEffectTypes.forEach {
            // Effect names are stored 1-based and returned 0-based, so name 3 becomes 2.
            effectTypeList.add((it.name - 1))
        }
        return effectTypeList
    }


    /**
     * Treats newEffectSymbol as an index into the device's effect list and returns that effect's
     * 0-based number. For effects named [2, 5, 7], symbol 1 gives 4, and the out-of-range symbol 9
     * falls back to entry 0, giving 1. An empty list returns the symbol unchanged, and a null
     * effectType throws.
     */
    fun getShowNewEffectSymbol(param: LightDeviceBean, newEffectSymbol: Int): Int {
        var symbol = newEffectSymbol
        if (param.effectType!!.isNotEmpty()) {
            val effectTypeList = getFormatEffectTypes(param.effectType!!)
            symbol = if (symbol < effectTypeList.size)
                effectTypeList[symbol]
            else
                effectTypeList[0]
        }
        return symbol
    }

    fun getLightParam(typeOrSymbol: String?): LightDeviceBean? {
        // Null or blank input returns null without touching the database.
        if (typeOrSymbol.isNullOrBlank()) {
            return null
        }
        return BoxMultiHelper.getLightParam(typeOrSymbol)
    }


    /**
     * A null list gives null. Nodes whose type has no parameter row are skipped, so the result
     * covers only known types.
     */
    fun getLightGroupSameParamFDS(deviceInfoBeanList: MutableList<FDSNodeInfo>?): LightDeviceBean? {
        if (deviceInfoBeanList == null) {
            return null
        }

        //把他的所有同名设备的参数取交集
        val groupLightDevice = mutableListOf<LightDeviceBean>()
        deviceInfoBeanList.forEach {
            BoxMultiHelper.getLightParam(it.type)?.let { bean ->
                groupLightDevice.add(bean)
            }
        }
        return onGroupSameParamCover(groupLightDevice)
    }

    fun getLightGroupSameParamForUploadFixture(uploadFixtureList: MutableList<UploadFixture>?): LightDeviceBean? {
        if (uploadFixtureList == null) {
            return null
        }

        //把他的所有同名设备的参数取交集
        val groupLightDevice = mutableListOf<LightDeviceBean>()
        uploadFixtureList.forEach {
            // Fixtures with a null or blank deviceType are skipped before the lookup.
            if (!it.deviceType.isNullOrBlank()) {
                BoxMultiHelper.getLightParam(it.deviceType!!)?.let { bean ->
                    groupLightDevice.add(bean)
                }
            }
        }

        return onGroupSameParamCover(groupLightDevice)
    }

    fun getLightGroupSameParam(fixtureNodeList: List<FixtureNode>?): LightDeviceBean? {
        if (fixtureNodeList == null) {
            return null
        }

        //把他的所有同名设备的参数取交集
        val groupLightDevice = mutableListOf<LightDeviceBean>()
        fixtureNodeList.forEach {
            BoxMultiHelper.getLightParam(it.deviceType)?.let { bean ->
                groupLightDevice.add(bean)
            }
        }
        return onGroupSameParamCover(groupLightDevice)
    }

    /**
     * Returns null for an empty list. Merging runs only when there are several beans and the first
     * is a light; otherwise the first bean comes back with only electricControl cleared. Later
     * members that are not lights are ignored throughout.
     */
    private fun onGroupSameParamCover(groupLightDevice: MutableList<LightDeviceBean>): LightDeviceBean? {
        if (groupLightDevice.isEmpty()) {
            return null
        }


        //取范围最小的产品参数
        var paramCover = groupLightDevice[0]
        // Green-magenta ranges are intersected only when both beans support GM, e.g. -50..50 and
        // -20..80 give -20..50. If either lacks support, both bounds become 0, creating
        // GreenMagenta first if it is null.
        if (groupLightDevice.size > 1 && paramCover.category == CategoryEnum.LIGHT.category) {
            val rgbList = mutableListOf<Int>()
            paramCover.rgb?.let {
                // Only all-digit rgb strings are collected; the combined value is computed after
                // the loop.
                if (!it.isNullOrBlank() && TextUtils.isDigitsOnly(it))
                    rgbList.add(it.toInt())
            }

            for (i in 1 until groupLightDevice.size) {
                if (groupLightDevice[i].category == CategoryEnum.LIGHT.category) {
                    //首先说明这个灯是明确灯，不是开关，调光器等不是灯的设备
                    if (paramCover.isSupportGM && groupLightDevice[i].isSupportGM) {
                        //当两个都支持GM特性的时候，才会去计算交集
                        if (groupLightDevice[i].greenMagenta!!.min > paramCover.greenMagenta!!.min) {
                            paramCover.greenMagenta!!.min = groupLightDevice[i].greenMagenta!!.min
                        }
                        if (groupLightDevice[i].greenMagenta!!.max < paramCover.greenMagenta!!.max) {
                            paramCover.greenMagenta!!.max = groupLightDevice[i].greenMagenta!!.max
                        }
                    } else {
                        //当有一个不支持GM特性的时候，GM置0，不支持
                        if (paramCover.greenMagenta == null) {
                            paramCover.greenMagenta = GreenMagenta()
                        }
                        paramCover.greenMagenta!!.min = 0
                        paramCover.greenMagenta!!.max = 0
                    }
                    // Colour temperature is intersected, e.g. 2700..6500 with 3200..5600 gives
                    // 3200..5600. Both beans must have colorTemp set or this throws.
                    if (groupLightDevice[i].colorTemp!!.min > paramCover.colorTemp!!.min) {
                        paramCover.colorTemp!!.min = groupLightDevice[i].colorTemp!!.min
                    }
                    if (groupLightDevice[i].colorTemp!!.max < paramCover.colorTemp!!.max) {
                        paramCover.colorTemp!!.max = groupLightDevice[i].colorTemp!!.max
                    }
                    // Keeps the smallest dimmingCurveMode in the group.
                    if (groupLightDevice[i].dimmingCurveMode < paramCover.dimmingCurveMode) {
                        paramCover.dimmingCurveMode = groupLightDevice[i].dimmingCurveMode
                    }
                    groupLightDevice[i].rgb?.let {
                        if (!it.isNullOrBlank() && TextUtils.isDigitsOnly(it))
                            rgbList.add(it.toInt())
                    }

                    // Intersects mode lists on a fresh copy, e.g. [1,2,4,5] and [1,4,9] give
                    // [1,4]. A null base modeType stays null, while a null modeType on the other
                    // member throws.
                    paramCover.modeType = paramCover.modeType?.toMutableList()?.also {
                        it.retainAll(groupLightDevice[i].modeType!!)
                    }

                    // Any version mismatch sets isNoEffect, which also skips the effect merge
                    // further down.
                    if (paramCover.effectVersion != groupLightDevice[i].effectVersion) {
                        paramCover.isNoEffect = true
                    }
                    if (paramCover.colorChipVersion != groupLightDevice[i].colorChipVersion) {
                        paramCover.isNoColorChip = true
                    }

                    // One member with lightType "1" is enough to mark the whole group "1";
                    // luminance 100 works the same way.
                    if ("1" == groupLightDevice[i].lightType) {
                        paramCover.lightType = "1"
                    }
                    if (groupLightDevice[i].luminance == 100) {
                        paramCover.luminance = 100
                    }

                    if (paramCover.rgbDisplay != groupLightDevice[i].rgbDisplay) {
                        paramCover.isNoRgb = true
                    }

                    // A member whose selfie min equals its max zeroes the group's selfie range.
                    // Otherwise its selfie range is intersected with the group's.
                    if (groupLightDevice[i].colorTemp!!.selfieMin == groupLightDevice[i].colorTemp!!.selfieMax) {
                        paramCover.colorTemp!!.selfieMin = 0
                        paramCover.colorTemp!!.selfieMax = 0
                    } else {
                        if (groupLightDevice[i].colorTemp!!.selfieMin > paramCover.colorTemp!!.selfieMin) {
                            paramCover.colorTemp!!.selfieMin =
                                groupLightDevice[i].colorTemp!!.selfieMin
                        }
                        if (groupLightDevice[i].colorTemp!!.selfieMax < paramCover.colorTemp!!.selfieMax) {
                            paramCover.colorTemp!!.selfieMax =
                                groupLightDevice[i].colorTemp!!.selfieMax
                        }
                    }

                }
            }
            // A combined rgb value of zero or below marks RGB unsupported. A true isNoRgb already
            // set by an rgbDisplay mismatch is kept.
            val newRgbGroup = findIntersectRgbModeByBitOp(rgbList)
            if (!paramCover.isNoRgb) {
                paramCover.isNoRgb = newRgbGroup <= 0
            }

            // rgb holds the combined value as text, or "0" when RGB is unsupported.
            paramCover.rgb =
                if (!paramCover.isNoRgb) newRgbGroup.toString()
                else "0"
            // Merged groups never report attachment support.
            paramCover.attachmentSupport = false

            // Keeps only effects named in every light member, each at the smallest gear. For
            // example, base [{1, gear 5}, {3, gear 4}] with a member holding [{1, gear 3}] gives
            // [{1, gear 3}]. The gear is lowered on the Effect objects themselves, not on copies.
            if (!paramCover.isNoEffect) {
                for (i in 1 until groupLightDevice.size) {
                    if (groupLightDevice[i].category == CategoryEnum.LIGHT.category) {
                        //特效与每个灯取交集，档位取较小值
                        val effectTypeRemove = paramCover.effectType!!.toMutableList().also { paramCover.effectType = it }.iterator()
                        e1@ while (effectTypeRemove.hasNext()) {
                            val effect = effectTypeRemove.next()
                            val effectTypeFind = groupLightDevice[i].effectType!!
                            for (k in effectTypeFind) {
                                if (effect.name == k.name) {
                                    if (effect.gear > k.gear) {
                                        effect.gear = k.gear
                                    }
                                    // On a name match, skips the removal below and moves to the
                                    // next effect.
                                    continue@e1
                                }
                            }
                            effectTypeRemove.remove()
                        }
                    }
                }
            }
        }
        // Cleared on every non-null return, including single-member groups.
        paramCover.electricControl = null
        return paramCover
    }

    /**
     * Maps mode numbers 1 to 17 to localized labels; any other number gives "".
     */
    fun getModeTypeShowName(context: Context, modeType: Int): String {
        return when (modeType) {
            1 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_1_cct
            )
            2 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_2_cct_lib_bank
            )
            3 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_3_smart_light
            )
            4 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_4_hsi
            )
            5 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_5_rgb
            )
            6 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_6_color_chip
            )
            7 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_7_xy
            )
            8 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_8_color_picker
            )
            9 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_9_system_fx
            )
            10 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_10_audio_fx
            )
            11 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_11_program
            )
            12 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_12_continuous_color_picker
            )
            13 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_13_diy_fx
            )
            14 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_14_dimming_mode
            )
            15 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_15_cct_slice
            )
            16 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_16_cct_selfie
            )
            17 -> ContextCompat.getString(
                context,
                R.string.word_scene_type_17_electronic_control
            )
            else -> {
                ""
            }
        }
    }
}
