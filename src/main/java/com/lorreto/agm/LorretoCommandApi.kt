/*
 * Builds command frames for lights, fans, lighting effects and motion axes, and hands them to
 * FDSMeshApi.instance.sendData for one mesh node address. Each public method packs its arguments
 * into a payload. One of two framers then wraps it: sendAgreementDataV2 makes a fixed eight-byte
 * frame with filler, an end byte and a check byte, and sendAgreementDataV3 makes a variable frame
 * with a length byte and a trailing check byte. Replies return through the single SendDataCallback
 * registered with FDSMeshApi when the instance is built. Query methods store their listeners in it
 * before sending, either in address-free slots (firmware, MCU, battery, PA) or per address (V1 and
 * V2 Lorreto callbacks), so each listener is in place before its reply can arrive.
 */
package com.lorreto.agm

import com.base.mesh.api.log.LOGUtils
import com.base.mesh.api.utils.ByteUtils
import com.lorreto.agm.bean.ColorBlockBean
import com.lorreto.agm.bean.RainbowColorBlockBean
import com.lorreto.agm.callback.BatteryPowerCallBack
import com.lorreto.agm.callback.FirmwareCallBack
import com.lorreto.agm.callback.LorretoV1Callback
import com.lorreto.agm.callback.LorretoV2Callback
import com.lorreto.agm.callback.MCUCallBack
import com.lorreto.agm.callback.OpenPaCallback
import com.lorreto.sdk.api.FDSMeshApi

/**
 * The private constructor means only the lazily built instance below exists, so exactly one
 * SendDataCallback is created and registered.
 */
class LorretoCommandApi private constructor() {

