/*
 * Stateless helpers for the home screen that turn stored light values into display text, colors
 * and resource ids. One group intersects the RGB-mode sets of several fixtures, either through the
 * private `allRgbModes` table or through a bit mask per key. Another moves intensity between a
 * progress integer and a `Brightness` split into whole and tenth parts. `calculationModeColor`
 * reads a fixture's stored mode JSON and dispatches to `hueSat2ColorHsv`, `calculationRgbColor` or
 * `xyToColor`. The remaining pairs pack and split brand strings, look up effect resources and
 * scale xy values for storage.
 */
package com.lorreto.ble.mesh.ui.home

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ColorChipVersionEnum
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.OldLightModel
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import kotlin.math.pow

const val NORMAL_STYLE = "normal_style"

const val DIAGRAM_STYLE = "diagram_style"

/**
 * 用于查找RGB交集的RGB模式列表
 */
private val allRgbModes = listOf(
    1 to setOf("RGBW"),
    2 to setOf("RGBW", "RGBWW", "RGBACL"),
    3 to setOf("RGBW", "RGBWW"),
    4 to setOf("RGBW", "RGBACL"),
    5 to setOf("RGBWW"),
    6 to setOf("RGBWW", "RGBACL"),
    7 to setOf("RGBACL")
)

/**
 * 获取所有RGB模式列表
 */
fun getAllRgbModes() = allRgbModes

/**
 * 根据RGB模式参数列表，计算交集RGB模式。
 * @param rgbParamList 灯具的RGB模式列表（如1,2,3...）
 * @return 交集模式的键值，如1,2,3...7，找不到则返回-1
 */
fun findIntersectRgbMode(rgbParamList: List<Int>): Int {
    // Each key is replaced by its set of mode names. `first` throws if a key is not 1 to 7, and
    // the `reduce` below throws on an empty list, so callers must pass a non-empty list of valid
    // keys.
    val sets = rgbParamList.map { key -> allRgbModes.first { it.first == key }.second }
    // Example: keys 3 and 6 give {RGBW, RGBWW} ∩ {RGBWW, RGBACL} = {RGBWW}.
    val intersectSet = sets.reduce { acc, s -> acc.intersect(s) }
    // The intersection is matched back to the table by set equality: {RGBWW} gives 5. Disjoint
    // inputs such as 1 and 7 give an empty set, which no entry holds, so the result is -1.
    return allRgbModes.firstOrNull { it.second == intersectSet }?.first ?: -1
}

/**
 * 通过二进制位与计算给定RGB模式的交集，并返回Int类型。
 * 每个RGB模式映射为一位，若所有模式通过位与结果仍然唯一对应一个模式，则返回该模式；否则返回-1。
 */
fun findIntersectRgbModeByBitOp(rgbParamList: List<Int>): Int {
    // Unlike the set-based version, an empty list returns -1 here instead of throwing.
    if (rgbParamList.isEmpty()) return -1
    // key对应的二进制位组合
    val bitMap = mapOf(
        1 to 0b0000001, // RGBW
        2 to 0b0000111, // RGBW RGBWW RGBACL
        3 to 0b0000011, // RGBW RGBWW
        4 to 0b0000101, // RGBW RGBACL
        5 to 0b0000010, // RGBWW
        6 to 0b0000110, // RGBWW RGBACL
        7 to 0b0000100  // RGBACL
    )
    // 只有在所有模式都存在于该key对应的set时，位与才有意义
    val bits = rgbParamList.map { bitMap[it] ?: 0 }
    // Keys missing from `bitMap` map to 0, which zeroes the whole AND and ends in -1. Example:
    // keys 3 and 6 give 0b011 and 0b110 = 0b010.
    val result = bits.reduce { acc, b -> acc and b }
    // 直接判断唯一性
    return when (result) {
        // Each mask appears once, so the reverse lookup gives the same key the set version would:
        // 0b010 returns 5. A result of 0 means no shared mode and falls to -1.
        0b0000001 -> 1
        0b0000111 -> 2
        0b0000011 -> 3
        0b0000101 -> 4
        0b0000010 -> 5
        0b0000110 -> 6
        0b0000100 -> 7
        else -> -1
    }
}

