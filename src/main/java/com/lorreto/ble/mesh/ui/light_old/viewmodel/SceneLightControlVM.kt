/*
 * Keeps the editable lighting settings of either a whole group or a single node, picked by the
 * inherited isGroup flag. Every change method writes into a sub-object of groupBean or nodeBean in
 * place, then saves it. Group saves go to MineBox.groupBeanBox() and node saves go through
 * BoxMultiHelper.putDevice. Some setters then call an inherited send...Order method, so the bean
 * is updated before the order is built. The getters return the same live sub-objects, so a caller
 * that edits them directly changes the bean but nothing is saved until a change method runs.
 */
package com.lorreto.ble.mesh.ui.light_old.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.NodeBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.BaseLightOrderViewModel
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
import com.lorreto.ble.mesh.modelfixture.RgbModel
import com.lorreto.ble.mesh.modelfixture.TempModel
import com.lorreto.ble.mesh.util.ToolUtil
import kotlin.Triple

@Deprecated(message = "弃用了（包括BaseLightOrderViewModel），[FixtureControlViewModel]替代")
class SceneLightControlVM : BaseLightOrderViewModel() {

    /**
     * No method in this class sets either LiveData, so observers only see values posted from
     * outside it.
     */
    val syncSpecialPageInstanceLiveData = MutableLiveData<Boolean>()
    val switchLightOnLiveData = MutableLiveData<Boolean>()

    /**
     * 得到当前分组或者节点的强度对象
     */
    fun getBrightness(): Brightness {
        // Returns the stored object itself, not a copy built from intValue and pointValue. Changes
        // made to it are written to the database only by the next save of that bean.
        return if (isGroup) {
            groupBean.intensityJson
        } else {
            nodeBean.intensityJson
        }
    }

