/*
 * Turns UI lighting models into single calls on the command API singleton, one function per light
 * mode, effect or motion action. Each function reads its model's fields, adjusts some of them
 * (fixed offsets, scaling, picks driven by an option or type field) and makes one outgoing call
 * without returning anything. The chase, flow and fade-in effects first turn the model's colour
 * blocks into a fresh list of ColorBlockBean, keeping their order. The motion functions pass
 * callbacks through, and one of them looks up node info through FDSMeshApi before notifying.
 * Functions share no state, so they can be called in any order.
 */
package com.lorreto.ble.mesh.ui.light_api

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.agm.MotionRequestState
import com.lorreto.agm.bean.ColorBlockBean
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
import com.lorreto.sdk.model.FDSNodeInfo

/**
 * Stateless forwarder from UI models to LorretoCommandApi.instance. Every order splits Brightness
 * into intValue and pointValue and passes them right after the mesh address. Nothing is cached
 * between calls.
 */
object CommandExitApi {
    //HSI
    fun onHSIOrder(meshAddress: Int, brightness: Brightness, hsiModel: HSIModel, mode: Int = 0) {
        // The mode parameter defaults to 0 and is sent last, after hue and saturation, so callers
        // that leave it out always send mode 0.
        LorretoCommandApi.instance.changeLightHSI(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            hsiModel.hue,
            hsiModel.sat,
            mode
        )
    }

    //XY
    fun onXYOrder(meshAddress: Int, brightness: Brightness, xyModel: XyModel) {
        // The chromaticity coordinates go out exactly as stored in the model, with no scaling or
        // clamping here.
        LorretoCommandApi.instance.changeLightXY(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            xyModel.x,
            xyModel.y
        )
    }

    //Pixel
    fun onPixelFireOrder(
        meshAddress: Int,
        brightness: Brightness,
        pixelFireJson: FXPixelFireJson
    ) {
        // The pixel fire effect sends only hue mode and speed after brightness.
        LorretoCommandApi.instance.changeLightFXPixelFire(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            pixelFireJson.hueMode,
            pixelFireJson.speed
        )
    }

    //PixelCandle
    fun onPixelCandleOrder(
        meshAddress: Int,
        brightness: Brightness,
        pixelCandleJson: FXPixelCandleJson
    ) {
        // Same argument shape as the pixel fire order, but sent to the pixel candle command.
        LorretoCommandApi.instance.changeLightFXPixelCandle(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            pixelCandleJson.hueMode,
            pixelCandleJson.speed
        )
    }

    //Music
    fun onMusicOrder(meshAddress: Int, brightness: Brightness, fxMusicJson: FXMusicJson) {
        // The music effect sends only the gear value after brightness.
        LorretoCommandApi.instance.changeLightFXMusic(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            fxMusicJson.gear
        )
    }

    //SOS
    fun onSOSOrder(meshAddress: Int, brightness: Brightness, sosJson: FXSosJson) {
        // The last argument depends only on option: option 0 sends 50 and any other option sends
        // 100, whatever optionValue holds. For example, option 1 with optionValue 200 sends 1,
        // 200, 100.
        LorretoCommandApi.instance.changeLightFXSOS(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            sosJson.option,
            sosJson.optionValue,
            if (sosJson.option == 0) 50 else 100
        )
    }

    //PatrolWagon
    fun onPatrolWagonOrder(
        meshAddress: Int,
        brightness: Brightness,
        patrolWagonJson: FXPatrolWagonJson
    ) {
        // The patrol wagon model goes to the police car command, with its mode and colour fields
        // unchanged.
        LorretoCommandApi.instance.changeLightFXPoliceCar(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            patrolWagonJson.mode,
            patrolWagonJson.color
        )
    }

    //Weld
    fun onWeldOrder(meshAddress: Int, brightness: Brightness, weldJson: FXWeldJson) {
        // Speed comes before the option trio, and the trailing value follows the same rule as the
        // SOS order: 50 for option 0, otherwise 100.
        LorretoCommandApi.instance.changeLightFXWelding(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            weldJson.speed,
            weldJson.option,
            weldJson.optionValue,
            if (weldJson.option == 0) 50 else 100
        )
    }

