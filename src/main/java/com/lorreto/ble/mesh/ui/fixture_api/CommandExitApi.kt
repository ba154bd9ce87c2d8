/*
 * Turns fixture settings held in model objects into command calls on the shared LorretoCommandApi
 * instance, one method per light mode, effect or motion request. Each light method reads the
 * Brightness and mode fields and adjusts some of them before forwarding: it derives saturation
 * from an option flag, shifts lengths and indexes by one, scales RGB channels, or rebuilds color
 * block lists. The motion methods wrap the API's raw callback values into ElectronicRequestResult
 * and ElectronicState beans, and they send soft light fixtures down their own request path. The
 * object keeps no state of its own, so the methods can be called in any order.
 */
package com.lorreto.ble.mesh.ui.fixture_api

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.agm.MotionRequestState
import com.lorreto.agm.bean.ColorBlockBean
import com.lorreto.ble.database.table.ColorChipVersionEnum
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.ElectronicControlJson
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
import com.lorreto.ble.mesh.modelfixture.HSIModel
import com.lorreto.ble.mesh.modelfixture.OldLightModel
import com.lorreto.ble.mesh.modelfixture.RgbModel
import com.lorreto.ble.mesh.modelfixture.TempModel
import com.lorreto.ble.mesh.modelfixture.XyModel
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicRequestResult
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicSoftLightResult
import com.lorreto.ble.mesh.ui.fixture_control.bean.ElectronicState
import com.lorreto.ble.mesh.ui.fixture_control.bean.MotionAngle
import com.lorreto.ble.mesh.ui.home.MotionFixtureType
import com.lorreto.ble.mesh.ui.motion.soft.SoftLightType

/**
 * Maps fixture models to LorretoCommandApi calls. Light commands take the mesh address first,
 * followed by brightness intValue and pointValue.
 */
object CommandExitApi {
    /** Shared command API instance, looked up on each use. */
    private val mLorretoCommandApi: LorretoCommandApi
        get() = LorretoCommandApi.instance

    /**
     * Forwards hue and saturation unchanged; mode is 0 unless the caller passes one.
     */
    fun onHSIOrder(meshAddress: Int, brightness: Brightness, hsiModel: HSIModel, mode: Int = 0) {
        mLorretoCommandApi.changeLightHSI(meshAddress, brightness.intValue, brightness.pointValue, hsiModel.hue, hsiModel.sat, mode)


    }

    /**
     * Passes the model's x and y straight through with no range check or conversion.
     */
    fun onXYOrder(meshAddress: Int, brightness: Brightness, xyModel: XyModel) {
        mLorretoCommandApi.changeLightXY(meshAddress, brightness.intValue, brightness.pointValue, xyModel.x, xyModel.y)

    }

    /**
     * Sends the tone mode before the speed, which is the order changeLightFXPixelFire expects.
     */
    fun onPixelFireOrder(meshAddress: Int, brightness: Brightness, pixelFireJson: FXPixelFireJson) {
        mLorretoCommandApi.changeLightFXPixelFire(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            pixelFireJson.toneMode,
            pixelFireJson.speed
        )
    }

    /**
     * Takes the same arguments as the pixel fire call but targets the pixel candle command.
     */
    fun onPixelCandleOrder(meshAddress: Int, brightness: Brightness, pixelCandleJson: FXPixelCandleJson) {
        mLorretoCommandApi.changeLightFXPixelCandle(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            pixelCandleJson.toneMode,
            pixelCandleJson.speed
        )
    }

    /**
     * Gear is the only effect parameter this command sends besides brightness.
     */
    fun onMusicOrder(meshAddress: Int, brightness: Brightness, fxMusicJson: FXMusicJson) {
        mLorretoCommandApi.changeLightFXMusic(meshAddress, brightness.intValue, brightness.pointValue, fxMusicJson.gear)
    }

    fun onSOSOrder(meshAddress: Int, brightness: Brightness, sosJson: FXSosJson) {
        // Saturation is derived, not read from the model: option 0 sends 50, and every other
        // option, including values the UI may not use, sends 100.
        val sat = if (sosJson.option == 0) 50 else 100
        mLorretoCommandApi.changeLightFXSOS(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            sosJson.option,
            sosJson.optionValue,
            sat
        )
    }