/**
 * 格式化正负值显示
 */
fun formatPlusOrMinusValues(value: Int): String {
    // Only positive values get a sign added: 5 gives "+5", 0 gives "0", -3 keeps its own minus as
    // "-3".
    return if (value > 0) {
        "+$value"
    } else {
        "$value"
    }
}

/**
 * 将进度值转换为强度范围
 * @param isCentile 是否为百分制
 * @param progress 进度值
 * @return Brightness 强度范围对象
 */
fun coverProgress2Intensity(isCentile: Boolean, progress: Int): Brightness {
    return Brightness().apply {
        // In the non-centile scale the progress counts tenths, so 523 splits into intValue 52 and
        // pointValue 3. In the centile scale progress is stored whole and pointValue stays 0.
        intValue = if (isCentile) progress else progress / 10
        pointValue = if (isCentile) 0 else progress % 10
    }
}

/**
 * 将强度范围转换为进度值
 */
fun coverIntensity2Progress(isCentile: Boolean, intensityJson: Brightness): Int {
    // This is the inverse of `coverProgress2Intensity`: intValue 52 with pointValue 3 gives back
    // 523, and a centile value returns intValue unchanged.
    return if (isCentile) {
        intensityJson.intValue
    } else {
        intensityJson.intValue * 10 + intensityJson.pointValue
    }
}

/**
 * 将强度转换为进度值显示
 */
fun coverIntensity2ProgressShow(isCentile: Boolean, intensityJson: Brightness): String {
    return formatIntensityProgressShow(isCentile, coverIntensity2Progress(isCentile, intensityJson))
}

/**
 * 将进度值格式化为百分比显示
 */
fun formatIntensityProgressShow(isCentile: Boolean, progress: Int): String {
    val showValue: Any = if (isCentile) {
        progress
    } else {
        // In the tenths scale, 1000 or more is shown as the Int 100, so full intensity reads
        // "100%" with no decimal.
        if (progress >= 1000) {
            100
        } else {
            //进度值除以10为整数部分，个位数作为一位小数
            progress / 10 + progress % 10 / 10f
        }
    }
    // The Int-plus-Float sum makes the non-centile value a Float, so 523 shows "52.3%" and 500
    // shows "50.0%". Centile progress 45 shows "45%".
    return "$showValue%"
}

/**
 * 创建绿品（G/M）颜色数组
 */
fun createGMColor(context: Context): IntArray {
    // This builds a new five-entry array on every call. The order is kept as listed, with the
    // white resource in the middle slot.
    return intArrayOf(
        ContextCompat.getColor(context, R.color.color_EB8EDC),
        ContextCompat.getColor(context, R.color.color_FFEDFC),
        ContextCompat.getColor(context, R.color.color_ffffff),
        ContextCompat.getColor(context, R.color.color_E9FFE6),
        ContextCompat.getColor(context, R.color.color_95E88B)
    )
}

/**
 * 创建色温颜色数组
 */
fun createTempColor(context: Context): IntArray {
    // Same layout as `createGMColor`: five stops with the white resource at index 2.
    return intArrayOf(
        ContextCompat.getColor(context, R.color.color_FFBD7A),
        ContextCompat.getColor(context, R.color.color_FFF5ED),
        ContextCompat.getColor(context, R.color.color_ffffff),
        ContextCompat.getColor(context, R.color.color_FBF7FF),
        ContextCompat.getColor(context, R.color.color_B2C6FF)
    )
}

/**
 * 显示值，保留小数点后4位
 * @param showValue 显示值
 * @return 保留小数点后4位的字符串
 */
fun showLast4RetainString(showValue: Float): String {
    //强制保留小数点后4位
    return String.format("%.4f", showValue)
}

/**
 * For example, hue 200 and sat 50 give [200, 0.5, 1] for `Color.HSVToColor`.
 */