    //Bomb
    fun onBombOrder(meshAddress: Int, brightness: Brightness, bombJson: FXBombJson) {
        // The bomb model goes to the explode command; speed, ember and trigger come before the
        // option trio, whose last value is 50 for option 0 and 100 for any other option.
        LorretoCommandApi.instance.changeLightFXExplode(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            bombJson.speed,
            bombJson.ember,
            bombJson.trigger,
            bombJson.option,
            bombJson.optionValue,
            if (bombJson.option == 0) 50 else 100
        )
    }

    //FireWorks
    fun onFireWorksOrder(
        meshAddress: Int,
        brightness: Brightness,
        fireworksJson: FXFireworksJson
    ) {
        // Fireworks sends speed and ember only.
        LorretoCommandApi.instance.changeLightFXFirework(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            fireworksJson.speed, fireworksJson.ember
        )
    }

    //Fire
    fun onFireOrder(meshAddress: Int, brightness: Brightness, fireJson: FXFireJson) {
        // Fire sends speed only.
        LorretoCommandApi.instance.changeLightFXFire(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            fireJson.speed
        )
    }

    //Candle
    fun onCandleOrder(meshAddress: Int, brightness: Brightness, candleJson: FXCandleJson) {
        // Candle sends speed only, with the same shape as the fire order.
        LorretoCommandApi.instance.changeLightFXCandle(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            candleJson.speed
        )
    }

    //TVFX
    fun onTvFXOrder(meshAddress: Int, brightness: Brightness, televisionJson: FXTelevisionJson) {
        // The TV effect sends speed and then option; it has no optionValue or option-based
        // trailing value.
        LorretoCommandApi.instance.changeLightFXTV(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            televisionJson.speed,
            televisionJson.option
        )
    }

    //BrokenBulb
    fun onBrokenBulbOrder(
        meshAddress: Int,
        brightness: Brightness,
        brokenBulbJson: FXBrokenBulbJson
    ) {
        // Broken bulb follows the weld pattern: speed, option, optionValue, then 50 when option is
        // 0 and 100 otherwise.
        LorretoCommandApi.instance.changeLightFXBrokenBulb(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            brokenBulbJson.speed,
            brokenBulbJson.option,
            brokenBulbJson.optionValue,
            if (brokenBulbJson.option == 0) 50 else 100
        )
    }

    //Cloudy
    fun onCloudyOrder(meshAddress: Int, brightness: Brightness, cloudyJson: FXCloudyJson) {
        // A fixed 30 is added to lightDark before sending, so a stored 20 goes out as 50 and a
        // stored 0 as 30.
        LorretoCommandApi.instance.changeLightFXCloudy(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            cloudyJson.speed,
            cloudyJson.lightDark + 30
        )
    }

    //Party Strobe
    fun onPartyOrder(meshAddress: Int, brightness: Brightness, partyJson: FXPartyJson) {
        // The party strobe model goes to the laser command with its speed and saturation.
        LorretoCommandApi.instance.changeLightFXLaser(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            partyJson.speed,
            partyJson.sat
        )
    }

    //Color Cycle
    fun onColorCycleOrder(
        meshAddress: Int,
        brightness: Brightness,
        rgbCycleJson: FXRgbCycleJson
    ) {
        // Color cycle sends speed and saturation unchanged.
        LorretoCommandApi.instance.changeLightFXRGBCycle(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            rgbCycleJson.speed,
            rgbCycleJson.sat
        )
    }

    //LightNing
    fun onLightNingOrder(meshAddress: Int, brightness: Brightness, lightingJson: FXLightingJson) {
        // Frequency 19 is sent as 0 and any other frequency is shifted up by 2 (5 becomes 7).
        // Twinkling 10 is sent as 0 and any other value is shifted up by 1 (3 becomes 4). Trigger
        // and temperature pass through unchanged.
        LorretoCommandApi.instance.changeLightFXLightning(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            if (lightingJson.frequency == 19) 0 else lightingJson.frequency + 2,
            lightingJson.trigger,
            if (lightingJson.twinkling == 10) 0 else lightingJson.twinkling + 1,
            lightingJson.temperature
        )
    }

    //Flash
    fun onFlashOrder(meshAddress: Int, brightness: Brightness, flashJson: FXFlashJson) {
        // Flash sends speed, trigger and mode before the option trio; the trailing value is 50 for
        // option 0 and 100 otherwise.
        LorretoCommandApi.instance.changeLightFXFlash(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            flashJson.speed,
            flashJson.trigger,
            flashJson.mode,
            flashJson.option,
            flashJson.optionValue,
            if (flashJson.option == 0) 50 else 100
        )
    }