    /**  同步当前模式到数据库  **/
    fun onSyncCurrentModeIndex2Db(modeIndex: Int) {
        // The group is written straight to its box here, while onSyncCurrentGroupSwitch2Db goes
        // through BoxMultiHelper.putGroup. Both paths save the same groupBean instance.
        if (isGroup) {
            groupBean.modeIndex = modeIndex
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.modeIndex = modeIndex
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //同步当前分组的开关状态
    fun onSyncCurrentGroupSwitch2Db(isSwitch: Boolean) {
        // Ignores isGroup and always writes groupBean, so callers must choose between this and
        // onSyncCurrentNodeSwitch2Db themselves.
        groupBean.switch = isSwitch
        BoxMultiHelper.putGroup(groupBean)
    }

    //同步当前节点的开关状态
    fun onSyncCurrentNodeSwitch2Db(isSwitch: Boolean) {
        nodeBean.switch = isSwitch
        BoxMultiHelper.putDevice(nodeBean)
    }

    //同步指定灯的开关状态
    fun onSyncAppointNodeSwitch2Db(mAppointNodeBean: NodeBean, isSwitch: Boolean) {
        // Saves the bean that is passed in, not the current nodeBean. If both refer to the same
        // node, the in-memory nodeBean is not updated unless it is the same object.
        mAppointNodeBean.switch = isSwitch
        BoxMultiHelper.putDevice(mAppointNodeBean)
    }


    /**
     * 同步界面的强度数据到model,并把model列表同步到数据库
     * @param value Int
     */
    fun changeBrightness(value: Int) {
        // The value is in tenths and is split into whole and tenth parts. For example, 457 gives
        // intValue 45 and pointValue 7, and 9 gives 0 and 9. Kotlin integer division truncates
        // toward zero, so -5 gives 0 and -5. No order is sent, so the light only changes when some
        // other call sends one.
        if (isGroup) {
            val intensityJson = groupBean.intensityJson
            intensityJson.intValue = value / 10
            intensityJson.pointValue = value % 10
            MineBox.groupBeanBox().put(groupBean)
        } else {
            val intensityJson = nodeBean.intensityJson
            intensityJson.intValue = value / 10
            intensityJson.pointValue = value % 10
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * 改变cct色温，同步界面cct色温的数据到model,并把model列表同步到数据库
     */
    fun changeCctTemp(value: Int, isDirect: Boolean) {
        // The temperature is saved first, and then the CCT order is sent with the caller's
        // isDirect flag. changeCctGm follows the same order.
        if (isGroup) {
            groupBean.cctJson.temperature = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.cctJson.temperature = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendCCTOrder(isDirect)
    }

    /**
     * 改变cct绿品，同步界面cct绿品的数据到model,并把model列表同步到数据库
     */
    fun changeCctGm(value: Int, isDirect: Boolean) {
        if (isGroup) {
            groupBean.cctJson.gm = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.cctJson.gm = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendCCTOrder(isDirect)
    }

    /**
     * 改变cct，CCT序列生效方式，同步界面cct序列生效方式的数据到model,并把model列表同步到数据库
     */
    fun changeCctCircleMode(value: Int) {
        // Unlike the temperature and GM setters, this one always sends the CCT order with isDirect
        // set to true.
        if (isGroup) {
            groupBean.cctJson.circleMode = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.cctJson.circleMode = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendCCTOrder(true)
    }


    /**
     * 色块 得到色块对象
     */
    fun getColorChipJson(): ColorChipJson {
        return if (isGroup) {
            groupBean.colorChipJson
        } else {
            nodeBean.colorChipJson
        }
    }

    /**
     * 色块 色块品牌
     */
    fun changeColorChipBrand(brand: Int) {
        // The brand is stored as a string. changeColorChipSubClass compares it with "0", so brand
        // 0 is stored as "0" and matches that test.
        if (isGroup) {
            groupBean.colorChipJson.brand = brand.toString()
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.colorChipJson.brand = brand.toString()
            BoxMultiHelper.putDevice(nodeBean)
        }
    }


    /**
     * 色块 色块ID
     */
    fun changeColorChipId(id: Int, index: Int) {
        if (isGroup) {
            groupBean.colorChipJson.index = index
            groupBean.colorChipJson.number = id
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.colorChipJson.index = index
            nodeBean.colorChipJson.number = id
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * 色块 子类（品牌为"0"时设置rGelSubclass，否则设置lGelSubclass）
     */
    fun changeColorChipSubClass(subclass: Int) {
        if (isGroup) {
            // Only a brand of exactly "0" selects rGelSubclass. Any other brand string, including
            // one never set, writes lGelSubclass.
            if ("0" == groupBean.colorChipJson.brand) {
                groupBean.colorChipJson.rGelSubclass = subclass
            } else {
                groupBean.colorChipJson.lGelSubclass = subclass
            }
            MineBox.groupBeanBox().put(groupBean)
        } else {
            if ("0" == nodeBean.colorChipJson.brand) {
                nodeBean.colorChipJson.rGelSubclass = subclass
            } else {
                nodeBean.colorChipJson.lGelSubclass = subclass
            }
            BoxMultiHelper.putDevice(nodeBean)
        }
    }


    /**
     * 色块 色温模式
     */
    fun changeColorChipTempMode(mode: Int) {
        if (isGroup) {
            groupBean.colorChipJson.tempMode = mode
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.colorChipJson.tempMode = mode
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * 色块 色相偏移
     */
    fun changeColorChipHueShift(value: Int) {
        if (isGroup) {
            groupBean.colorChipJson.hueOffset = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.colorChipJson.hueOffset = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * 色块 饱和度偏移
     */
    fun changeColorChipSatShift(value: Int) {
        if (isGroup) {
            groupBean.colorChipJson.satOffset = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.colorChipJson.satOffset = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * 色块 一次性更新品牌、排序、子类、色块ID和索引，并同步到数据库
     */
    fun changeColorChipJsonAll(
        brand: Int,
        sortValue: Int,
        subclass: Int? = null,
        newColorChipId: Int,
        index: Int
    ) {
        // Picks the target object once, then applies every field and saves once at the end. Unlike
        // the single-field setters, it does not repeat the isGroup branch for each field.
        val colorChipJson = if (isGroup) {
            groupBean.colorChipJson
        } else {
            nodeBean.colorChipJson
        }
        colorChipJson.brand = brand.toString()
        colorChipJson.referenceType = sortValue

        // The subclass is written only for colour-chip version 2 or 3, and only when one is given.
        // On version 0 or 1, or with a null subclass, both rGelSubclass and lGelSubclass stay as
        // they were.
        if (isChipV3AndAfter() && subclass != null) {
            // The brand is compared as an Int here and as the stored string "0" elsewhere. These
            // agree because 0.toString() is "0".
            if (brand == 0) {
                colorChipJson.rGelSubclass = subclass
            } else {
                colorChipJson.lGelSubclass = subclass
            }
        }

        //赋值索引
        colorChipJson.index = index
        colorChipJson.number = newColorChipId

        if (isGroup) {
            MineBox.groupBeanBox().put(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /** 返回true，表示 色卡版本为2或3 */
    fun isChipV3AndAfter(): Boolean {
        // Only versions 2 and 3 count. A version such as 4 or -1 makes both this method and
        // isChipV3Before return false.
        return lightDeviceBean.getColorChipVersion() == 2
                || lightDeviceBean.getColorChipVersion() == 3
    }

    /**  返回true，表示 色卡版本为0或1 **/
    fun isChipV3Before(): Boolean {
        return lightDeviceBean.getColorChipVersion() == 0
                || lightDeviceBean.getColorChipVersion() == 1
    }



    /**
     * 改变HSI色块，同步界面HSI色块的数据到model,并把model列表同步到数据库
     * @param hue Int
     * @param sat Int
     */
    fun changeHSI(hue: Int, sat: Int, isDirect: Boolean) {
        // Hue and saturation are saved together in a single put, and then the HSI order is sent
        // with isDirect.
        if (isGroup) {
            groupBean.hsiJson.hue = hue
            groupBean.hsiJson.sat = sat
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.hsiJson.hue = hue
            nodeBean.hsiJson.sat = sat
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendHsiOrder(isDirect)
    }


    /**
     * @return first 颜色资源id second H值 third S值
     */
    fun getTabsColorTriple(): Array<Triple<Int, Int, Int>> {
        // Builds eight presets of colour resource, hue and saturation. Every preset uses
        // saturation 100. A new array is created on each call, so callers may change it freely.
        val integer = 100
        return arrayOf(
            Triple<Int, Int, Int>(R.color.light_hsi_1, 0, integer),
            Triple<Int, Int, Int>(R.color.light_hsi_2, 120, integer),
            Triple<Int, Int, Int>(R.color.light_hsi_3, 240, integer),
            Triple<Int, Int, Int>(R.color.light_hsi_4, 30, integer),
            Triple<Int, Int, Int>(R.color.light_hsi_5, 60, integer),
            Triple<Int, Int, Int>(R.color.light_hsi_6, 300, integer),
            Triple<Int, Int, Int>(R.color.light_hsi_7, 180, integer),
            Triple<Int, Int, Int>(R.color.light_hsi_8, 270, integer)
        )
    }

    /**
     * 旧版光效 改变光效类型
     */
    fun changeOldFxSymbol(symbol: Int) {
        // Only stores the effect type. No effect order is sent here, unlike changeOldFxSpeed.
        if (isGroup) {
            groupBean.oldLightJson.symbol = symbol
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.oldLightJson.symbol = symbol
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * 旧版光效 改变速度并下发光效指令
     */
    fun changeOldFxSpeed(speed: Int, isPlay: Boolean = true) {
        // After saving, the old-style effect order is always sent with its first argument set to
        // true. isPlay is passed through and defaults to true.
        if (isGroup) {
            groupBean.oldLightJson.speed = speed
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.oldLightJson.speed = speed
            BoxMultiHelper.putDevice(nodeBean)
        }
        onOldLightFxOrder(true, isPlay)
    }



    //==============================================================================================RGB色块的逻辑
    /**
     * 获取RGB模式的字节json
     * @return RgbModel
     */
    fun getRgbModel(): RgbModel {

        // Returns the live RgbModel, so the channel values shown are those last written by the
        // setters below.
        return if (isGroup) {
            groupBean.rgbJson
        } else {
            nodeBean.rgbJson
        }
    }

    /**
     * 用传入的rgbModel初始化当前RGB各通道数据，并同步到数据库
     * @param rgbModel RgbModel
     */
    fun initColorRGBBlock(rgbModel: RgbModel) {
        // Copies the eight colour channels one by one. The target's type field is not copied and
        // keeps its earlier value. No order is sent.
        if (isGroup) {
            groupBean.rgbJson.red = rgbModel.red
            groupBean.rgbJson.green = rgbModel.green
            groupBean.rgbJson.blue = rgbModel.blue
            groupBean.rgbJson.white = rgbModel.white
            groupBean.rgbJson.warmwhite = rgbModel.warmwhite
            groupBean.rgbJson.cyan = rgbModel.cyan
            groupBean.rgbJson.greengrass = rgbModel.greengrass
            groupBean.rgbJson.orange = rgbModel.orange
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.red = rgbModel.red
            nodeBean.rgbJson.green = rgbModel.green
            nodeBean.rgbJson.blue = rgbModel.blue
            nodeBean.rgbJson.white = rgbModel.white
            nodeBean.rgbJson.warmwhite = rgbModel.warmwhite
            nodeBean.rgbJson.cyan = rgbModel.cyan
            nodeBean.rgbJson.greengrass = rgbModel.greengrass
            nodeBean.rgbJson.orange = rgbModel.orange
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * 改变Rgb的类型
     * @param type Int
     */
    fun changeRgbType(type: Int) {
        // Stores the RGB type only. No order is sent.
        if (isGroup) {
            groupBean.rgbJson.type = type
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.type = type
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //改变RGB red通道
    fun changeRgbColorRed(value: Int) {
        // This setter and the seven channel setters after it each write one channel and save the
        // bean. None of them sends an order.
        if (isGroup) {
            groupBean.rgbJson.red = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.red = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //改变RGB green通道
    fun changeRgbColorGreen(value: Int) {
        if (isGroup) {
            groupBean.rgbJson.green = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.green = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //改变RGB blue通道
    fun changeRgbColorBlue(value: Int) {
        if (isGroup) {
            groupBean.rgbJson.blue = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.blue = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //改变RGB white通道
    fun changeRgbColorWhite(value: Int) {
        if (isGroup) {
            groupBean.rgbJson.white = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.white = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //改变RGB warmwhite通道
    fun changeRgbColorWarmWhite(value: Int) {
        if (isGroup) {
            groupBean.rgbJson.warmwhite = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.warmwhite = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //改变RGB orange通道
    fun changeRgbColorOrange(value: Int) {
        if (isGroup) {
            groupBean.rgbJson.orange = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.orange = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //改变RGB cyan通道
    fun changeRgbColorCyan(value: Int) {
        if (isGroup) {
            groupBean.rgbJson.cyan = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.cyan = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //改变RGB greengrass通道
    fun changeRgbColorGreengrass(value: Int) {
        if (isGroup) {
            groupBean.rgbJson.greengrass = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.rgbJson.greengrass = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //==============================================================================================XY色块的逻辑
    /**
     * 改变XY值
     * @param x Int
     * @param y Int
     */
    fun changeXYValue(x: Int, y: Int) {
        // X and Y are saved together and then logged under the "xychange" tag. No order is sent.
        if (isGroup) {
            groupBean.xyJson.x = x
            groupBean.xyJson.y = y
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.xyJson.x = x
            nodeBean.xyJson.y = y
            BoxMultiHelper.putDevice(nodeBean)
        }
        logD("xychange", "x:$x y:$y")
    }

    /**
     * 改变XY的类型 Ansi 或者 Cie
     * @param type Int
     */
    fun changeXYAxisType(type: Int) {
        // Stores which colour space X and Y belong to. The X and Y values themselves are not
        // converted.
        if (isGroup) {
            groupBean.xyJson.colorSpaceType = type
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.xyJson.colorSpaceType = type
            BoxMultiHelper.putDevice(nodeBean)
        }
    }


    //为true时亮度整体下发，否则拆分为整数位和小数位下发
    var isCentile = true

    /**
     * 调整灯编号对应的cct值
     */
    fun changeSmartLightCct(lightValue: Int, temp: Int, gm: Int, isEnable: Boolean) {
        // In demo mode, or when MineApp.isSwitch is false, the method returns at once: no command
        // is sent and nothing is logged.
        if (MineApp.isDemo || !MineApp.isSwitch) return

        // The command is sent only when ToolUtil's isEnableChangeData accepts isEnable. Nothing
        // here is saved to the database either way.
        if (ToolUtil.getInstance().isEnableChangeData(isEnable)) {
            // When isCentile is true, lightValue is sent whole with 0 in the next slot. Otherwise
            // it is split like changeBrightness, so 457 is sent as 45 and 7. GM is always sent
            // with 50 added, so gm -10 goes out as 40.
            if (isCentile) {
                LorretoCommandApi.getInstance()
                    .changeLightCCT(meshAddress, lightValue, 0, temp, gm + 50, 0, 0)
            } else {
                LorretoCommandApi.getInstance()
                    .changeLightCCT(
                        meshAddress,
                        lightValue / 10,
                        lightValue % 10,
                        temp,
                        gm + 50,
                        0,
                        0
                    )
            }
        }

        // This line runs whenever the early return above was not taken, whether or not the command
        // was sent.
        logD("ColorPickerPresenter", "lightValue:$lightValue temp:$temp gm:$gm")
    }


    //==============================================================================================CCTSelfie色块的逻辑

    /**
     * 改变改变Selfie，同步界面Selfie的数据到model,并把model列表同步到数据库
     */
    fun changeCctSelfieTemp(value: Int, isDirect: Boolean) {
        // The !! throws a NullPointerException if the current bean has no cctSelfieJson, before
        // anything is saved or sent.
        if (isGroup) {
            groupBean.cctSelfieJson!!.temperature = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.cctSelfieJson!!.temperature = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendCctSelfieOrder(isDirect)
    }


    //==============================================================================================color切片的逻辑
    /**
     * 得到cctjson
     * @return CctSliceJson
     */
    fun getCctSliceJson(): CctSliceJson {

        // Returns the live slice object, whose temp is kept in step with its index by
        // changeCctSliceIndex.
        return if (isGroup) {
            groupBean.cctSliceJson
        } else {
            nodeBean.cctSliceJson
        }
    }

    /**
     * 改变CctSlice的temp,同步界面CctSlice的数据到model,并把model列表同步到数据库
     * @param value Int
     */
    fun changeCctSliceTemp(value: Int) {
        // Saves the temperature only. Index and tempType are left alone, so a direct call can make
        // temp disagree with the slice tables.
        if (isGroup) {
            groupBean.cctSliceJson.temp = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.cctSliceJson.temp = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * The two tables are index-aligned with the slice index and hold the same six values in a
     * different order. Only indexes 0 to 5 are valid.
     */
    private val ctbValue = intArrayOf(32, 65, 55, 46, 38, 36)
    private val ctoValue = intArrayOf(65, 32, 36, 38, 46, 55)

    /**
     * The index is written without a save here. The save happens inside changeCctSliceTemp, which
     * puts the same bean. tempType 0 uses ctbValue and any other type uses ctoValue. For example,
     * index 2 gives 55 with type 0 and 36 with type 1.
     */
    fun changeCctSliceIndex(value: Int) {
        var tempType = 0
        if (isGroup) {
            groupBean.cctSliceJson.index = value
            tempType = groupBean.cctSliceJson.tempType
        } else {
            nodeBean.cctSliceJson.index = value
            tempType = nodeBean.cctSliceJson.tempType
        }
        // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException at this point. The new
        // index is then already set in memory but has not been saved.
        if (tempType == 0) {
            changeCctSliceTemp(ctbValue[value])
        } else {
            changeCctSliceTemp(ctoValue[value])
        }
    }

    /**
     * Only the type is stored. temp is not looked up again from the other table until the next
     * changeCctSliceIndex call.
     */
    fun changeCctSliceTempType(value: Int) {
        if (isGroup) {
            groupBean.cctSliceJson.tempType = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.cctSliceJson.tempType = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //==============================================================================================CCT库的逻辑
    /**
     * 得到tempjson
     * @return TempModel
     */
    fun getTempModel(): TempModel {

        // Returns the live TempModel used by the CCT-library setters below.
        return if (isGroup) {
            groupBean.tempJson
        } else {
            nodeBean.tempJson
        }
    }

    /**
     * 改变cctLibTemp，同步界面cctLibTemp的数据到model,并把model列表同步到数据库
     */
    fun changeCctLibTemp(value: Int, isDirect: Boolean) {
        // The temperature change sends the library order with the caller's isDirect. The GM change
        // always sends it with false, and the temperature-mode change sends nothing.
        if (isGroup) {
            groupBean.tempJson.temperature = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.tempJson.temperature = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendCCtLibraryOrder(isDirect)
    }

    /**
     * 改变cctLibGm，同步界面cctLibGm的数据到model,并把model列表同步到数据库
     */
    fun changeCctLibGm(value: Int) {
        if (isGroup) {
            groupBean.tempJson.gm = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.tempJson.gm = value
            BoxMultiHelper.putDevice(nodeBean)
        }
        sendCCtLibraryOrder(false)
    }

    /**
     * 改变CctLibTempMode，同步界面CctLibTempMode的数据到model,并把model列表同步到数据库
     */
    fun changeCctLibTempMode(value: Int) {
        if (isGroup) {
            groupBean.tempJson.temperatureMode = value
            MineBox.groupBeanBox().put(groupBean)
        } else {
            nodeBean.tempJson.temperatureMode = value
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //==============================================================================================电动控制相关的逻辑
    /**
     * 得到电子控制的json实体类
     * @return ElectronicControlJson
     */
    fun getElectronicControlJson(): ElectronicControlJson {
        // Both branches use !!, so a bean without an electronicControlJson throws a
        // NullPointerException instead of returning null.
        val electronicControlJson: ElectronicControlJson
        if (isGroup) {
            electronicControlJson = groupBean.electronicControlJson!!
        } else {
            electronicControlJson = nodeBean.electronicControlJson!!
        }
        return electronicControlJson

    }

    /**
     * 电动控制 改变electronicControlJson(fixtureType==0，改变电动控制界面轴向模式以及轴向模式的数据)
     * @param fixtureType Int 0:轴向 1：变焦模式
     * @param angle Int 电动控制轴向角度，或者变焦模式角度
     * @param anglePoint Int 电动控制角度小数点
     */
    fun changeElectronicControlJson(fixtureType: Int, angle: Int, anglePoint: Int) {
        // fixtureType 0 writes the axial angle, and any other value writes the zoom angle. The
        // stored fixtureType is not changed here; use changeElectronicControlFixtureType for that.
        if (isGroup) {
            val electronicControlJson = groupBean.electronicControlJson!!
            if (fixtureType == 0) {
                electronicControlJson.axialOfAngle.degree = angle
                electronicControlJson.axialOfAngle.point = anglePoint
            } //轴向模式的数据
            else {
                electronicControlJson.zoomOfAngle.degree = angle
                electronicControlJson.zoomOfAngle.point = anglePoint
            } //变焦模式的数据
            MineBox.groupBeanBox().put(groupBean)
        } else {
            val electronicControlJson = nodeBean.electronicControlJson!!
            if (fixtureType == 0) {
                electronicControlJson.axialOfAngle.degree = angle
                electronicControlJson.axialOfAngle.point = anglePoint
            } //轴向模式的数据
            else {
                electronicControlJson.zoomOfAngle.degree = angle
                electronicControlJson.zoomOfAngle.point = anglePoint
            } //变焦模式的数据
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * 电动控制 改变electronicControlJson(假如为有的话)的固件类型（单纯改变存储类型即可）
     * @param fixtureType Int 0:轴向模式 1：变焦模式
     */
    fun changeElectronicControlFixtureType(fixtureType: Int) {
        // Only the stored type changes. The axial and zoom angles are both kept, so switching back
        // restores the earlier values.
        if (isGroup) {
            val electronicControlJson = groupBean.electronicControlJson!!
            electronicControlJson.fixtureType = fixtureType
            MineBox.groupBeanBox().put(groupBean)
        } else {
            val electronicControlJson = nodeBean.electronicControlJson!!
            electronicControlJson.fixtureType = fixtureType
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    /**
     * The override does nothing, so calling it does not reload groupBean or nodeBean from the
     * database.
     */
    override fun onSyncDbGroupOrNodeBean2Current() {   }

}
