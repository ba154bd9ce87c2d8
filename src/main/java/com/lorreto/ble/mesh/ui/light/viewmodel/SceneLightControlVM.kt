/*
 * Holds the light settings for either a light group or a single mesh node, chosen by the base
 * class's isGroup(), and writes each setting change into that bean's JSON sub-objects. After each
 * change it saves the whole bean: groups through MineBox.groupBeanBox().put and nodes through
 * BoxMultiHelper.putDevice. Several setters then call a base-class send method (CCT, HSI, effect,
 * selfie, CCT library), always after the bean has been updated and saved.
 * onSyncDbGroupOrNodeBean2Current reloads the held bean from the database. changeSmartLightCct
 * skips the bean entirely and sends straight through LorretoCommandApi, gated by the demo and
 * switch flags.
 */
package com.lorreto.ble.mesh.ui.light.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.GroupBean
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

class SceneLightControlVM : BaseLightOrderViewModel() {
    val syncSpecialPageInstanceLiveData = MutableLiveData<Boolean>()
    val switchLightOnLiveData = MutableLiveData<Boolean>()
    /**
     * Selects how changeSmartLightCct sends lightValue. When true, the value goes out as a whole
     * number with a zero fraction (85 sends 85, 0). When false, it is split into tenths (853 sends
     * 85, 3).
     */
    var isCentile = true

    /**
     * Six CCT-slice temperatures, read by slice index in changeCctSliceIndex when tempType is 0;
     * ctoValue is read for any other tempType. Both arrays hold the same six numbers in a
     * different order. An index outside 0..5 throws ArrayIndexOutOfBoundsException.
     */
    private val ctbValue = intArrayOf(32, 65, 55, 46, 38, 36)
    private val ctoValue = intArrayOf(65, 32, 36, 38, 46, 55)


    fun getBrightness(): Brightness {
        // Reads the group's intensity when isGroup() is true, otherwise the node's; nothing is
        // saved here.
        return if (isGroup()) {
            groupBean.intensityJson
        } else {
            nodeBean.intensityJson
        }
    }

    /**
     * 最新同步灯组或者灯的数据到内存中
     */
    fun onSyncDbGroupOrNodeBean2Current() {
        // Reloads the held bean by id so later setters change the stored record rather than a
        // stale one. The !! throws NullPointerException if the record no longer exists in the
        // database.
        if (isGroup()) {// 灯组
            val currentGroupBean: GroupBean =
                BoxMultiHelper.getGroupById(getGroupBean().id)!!// 灯组id
            setGroupBean(currentGroupBean)
        } else { // 节点
            val currentNodeBean: NodeBean =
                BoxMultiHelper.getDeviceById(getNodeBean().id)!! //id 设备id
            setNodeBean(currentNodeBean)
        }
    }