fun hueSat2ColorHsv(hue: Int, sat: Int): FloatArray {
    //前件：hue范围0-359度，sat范围为0到100，明度固定为1
    return floatArrayOf(0f, 0f, 1f).apply {
        this[0] = hue.toFloat()
        this[1] = sat / 100f
    }
}

/**
 * 将颜色转换为HSV值
 * @param currentColor 颜色值
 */
fun color2Hsv(currentColor: Int): FloatArray {
    return FloatArray(3).apply {
        //默认明度为1
        this[2] = 1f
    }.also {
        // `Color.colorToHSV` writes hue, saturation and value into the array in place, and `also`
        // then returns that array.
        Color.colorToHSV(currentColor, it)
    }
}

/**
 * 将HSV值转换为色相，饱和度取值范围，色相为0-360，饱和度为0-100。
 */
fun coverArray2HueSatSetCurrent(hsv: FloatArray): Pair<Int, Int> {
    // Both parts are truncated, not rounded: [359.9, 0.456, v] gives (359, 45).
    return hsv[0].toInt() to (hsv[1] * 100).toInt()
}

/**
 * 将颜色的明度设为最大，保留透明度
 */
fun @receiver:ColorInt Int.removeBright(): Int {
    // Inside the first `apply`, `this` is the array, so the receiver color is reached through
    // `this@removeBright`.
    return FloatArray(3).apply {
        Color.colorToHSV(this@removeBright, this)
    }.apply {
        // Setting value to 1 keeps the hue and saturation but lifts the color to its brightest
        // form.
        this[2] = 1f
    }.let {
        // Inside `let`, `this` is again the receiver Int, so the original alpha is passed through
        // unchanged.
        Color.HSVToColor(Color.alpha(this), it)
    }
}

fun getColorChipBrandComb(colorChipVersion: Int, brandSeries: String, referenceType: String): String {
    // Versions above V2 store the series and the reference type joined by "/", for example "A/B".
    // Older versions store only the series.
    return if (colorChipVersion > ColorChipVersionEnum.V2.number) {
        brandSeries + "/" + referenceType
    } else {
        brandSeries
    }
}

/**
 * 将数据库品牌组合转换为品牌系列和参考类型数组, 2以上的版本
 * A/B
 * --品牌系列为A
 * --品牌参考类型为B
 */
fun splitBrandCombV3AndAfter(brandComb: String): List<String> {
    // A blank input returns an empty list, so callers must check its size before indexing.
    if (brandComb.isBlank()) {
        return arrayListOf()
    }
    // Parts after a second "/" are dropped: "A/B/C" gives [A, B]. Input with no "/" still returns
    // two elements.
    val split = brandComb.split("/")
    val brandSeries = split[0]
    val referenceType = if (split.size > 1) split[1] else {
        //没有参考类型时默认为COR.
        "COR."
    }
    return listOf(brandSeries, referenceType)
}

/**
 * 查找特效icon或名称
 *
 */