    /**
     * Sends the patrol wagon model to the police car command, with mode and color passed through
     * unchanged.
     */
    fun onPatrolWagonOrder(meshAddress: Int, brightness: Brightness, patrolWagonJson: FXPatrolWagonJson) {
        mLorretoCommandApi.changeLightFXPoliceCar(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            patrolWagonJson.mode,
            patrolWagonJson.color
        )
    }

    fun onWeldOrder(meshAddress: Int, brightness: Brightness, weldJson: FXWeldJson) {
        // Uses the same option-to-saturation rule as SOS, but here speed comes before option in
        // the argument order.
        val sat = if (weldJson.option == 0) 50 else 100
        mLorretoCommandApi.changeLightFXWelding(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            weldJson.speed,
            weldJson.option,
            weldJson.optionValue,
            sat
        )
    }

    /**  爆炸 */
    fun onBombOrder(meshAddress: Int, brightness: Brightness, bombJson: FXBombJson) {
        // Same rule again: option 0 gives saturation 50, anything else gives 100.
        val sat = if (bombJson.option == 0) 50 else 100
        // Argument order is speed, ember, trigger, option, optionValue, then the derived
        // saturation; mixing up these Int slots will not cause a compile error.
        mLorretoCommandApi.changeLightFXExplode(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            bombJson.speed,
            bombJson.ember,
            bombJson.trigger,
            bombJson.option,                                   //1 色相
            bombJson.optionValue,
            sat

        )
    }

    fun onFireWorksOrder(meshAddress: Int, brightness: Brightness, fireworksJson: FXFireworksJson) {


        // Fireworks sends only speed and ember, with no option or saturation.
        mLorretoCommandApi.changeLightFXFirework(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            fireworksJson.speed,
            fireworksJson.ember
        )
    }

    fun onFireOrder(meshAddress: Int, brightness: Brightness, fireJson: FXFireJson) {
        // Fire carries only a speed value.
        mLorretoCommandApi.changeLightFXFire(meshAddress, brightness.intValue, brightness.pointValue, fireJson.speed)
    }

    fun onCandleOrder(meshAddress: Int, brightness: Brightness, candleJson: FXCandleJson) {
        // Candle carries only a speed value, the same shape as fire.
        mLorretoCommandApi.changeLightFXCandle(meshAddress, brightness.intValue, brightness.pointValue, candleJson.speed)
    }

    /**  TV 电视 */
    fun onTvFXOrder(meshAddress: Int, brightness: Brightness, televisionJson: FXTelevisionJson) {
        // The option is forwarded raw; unlike the other option-based effects, no saturation is
        // derived here.
        mLorretoCommandApi.changeLightFXTV(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            televisionJson.speed,
            televisionJson.option
        )
    }

    /**  Broken 灯泡闪烁 */
    fun onBrokenBulbOrder(meshAddress: Int, brightness: Brightness, brokenBulbJson: FXBrokenBulbJson) {
        // Same saturation rule as SOS and the other effects: option 0 maps to 50, everything else
        // to 100.
        val sat = if (brokenBulbJson.option == 0) 50 else 100
        mLorretoCommandApi.changeLightFXBrokenBulb(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            brokenBulbJson.speed,
            brokenBulbJson.option,
            brokenBulbJson.optionValue,
            sat
        )
    }

    /** Cloudy 云 */
    fun onCloudyOrder(meshAddress: Int, brightness: Brightness, cloudyJson: FXCloudyJson) {
        // Cloudy sends speed and the lightDark value, both unchanged.
        mLorretoCommandApi.changeLightFXCloudy(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            cloudyJson.speed,
            cloudyJson.lightDark
        )
    }

    /** Party 派对 */
    fun onPartyOrder(meshAddress: Int, brightness: Brightness, partyJson: FXPartyJson) {
        // Party is sent through the laser command, and its saturation comes from the model rather
        // than from an option flag.
        mLorretoCommandApi.changeLightFXLaser(meshAddress, brightness.intValue, brightness.pointValue, partyJson.speed, partyJson.sat)
    }