    //Color Chase
    fun onColorChaseOrder(
        meshAddress: Int,
        brightness: Brightness,
        rgbChaseJson: FXRgbChaseJson
    ) {
        // Builds a new bean per colour block, in list order; an empty block list sends an empty
        // list. Each bean first copies option and sat, then the when below sets optionValue and
        // may override sat.
        val ColorBlockBeans = mutableListOf<ColorBlockBean>()
        rgbChaseJson.colorBlockList.forEach {
            ColorBlockBeans.add(ColorBlockBean().apply {
                option = it.option
                sat = it.sat
                // Option 0 takes the temperature and forces sat to 50; option 1 takes the hue and
                // keeps the block's own sat; any other option sends optionValue 0 with the copied
                // sat. For example, a block with option 0, temp 40 and sat 80 becomes option 0,
                // optionValue 40, sat 50.
                when (it.option) {
                    0 -> {
                        optionValue = it.temp
                        sat = 50
                    }

                    1 -> {
                        optionValue = it.hue
                    }

                    else -> {
                        optionValue = 0
                    }
                }
            })
        }
        // Color length is sent one higher than stored, so a model value of 0 goes out as 1. Mode
        // is sent between direction and length, which the flow and fade-in commands do not take.
        LorretoCommandApi.instance.changeLightFXRGBChase(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            rgbChaseJson.speed,
            rgbChaseJson.direction,
            rgbChaseJson.mode,
            rgbChaseJson.colorLength + 1,
            ColorBlockBeans
        )
    }

    //Color Flow
    fun onColorFlowOrder(
        meshAddress: Int,
        brightness: Brightness,
        rgbFlowJson: FXRgbFlowJson
    ) {
        // Same block conversion as the color chase order: option 0 uses temp with sat forced to
        // 50, option 1 uses hue, anything else sends optionValue 0.
        val ColorBlockBeans = mutableListOf<ColorBlockBean>()
        rgbFlowJson.colorBlockList.forEach {
            ColorBlockBeans.add(ColorBlockBean().apply {
                option = it.option
                sat = it.sat
                when (it.option) {
                    0 -> {
                        optionValue = it.temp
                        sat = 50
                    }

                    1 -> {
                        optionValue = it.hue
                    }

                    else -> {
                        optionValue = 0
                    }
                }
            })
        }
        // Like the chase command but without a mode argument; colorLength is again sent one higher
        // than stored.
        LorretoCommandApi.instance.changeLightFXRGBFlow(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            rgbFlowJson.speed,
            rgbFlowJson.direction,
            rgbFlowJson.colorLength + 1,
            ColorBlockBeans
        )
    }

    //Old Light
    fun onOldLightFxOrder(
        meshAddress: Int,
        brightness: Brightness,
        oldLightJson: OldLightModel
    ) {
        // The symbol is sent one lower than stored, so symbol 1 goes out as 0; speed passes
        // through unchanged.
        LorretoCommandApi.instance.changeLightFX(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            oldLightJson.symbol - 1,
            oldLightJson.speed
        )
    }

    // Color Fade In
    fun onFadeInOrder(
        meshAddress: Int,
        brightness: Brightness,
        rgbFadeInJson: FXRgbFadeInJson
    ) {
        // Same per-block conversion as the chase and flow orders, building the foreground block
        // list in order.
        val ColorBlockBeans = mutableListOf<ColorBlockBean>()
        rgbFadeInJson.colorBlockList.forEach {
            ColorBlockBeans.add(ColorBlockBean().apply {
                option = it.option
                sat = it.sat
                when (it.option) {
                    0 -> {
                        optionValue = it.temp
                        sat = 50
                    }

                    1 -> {
                        optionValue = it.hue
                    }

                    else -> {
                        optionValue = 0
                    }
                }
            })
        }
        // The background bean uses a two-way rule, unlike the three-way rule for the blocks:
        // option 1 sends the hue with its own sat, and every other option, including values other
        // than 0, sends the temperature with sat forced to 50.
        val background = ColorBlockBean().apply {
            option = rgbFadeInJson.backgroud.option
            sat = rgbFadeInJson.backgroud.sat
            if (rgbFadeInJson.backgroud.option == 1) {
                optionValue = rgbFadeInJson.backgroud.hue
            } else {
                optionValue = rgbFadeInJson.backgroud.temp
                sat = 50
            }
        }
        // The background bean goes before the block list, and colorLength is sent one higher than
        // stored.
        LorretoCommandApi.instance.changeLightFXRGBFadeIn(
            meshAddress,
            brightness.intValue,
            brightness.pointValue,
            rgbFadeInJson.speed,
            rgbFadeInJson.direction,
            rgbFadeInJson.colorLength + 1,
            background,
            ColorBlockBeans
        )
    }