fun findFxIconOrNameRes(
    fxSymbol: Int, effectVersion: EffectVersion, fxIconResType: FxIconResType
): Int? {
    // Each version numbers its effects separately, so one effect can sit under different symbols;
    // color cycle is 1 in the old table and 4 in the new one.
    return when (effectVersion) {
        EffectVersion.OldVersion -> {
            when (fxSymbol) {
                // Every resource type other than `DrawableRes` gets the string resource. Symbols
                // outside each table return null.
                1 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_color_cycle
                } else {
                    R.drawable.ic_fx_color_cycle
                }

                2 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_flash_light
                } else {
                    R.drawable.ic_fx_flash_light
                }

                3 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_party
                } else {
                    R.drawable.ic_fx_party
                }

                4 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_lightning
                } else {
                    R.drawable.ic_fx_lightning
                }

                5 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_broken_bulb
                } else {
                    R.drawable.ic_fx_bulb_failing
                }

                6 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_tv
                } else {
                    R.drawable.ic_fx_tv
                }

                7 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_candle
                } else {
                    R.drawable.ic_fx_candle
                }

                8 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_fire
                } else {
                    R.drawable.ic_fx_fire
                }

                9 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_firework
                } else {
                    R.drawable.ic_fx_fire_works
                }

                10 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_police_car
                } else {
                    R.drawable.ic_fx_patrol_wagon
                }

                11 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_fire_truck
                } else {
                    R.drawable.ic_fx_fire_truck
                }

                12 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_ambulance
                } else {
                    R.drawable.ic_fx_ambulance
                }

                13 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_music
                } else {
                    R.drawable.ic_fx_music
                }

                14 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_sos
                } else {
                    R.drawable.ic_fx_sos
                }

                15 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_strong_light
                } else {
                    R.drawable.ic_fx_strong_light
                }

                else -> null
            }
        }

        // The new table runs from symbol 1 to 20. Some entries reuse the same string and drawable
        // as the old table under a different number.
        EffectVersion.NewVersion -> {
            when (fxSymbol) {
                1 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_color_fade_in
                } else {
                    R.drawable.ic_fx_color_fade_in
                }

                2 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_color_flow
                } else {
                    R.drawable.ic_fx_color_flow
                }

                3 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_color_chase
                } else {
                    R.drawable.ic_fx_color_chase
                }

                4 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_color_cycle
                } else {
                    R.drawable.ic_fx_color_cycle
                }

                5 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_party
                } else {
                    R.drawable.ic_fx_party
                }

                6 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_flash_light
                } else {
                    R.drawable.ic_fx_flash_light
                }

                7 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_lightning
                } else {
                    R.drawable.ic_fx_lightning
                }

                8 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_cloudy
                } else {
                    R.drawable.ic_fx_cloudy
                }

                9 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_broken_bulb
                } else {
                    R.drawable.ic_fx_bulb_failing
                }

                10 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_tv
                } else {
                    R.drawable.ic_fx_tv
                }

                11 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_candle
                } else {
                    R.drawable.ic_fx_candle
                }

                12 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_fire
                } else {
                    R.drawable.ic_fx_fire
                }

                13 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_firework
                } else {
                    R.drawable.ic_fx_fire_works
                }

                14 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_bomb_strom_light
                } else {
                    R.drawable.ic_fx_bomb_strom_light
                }

                15 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_welding
                } else {
                    R.drawable.ic_fx_weld
                }

                16 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_police_car
                } else {
                    R.drawable.ic_fx_patrol_wagon
                }

                17 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_sos
                } else {
                    R.drawable.ic_fx_sos
                }

                18 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_music
                } else {
                    R.drawable.ic_fx_music
                }

                19 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_px_candle
                } else {
                    R.drawable.ic_fx_pixel_candle
                }

                20 -> if (fxIconResType != FxIconResType.DrawableRes) {
                    R.string.word_fx_type_px_fire
                } else {
                    R.drawable.ic_fx_pixel_fire
                }

                else -> null
            }
        }
    }
}

/**
 * 适配RGB01设备
 * @param radioId 十六进制的设备类型
 * @return OldLightModel
 */
fun OldLightModel.adapterDeviceRGB01(radioId: String): OldLightModel {
    // Only models with symbol 14 are examined. The receiver is changed in place and is also
    // returned, so the call can be chained.
    if (this.symbol == 14) {
        // `radioId` is parsed as hexadecimal. A string that cannot be parsed gives null and leaves
        // the symbol unchanged.
        val deviceType = radioId.toIntOrNull(16)
        val needAdapter = deviceType != null && deviceType == 81
        if (needAdapter) {
            this.symbol = 13
        }
        // The log is written for every symbol-14 model, whether or not it was changed.
        logD(
            "onMigrateBoxDatabaseInfo",
            "radioId:${radioId},转为deviceType:${deviceType},是否是要适配的RGB01:${deviceType != null && deviceType == 81}",
            false
        )
    }
    return this
}

/**
 * 计算模式颜色
 * @param fixtureLightJsonOutSide 为空时从fixtureNode查询
 */