    /**  ColorCycle 颜色循环 */
    fun onColorCycleOrder(meshAddress: Int, brightness: Brightness, rgbCycleJson: FXRgbCycleJson) {
        // Saturation comes straight from the model, so no option mapping applies.
        mLorretoCommandApi.changeLightFXRGBCycle(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            rgbCycleJson.speed,
            rgbCycleJson.sat,
        )
    }

    /**  Lightning 闪电 */
    fun onLightNingOrder(meshAddress: Int, brightness: Brightness, lightingJson: FXLightingJson) {
        // The UI frequency is remapped: 19 sends 0, and any other value is raised by two, so 5
        // sends 7 and 18 sends 20.
        val frequency = if (lightingJson.frequency == 19) 0 else lightingJson.frequency + 2
        // Twinkling is remapped the same way: 10 sends 0, and other values are raised by one, so 3
        // sends 4.
        val twinkling = if (lightingJson.twinkling == 10) 0 else lightingJson.twinkling + 1
        mLorretoCommandApi.changeLightFXLightning(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            frequency,
            lightingJson.trigger,
            twinkling,
            lightingJson.temperature
        )
    }

    /**  Flash  闪光灯 */
    fun onFlashOrder(meshAddress: Int, brightness: Brightness, flashJson: FXFlashJson) {
        // Logs the brightness and the full flash model as JSON on every call, before the command
        // is sent.
        logD("闪光灯", "${brightness.intValue},${brightness.pointValue},${flashJson.toJson()}")
        // Same saturation rule as the other option-based effects.
        val sat = if (flashJson.option == 0) 50 else 100
        mLorretoCommandApi.changeLightFXFlash(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            flashJson.speed,
            flashJson.trigger,
            flashJson.mode,
            flashJson.option,
            flashJson.optionValue,
            sat
        )
    }

    /**  ColorChase 颜色追逐 */
    fun onColorChaseOrder(meshAddress: Int, brightness: Brightness, rgbChaseJson: FXRgbChaseJson) {
        // Builds a new block list on each call, one ColorBlockBean per source block, kept in the
        // same order; an empty source list is forwarded as an empty list.
        val colorBlockList = arrayListOf<ColorBlockBean>()
        rgbChaseJson.colorBlockList.forEach {
            val colorBlockBean = ColorBlockBean()
            // Option and saturation are copied first as defaults, and the option 0 branch below
            // overwrites saturation.
            colorBlockBean.option = it.option
            colorBlockBean.sat = it.sat
            when (it.option) {
                // For option 0, temp becomes the option value and saturation is forced to 50,
                // whatever the block's own saturation is.
                0 -> {       //GM

                    colorBlockBean.optionValue = it.temp
                    colorBlockBean.sat = 50

                }

                1 -> {       //颜色
                    // For option 1, hue becomes the option value and the block's saturation is
                    // kept.
                    colorBlockBean.optionValue = it.hue
                }

                else -> colorBlockBean.optionValue = 0
            }
            // In the else branch, an unknown option still produces a block, with option value 0
            // and its copied saturation.
            colorBlockList.add(colorBlockBean)
        }
        // The stored colorLength is raised by one before sending, so 0 goes out as 1 and 2 as 3.
        mLorretoCommandApi.changeLightFXRGBChase(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            rgbChaseJson.speed,
            rgbChaseJson.direction,
            rgbChaseJson.mode,
            rgbChaseJson.colorLength + 1,
            colorBlockList

        )
    }