    /**
     * 同步当前的modeIndex到DB
     */
    fun onSyncCurrentModeIndex2Db(modeIndex: Int) {
        // Stores the mode index on the current bean and saves it; no command is sent to the light.
        if (isGroup()) {// 灯组
            getGroupBean().modeIndex = modeIndex
            MineBox.groupBeanBox().put(getGroupBean())
        } else { // 节点
            getNodeBean().modeIndex = modeIndex
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 同步设置灯组开关状态到DB
     */
    fun onSyncCurrentGroupSwitch2Db(isSwitch: Boolean) {
        // Always writes the held group bean, whatever isGroup() returns; for a node the caller
        // uses onSyncCurrentNodeSwitch2Db instead.
        getGroupBean().isSwitch = isSwitch
        MineBox.groupBeanBox().put(getGroupBean())
    }

    /**
     * 同步设置当前节点开关状态到DB
     */
    fun onSyncCurrentNodeSwitch2Db(isSwitch: Boolean) {
        getNodeBean().isSwitch = isSwitch
        BoxMultiHelper.putDevice(getNodeBean())
    }

    /**
     * 同步设置指定节点开关状态到DB
     */
    fun onSyncAppointNodeSwitch2Db(mAppointNodeBean: NodeBean, isSwitch: Boolean) {
        // Changes and saves the node passed in by the caller, not the node held by this view
        // model.
        mAppointNodeBean.isSwitch = isSwitch
        BoxMultiHelper.putDevice(mAppointNodeBean)
    }


    /**
     * 同步亮度到数据库
     */
    fun changeBrightness(value: Int) {
        // Splits the value into whole and tenth parts: 856 gives intValue 85 and pointValue 6.
        // Kotlin division truncates toward zero, so -5 gives intValue 0 and pointValue -5. Only
        // saved; no command is sent.
        if (isGroup()) {
            val intensityJson = getGroupBean().intensityJson
            intensityJson.intValue = value / 10
            intensityJson.pointValue = value % 10
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            val intensityJson = getNodeBean().intensityJson
            intensityJson.intValue = value / 10
            intensityJson.pointValue = value % 10
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }


    /**
     * 同步色温
     */
    fun changeCctTemp(value: Int, isDirect: Boolean) {
        // The temperature is saved before sendCCTOrder runs, and isDirect is passed through
        // unchanged.
        if (isGroup()) {
            getGroupBean().cctJson.temperature = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().cctJson.temperature = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
        sendCCTOrder(isDirect)
    }

    /**
     * 同步GM值
     */
    fun changeCctGm(value: Int, isDirect: Boolean) {
        // Same save-then-send order as changeCctTemp, but for the GM value.
        if (isGroup()) {
            getGroupBean().cctJson.gm = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().cctJson.gm = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
        sendCCTOrder(isDirect)
    }

    /**
     * 同步以太环模式到数据库
     */
    fun changeCctCircleMode(value: Int) {
        // Unlike the temperature and GM setters, this one always sends with isDirect set to true.
        if (isGroup()) {
            getGroupBean().cctJson.circleMode = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().cctJson.circleMode = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
        sendCCTOrder(true)
    }

    /**
     * 获取chip的json数据
     */
    fun getColorChipJson(): ColorChipJson {
        return if (isGroup()) {
            getGroupBean().colorChipJson
        } else {
            getNodeBean().colorChipJson
        }
    }


    /**
     * 同步chip品牌到数据库
     */
    fun changeColorChipBrand(brand: Int) {
        if (isGroup()) {
            // Brand 0 is stored as "R-GEL"; any other value, not just 1, is stored as "L-GEL".
            getGroupBean().colorChipJson.brand = if (brand == 0) "R-GEL" else "L-GEL"
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().colorChipJson.brand = if (brand == 0) "R-GEL" else "L-GEL"
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 同步chip 编号或者标准色温值到数据库
     */
    fun changeColorChipId(id: Int, index: Int) {
        // The chip number and its list index are stored together and saved in a single put.
        if (isGroup()) {
            getGroupBean().colorChipJson.index = index
            getGroupBean().colorChipJson.number = id
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().colorChipJson.index = index
            getNodeBean().colorChipJson.number = id
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 同步chip 子类到数据库
     */
    fun changeColorChipSubClass(subclass: Int) {
        if (isGroup()) {
            // The subclass field is picked from the brand already stored on the bean, via
            // getBrandCommand(). When the brand and subclass both change, changeColorChipBrand
            // must run first, or the subclass lands in the other brand's field.
            if (getGroupBean().colorChipJson.getBrandCommand() == 0) {
                getGroupBean().colorChipJson.rGelSubclass = subclass
            } else {
                getGroupBean().colorChipJson.lGelSubclass = subclass
            }
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            if (getNodeBean().colorChipJson.getBrandCommand() == 0) {
                getNodeBean().colorChipJson.rGelSubclass = subclass
            } else {
                getNodeBean().colorChipJson.lGelSubclass = subclass
            }
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }


    /**
     * 同步色温模式
     */
    fun changeColorChipTempMode(mode: Int) {
        if (isGroup()) {
            getGroupBean().colorChipJson.tempMode = mode
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().colorChipJson.tempMode = mode
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 同步色相
     */
    fun changeColorChipHueShift(value: Int) {
        if (isGroup()) {
            getGroupBean().colorChipJson.hueOffset = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().colorChipJson.hueOffset = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 同步饱和度
     */
    fun changeColorChipSatShift(value: Int) {
        if (isGroup()) {
            getGroupBean().colorChipJson.satOffset = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().colorChipJson.satOffset = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 设备 是否支持第三代ChipV3
     */
    fun isChipV3AndAfter(): Boolean {
        // Chip versions 2 and 3 count as V3 and later, and 0 and 1 as before V3. Any other version
        // makes both this check and isChipV3Before return false.
        return getLightDeviceBean().colorChipVersion == 2 ||
                getLightDeviceBean().colorChipVersion == 3
    }

    /**
     * 设备 是否为ChipV3之前的版本
     */
    fun isChipV3Before(): Boolean {
        return getLightDeviceBean().colorChipVersion == 0 ||
                getLightDeviceBean().colorChipVersion == 1
    }

    /**
     * 同步chip的全部参数
     */
    fun changeColorChipJsonAll(
        brand: Int,
        sortValue: Int,
        subclass: Int? = null,
        newColorChipId: Int,
        index: Int
    ) {
        // Updates every chip field on one JSON object and saves once at the end. The bean is not
        // persisted halfway through.
        val colorChipJson: ColorChipJson
        if (isGroup()) {
            colorChipJson = getGroupBean().colorChipJson
        } else {
            colorChipJson = getNodeBean().colorChipJson
        }
        colorChipJson.apply {
            this.brand = if (brand == 0) "R-GEL" else "L-GEL"
            referenceType = sortValue
            // The subclass is written only when the device reports chip version 2 or 3 and a
            // subclass was passed. The target field follows the brand argument, not the stored
            // brand that changeColorChipSubClass reads.
            if (isChipV3AndAfter() && subclass != null) {
                if (brand == 0) {
                    rGelSubclass = subclass
                } else {
                    lGelSubclass = subclass
                }
            }
        }
        colorChipJson.apply {
            this.index = index
            number = newColorChipId
        }
        if (isGroup()) {
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * Hue and saturation are stored together so that sendHsiOrder sees both new values.
     */
    fun changeHSI(hue: Int, sat: Int, isDirect: Boolean) {
        if (isGroup()) {
            getGroupBean().hsiJson.hue = hue
            getGroupBean().hsiJson.sat = sat
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().hsiJson.hue = hue
            getNodeBean().hsiJson.sat = sat
            BoxMultiHelper.putDevice(getNodeBean())
        }
        sendHsiOrder(isDirect)
    }

    /**
     * Eight preset tabs, each a colour resource paired with a hue value and a fixed saturation of
     * 100; for example, the second tab is hue 120.
     */
    fun getTabsColorTriple(): Array<Triple<Int, Int, Int>> {
        val sat = 100
        return arrayOf(
            Triple(R.color.light_hsi_1, 0, sat),
            Triple(R.color.light_hsi_2, 120, sat),
            Triple(R.color.light_hsi_3, 240, sat),
            Triple(R.color.light_hsi_4, 30, sat),
            Triple(R.color.light_hsi_5, 60, sat),
            Triple(R.color.light_hsi_6, 300, sat),
            Triple(R.color.light_hsi_7, 180, sat),
            Triple(R.color.light_hsi_8, 270, sat)
        )
    }

    //特效
    /**
     * 特效效果切换
     */
    fun changeOldFxSymbol(symbol: Int) {
        // Only saves the selected effect; unlike changeOldFxSpeed, no effect command is sent.
        if (isGroup()) {
            getGroupBean().oldLightJson.symbol = symbol
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().oldLightJson.symbol = symbol
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 特效 速度
     */
    fun changeOldFxSpeed(speed: Int, isPlay: Boolean = true) {
        // Saves the speed, then calls onOldLightFxOrder with true and isPlay; isPlay defaults to
        // true when omitted.
        if (isGroup()) {
            getGroupBean().oldLightJson.speed = speed
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().oldLightJson.speed = speed
            BoxMultiHelper.putDevice(getNodeBean())
        }
        onOldLightFxOrder(true, isPlay)
    }

    fun getRgbModel(): RgbModel {
       return if(isGroup()){
            getGroupBean().rgbJson
       }else{
            getNodeBean().rgbJson
       }
    }

    /**
     * 单灯切换到RGB模式，初始化RGB上次的颜色
     */
    fun initColorRGBBlock(rgbModel: RgbModel) {
        // Copies all eight colour channels from rgbModel into the current bean's rgbJson and saves
        // once. The RGB type is left as it is.
        if (isGroup()) {
            getGroupBean().rgbJson.red = rgbModel.red
            getGroupBean().rgbJson.green = rgbModel.green
            getGroupBean().rgbJson.blue = rgbModel.blue
            getGroupBean().rgbJson.white = rgbModel.white
            getGroupBean().rgbJson.warmwhite = rgbModel.warmwhite
            getGroupBean().rgbJson.cyan = rgbModel.cyan
            getGroupBean().rgbJson.greengrass = rgbModel.greengrass
            getGroupBean().rgbJson.orange = rgbModel.orange

            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.red = rgbModel.red
            getNodeBean().rgbJson.green = rgbModel.green
            getNodeBean().rgbJson.blue = rgbModel.blue
            getNodeBean().rgbJson.white = rgbModel.white
            getNodeBean().rgbJson.warmwhite = rgbModel.warmwhite
            getNodeBean().rgbJson.cyan = rgbModel.cyan
            getNodeBean().rgbJson.greengrass = rgbModel.greengrass
            getNodeBean().rgbJson.orange = rgbModel.orange

            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 当前选中的rgb类型
     */
    fun changeRgbType(type: Int) {
        // Only stores the selected RGB type; no command is sent.
        if (isGroup()) {
            getGroupBean().rgbJson.type = type
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.type = type
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * Each single-channel setter from here on only stores and saves its channel; none of them
     * sends a command.
     */
    fun changeRgbColorRed(value: Int) {
        if (isGroup()) {
            getGroupBean().rgbJson.red = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.red = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    fun changeRgbColorGreen(value: Int) {
        if (isGroup()) {
            getGroupBean().rgbJson.green = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.green = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    fun changeRgbColorBlue(value: Int) {
        if (isGroup()) {
            getGroupBean().rgbJson.blue = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.blue = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    fun changeRgbColorWhite(value: Int) {
        if (isGroup()) {
            getGroupBean().rgbJson.white = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.white = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    fun changeRgbColorWarmWhite(value: Int) {
        if (isGroup()) {
            getGroupBean().rgbJson.warmwhite = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.warmwhite = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    fun changeRgbColorOrange(value: Int) {
        if (isGroup()) {
            getGroupBean().rgbJson.orange = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.orange = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    fun changeRgbColorCyan(value: Int) {
        if (isGroup()) {
            getGroupBean().rgbJson.cyan = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.cyan = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    fun changeRgbColorGreengrass(value: Int) {
        if (isGroup()) {
            getGroupBean().rgbJson.greengrass = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().rgbJson.greengrass = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * Both coordinates are set before a single save, then logged.
     */
    fun changeXYValue(x: Int, y: Int) {
        if (isGroup()) {
            getGroupBean().xyJson.x = x
            getGroupBean().xyJson.y = y
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().xyJson.x = x
            getNodeBean().xyJson.y = y

            BoxMultiHelper.putDevice(getNodeBean())
        }
        logD("xychange", "x:" + x + " y:" + y)
    }

    /**
     * 同步xy坐标轴类型
     */
    fun changeXYAxisType(type: Int) {
        if (isGroup()) {
            getGroupBean().xyJson.xyAxisType = type
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().xyJson.xyAxisType = type
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }





    /**
     * 非演示模式且开关打开时，发送CCT指令
     */
    fun changeSmartLightCct(lightValue: Int, temp: Int, gm: Int, isEnable: Boolean) {
        // In demo mode the method returns before anything else runs, including the log line.
        if (MineApp.isDemo) {
            return
        }
        // When the global switch is off, nothing is sent and nothing is logged.
        if (!MineApp.isSwitch) {
            return
        }
        // A command goes out only when ToolUtil's isEnableChangeData accepts isEnable. The log at
        // the end runs whether or not a command was sent.
        if (ToolUtil.getInstance().isEnableChangeData(isEnable)) {
            if (isCentile) {
                // GM is sent shifted up by 50, so gm -10 goes out as 40. The trailing two zeros
                // are passed as fixed arguments.
                LorretoCommandApi.getInstance()
                    .changeLightCCT(meshAddress, lightValue, 0, temp, gm + 50, 0, 0)

            } else {
                // Splits lightValue into whole and tenth: 853 is sent as 85 and 3.
                LorretoCommandApi.getInstance().changeLightCCT(
                    meshAddress,
                    lightValue / 10,
                    lightValue % 10,
                    temp,
                    gm + 50, 0, 0
                )
            }
        }
        logD("ColorPickerPresenter", "lightValue:$lightValue temp:$temp gm:$gm")
    }


    /**
     * 同步色温
     */
    fun changeCctSelfieTemp(value: Int, isDirect: Boolean) {
        if (isGroup()) {
            // The !! throws NullPointerException when the bean has no selfie CCT data. The
            // temperature is saved before sendCctSelfieOrder runs.
            val cctSelfieJson = getGroupBean().cctSelfieJson!!
            cctSelfieJson.temperature = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            val cctSelfieJson = getNodeBean().cctSelfieJson!!
            cctSelfieJson.temperature = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
        sendCctSelfieOrder(isDirect)
    }

    /**
     * 获取cct-slice 的json数据
     */
    fun getCctSliceJson(): CctSliceJson {
        return if (isGroup()) {
            getGroupBean().cctSliceJson
        } else {
            getNodeBean().cctSliceJson
        }
    }

    /**
     * 同步 cct-slice 的色温
     */
    fun changeCctSliceTemp(value: Int) {
        if (isGroup()) {
            getGroupBean().cctSliceJson.temp = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().cctSliceJson.temp = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 同步 cct-slice 的索引
     */
    fun changeCctSliceIndex(value: Int) {
        // The index is set in memory here, and the save happens inside changeCctSliceTemp, which
        // puts the same bean. For example, value 2 with tempType 0 stores temp 55 from ctbValue,
        // and any other tempType stores 36 from ctoValue. An out-of-range index throws after the
        // index is set but before anything is saved.
        val tempType: Int
        if (isGroup()) {
            getGroupBean().cctSliceJson.index = value
            tempType = getGroupBean().cctSliceJson.tempType
        } else {
            getNodeBean().cctSliceJson.index = value
            tempType = getNodeBean().cctSliceJson.tempType
        }
        if (tempType == 0) {
            changeCctSliceTemp(ctbValue.get(value))
        } else {
            changeCctSliceTemp(ctoValue.get(value))
        }
    }


    /**
     * 同步 cct-slice 的模式
     */
    fun changeCctSliceTempType(value: Int) {
        // Only the type is saved; the stored temperature is not recomputed from the current index.
        if (isGroup()) {
            getGroupBean().cctSliceJson.tempType = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().cctSliceJson.tempType = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 获取色温库的json数据
     */
    val tempModel: TempModel get() {
       // Reads the CCT-library data from the group or node, following isGroup() on every access.
       return if (isGroup()) {
            getGroupBean().tempJson
        } else {
            getNodeBean().tempJson
        }
    }

    /**
     * 同步 CCt-library 色温
     */
    fun changeCctLibTemp(value: Int, isDirect: Boolean) {
        // Saves the temperature, then sends the library command with the caller's isDirect.
        if (isGroup()) {
            getGroupBean().tempJson.temperature = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().tempJson.temperature = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
        sendCCtLibraryOrder(isDirect)
    }

    /**
     * 同步 CCt-library GM值
     */
    fun changeCctLibGm(value: Int) {
        // After saving the GM, the library command is always sent with isDirect false.
        if (isGroup()) {
            getGroupBean().tempJson.gm = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().tempJson.gm = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
        sendCCtLibraryOrder(false)
    }


    /**
     * 同步 CCt-library 模式
     */
    fun changeCctLibTempMode(value: Int) {
        // Only the mode is saved; no library command is sent.
        if (isGroup()) {
            getGroupBean().tempJson.temperatureMode = value
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            getNodeBean().tempJson.temperatureMode = value
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }


    /**
     * 获取电推杆的json数据
     */
    fun getElectronicControlJson(): ElectronicControlJson {
        // The !! throws NullPointerException when the bean has no electronic-control data.
        return if (isGroup()) {
            getGroupBean().electronicControlJson!!
        } else {
            getNodeBean().electronicControlJson!!
        }
    }

    fun changeElectronicControlJson(fixtureType: Int, angle: Int, anglePoint: Int) {
        if (isGroup()) {
            val electronicControlJson = getGroupBean().electronicControlJson!!
            // fixtureType 0 writes the axial angle; any other value writes the zoom angle. The
            // whole degree and its point part are stored in separate fields.
            if (fixtureType == 0) {
                electronicControlJson.axialOfAngle.degree = angle
                electronicControlJson.axialOfAngle.point = anglePoint
            } else {
                electronicControlJson.zoomOfAngle.degree = angle
                electronicControlJson.zoomOfAngle.point = anglePoint
            }
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            val electronicControlJson = getNodeBean().electronicControlJson!!
            if (fixtureType == 0) {
                electronicControlJson.axialOfAngle.degree = angle
                electronicControlJson.axialOfAngle.point = anglePoint
            } else {
                electronicControlJson.zoomOfAngle.degree = angle
                electronicControlJson.zoomOfAngle.point = anglePoint
            }
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }

    /**
     * 同步 electronicControlJson 的灯具类型
     */
    fun changeElectronicControlFixtureType(fixtureType: Int) {
        // Only the fixture type changes; the stored axial and zoom angles are kept. The !! throws
        // when the electronic-control data is absent.
        if (isGroup()) {
            val electronicControlJson = getGroupBean().electronicControlJson!!
            electronicControlJson.fixtureType = fixtureType
            MineBox.groupBeanBox().put(getGroupBean())
        } else {
            val electronicControlJson = getNodeBean().electronicControlJson!!
            electronicControlJson.fixtureType = fixtureType
            BoxMultiHelper.putDevice(getNodeBean())
        }
    }


}