fun calculationModeColor(
    modeType: Int, fixtureNode: FixtureNode, fixtureLightJsonOutSide: FixtureLightJson? = null
): Int {
    // A JSON passed in by the caller skips the lookup through `fixtureNode`. If neither source
    // yields one, the result is white.
    val fixtureLightJson = fixtureLightJsonOutSide ?: fixtureNode.findRelateFixtureLightJson()
    if (fixtureLightJson == null) {
        return Color.WHITE
    }
    val fixtureDeviceParamBean = fixtureNode.findRelateFixtureNodeLightDeviceParam() ?: return Color.WHITE
    // Each branch force-unwraps only the JSON of its own mode, so a missing sub-object for the
    // current mode throws instead of falling back to white.
    val color = when (modeType) {
        1 -> {
            // The stored temperature is the screen value, so 56 becomes 5600 K. The device's
            // green-magenta maximum is passed to scale `gm`.
            val cctJson = fixtureLightJson.cctJson!!
            val (r, g, b) = DiagramUtils.GetRGBByColorTemperatureAndGM(
                cctJson.temperature * 100,//界面值乘以100为色温K值
                cctJson.gm,
                fixtureDeviceParamBean.greenMagenta!!.max.toFloat()
            )
            Color.rgb(r, g, b)
        }

        9 -> Color.WHITE
        4 -> {
            val hsiJson = fixtureLightJson.hsiJson!!
            Color.HSVToColor(hueSat2ColorHsv(hsiJson.hue, hsiJson.sat))
        }

        5 -> {
            val rgbJson = fixtureLightJson.rgbJson!!
            // When all three channels are zero the result is white, not black.
            if (rgbJson.red != 0 || rgbJson.green != 0 || rgbJson.blue != 0) {
                calculationRgbColor(
                    fixtureDeviceParamBean.rgbDisplay!!.toInt(),
                    rgbJson.red,
                    rgbJson.green,
                    rgbJson.blue
                )
            } else {
                Color.WHITE
            }
        }

        6 -> {
            val colorChipJson = fixtureLightJson.colorChipJson!!
            val colorChipVersion = fixtureDeviceParamBean.colorChipVersion
            // The chip is looked up by brand, number and the device's chip version. A missing chip
            // or a null hex string falls back to white.
            val colorChip = BoxMultiHelper.getSingleColorChip(
                colorChipJson.brand, colorChipJson.number, colorChipVersion
            )
            colorChip?.hexString?.let { Color.parseColor(it) } ?: Color.WHITE
        }

        7 -> {
            val xyJson = fixtureLightJson.xyJson!!
            // Stored xy values are scaled by 10000, so 3127 becomes 0.3127 before conversion.
            xyToColor(xyJson.x / 10000f, xyJson.y / 10000f)
        }

        16 -> {
            // This uses the same conversion as mode 1 but with `gm` fixed at 0.
            val cctSelfieJson = fixtureLightJson.cctSelfieJson!!
            val (r, g, b) = DiagramUtils.GetRGBByColorTemperatureAndGM(
                cctSelfieJson.temperature * 100,
                0,
                fixtureDeviceParamBean.greenMagenta!!.max.toFloat()
            )
            Color.rgb(r, g, b)
        }

        else -> Color.WHITE
    }
    return color
}

/**
 * 计算RGB颜色
 */
fun calculationRgbColor(
    rgbDisplay: Int,
    red: Int,
    green: Int,
    blue: Int
): Int {
    // `rgbDisplay` picks the input scale. With 1, channels run 0 to 1000, so 500 gives 127. With
    // 2, they run 0 to 100, so 50 gives 127. Any other value passes the channels through as 0 to
    // 255.
    return when (rgbDisplay) {
        1 -> {
            Color.rgb(
                (red / 1000f * 255).toInt(),
                (green / 1000f * 255).toInt(),
                (blue / 1000f * 255).toInt()
            )
        }

        2 -> {
            Color.rgb(
                (red / 100f * 255).toInt(),
                (green / 100f * 255).toInt(),
                (blue / 100f * 255).toInt()
            )
        }

        else -> {
            Color.rgb(red, green, blue)
        }
    }
}