    /**  ColorFlow 颜色流程 */
    fun onColorFlowOrder(meshAddress: Int, brightness: Brightness, rgbFlowJson: FXRgbFlowJson) {
        val colorBlockList = arrayListOf<ColorBlockBean>()
        // Uses the same block conversion as color chase and fade in; a change to one of the three
        // loops has to be made in the others too.
        rgbFlowJson.colorBlockList.forEach {
            val colorBlockBean = ColorBlockBean()
            colorBlockBean.option = it.option
            colorBlockBean.sat = it.sat
            when (it.option) {
                0 -> {       //GM
                    colorBlockBean.optionValue = it.temp
                    colorBlockBean.sat = 50

                }

                1 -> {       //颜色
                    colorBlockBean.optionValue = it.hue
                }

                else -> colorBlockBean.optionValue = 0
            }
            colorBlockList.add(colorBlockBean)
        }
        // Unlike color chase, the flow command takes no mode, and colorLength is again sent plus
        // one.
        mLorretoCommandApi.changeLightFXRGBFlow(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            rgbFlowJson.speed,
            rgbFlowJson.direction,
            rgbFlowJson.colorLength + 1,
            colorBlockList,
        )
    }

    /** 老灯光效模式 */
    fun onOldLightFxOrder(meshAddress: Int, brightness: Brightness, oldLightJson: OldLightModel) {
        // The stored symbol is lowered by one before sending, so symbol 1 goes out as 0.
        mLorretoCommandApi.changeLightFX(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            oldLightJson.symbol - 1,
            oldLightJson.speed,
        )
    }

    /**  FadeIn 淡入 */
    fun onFadeInOrder(meshAddress: Int, brightness: Brightness, rgbFadeInJson: FXRgbFadeInJson) {
        val colorBlockList = arrayListOf<ColorBlockBean>()
        // Converts the blocks by the same option rules as chase and flow.
        rgbFadeInJson.colorBlockList.forEach {
            val colorBlockBean = ColorBlockBean()
            colorBlockBean.option = it.option
            colorBlockBean.sat = it.sat
            when (it.option) {
                0 -> {       //GM
                    colorBlockBean.optionValue = it.temp
                    colorBlockBean.sat = 50

                }

                1 -> {       //颜色
                    colorBlockBean.optionValue = it.hue
                }

                else -> colorBlockBean.optionValue = 0
            }
            colorBlockList.add(colorBlockBean)
        }
        // The background is converted differently from the blocks: only option 1 uses hue, and
        // every other option, including unknown ones, uses temp with saturation forced to 50
        // instead of option value 0.
        val backgroud = ColorBlockBean()
        backgroud.option = rgbFadeInJson.backgroud.option
        backgroud.sat = rgbFadeInJson.backgroud.sat
        if (rgbFadeInJson.backgroud.option == 1) {
            backgroud.optionValue = rgbFadeInJson.backgroud.hue
        } else {
            backgroud.optionValue = rgbFadeInJson.backgroud.temp
            backgroud.sat = 50
        }
        // The background bean goes before the block list, and colorLength is sent plus one, as in
        // the other block effects.
        mLorretoCommandApi.changeLightFXRGBFadeIn(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            rgbFadeInJson.speed,
            rgbFadeInJson.direction,
            rgbFadeInJson.colorLength + 1,
            backgroud,
            colorBlockList
        )

    }