    //CCT
    // change mode
    fun onCctOrder(
        isGM: Boolean,
        meshAddress: Int,
        brightness: Brightness,
        cctJson: CctModel,
        adaptedGm: Int
    ) {
        // With isGM true, the fifth argument is gm plus adaptedGm and the raw gm is also sent
        // last. For example, gm 10 with adaptedGm 40 sends 50 and then 10.
        if (isGM) {
            LorretoCommandApi.instance.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                cctJson.temperature,
                cctJson.gm + adaptedGm,
                cctJson.circleMode,
                cctJson.gm
            )
        } else {
            // With isGM false, adaptedGm is ignored: gm is offset by a fixed 50 and the trailing
            // value is 0, so gm 10 sends 60 and then 0.
            LorretoCommandApi.instance.changeLightCCT(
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

    //CCT Temp
    // change mode
    fun onCctTempOrder(
        isGM: Boolean,
        meshAddress: Int,
        brightness: Brightness,
        tempJson: TempModel,
        adaptedGm: Int
    ) {
        // Same GM branching as the CCT order, but temperature, gm and circle mode come from the
        // temp model.
        if (isGM) {
            LorretoCommandApi.instance.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                tempJson.temperature,
                tempJson.gm + adaptedGm,
                tempJson.circleMode,
                tempJson.gm
            )
        } else {
            // Non-GM path: gm plus 50, and a trailing 0 in place of the raw gm.
            LorretoCommandApi.instance.changeLightCCT(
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

    //CCT Slice
    // change mode
    fun onCctSliceOrder(
        isGM: Boolean,
        meshAddress: Int,
        brightness: Brightness,
        cctSliceJson: CctSliceJson,
        cctJson: CctModel,
        adaptedGm: Int
    ) {
        // Only the temperature comes from the slice model; gm and circle mode come from the
        // separate CCT model, so both must be passed and current.
        if (isGM) {
            LorretoCommandApi.instance.changeLightCCT(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                cctSliceJson.temp,
                cctJson.gm + adaptedGm,
                cctJson.circleMode,
                cctJson.gm
            )
        } else {
            // Non-GM slice path: slice temperature with CCT gm plus 50 and a trailing 0.
            LorretoCommandApi.instance.changeLightCCT(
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

    //RGB
    fun onRgbOrder(
        rgbDisPlay: Int,
        meshAddress: Int,
        brightness: Brightness,
        rgbJson: RgbModel
    ) {
        // Display values 1 and 2 both use the Ex2 command; every other value, including 0, uses
        // the type-based branches below.
        if (rgbDisPlay == 1 || rgbDisPlay == 2) {
            // Every channel is multiplied by this factor, so in display mode 2 a red of 25 is sent
            // as 250, while display mode 1 sends it unchanged.
            val dispPlayAddition = if (rgbDisPlay == 1) 1 else 10
            // For type 2 the white slot carries orange and the warm white slot carries cyan; any
            // other type uses white and warmwhite.
            val white =
                if (rgbJson.type == 2) rgbJson.orange else rgbJson.white
            val warmwhite =
                if (rgbJson.type == 2) rgbJson.cyan else rgbJson.warmwhite
            LorretoCommandApi.instance.changeLightRGBWEx2(
                meshAddress,
                brightness.intValue,
                brightness.pointValue,
                rgbJson.type,
                rgbJson.red * dispPlayAddition,
                rgbJson.green * dispPlayAddition,
                rgbJson.blue * dispPlayAddition,
                white * dispPlayAddition,
                warmwhite * dispPlayAddition,
                rgbJson.greengrass * dispPlayAddition
            )
        } else {
            // Type 0 sends four channels; type 1 sends five with a 0 in the last slot; any other
            // type sends orange, cyan and greengrass in the slots that type 1 fills with white,
            // warm white and 0.
            when (rgbJson.type) {
                0 -> {
                    LorretoCommandApi.instance.changeLightRGBW(
                        meshAddress,
                        brightness.intValue,
                        brightness.pointValue,
                        rgbJson.red,
                        rgbJson.green,
                        rgbJson.blue,
                        rgbJson.white
                    )
                }

                1 -> {
                    LorretoCommandApi.instance.changeLightRGBWEx(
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

                else -> {
                    LorretoCommandApi.instance.changeLightRGBWEx(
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

    //ColorChips
    fun onColorChipsOrder(
        colorChipVersion: Int,
        meshAddress: Int,
        brightness: Brightness,
        colorChipJson: ColorChipJson
    ) {
        // Version 0 uses the basic card command with two fixed 20 arguments; version 1 adds
        // tempMode and two zero offsets; any other version sends the model's hue and saturation
        // offsets plus the sub-brand command.
        when (colorChipVersion) {
            0 -> {
                LorretoCommandApi.instance.changeLightCard(
                    meshAddress,
                    brightness.intValue,
                    brightness.pointValue,
                    colorChipJson.getBrandCommand(),
                    colorChipJson.number,
                    20, 20
                )
            }

            1 -> {
                LorretoCommandApi.instance.changeLightCardEx(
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
                // The chip number is passed twice, once after the brand command and once after the
                // sub-brand command.
                LorretoCommandApi.instance.changeLightCardEx2(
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

    //Selfie
    fun onSelfieOrder(meshAddress: Int, brightness: Brightness, cctSelfieJson: CctSelfieModel) {
        // Only intValue of the brightness is sent, followed by a literal 0 where the other orders
        // send pointValue, and then the selfie temperature.
        LorretoCommandApi.instance.changeSelfieModeParam(
            meshAddress,
            brightness.intValue,
            0,
            cctSelfieJson.temperature
        )
    }

    //Motion

    /**
     * request Electronic ArgState
     */
    fun onRequestElectronicMotionState(
        address: Int,
        motionType: Int,
        requestState: MotionRequestState,
        onRequestCallback: (Int, Int, Int) -> Unit
    ) {
        // Passes all four arguments through unchanged, so the callback receives whatever the
        // command API reports.
        LorretoCommandApi.instance.onRequestElectronicMotionState(address, motionType, requestState, onRequestCallback)
    }

    /**
     * a requesting for electronic ArgState and Request Result Observer
     * Just need an address
     * onLinkStateCallback  Link Node State change
     */
    fun onRequestElectronicArgAndObserver(
        meshAddress: Int,
        motionType: Int,
        onSingleSettingCallback: (Int) -> Unit,
        onRequestCallback: (Int, Int, Int) -> Unit,
        onLinkStateCallback: (FDSNodeInfo, Boolean) -> Unit
    ) {
        // The command API reports the sending address with each event; these callbacks take the
        // register (order type), the request state with its two angles, and the node with
        // whether its accessory is linked (state 1).
        LorretoCommandApi.instance.onRequestElectronicArgAndObserver(
            meshAddress,
            motionType,
            { _, respRegAddress -> onSingleSettingCallback(respRegAddress) },
            { _, requestState, angleFront, angleAfter -> onRequestCallback(requestState, angleFront, angleAfter) },
            { address, state ->
                FDSMeshApi.getInstance().getFDSNodeInfoByMeshAddress(address)?.let { onLinkStateCallback(it, state == 1) }
            }
        )
    }

    /**
     * setting Electronic
     */
    fun onElectronicControlOrder(
        meshAddress: Int,
        motionFixtureType: Int,
        orderType: Int,
        electronicControlJson: ElectronicControlJson,
    ) {
        // Order type 0 sets an angle and 1 sets the demarcate value; any other order type sends
        // nothing.
        when (orderType) {
            0 -> {
                // Fixture type 0 takes the axial angle; any other fixture type takes the zoom
                // angle.
                val angle = if (motionFixtureType == 0) {
                    electronicControlJson.axialOfAngle
                } else {
                    electronicControlJson.zoomOfAngle
                }
                // Degrees are multiplied by 60 and point is added, so 12 degrees with point 30
                // sends 750.
                val angleValue = angle.degree * 60 + angle.point
                LorretoCommandApi.instance.onSettingElectronicAngle(
                    meshAddress,
                    motionFixtureType,
                    angleValue
                )
            }

            1 -> {
                // The demarcate value goes out unchanged, with the same address and fixture type
                // as the angle command.
                LorretoCommandApi.instance.onSettingElectronicDemarcate(
                    meshAddress,
                    motionFixtureType,
                    electronicControlJson.demarcate
                )
            }
        }
    }
}