/**
 * 将XY转换为RGB颜色
 * @param x X值 (0-1)
 * @param y Y值 (0-1)
 */
fun xyToColor(
    x: Float,
    y: Float,
    brightness: Float = 1f
): Int {
    // 计算z值 (x + y + z = 1)
    val zNorm = 1 - x - y

    // 使用CIE 1931 XYZ色彩空间
    // 计算XYZ值 (使用亮度参数作为Y值)
    val bigY = brightness
    // Chromaticity is raised to XYZ by taking Y as the brightness. With x = y = 1/3, X, Y and Z
    // all become 1.
    val bigX = x * bigY / y
    val bigZ = zNorm * bigY / y

    // 使用标准变换矩阵将XYZ转换为RGB
    // 这是标准的XYZ到sRGB的转换矩阵
    val r = 3.2404542f * bigX - 1.5371385f * bigY - 0.4985314f * bigZ
    // For X = Y = Z = 1 the rows give about r 1.205, g 0.948 and b 0.909 before normalization.
    val g = -0.9692660f * bigX + 1.8760108f * bigY + 0.0415560f * bigZ
    val b = 0.0556434f * bigX - 0.2040259f * bigY + 1.0572252f * bigZ

    // 归一化并确保在有效范围内
    val maxVal = maxOf(r, g, b, 1f)
    // If any channel exceeds 1, all three are divided by the largest, which keeps their ratio. In
    // the example, r becomes 1, g about 0.787 and b about 0.754.
    val rNorm = if (maxVal > 1f) r / maxVal else r
    val gNorm = if (maxVal > 1f) g / maxVal else g
    val bNorm = if (maxVal > 1f) b / maxVal else b

    // 应用伽马校正 (线性RGB到sRGB)
    val rFinal = gammaCorrect(rNorm.coerceIn(0f, 1f))
    val gFinal = gammaCorrect(gNorm.coerceIn(0f, 1f))
    val bFinal = gammaCorrect(bNorm.coerceIn(0f, 1f))

    // Each channel is truncated to 0 to 255. The example ends near rgb(255, 229, 225).
    return Color.rgb(
        (rFinal * 255).toInt(),
        (gFinal * 255).toInt(),
        (bFinal * 255).toInt()
    )
}

/**
 * 伽马校正函数，将线性RGB值转换为sRGB值
 */
private fun gammaCorrect(value: Float): Float {
    // This applies the piecewise sRGB transfer curve: linear below the threshold and a 1/2.4 power
    // above it. Inputs 0 and 1 map to 0 and 1.
    return if (value <= 0.0031308f) {
        value * 12.92f
    } else {
        value.pow(1 / 2.4f) * 1.055f - 0.055f
    }
}

@DrawableRes
fun findModeTypeIconRes(modeType: Int): Int {
    // Any mode not listed gets the same icon as mode 1.
    return when (modeType) {
        7 -> {
            R.drawable.ic_mode_xy
        }

        6 -> {
            R.drawable.ic_mode_color_chip
        }

        4 -> {
            R.drawable.ic_mode_hsi
        }

        1 -> {
            R.drawable.ic_mode_cct
        }

        5 -> {
            R.drawable.ic_mode_rgb
        }

        16 -> {
            R.drawable.ic_mode_selfie
        }

        17 -> {
            R.drawable.ic_mode_electronic
        }

        9 -> {
            R.drawable.ic_mode_fx
        }

        else -> {
            R.drawable.ic_mode_cct
        }
    }
}

/**
 * The value is truncated when stored: 0.31274 becomes 3127. `formatXyValueFromDb` turns it back
 * into 0.3127.
 */
fun formatXyValue2Db(showValue: Float) = (showValue * 10000).toInt()

fun formatXyValueFromDb(dbValue: Int) = dbValue / 10000f