    /** cct模式*/
    fun onCctOrder(isSupportGM: Boolean, meshAddress: Int, brightness: Brightness, cctJson: CctModel) {


        // Both branches send gm + 50 in the same slot; only the last argument differs. With gm 10
        // and GM support the call gets 60 and 10; without support it gets 60 and 0.
        if (isSupportGM) {
            mLorretoCommandApi.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                cctJson.temperature,
                cctJson.gm + 50,
                cctJson.circleMode,
                cctJson.gm
            )
        } else {
            mLorretoCommandApi.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                cctJson.temperature,
                cctJson.gm + 50,
                cctJson.circleMode,
                0
            )
        }

    }

    /** 温度圈*/
    fun onCctTempOrder(isGM: Boolean, meshAddress: Int, brightness: Brightness, tempJson: TempModel) {
        // Works like onCctOrder but reads a TempModel: gm is offset by 50, and the raw gm is sent
        // last only when isGM is true.
        if (isGM) {
            mLorretoCommandApi.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                tempJson.temperature,
                tempJson.gm + 50,
                tempJson.circleMode,
                tempJson.gm
            )
        } else {
            mLorretoCommandApi.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                tempJson.temperature,
                tempJson.gm + 50,
                tempJson.circleMode,
                0
            )
        }

    }

    /**  CCT_SLICE cct 滑块 */
    fun onCctSliceOrder(isGM: Boolean, meshAddress: Int, brightness: Brightness, cctSliceJson: CctSliceJson, cctJson: CctModel) {
        // Temperature comes from the slider model, while gm and circleMode come from the separate
        // CctModel, so the caller must pass both and keep them in step.
        if (isGM) {
            mLorretoCommandApi.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                cctSliceJson.temp,
                cctJson.gm + 50,
                cctJson.circleMode,
                cctJson.gm
            )
        } else {
            mLorretoCommandApi.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                cctSliceJson.temp,
                cctJson.gm + 50,
                cctJson.circleMode,
                0
            )
        }
    }

    /** RGB*/
    fun onRgbOrder(rgbDisPlay: Int, meshAddress: Int, brightness: Brightness, rgbJson: RgbModel) {
        // Display modes 1 and 2 use the extended command with scaled channels; any other display
        // value falls through to the type-based dispatch below.
        if (rgbDisPlay == 1 || rgbDisPlay == 2) {     //混色版本
            // The scale factor is 1 for display 1 and 10 for display 2, so red 25 is sent as 250
            // when display is 2.
            var value = 1
            if (rgbDisPlay == 2) {
                value *= 10
            }
            // These start at zero but are overwritten in both branches below.
            var colorBSum = 0x00
            var colorWSum = 0x00

            // Type 2 fills the two extra channels from orange and cyan; every other type uses
            // white and warmwhite.
            if (rgbJson.type == 2) {
                colorBSum = rgbJson.orange * value
                colorWSum = rgbJson.cyan * value
            } else {
                colorBSum = rgbJson.white * value
                colorWSum = rgbJson.warmwhite * value
            }

            // Greengrass is scaled and sent whatever the type is.
            mLorretoCommandApi.changeLightRGBWEx2(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                rgbJson.type,
                rgbJson.red * value,
                rgbJson.green * value,
                rgbJson.blue * value,
                colorBSum,
                colorWSum,
                rgbJson.greengrass * value
            )
        } else {
            // Without mixed display, type 0 sends only white beside RGB, type 1 sends white and
            // warmwhite with 0 in the last slot, and any other type sends orange, cyan and
            // greengrass.
            when (rgbJson.type) {
                0 -> {      //RGBW
                    mLorretoCommandApi.changeLightRGBW(
                        meshAddress,
                        brightness.intValue,
                        brightness.pointValue,
                        rgbJson.red,
                        rgbJson.green,
                        rgbJson.blue,
                        rgbJson.white
                    )
                }

                1 -> {      //RGBCCT
                    // The type is forwarded so one extended command can serve both the RGBCCT
                    // layout and the layout in the branch below.
                    mLorretoCommandApi.changeLightRGBWEx(
                        meshAddress,
                        brightness.intValue,
                        brightness.pointValue,
                        rgbJson.type,
                        rgbJson.red,
                        rgbJson.green,
                        rgbJson.blue,
                        rgbJson.white,
                        rgbJson.warmwhite,
                        0
                    )
                }

                else -> {          //RGBWW CW
                    mLorretoCommandApi.changeLightRGBWEx(
                        meshAddress,
                        brightness.intValue,
                        brightness.pointValue,
                        rgbJson.type,
                        rgbJson.red,
                        rgbJson.green,
                        rgbJson.blue,
                        rgbJson.orange,
                        rgbJson.cyan,
                        rgbJson.greengrass
                    )
                }
            }
        }


    }

    /** Color Chips  */
    fun onColorChipsOrder(colorChipVersion: Int, meshAddress: Int, brightness: Brightness, colorChipJson: ColorChipJson) {
        // The version number is compared with the enum numbers; any number other than V1 or V2
        // takes the Ex2 branch.
        when (colorChipVersion) {
            ColorChipVersionEnum.V1.number -> {      //V1
                // V1 sends no temp mode and uses fixed values of 20 in the last two slots.
                mLorretoCommandApi.changeLightCard(
                    meshAddress,
                    brightness.intValue,
                    brightness.pointValue,
                    colorChipJson.getBrandCommand(),
                    colorChipJson.number,
                    20,
                    20
                )
            }

            ColorChipVersionEnum.V2.number -> {
                // V2 adds the chip's tempMode and sends zeros in the last two slots.
                mLorretoCommandApi.changeLightCardEx(
                    meshAddress,
                    brightness.intValue,
                    brightness.pointValue,
                    colorChipJson.getBrandCommand(),
                    colorChipJson.number,
                    colorChipJson.tempMode,
                    0,
                    0
                )
            }

            else -> {
                // Other versions send the hue and saturation offsets plus a sub-brand command, and
                // the chip number is passed twice.
                mLorretoCommandApi.changeLightCardEx2(
                    meshAddress,
                    brightness.intValue,
                    brightness.pointValue,
                    colorChipJson.getBrandCommand(),
                    colorChipJson.number,
                    colorChipJson.tempMode,
                    colorChipJson.hueOffset,
                    colorChipJson.satOffset,
                    colorChipJson.getSubBrandCommand(),
                    colorChipJson.number
                )
            }
        }

    }

    /** Selfie  */
    fun onSelfieOrder(meshAddress: Int, brightness: Brightness, cctSelfieJson: CctSelfieModel) {
        // Only the integer brightness is used; 0 is sent where other calls send pointValue, and
        // temperature is the only selfie field forwarded.
        mLorretoCommandApi.changeSelfieModeParam(meshAddress, brightness.intValue, 0, cctSelfieJson.temperature)
    }

    /**
     * Answers through onRequestCallback with address, motion type and state, using one of two
     * request routes.
     */
    fun onRequestElectronicMotionState(
        address: Int,
        motionType: Int,
        requestState: MotionRequestState,
        onRequestCallback: (Int, Int, Int) -> Unit
    ) {
        if (requestState == MotionRequestState.LinkState && motionType == MotionFixtureType.SoftLight.type) {
            // A soft light link-state query is made as a soft light parameter request of type 2,
            // and its single-setting callback is ignored. A reported value from 0 through 254
            // becomes state 1, and 255, any higher value or any negative value becomes 0.
            mLorretoCommandApi.onRequestMotionSoftLightParam(
                address = address,
                type = 2,
                onSingleSettingCallback = { _, _ -> },
                onSoftLightCallback = { address, _, type ->
                    val state = if (type < 255 && type >= 0) {
                        1
                    } else {
                        0
                    }
                    onRequestCallback.invoke(address, motionType, state)
                }
            )
        } else {
            // Every other type and request state goes to the general request, which gets the
            // caller's callback unchanged.
            mLorretoCommandApi.onRequestElectronicMotionState(address, motionType, requestState, onRequestCallback)
        }
    }

    /**
     * Requests a fixture's current arguments and keeps watching them, adapting the raw API
     * callbacks into result and link-state beans for the caller.
     */
    fun onRequestElectronicArgAndObserver(
        meshAddress: Int,
        motionFixtureType: Int,
        softLightLastType: Int,
        onSingleSettingCallback: (Int, Int) -> Unit,
        onRequestResultCallback: (Int, ElectronicRequestResult) -> Unit,
        onLinkStateCallback: (Int, ElectronicState) -> Unit,
        isOrder: Boolean = true
    ) {
        if (motionFixtureType == MotionFixtureType.SoftLight.type) {
            // A last type of 1 is swapped for the light reduction type value, and every other last
            // type is sent as it is.
            val softType = if (softLightLastType == 1) SoftLightType.LightReduction.value else softLightLastType
            // Each soft light report is passed on as a request result; only reports whose type
            // equals the Model value also produce a link-state callback.
            mLorretoCommandApi.onRequestMotionSoftLightParam(
                address = meshAddress,
                type = softType,
                onSingleSettingCallback = onSingleSettingCallback,
                onSoftLightCallback = { address, softType, softValue ->
                    onRequestResultCallback.invoke(
                        address,
                        ElectronicRequestResult(
                            address, motionFixtureType, softLightOfResult = ElectronicSoftLightResult(softType, softValue)
                        )
                    )

                    if (softType == SoftLightType.Model.value) {
                        // Same link rule as the motion state request: values 0 through 254 count
                        // as linked, and anything else does not.
                        val isLinkState = softValue < 255 && softValue >= 0
                        onLinkStateCallback.invoke(
                            address,
                            ElectronicState(
                                address,
                                motionFixtureType,
                                MotionRequestState.LinkState,
                                if (isLinkState) 1 else 0
                            )
                        )
                    }
                },
                isOrder = isOrder
            )
        } else {
            // Angle reports are wrapped in MotionAngle(axial, zoom). The result bean takes its
            // type from the callback, while the link-state bean uses the motionFixtureType
            // argument.
            mLorretoCommandApi.onRequestElectronicArgAndObserver(
                meshAddress,
                motionFixtureType,
                onSingleSettingCallback,
                { address, type, axial, zoom ->
                    onRequestResultCallback.invoke(
                        address,
                        ElectronicRequestResult(
                            address,
                            type,
                            MotionAngle(axial, zoom)
                        )
                    )
                },
                { address, linkState ->
                    onLinkStateCallback.invoke(address, ElectronicState(address, motionFixtureType, MotionRequestState.LinkState, linkState))
                },
                isOrder
            )
        }
    }

    /**
     * Order type 0 sets a soft light parameter or an angle, and order type 1 sets a demarcate
     * value; any other order type sends nothing.
     */
    fun onElectronicControlOrder(meshAddress: Int, electronicControlJson: ElectronicControlJson) {
        when (electronicControlJson.orderType) {
            0 -> {
                if (electronicControlJson.fixtureType == MotionFixtureType.SoftLight.type) {
                    // A last type above 0 sends type 3 with the reduction value; otherwise it
                    // sends type 0 with the haze value. So lastType 0 sends haze.
                    val softType = if (electronicControlJson.softLightOfArgs.lastType > 0) 3 else 0
                    val softValue =
                        if (softType == 0) electronicControlJson.softLightOfArgs.haze else electronicControlJson.softLightOfArgs.reduction
                    mLorretoCommandApi.changeMotionSoftLightParam(
                        meshAddress,
                        type = softType,
                        value = softValue
                    )
                } else {
                    // Light stands use the axial angle; every other fixture that is not a soft
                    // light uses the zoom angle.
                    val typeAngle =
                        if (electronicControlJson.fixtureType == MotionFixtureType.LightStand.type) electronicControlJson.axialOfAngle
                        else electronicControlJson.zoomOfAngle
                    // Degree and point are combined into one integer, so degree 12 with point 30
                    // is sent as 750.
                    val angle = typeAngle.degree * 60 + typeAngle.point
                    mLorretoCommandApi.onSettingElectronicAngle(meshAddress, electronicControlJson.fixtureType, angle)
                }
            }

            1 -> {
                if (electronicControlJson.fixtureType == MotionFixtureType.SoftLight.type) {
                    // Soft light fixtures have no demarcate command here, so the method returns
                    // without sending anything.
                    return
                }
                mLorretoCommandApi.onSettingElectronicDemarcate(meshAddress, electronicControlJson.fixtureType, electronicControlJson.demarcate)
            }
        }
    }

    /**
     * A reported state of 0 is passed to the callback as true, and any other value as false.
     */
    fun onRequestLightMotionRecognizeState(meshAddress: Int, onCallback: (Int, Boolean) -> Unit) {
        mLorretoCommandApi.onRequestLightMotionRecognize(meshAddress, onMotionRecognizeCallback = { address, state ->
            onCallback.invoke(address, state == 0)
        })
    }

    fun onSettingLightMotionRecognizeState(meshAddress: Int, isOpen: Boolean) {
        // Forwards the on or off flag with no conversion.
        mLorretoCommandApi.onLightMotionRecognize(meshAddress, isOpen)
    }

}