    /**
     * getInstance and the instance property return the same lazy object, so Java and Kotlin
     * callers share it.
     */
    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * LazyThreadSafetyMode.NONE takes no lock. The first access must therefore not race across
         * threads, or two instances could be built and each would register its own callback.
         */
        @get:JvmName("instance") val instance: LorretoCommandApi by lazy(
            LazyThreadSafetyMode.NONE
        ) { LorretoCommandApi() }
    }

    /**
     * Used only as the prefix of the size-error log in sendAgreementDataV2.
     */
    private var tag = "FDSCommandImp"

    /**
     * Shared reply router. Query methods change its listener slots before calling send, so a fast
     * reply already finds its handler. All methods of this class read and write the same object.
     */
    private var sendDataCallback: SendDataCallback = SendDataCallback()

    init {
        // Runs once, when instance is first built. Replies are routed to sendDataCallback only
        // from this point on.
        FDSMeshApi.instance.setResponseDataCallBack(sendDataCallback)
    }

    /**
     * Stores the listener in the firmware slot, which takes no address, then sends a V2 frame that
     * expects a reply. Before the check byte the frame is 253,2,-1,-1,-1,-1,255, which as signed
     * bytes is -3,2,-1,-1,-1,-1,-1.
     */
    fun getFirmwareVersion(address: Int, fdsFirmwareCallBack: FirmwareCallBack) {
        sendDataCallback.setFirmwareCallBack(fdsFirmwareCallBack)
        sendAgreementDataV2(
            253, 255,
            byteArrayOf(2), address, true
        )
    }

    /**
     * Builds the same frame as getFirmwareVersion except that the single data byte is 3. The
     * listener slot here also takes no address.
     */
    fun getMcuVersion(address: Int, fdsMCUCallBack: MCUCallBack) {
        sendDataCallback.setMCUCallBack(fdsMCUCallBack)
        sendAgreementDataV2(
            253, 255,
            byteArrayOf(3), address, true
        )
    }

    /**
     * Model 253 as in the version queries, but the end byte is 166 instead of 255 and the data
     * byte is 1.
     */
    fun getBatteryPower(address: Int, fdsBatteryPowerCallBack: BatteryPowerCallBack) {
        sendDataCallback.setBatteryPowerCallBack(fdsBatteryPowerCallBack)
        sendAgreementDataV2(
            253, 166,
            byteArrayOf(1), address, true
        )
    }

    /**
     * Builds the same frame as getFirmwareVersion with data byte 4. The listener goes into the PA
     * slot of sendDataCallback.
     */
    fun openPaUpgrade(address: Int, fdsOpenPaCallback: OpenPaCallback) {
        sendDataCallback.setOpenPaCallback(fdsOpenPaCallback)
        sendAgreementDataV2(
            253, 255,
            byteArrayOf(4), address, true
        )
    }

    /**
     * true sends 0 and false sends 1 in data byte 1. The four -1 bytes fill indices 2..5, so the
     * 255 end byte stays at index 6. No reply is requested.
     */
    fun changeLightSwitch(address: Int, isSwitch: Boolean) {
        sendAgreementDataV2(
            254,
            255,
            byteArrayOf((if (isSwitch) 0 else 1).toByte(), -1, -1, -1, -1),
            address,
            false
        )
    }

    /**
     * 风扇模式调节
     * 按 mode 与 speed 映射为风扇控制码，未识别的组合发送 0
     */
    @Deprecated("旧版，已弃用")
    fun changeElectricFan(address: Int, mode: Int, speed: Int) {
        // The derived code goes into the same five-byte V2 layout that changeElectricFanV2 uses
        // with model 245.
        val code = electricFanCode(mode, speed)
        sendAgreementDataV2(
            245, 255,
            byteArrayOf(
                code.toByte(),
                -1,
                -1,
                -1,
                -1
            ),
            address, false
        )
    }

    /**
     * mode 1 gives 1 whatever the speed. For mode 2, speeds 0, 1 and 2 give 2, 4 and 3, so speeds
     * 1 and 2 map out of numeric order. Example: mode 2 with speed 2 gives 3, and mode 3 with any
     * speed gives 0.
     */
    fun electricFanCode(mode: Int, speed: Int) = when {
        mode == 1 -> 1
        mode == 2 && speed == 0 -> 2
        mode == 2 && speed == 1 -> 4
        mode == 2 && speed == 2 -> 3
        else -> 0
    }

    /**
     * 风扇调节
     * @param code 风扇控制码
     */
    fun changeElectricFanV2(address: Int, code: Int) {
        // code passes through toByte, so only its low 8 bits reach the frame. Example: 257 is sent
        // as 1 and 255 as -1.
        sendAgreementDataV2(
            245, 255,
            byteArrayOf(
                code.toByte(),
                -1,
                -1,
                -1,
                -1
            ),
            address, false
        )
    }

    /**
     * 调节亮度单点偏移量
     */
    @Deprecated("根据说明是说这个是无效果的，也只是偏移量的调节，无法支持独立调节亮度")
    fun changeBrightnessOffset(address: Int, brightness: Int, brightnessPoint: Int) {
        // Model 252 with a leading 0, then brightness and brightnessPoint, each cut to 8 bits. The
        // end byte is 255 and no reply is requested.
        sendAgreementDataV2(
            252, 255,
            byteArrayOf(
                0,
                brightness.toByte(),
                brightnessPoint.toByte(),
                -1,
                -1
            ),
            address, false
        )
    }

    /**
     * RGBW调节
     */
    fun changeLightRGBW(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        red: Int, green: Int, blue: Int, white: Int
    ) {
        // Unlike the switch and fan frames, brightness_point fills the V2 end-byte slot at index 6
        // instead of 255. The five data bytes fill indices 1..5. Models 240, 241, 243 and 244
        // below use the same placement.
        sendAgreementDataV2(
            242, brightness_point,
            byteArrayOf(
                brightness.toByte(), red.toByte(), green.toByte(), blue.toByte(), white.toByte()
            ),
            address, false
        )
    }

    /**
     * RGBWEx调节
     * brightness: 总明亮
     * brightness_point: 亮度点
     * type: 模式
     * red green blue: 红绿蓝
     * color1 color2 color3: 颜色
     */
    fun changeLightRGBWEx(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        type: Int,
        red: Int, green: Int, blue: Int,
        color1: Int, color2: Int, color3: Int
    ) {
        // Nine data bytes, so the V3 length byte is 12 and the frame is 12 bytes long including
        // the check byte. Each value keeps only its low 8 bits.
        sendAgreementDataV3(
            249, byteArrayOf(
                brightness.toByte(), brightness_point.toByte(), type.toByte(),
                red.toByte(), green.toByte(), blue.toByte(),
                color1.toByte(), color2.toByte(), color3.toByte(),
            ), address, false
        )
    }

    /**
     * RGBWEx2调节
     * brightness: 总明亮
     * brightness_point: 亮度点
     * type: 模式
     * red green blue: 红绿蓝 按高低位发送
     * color1 color2 color3: 颜色 按高低位发送
     */
    fun changeLightRGBWEx2(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        type: Int,
        red: Int, green: Int, blue: Int,
        color1: Int, color2: Int, color3: Int
    ) {
        // Each of the six colour values takes two bytes, getHeightByte first and then getLowByte.
        // That gives 15 data bytes and a length byte of 18. It shares model 249 with
        // changeLightRGBWEx, and the two frames differ in length and layout.
        sendAgreementDataV3(
            249, byteArrayOf(
                brightness.toByte(), brightness_point.toByte(), type.toByte(),
                ByteUtils.getHeightByte(red), ByteUtils.getLowByte(red),
                ByteUtils.getHeightByte(green), ByteUtils.getLowByte(green),
                ByteUtils.getHeightByte(blue), ByteUtils.getLowByte(blue),
                ByteUtils.getHeightByte(color1), ByteUtils.getLowByte(color1),
                ByteUtils.getHeightByte(color2), ByteUtils.getLowByte(color2),
                ByteUtils.getHeightByte(color3), ByteUtils.getLowByte(color3),
            ), address, false
        )
    }

    /**
     * 色彩调节
     */
    fun changeLightCCT(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        temperature: Int,
        gm: Int,
        circle: Int,
        gm2: Int
    ) {
        // Any circle outside 0..3 becomes -1, the same value used as filler in other slots.
        // Example: circle 5 is sent as -1 and circle 2 as 2.
        sendAgreementDataV2(
            240, brightness_point,
            byteArrayOf(
                brightness.toByte(),
                temperature.toByte(),
                gm.toByte(),
                if (circle in 0..3) circle.toByte() else (-1).toByte(),
                gm2.toByte()
            ),
            address, false
        )
    }

    /**
     * HSI调节
     */
    fun changeLightHSI(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        hue: Int,
        sat: Int,
        mode: Int,
    ) {
        // hue is split with getLowByte first and then getHeightByte. This is the reverse of the
        // order used by the V3 two-byte fields in this class.
        sendAgreementDataV2(
            241, brightness_point,
            byteArrayOf(
                brightness.toByte(),
                ByteUtils.getLowByte(hue),
                ByteUtils.getHeightByte(hue),
                sat.toByte(),
                mode.toByte()
            ),
            address, false
        )
    }

    /**
     * 套色调节
     */
    fun changeLightCard(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        brand: Int,
        number: Int,
        hue: Int,
        sat: Int
    ) {
        // sat is written before hue, the reverse of the parameter order. brand and number are
        // single bytes here.
        sendAgreementDataV2(
            244, brightness_point,
            byteArrayOf(
                brightness.toByte(),
                brand.toByte(),
                number.toByte(),
                sat.toByte(),
                hue.toByte()
            ),
            address, false
        )
    }

    /**
     * 套色调节Ex
     * number: 色号 按高低位发送
     */
    fun changeLightCardEx(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        brand: Int,
        number: Int,
        temperature: Int,
        hue: Int,
        sat: Int
    ) {
        // number is split getHeightByte then getLowByte into data indices 4 and 5. Eight data
        // bytes give a length byte of 11.
        sendAgreementDataV3(
            248, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                brand.toByte(),
                temperature.toByte(),
                ByteUtils.getHeightByte(number),
                ByteUtils.getLowByte(number),
                sat.toByte(),
                hue.toByte(),
            ), address, false
        )
    }

    /**
     * 套色调节Ex
     * number: 色号 按高低位发送
     * brandType: 品牌类型
     * cardNumber: 色号
     */
    fun changeLightCardEx2(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        brand: Int,
        number: Int,
        temperature: Int,
        hue: Int,
        sat: Int,
        brandType: Int,
        cardNumber: Int,
    ) {
        // The first eight bytes match changeLightCardEx. brandType and cardNumber are appended as
        // single bytes, giving a length byte of 13, while number still takes two bytes.
        sendAgreementDataV3(
            248, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                brand.toByte(),
                temperature.toByte(),
                ByteUtils.getHeightByte(number),
                ByteUtils.getLowByte(number),
                sat.toByte(),
                hue.toByte(),
                brandType.toByte(),
                cardNumber.toByte(),
            ), address, false
        )
    }

    /**
     * XY调整
     * brightness: 总明亮
     * brightness_point: 亮度点
     * x: 按高低位发送
     * y: 按高低位发送
     */
    fun changeLightXY(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        x: Int,
        y: Int,
    ) {
        // x and y each take two bytes, getHeightByte first. Six data bytes give a length byte of
        // 9.
        sendAgreementDataV3(
            250, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                ByteUtils.getHeightByte(x),
                ByteUtils.getLowByte(x),
                ByteUtils.getHeightByte(y),
                ByteUtils.getLowByte(y),
            ), address, false
        )
    }

    /**
     * XY调整
     * brightness: 总明亮
     * brightness_point: 亮度点
     * x: 按高低位发送
     * y: 按高低位发送
     * colorGamut: 色域
     */
    fun changeLightXYEx(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        x: Int,
        y: Int,
        colorGamut: Int,
    ) {
        // Same layout as changeLightXY with colorGamut appended as one byte, so the length byte is
        // 10.
        sendAgreementDataV3(
            250, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                ByteUtils.getHeightByte(x),
                ByteUtils.getLowByte(x),
                ByteUtils.getHeightByte(y),
                ByteUtils.getLowByte(y),
                colorGamut.toByte(),
            ), address, false
        )
    }

    /**
     * 特效调节
     */
    fun changeLightFX(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        symbol: Int,
        speed: Int
    ) {
        // V2 model 243, with brightness_point as the end byte. The last two data slots are -1
        // filler.
        sendAgreementDataV2(
            243, brightness_point, byteArrayOf(
                brightness.toByte(),
                symbol.toByte(),
                speed.toByte(),
                -1,
                -1
            ), address, false
        )
    }

    /* 闪电 */
    fun changeLightFXFlash(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        trigger: Int,
        mode: Int,
        option: Int,
        optionValue: Int,
        gm: Int
    ) {
        // option 1 sends optionValue as two bytes (getHeightByte, then getLowByte). Any other
        // option sends its low 8 bits followed by -1, so the frame length does not change.
        // Example: option 0 with optionValue 300 sends 44 then -1.
        val optionByte2: Byte
        val optionByte3: Byte
        if (option == 1) {
            optionByte2 = ByteUtils.getHeightByte(optionValue)
            optionByte3 = ByteUtils.getLowByte(optionValue)
        } else {
            optionByte2 = optionValue.toByte()
            optionByte3 = -1
        }
        // Data byte 2 holds 0 here. Each changeLightFX* method that uses model 247 writes its own
        // constant in that slot, from 0 through 20. Ten data bytes give a length byte of 13.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                0,
                speed.toByte(),
                trigger.toByte(),
                mode.toByte(),
                option.toByte(),
                optionByte2,
                optionByte3,
                gm.toByte()
            ), address, false
        )
    }

    /* 经典闪电 */
    fun changeLightFXLightning(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        frequency: Int,
        trigger: Int,
        twinkling: Int,
        temperature: Int
    ) {
        // Constant 1 in data byte 2. There is no option field; each value is one byte, so seven
        // data bytes give a length byte of 10.
        sendAgreementDataV3(
            247,
            byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                1,
                frequency.toByte(),
                trigger.toByte(),
                twinkling.toByte(),
                temperature.toByte(),
            ), address, false
        )
    }

    /* 呼吸灯 */
    fun changeLightFXCloudy(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        lightDark: Int
    ) {
        // Constant 2. Five data bytes give a length byte of 8.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                2,
                speed.toByte(),
                lightDark.toByte()
            ), address, false
        )
    }

    /* 灯泡爆炸 */
    fun changeLightFXBrokenBulb(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        option: Int,
        optionValue: Int,
        gm: Int
    ) {
        // Same option rule as changeLightFXFlash: two bytes when option is 1, otherwise the low
        // byte followed by -1.
        val optionByte2: Byte
        val optionByte3: Byte
        if (option == 1) {
            optionByte2 = ByteUtils.getHeightByte(optionValue)
            optionByte3 = ByteUtils.getLowByte(optionValue)
        } else {
            optionByte2 = optionValue.toByte()
            optionByte3 = -1
        }
        // Constant 3. Unlike flash, there are no trigger or mode bytes, so eight data bytes give a
        // length byte of 11.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                3,
                speed.toByte(),
                option.toByte(),
                optionByte2,
                optionByte3,
                gm.toByte()
            ), address, false
        )
    }

    /* TV */
    fun changeLightFXTV(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        option: Int
    ) {
        // Constant 4. option is a single byte here, with no optionValue expansion.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                4,
                speed.toByte(),
                option.toByte()
            ), address, false
        )
    }

    /* 蜡烛 */
    fun changeLightFXCandle(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
    ) {
        // Constant 5. Four data bytes make the shortest V3 effect frame: the length byte is 7 and
        // the whole frame is 7 bytes.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                5,
                speed.toByte()
            ), address, false
        )
    }

    /* 火焰 */
    fun changeLightFXFire(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
    ) {
        // Same layout as changeLightFXCandle, with constant 6.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                6,
                speed.toByte(),
            ), address, false
        )
    }

    /* 烟花 */
    fun changeLightFXFirework(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        ember: Int
    ) {
        // Constant 7, with ember after speed. Five data bytes give a length byte of 8.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                7,
                speed.toByte(),
                ember.toByte()
            ), address, false
        )
    }

    /* 爆炸 */
    fun changeLightFXExplode(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        ember: Int,
        trigger: Int,
        option: Int,
        optionValue: Int,
        gm: Int
    ) {
        // Same option rule as changeLightFXFlash.
        val optionByte2: Byte
        val optionByte3: Byte
        if (option == 1) {
            optionByte2 = ByteUtils.getHeightByte(optionValue)
            optionByte3 = ByteUtils.getLowByte(optionValue)
        } else {
            optionByte2 = optionValue.toByte()
            optionByte3 = -1
        }

        // Constant 8. After speed come ember, trigger, then the four option bytes and gm. Ten data
        // bytes give a length byte of 13.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                8,
                speed.toByte(),
                ember.toByte(),
                trigger.toByte(),
                option.toByte(),
                optionByte2,
                optionByte3,
                gm.toByte()
            ), address, false
        )
    }

    /* 电焊 */
    fun changeLightFXWelding(
        address: Int,
        brightness: Int,
        brightnessPoint: Int,
        speed: Int,
        option: Int,
        optionValue: Int,
        gm: Int
    ) {
        // Same option rule as changeLightFXFlash.
        val optionByte2: Byte
        val optionByte3: Byte
        if (option == 1) {
            optionByte2 = ByteUtils.getHeightByte(optionValue)
            optionByte3 = ByteUtils.getLowByte(optionValue)
        } else {
            optionByte2 = optionValue.toByte()
            optionByte3 = -1
        }

        // Constant 9, with the same byte layout as changeLightFXBrokenBulb. Eight data bytes give
        // a length byte of 11.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightnessPoint.toByte(),
                9,
                speed.toByte(),
                option.toByte(),
                optionByte2,
                optionByte3,
                gm.toByte()
            ), address, false
        )
    }

    /* 警车 */
    fun changeLightFXPoliceCar(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        mode: Int,
        color: Int
    ) {
        // Constant 10. mode and color are single bytes.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                10,
                mode.toByte(),
                color.toByte()
            ), address, false
        )
    }

    /* SOS */
    fun changeLightFXSOS(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        option: Int,
        optionValue: Int,
        gm: Int
    ) {
        // Same option rule as changeLightFXFlash.
        val optionByte2: Byte
        val optionByte3: Byte
        if (option == 1) {
            optionByte2 = ByteUtils.getHeightByte(optionValue)
            optionByte3 = ByteUtils.getLowByte(optionValue)
        } else {
            optionByte2 = optionValue.toByte()
            optionByte3 = -1
        }
        // Constant 11. There is no speed byte, so option follows the constant directly. Seven data
        // bytes give a length byte of 10.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                11,
                option.toByte(),
                optionByte2,
                optionByte3,
                gm.toByte()
            ), address, false
        )
    }

    /* RGB-循环 */
    fun changeLightFXRGBCycle(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        sat: Int
    ) {
        // Constant 12. speed and sat are single bytes.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                12,
                speed.toByte(),
                sat.toByte()
            ), address, false
        )
    }

    /* RGB-镭射 */
    fun changeLightFXLaser(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        sat: Int,
    ) {
        // Same layout as changeLightFXRGBCycle, with constant 13.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                13,
                speed.toByte(),
                sat.toByte()
            ), address, false
        )
    }

    /* RGB渐入 */
    fun changeLightFXRGBFadeIn(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        direction: Int,
        colorLength: Int,
        backgroundModel: ColorBlockBean,
        colorBlockList: MutableList<ColorBlockBean>
    ) {
        // count goes through toByte below, so only its low 8 bits are sent. Example: 256 blocks
        // would report 0.
        val count = colorBlockList.size
        val baseMode: Byte = 14
        var option: Byte
        var sat: Byte
        var optionValue1: Byte
        var optionValue2: Byte
        // A background option of 2 sends all four background bytes as -1. Any other option sends
        // option, two optionValue bytes and sat, using the same option-1 two-byte rule as the
        // single effects.
        if (backgroundModel.option != 2) {
            option = backgroundModel.option.toByte()
            sat = backgroundModel.sat.toByte()
            if (backgroundModel.option == 1) {
                optionValue1 = ByteUtils.getHeightByte(backgroundModel.optionValue)
                optionValue2 = ByteUtils.getLowByte(backgroundModel.optionValue)
            } else {
                optionValue1 = backgroundModel.optionValue.toByte()
                optionValue2 = -1
            }
        } else {
            option = -1
            sat = -1
            optionValue1 = -1
            optionValue2 = -1
        }
        // Header layout: indices 0..5 hold the arguments, 6..11 are -1 filler, 12 is the block
        // count, and 13..16 hold the background as option, value1, value2, sat. That makes 17
        // bytes.
        var temp = byteArrayOf(
            brightness.toByte(),
            brightness_point.toByte(),
            baseMode,
            speed.toByte(),
            direction.toByte(),
            colorLength.toByte(),
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            count.toByte(),
            option,
            optionValue1,
            optionValue2,
            sat
        )
        // An empty list sends only the 17-byte header, with length byte 20. Otherwise the array
        // grows by 4 bytes per block. Example: 3 blocks give 29 data bytes and a length byte of
        // 32.
        if (colorBlockList.isNotEmpty()) {
            val result = ByteArray(temp.size + colorBlockList.size * 4)
            System.arraycopy(temp, 0, result, 0, temp.size)
            temp = result
            // Starts at 17, the header size, so the blocks follow the background fields back to
            // back.
            var index = 17
            for (item in colorBlockList) {
                val code: ByteArray
                // Each block uses the same rule as the background: option 2 gives four -1 bytes.
                if (item.option != 2) {
                    val option = item.option
                    val sat = item.sat
                    var optionValue1: Byte
                    val optionValue2: Byte
                    if (item.option == 1) {
                        optionValue1 = ByteUtils.getHeightByte(item.optionValue)
                        optionValue2 = ByteUtils.getLowByte(item.optionValue)
                    } else {
                        optionValue1 = item.optionValue.toByte()
                        optionValue2 = -1
                    }
                    // Block byte order is option, value1, value2, sat, matching the background
                    // fields at 13..16.
                    code = byteArrayOf(option.toByte(), optionValue1, optionValue2, sat.toByte())
                } else {
                    code = byteArrayOf(
                        -1,
                        -1,
                        -1,
                        -1
                    )
                }
                // Copies exactly four bytes per block. The index advance keeps the blocks
                // contiguous and in list order.
                System.arraycopy(code, 0, temp, index, 4)
                index += 4
            }
        }
        // Sends the header alone when the list is empty, otherwise the grown array.
        sendAgreementDataV3(247, temp, address, false)
    }

    /* RGB流动 */
    fun changeLightFXRGBFlow(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        direction: Int,
        colorLength: Int,
        colorBlockList: MutableList<ColorBlockBean>
    ) {
        // count is cut to its low 8 bits by toByte.
        val count = colorBlockList.size
        // 13-byte header with no background block. The six -1 bytes sit at 6..11 and the count at
        // 12.
        var temp = byteArrayOf(
            brightness.toByte(),
            brightness_point.toByte(),
            15,
            speed.toByte(),
            direction.toByte(),
            colorLength.toByte(),
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            count.toByte()
        )
        // Example: 2 blocks give 13 + 8 = 21 data bytes and a length byte of 24. An empty list
        // sends only the header.
        if (colorBlockList.isNotEmpty()) {
            val result = ByteArray(temp.size + colorBlockList.size * 4)
            System.arraycopy(temp, 0, result, 0, temp.size)
            temp = result
            // 13 is the header size, so the first block starts right after the count.
            var index = 13
            for (item in colorBlockList) {
                val code: ByteArray
                // Same block encoding as changeLightFXRGBFadeIn: option 2 gives four -1 bytes, and
                // option 1 splits optionValue into two bytes.
                if (item.option != 2) {
                    val option = item.option
                    val sat = item.sat
                    var optionValue1: Byte
                    var optionValue2: Byte
                    if (item.option == 1) {
                        optionValue1 = ByteUtils.getHeightByte(item.optionValue)
                        optionValue2 = ByteUtils.getLowByte(item.optionValue)
                    } else {
                        optionValue1 = item.optionValue.toByte()
                        optionValue2 = -1
                    }
                    code = byteArrayOf(option.toByte(), optionValue1, optionValue2, sat.toByte())
                } else {
                    code = byteArrayOf(
                        -1,
                        -1,
                        -1,
                        -1
                    )
                }
                // Four bytes per block, written in list order.
                System.arraycopy(code, 0, temp, index, 4)
                index += 4
            }
        }
        sendAgreementDataV3(247, temp, address, false)
    }

    /* RGB-追逐 */
    fun changeLightFXRGBChase(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        speed: Int,
        direction: Int,
        mode: Int,
        colorLength: Int,
        colorBlockList: MutableList<ColorBlockBean>
    ) {
        // count is cut to its low 8 bits by toByte.
        val count = colorBlockList.size
        // Same 13-byte header size as changeLightFXRGBFlow, but mode takes index 6, so only
        // indices 7..11 are filler.
        var temp = byteArrayOf(
            brightness.toByte(),
            brightness_point.toByte(),
            16,
            speed.toByte(),
            direction.toByte(),
            colorLength.toByte(),
            mode.toByte(),
            -1,
            -1,
            -1,
            -1,
            -1,
            count.toByte()
        )
        // Grows the array by 4 bytes per block. Example: 4 blocks give 29 data bytes and a length
        // byte of 32.
        if (colorBlockList.isNotEmpty()) {
            val result = ByteArray(temp.size + colorBlockList.size * 4)
            System.arraycopy(temp, 0, result, 0, temp.size)
            temp = result
            // Blocks start at 13, directly after the count at index 12.
            var index = 13
            for (item in colorBlockList) {
                val code: ByteArray
                // Same option-2 filler rule as the other block lists.
                if (item.option != 2) {
                    val option = item.option
                    val sat = item.sat
                    var optionValue1: Byte
                    var optionValue2: Byte
                    if (item.option == 1) {
                        optionValue1 = ByteUtils.getHeightByte(item.optionValue)
                        optionValue2 = ByteUtils.getLowByte(item.optionValue)
                    } else {
                        optionValue1 = item.optionValue.toByte()
                        optionValue2 = -1
                    }
                    code = byteArrayOf(option.toByte(), optionValue1, optionValue2, sat.toByte())
                } else {
                    code = byteArrayOf(
                        -1,
                        -1,
                        -1,
                        -1
                    )
                }
                // Four bytes per block, written in list order.
                System.arraycopy(code, 0, temp, index, 4)
                index += 4
            }
        }
        sendAgreementDataV3(247, temp, address, false)
    }

    /* 音乐 */
    fun changeLightFXMusic(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        gear: Int
    ) {
        // Constant 17, followed by the single gear byte. The length byte is 7.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                17,
                gear.toByte()
            ), address, false
        )
    }

    /* PIXEL-火焰 */
    fun changeLightFXPixelFire(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        hue: Int,
        speed: Int
    ) {
        // Constant 18, with hue before speed, each as one byte.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                18,
                hue.toByte(),
                speed.toByte()
            ), address, false
        )
    }

    /* PIXEL-蜡烛 */
    fun changeLightFXPixelCandle(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        hue: Int,
        speed: Int
    ) {
        // Same layout as changeLightFXPixelFire, with constant 19.
        sendAgreementDataV3(
            247, byteArrayOf(
                brightness.toByte(),
                brightness_point.toByte(),
                19,
                hue.toByte(),
                speed.toByte()
            ), address, false
        )
    }

    /* 霓虹-彩虹 */
    fun changeLightFXRainbow(
        address: Int,
        brightness: Int,
        brightness_point: Int,
        pixelCount: Int,
        colorLength: Int,
        speed: Int,
        direction: Int,
        backgroundModel: RainbowColorBlockBean,
        colorBlockList: List<RainbowColorBlockBean>
    ) {
        // count is cut to its low 8 bits by toByte.
        val count = colorBlockList.size
        // 13-byte header: count is at index 5, speed and direction at 6..7, and the background
        // temperature, pile, hue, sat and brightness at 8..12.
        val temp = byteArrayOf(
            brightness.toByte(),
            brightness_point.toByte(),
            20,
            pixelCount.toByte(),
            colorLength.toByte(),
            count.toByte(),
            speed.toByte(),
            direction.toByte(),
            backgroundModel.temperature.toByte(),
            backgroundModel.pile.toByte(),
            backgroundModel.hue.toByte(),
            backgroundModel.sat.toByte(),
            backgroundModel.brightness.toByte(),

            )
        // Unlike the other list effects, result is always allocated. An empty list therefore sends
        // the 13-byte header alone, with length byte 16.
        val result = ByteArray(temp.size + colorBlockList.size * 4)
        System.arraycopy(temp, 0, result, 0, temp.size)
        var index = 0
        for (item in colorBlockList) {
            // Each block carries temperature, pile, hue and sat; only the background has a
            // brightness byte.
            val code = byteArrayOf(
                item.temperature.toByte(),
                item.pile.toByte(),
                item.hue.toByte(),
                item.sat.toByte()
            )
            // The offset is 13 plus 4 per block. Example: the third block (index 2) fills bytes
            // 21..24.
            System.arraycopy(code, 0, result, index * 4 + 13, 4)
            index++
        }
        sendAgreementDataV3(247, result, address, false)
    }

    /**
     * 俯仰轴角度控制
     */
    fun changeMotionPitchAxisAngle(
        address: Int,
        direction: Int,
        angle: Int,
        point: Int,
        speed: Int
    ) {
        // Fixed bytes 1, 1, 6 follow the PitchAndSoft type, then direction.
        var commandBytes = byteArrayOf(
            LorretoOrderType.PitchAndSoft.type.toByte(),
            0x01,
            0x01,
            0x06,
            direction.toByte()
        )
        // Every byte returned by intToHLBytes is appended for the angle, while speed contributes
        // only its first two bytes below.
        commandBytes += ByteUtil.intToHLBytes(angle)
        // 速度只取高低位前两个字节
        val speedBytes = ByteUtil.intToHLBytes(speed)
        // point is one byte, followed by the first two speed bytes.
        commandBytes += byteArrayOf(point.toByte(), speedBytes[0], speedBytes[1])
        // No isResponse is passed, so the default true requests a reply.
        sendLorretoMeshAgreementData(address, commandBytes)
    }

    /**
     * 俯仰轴校准
     */
    fun changeMotionPitchAxisDemarcate(
        address: Int,
        demarcate: Int,
        direction: Int,
        demarcateValue: Int
    ) {
        // Second byte 0x02. demarcate, direction and demarcateValue are each one byte, and a reply
        // is requested.
        sendLorretoMeshAgreementData(
            address,
            byteArrayOf(
                LorretoOrderType.PitchAndSoft.type.toByte(),
                0x02,
                0x01,
                0x03,
                demarcate.toByte(),
                direction.toByte(),
                demarcateValue.toByte()
            )
        )
    }

    /**
     * 俯仰轴平滑度
     */
    fun changeMotionPitchAxisSmoothness(address: Int, direction: Int, smoothness: Int) {
        // The write form uses 0x04 then 0x01. The matching read below uses 0x04 then 0x00.
        sendLorretoMeshAgreementData(
            address,
            byteArrayOf(
                LorretoOrderType.PitchAndSoft.type.toByte(),
                0x04,
                0x01,
                0x02,
                direction.toByte(),
                smoothness.toByte()
            )
        )
    }

    /**
     * 请求俯仰轴平滑度
     */
    fun onGainMotionPitchAxisSmoothness(address: Int, direction: Int) {
        // No listener is installed here. The reply goes to whatever V1 callback is already stored
        // for this address, for example the one from sendGetMotionStatusCallbackData, which
        // handles register 4.
        sendLorretoMeshAgreementData(
            address,
            byteArrayOf(
                LorretoOrderType.PitchAndSoft.type.toByte(),
                0x04,
                0x00,
                0x01,
                direction.toByte()
            )
        )
    }

    /**
     * 柔光灯 控制 改变参数
     */
    fun changeMotionSoftLightParam(address: Int, type: Int, value: Int) {
        // The write form uses 0x05 then 0x01, and the value bytes from intToHLBytes follow the
        // type byte.
        val command = byteArrayOf(
            LorretoOrderType.PitchAndSoft.type.toByte(),
            0x05,
            0x01,
            0x03,
            type.toByte()
        ) + ByteUtil.intToHLBytes(value)
        // Default isResponse is true, so a reply is requested.
        sendLorretoMeshAgreementData(address, command)
    }

    /**
     * 柔光灯 控制 请求参数
     */
    fun onRequestMotionSoftLightParam(
        address: Int, type: Int,
        onSingleSettingCallback: (sendAddress: Int, respRegAddress: Int) -> Unit,
        onSoftLightCallback: (
            sendAddress: Int,
            type: Int,
            value: Int
        ) -> Unit,
        isOrder: Boolean = true
    ) {
        // The read form uses 0x05 then 0x00 and carries only the type, not a value.
        val command = byteArrayOf(
            LorretoOrderType.PitchAndSoft.type.toByte(),
            0x05,
            0x00,
            0x01,
            type.toByte()
        )
        // Clears this address's V1 slot before registering, so only this request's handlers serve
        // replies for the address.
        sendDataCallback.removeLorretoV1Callback(address)
        sendDataCallback.setLorretoV1Callback(address, object : LorretoV1Callback {
            override fun onResponseSettingSuccess(sendAddress: Int, respRegAddress: Byte) {
                // The register byte is passed on as an unsigned Int.
                onSingleSettingCallback.invoke(sendAddress, ByteUtil.toUnsignedInt(respRegAddress))
            }

            override fun onResponseGainCallback(
                sendAddress: Int,
                respRegAddress: Byte,
                responseBytes: ByteArray
            ) {
                // Register 5 matches the 0x05 selector sent in the command. Any other register is
                // ignored.
                if (respRegAddress == 5.toByte()) {
                    // byte 1  类型
                    // byte 2 byte 3 参数值
                    if (responseBytes.size > 3) {
                        // 获取 type
                        val respType = responseBytes[0].toUInt()
                        // Needs at least 4 bytes; shorter replies are dropped silently. The type
                        // comes from byte 1 and the value from hlBytesToInt of bytes 2 and 3.
                        val typeByte = ByteUtil.toUnsignedInt(responseBytes[1])
                        onSoftLightCallback.invoke(
                            sendAddress,
                            typeByte,
                            ByteUtil.hlBytesToInt(
                                responseBytes[2],
                                responseBytes[3]
                            )
                        )
                    }
                }
            }
        })
        // With isOrder false, only the listener is installed and nothing is sent. Replies to a
        // command sent elsewhere then reach these callbacks.
        if (isOrder) {
            sendLorretoMeshAgreementData(address, command, true)
        }
    }

    /**
     * 柔光灯 控制 请求参数，回调只带参数类型和值
     */
    fun onGainMotionSoftLightParam(
        address: Int, type: Int,
        onSingleSettingCallback: () -> Unit,
        onSoftLightCallback: (type: Int, value: Int) -> Unit
    ) = onRequestMotionSoftLightParam(address, type,
        { _, _ -> onSingleSettingCallback() },
        { _, replyType, value -> onSoftLightCallback(replyType, value) })

    /**
     * 灯光 请求俯仰轴同步 请求
     */
    fun sendGetMotionStatusCallbackData(
        address: Int,
        onSingleSettingCallback: (sendAddress: Int, respRegAddress: Int) -> Unit,
        onMotionCallback: (
            sendAddress: Int,
            pitchAngleDeci: Int,
            rollAngle: Int,
            yawAngleDeci: Int,
            MotorState: Int,
            BatteryCapacity: Int
        ) -> Unit,
        onSmoothnessCallback: (sendAddress: Int, pitch: Int, soft: Int) -> Unit
    ) {
        // Only two bytes, the PitchAndSoft type and 0x03. Replies can come back under register 3
        // or register 4.
        val command = byteArrayOf(
            LorretoOrderType.PitchAndSoft.type.toByte(),
            0x03
        )
        // Replaces any V1 handlers stored for this address, including those from the soft-light or
        // smoothness queries.
        sendDataCallback.removeLorretoV1Callback(address)
        sendDataCallback.setLorretoV1Callback(address, object : LorretoV1Callback {
            override fun onResponseSettingSuccess(sendAddress: Int, respRegAddress: Byte) {
                onSingleSettingCallback.invoke(sendAddress, ByteUtil.toUnsignedInt(respRegAddress))
            }

            override fun onResponseGainCallback(
                sendAddress: Int,
                respRegAddress: Byte,
                responseBytes: ByteArray
            ) {
                // Register 3 needs at least 8 bytes. Pitch comes from hlBytesToInt of bytes 1-2,
                // roll from byte 3, yaw from bytes 4-5, motor state from byte 6 and battery from
                // byte 7.
                if (respRegAddress == 3.toByte()) {
                    // 获取 type
                    val respType = responseBytes[0].toUInt()
                    if (responseBytes.size > 7) {
                        onMotionCallback.invoke(
                            sendAddress,
                            ByteUtil.hlBytesToInt(
                                responseBytes[1],
                                responseBytes[2]
                            ),
                            ByteUtil.toUnsignedInt(responseBytes[3]),
                            ByteUtil.hlBytesToInt(
                                responseBytes[4],
                                responseBytes[5]
                            ),
                            ByteUtil.toUnsignedInt(responseBytes[6]),
                            ByteUtil.toUnsignedInt(responseBytes[7])
                        )
                    }
                } else if (respRegAddress == 4.toByte()) {
                    // Register 4 reports pitch smoothness from byte 1 and soft value from byte 2.
                    val respType = responseBytes[0].toUInt()
                    // Needs at least 3 bytes. Any register other than 3 or 4 is ignored.
                    if (responseBytes.size > 2) {
                        onSmoothnessCallback.invoke(
                            sendAddress,
                            ByteUtil.toUnsignedInt(responseBytes[1]),
                            ByteUtil.toUnsignedInt(responseBytes[2])
                        )
                    }
                }
            }
        })
        // A reply is requested so the listener above receives the status.
        sendLorretoMeshAgreementData(address, command, true)
    }

    /**
     * 灯光 自拍模式 控制
     * client ---> [type] 00 01 02 [brightness] [temperature]
     */
    fun changeSelfieModeParam(address: Int, brightness: Int, brightness_point: Int = 0, temperature: Int) {
        // The payload is brightness then temperature, each cut to one byte.
        val commandBytes = byteArrayOf(
            brightness.toByte(),
            temperature.toByte()
        )
        // Four-byte header starting with the Special order type.
        val opcodeBytes = byteArrayOf(
            LorretoOrderType.Special.type.toByte(),
            0x00,
            0x01,
            0x02
        )
        // Concatenates the two arrays: indices 0..3 come from opcodeBytes and 4..5 from
        // commandBytes. Example: index 4 reads commandBytes[0]. Six data bytes give a V3 length
        // byte of 9.
        val command = ByteArray(opcodeBytes.size + commandBytes.size) { index ->
            if (index < opcodeBytes.size) opcodeBytes[index] else commandBytes[index - opcodeBytes.size]
        }
        // No reply is requested.
        sendLorretoMeshAgreementData(address, command, false)
    }

    /**
     * 灯光 控光模式 参数 控制 改变
     * client ---> [type] 01 01 03 [type] [value]
     */
    fun changeControlModeParam(address: Int, type: Int, value: Int) {
        // The write form 0x01, 0x01, 0x03 is followed by type and the value bytes from
        // intToHLBytes.
        val commandBytes = byteArrayOf(
            LorretoOrderType.Light.type.toByte(),
            0x01,
            0x01,
            0x03,
            type.toByte()
        ) + ByteUtil.intToHLBytes(value)
        // No reply is requested for this write.
        sendLorretoMeshAgreementData(address, commandBytes, false)
    }

    /**
     * 灯光 控光模式 参数 控制 请求
     */
    fun onGainControlModeParam(
        address: Int, type: Int,
        onSingleSettingCallback: () -> Unit,
        onControlModeCallback: (
            sendAddress: Int,
            type: Int,
            value: Int,
        ) -> Unit,
    ) {
        // The read carries no type byte; the reply supplies the type in byte 1.
        val command = byteArrayOf(
            LorretoOrderType.Light.type.toByte(),
            0x01,
            0x00,
            0x01,
        )
        // Clears and replaces the V1 handlers for this address.
        sendDataCallback.removeLorretoV1Callback(address)
        sendDataCallback.setLorretoV1Callback(address, object : LorretoV1Callback {
            override fun onResponseSettingSuccess(sendAddress: Int, respRegAddress: Byte) {
                // Drops the address and register and only signals success.
                onSingleSettingCallback.invoke()
            }

            override fun onResponseGainCallback(
                sendAddress: Int,
                respRegAddress: Byte,
                responseBytes: ByteArray
            ) {
                // Register 1 needs at least 4 bytes. The type comes from byte 1 and the value from
                // hlBytesToInt of bytes 2-3.
                if (respRegAddress == 1.toByte()) {
                    // byte 1 type 参数值
                    if (responseBytes.size > 3) {
                        // 获取 type
                        val typeByte = ByteUtil.toUnsignedInt(responseBytes[1])
                        onControlModeCallback.invoke(
                            sendAddress,
                            typeByte,
                            ByteUtil.hlBytesToInt(
                                responseBytes[2],
                                responseBytes[3]
                            )
                        )
                    }
                }
            }
        })
        sendLorretoMeshAgreementData(address, command, true)
    }

    /**
     * 灯光 变参同步 改变
     */
    fun changeSmoothnessParam(address: Int, type: Int) {
        // One type byte, sent without requesting a reply.
        val command = byteArrayOf(
            LorretoOrderType.Light.type.toByte(),
            0x04,
            0x01,
            0x01,
            type.toByte()
        )
        sendLorretoMeshAgreementData(address, command, false)
    }

    /**
     * 灯光 变参同步 请求
     */
    fun onGainSmoothnessParam(
        address: Int,
        onSingleSettingCallback: () -> Unit,
        onSmoothnessCallback: (
            sendAddress: Int,
            smooth: Int,
            speed: Int
        ) -> Unit,
    ) {
        // Read form with 0x00 in place of the 0x01 used by changeSmoothnessParam.
        val command = byteArrayOf(
            LorretoOrderType.Light.type.toByte(),
            0x04,
            0x00,
            0x01
        )
        // Clears and replaces the V1 handlers for this address.
        sendDataCallback.removeLorretoV1Callback(address)
        sendDataCallback.setLorretoV1Callback(address, object : LorretoV1Callback {
            override fun onResponseSettingSuccess(sendAddress: Int, respRegAddress: Byte) {
                onSingleSettingCallback.invoke()
            }

            override fun onResponseGainCallback(
                sendAddress: Int,
                respRegAddress: Byte,
                responseBytes: ByteArray
            ) {
                // Register 4 needs at least 2 bytes and reports byte 1 as the smooth value.
                if (respRegAddress == 4.toByte()) {
                    // byte 1 type 参数值
                    if (responseBytes.size > 1) {
                        // 获取 type
                        val typeByte = ByteUtil.toUnsignedInt(responseBytes[1])
                        onSmoothnessCallback.invoke(
                            sendAddress,
                            typeByte,
                            -1
                        )
                    }
                }
            }
        })
        sendLorretoMeshAgreementData(address, command, true)
    }

    /**
     * 请求电子轴基本信息、联动状态信息
     */
    fun onRequestElectronicArgAndObserver(
        address: Int,
        motionType: Int,
        onSingleSettingCallback: (
            sendAddress: Int,
            respRegAddress: Int
        ) -> Unit,
        onRequestCallback: (
            sendAddress: Int,
            requestState: Int,
            angleFront: Int,
            angleAfter: Int,
        ) -> Unit,
        onLinkStateCallback: (
            sendAddress: Int,
            state: Int
        ) -> Unit,
        // 是否下发指令，true，下发，false，不下发
        isOrder: Boolean = true
    ) {
        // Read of register 2 for the given motionType, with register byte 0x00.
        val command = byteArrayOf(
            LorretoOrderType.Electronic.type.toByte(),
            motionType.toByte(),
            0x00,
            LorretoReadWriteType.Read.type.toByte(),
            0x02
        )
        // V2 listeners have their own per-address slot, so this does not remove V1 handlers set
        // for the same address.
        sendDataCallback.removeLorretoV2Callback(address)
        sendDataCallback.setLorretoV2Callback(address, object : LorretoV2Callback {
            override fun onResponseSettingSuccess(sendAddress: Int, respRegAddress: Byte) {
                onSingleSettingCallback.invoke(
                    sendAddress,
                    ByteUtil.toUnsignedInt(respRegAddress)
                )
            }

            override fun onResponseGainCallback(
                sendAddress: Int,
                respByte3Type: Byte,
                respRegAddress: Byte,
                responseBytes: ByteArray
            ) {
                // 寄存器地址为0时返回角度数据，数据不足时按联动状态0回调
                if (respRegAddress == 0.toByte()) {
                    // 获取 type
                    val respType = ByteUtil.toUnsignedInt(respByte3Type)
                    // Needs at least 3 bytes. The two-byte value is split by 60: for example, 125
                    // gives angleFront 2 and angleAfter 5. respByte3Type is passed as
                    // requestState.
                    if (responseBytes.size > 2) {
                        val angleValue = ByteUtil.hlBytesToInt(responseBytes[1], responseBytes[2])
                        val angleFront = angleValue / 60
                        val angleAfter = angleValue % 60
                        onRequestCallback.invoke(
                            sendAddress,
                            respType,
                            angleFront,
                            angleAfter,
                        )
                    } else {
                        // A register-0 reply with fewer than 3 bytes is reported as link state 0
                        // instead of as an angle.
                        onLinkStateCallback.invoke(
                            sendAddress,
                            0
                        )
                    }
                } else if (respRegAddress == 2.toByte()) {
                    // Register 2 reports byte 1 of the reply as the link state.
                    onLinkStateCallback.invoke(
                        sendAddress,
                        ByteUtil.toUnsignedInt(responseBytes[1])
                    )
                }
            }
        })
        // With isOrder false, only the listener is installed.
        if (isOrder) {
            sendLorretoMeshAgreementData(address, command, true)
        }
    }

    /**
     * 电子轴设置角度
     */
    fun onSettingElectronicAngle(address: Int, motionType: Int, angleUnit2Point: Int) {
        // Only the first two bytes from intToHLBytes are sent.
        val byteArr = ByteUtil.intToHLBytes(angleUnit2Point)
        // Writes to register 0x00, the register whose replies onRequestElectronicArgAndObserver
        // decodes as angles. A reply is requested.
        sendLorretoMeshAgreementData(
            address, byteArrayOf(
                LorretoOrderType.Electronic.type.toByte(),
                motionType.toByte(),
                0x00,
                LorretoReadWriteType.Write.type.toByte(),
                0x02,
                byteArr[0],
                byteArr[1]
            ),
            true
        )
    }

    /**
     * 设置电子轴校准状态
     */
    fun onSettingElectronicDemarcate(address: Int, motionType: Int, demarcate: Int) {
        // Writes demarcate as one byte to register 0x01, with a reply requested.
        sendLorretoMeshAgreementData(
            address,
            byteArrayOf(
                LorretoOrderType.Electronic.type.toByte(),
                motionType.toByte(),
                0x01,
                LorretoReadWriteType.Write.type.toByte(),
                0x01,
                demarcate.toByte()
            ),
            true
        )
    }

    /**
     * 请求电子轴联动状态 / 电子轴校准状态
     * @param address 发送地址
     * @param requestState 仅有两种选项，否则请求不到 LinkState / DemarcateState
     */
    fun onRequestElectronicMotionState(
        address: Int,
        motionType: Int,
        requestState: MotionRequestState,
        onRequestCallback: (
            sendAddress: Int,
            requestState: Int,
            state: Int,
        ) -> Unit,
    ) {
        // requestState.type becomes the register byte, and replies are matched against the same
        // two enum values.
        val command = byteArrayOf(
            LorretoOrderType.Electronic.type.toByte(),
            motionType.toByte(),
            requestState.type.toByte(),
            LorretoReadWriteType.Read.type.toByte(),
            0x01
        )
        // Clears and replaces the V2 handlers for this address. This listener overrides only
        // onResponseGainCallback.
        sendDataCallback.removeLorretoV2Callback(address)
        sendDataCallback.setLorretoV2Callback(address, object : LorretoV2Callback {
            override fun onResponseGainCallback(
                sendAddress: Int,
                respByte3Type: Byte,
                respRegAddress: Byte,
                responseBytes: ByteArray
            ) {
                // byte 1  返回的状态
                if (responseBytes.size < 2) {
                    // Replies with fewer than 2 bytes are dropped before any register check.
                    return
                }

                // Both branches pass respByte3Type and byte 1 to the same callback, so the caller
                // tells them apart by the requestState it asked for.
                if (respRegAddress == MotionRequestState.LinkState.type.toByte()) {
                    // 获取 type
                    val respType = ByteUtil.toUnsignedInt(respByte3Type)
                    val typeByte = ByteUtil.toUnsignedInt(responseBytes[1])
                    // 联动状态
                    onRequestCallback.invoke(sendAddress, respType, typeByte)
                } else if (respRegAddress == MotionRequestState.DemarcateState.type.toByte()) {
                    // 获取 type
                    val respType = ByteUtil.toUnsignedInt(respByte3Type)
                    val typeByte = ByteUtil.toUnsignedInt(responseBytes[1])
                    // 电子轴校准状态
                    onRequestCallback.invoke(sendAddress, respType, typeByte)
                }
            }
        })
        sendLorretoMeshAgreementData(address, command, true)
    }

    /**
     * 请求灯光震动功能
     */
    fun onRequestLightMotionRecognize(
        address: Int,
        onSingleSettingCallback: (() -> Unit)? = null,
        onMotionRecognizeCallback: ((sendAddress: Int, state: Int) -> Unit)? = null,
    ) {
        // Light order type, register 0x07, then the Read type and 0x01.
        val command = byteArrayOf(
            LorretoOrderType.Light.type.toByte(),
            0x07,
            LorretoReadWriteType.Read.type.toByte(),
            0x01
        )
        sendDataCallback.removeLorretoV1Callback(address)
        // Clears and replaces the V1 handlers for this address.
        sendDataCallback.setLorretoV1Callback(address, object : LorretoV1Callback {
            override fun onResponseSettingSuccess(sendAddress: Int, respRegAddress: Byte) {
                // Both callbacks are optional; a null one is skipped.
                onSingleSettingCallback?.let {
                    onSingleSettingCallback.invoke()
                }
            }

            override fun onResponseGainCallback(
                sendAddress: Int,
                respRegAddress: Byte,
                responseBytes: ByteArray
            ) {
                // Register 7 needs at least 2 bytes and reports byte 1 as the state.
                if (respRegAddress == 7.toByte()) {
                    if (responseBytes.size > 1) {
                        onMotionRecognizeCallback?.let {
                            onMotionRecognizeCallback.invoke(
                                sendAddress,
                                ByteUtil.toUnsignedInt(responseBytes[1])
                            )
                        }
                    }
                }
            }
        })
        sendLorretoMeshAgreementData(address, command, true)
    }

    /**
     * 灯光震动建立振动体感状态
     */
    fun onLightMotionRecognize(address: Int, isOpen: Boolean) {
        // Same inversion as changeLightSwitch: isOpen true sends 0 and false sends 1. A reply is
        // requested.
        sendLorretoMeshAgreementData(
            address,
            byteArrayOf(
                LorretoOrderType.Light.type.toByte(),
                0x07,
                LorretoReadWriteType.Write.type.toByte(),
                0x01,
                (if (isOpen) 0 else 1).toByte()
            ),
            true
        )
    }

    /**
     * Every motion, soft-light and light-mode command is a V3 frame whose model byte is
     * LorretoOrder.Send.type. A reply is expected unless the caller passes false.
     */
    private fun sendLorretoMeshAgreementData(
        address: Int,
        data: ByteArray,
        isResponse: Boolean = true
    ): Boolean {
        return sendAgreementDataV3(LorretoOrder.Send.type, data, address, isResponse)
    }

    /**
     * 发送数据V2
     * @param endBytes 结尾码
     */
    private fun sendAgreementDataV2(
        model: Int, endBytes: Int,
        data: ByteArray, address: Int, isResponse: Boolean
    ): Boolean {
        // Empty data or more than 6 bytes is logged and rejected with false, and nothing is sent.
        if (data.isEmpty() || data.size > 6) {
            LOGUtils.e(tag + " sendAgreementDataV1() data size error! " + data.size)
            return false
        }
        // Seven-byte body: the model at 0, -1 filler at 1..5 and the end byte at 6.
        var dataTemp = ByteArray(7)
        dataTemp[0] = model.toByte()
        dataTemp[1] = -1
        dataTemp[2] = -1
        dataTemp[3] = -1
        dataTemp[4] = -1
        dataTemp[5] = -1
        // toByte wraps values above 127. Example: 255 becomes -1 and 166 becomes -90.
        dataTemp[6] = endBytes.toByte()
        // Data overwrites from index 1. A sixth data byte lands on index 6 and replaces endBytes.
        System.arraycopy(data, 0, dataTemp, 1, data.size)
        // The check byte covers all seven body bytes and is appended at index 7, making an
        // eight-byte frame.
        val result = CRC8Util.getCheckCode(dataTemp)
        val postData = ByteArray(8)
        System.arraycopy(dataTemp, 0, postData, 0, 7)
        postData[7] = result
        // When no reply is expected, RES_OPCODE_F0 (-1) is passed as the response opcode.
        val responseOpcode =
            if (isResponse) FDSMeshApi.RES_OPCODE_F1 else FDSMeshApi.RES_OPCODE_F0
        // Returns the Boolean from sendData. Every public method of this class ignores it.
        return FDSMeshApi.instance.sendData(address, postData, responseOpcode)
    }

    /**
     * 发送数据V3
     */
    private fun sendAgreementDataV3(
        model: Int, data: ByteArray, address: Int, isResponse: Boolean
    ): Boolean {
        // Two bytes longer than data, to hold the model byte and the length byte.
        var dataTemp = ByteArray(data.size + 2)
        dataTemp[0] = model.toByte()
        // 3 是指命令id开头2bytes和校验crc1bytes
        dataTemp[1] = (data.size + 3).toByte()
        System.arraycopy(data, 0, dataTemp, 2, data.size)
        // The check byte covers the model, length and data bytes.
        val result = CRC8Util.getCheckCode(dataTemp)
        // Example: 4 data bytes give a 6-byte body and a 7-byte frame, and the length byte is 7.
        // Because the length uses toByte, a frame of more than 127 bytes gets a negative length
        // byte.
        val postData = ByteArray(dataTemp.size + 1)
        System.arraycopy(dataTemp, 0, postData, 0, dataTemp.size)
        postData[dataTemp.size] = result
        // Chooses the response opcode the same way as sendAgreementDataV2.
        val responseOpcode: Int =
            if (isResponse) FDSMeshApi.RES_OPCODE_F1 else FDSMeshApi.RES_OPCODE_F0
        return FDSMeshApi.instance.sendData(address, postData, responseOpcode)
    }

    /**
     * Removes the V1 and V2 listeners stored for one address, as the method name on
     * sendDataCallback indicates.
     */
    fun removeFdsLorretoCallbackMap(address: Int) {
        sendDataCallback.removeLorretoAllVersionCallback(address)
    }

    /**
     * Delegates to clearLorretoAllCallback on the shared callback object.
     */
    fun clearFdsLorretoCallbackMap() {
        sendDataCallback.clearLorretoAllCallback()
    }
}
