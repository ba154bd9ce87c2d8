/*
 * Turns lighting-control edits from the UI into changes on the stored lighting state of either a
 * group or a single node, and can then send the matching command. Each method picks groupBean or
 * nodeBean through the inherited isGroup(). It then either edits fields of one sub-model or
 * replaces an effect model outright, and writes the owner back with BoxMultiHelper.putGroup or
 * putDevice. Last, and only when isSendOrder is true, it calls a send method inherited from
 * BaseLightOrderViewModel. Within every method the store call comes before the send call, and
 * callers can pass isSendOrder = false to persist a value without emitting a command.
 */
package com.lorreto.ble.mesh.uipad.diagram.vm

import android.text.TextUtils

import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.base.BaseLightOrderViewModel
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.modelfixture.CctSliceJson
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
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

/**
 * Holds no state of its own: groupBean, nodeBean, lightDeviceBean and isGroup() all come from
 * BaseLightOrderViewModel, so each call acts on whichever target the base class currently holds.
 */
class PadLightControlViewModel:BaseLightOrderViewModel() {

    /**
     * Persists brightness only and sends no command. The value is read as tenths: integer division
     * gives the whole part and the remainder gives the decimal digit, so 537 becomes intValue 53
     * and pointValue 7. Kotlin truncates toward zero, so -15 gives -1 and -5.
     */
    fun changeBrightness(value: Int) {
        if (isGroup()) {
            groupBean.intensityJson.intValue = (value / 10)
            groupBean.intensityJson.pointValue = (value % 10)
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.intensityJson.intValue = (value / 10)
            nodeBean.intensityJson.pointValue = (value % 10)
            BoxMultiHelper.putDevice(nodeBean)
        }
    }

    //cct
    fun changeCctModel(temperature: Int? = null, gm: Int? = null, circleMode: Int? = null, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        // Only the non-null arguments overwrite their fields, and a call with all three left null
        // still stores the bean and sends the order. isDirect is passed through unchanged to
        // sendCCTOrder.
        var tempJson: CctModel?
        if (isGroup()) {
            tempJson = groupBean.cctJson
        } else {
            tempJson = nodeBean.cctJson
        }
        temperature?.let {
            tempJson.temperature = it
        }
        gm?.let {
            tempJson.gm = it
        }

        circleMode?.let {
            tempJson.circleMode = it
        }
        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            sendCCTOrder(isDirect)
        }
    }

    //cct library
    fun changeCctLibraryModel(temperature: Int? = null, temperatureMode: Int? = null, gm: Int? = null, circleMode: Int? = null, isChange: Boolean? = null, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        // Works like changeCctModel, but on the separate tempJson model, and it adds
        // temperatureMode and the change flag. Each nullable argument is applied only when given,
        // and sendCCtLibraryOrder receives isDirect.
        var tempJson: TempModel?
        if (isGroup()) {
            tempJson = groupBean.tempJson
        } else {
            tempJson = nodeBean.tempJson
        }
        temperature?.let {
            tempJson.temperature = it
        }
        temperatureMode?.let {
            tempJson.temperatureMode = it
        }
        gm?.let {
            tempJson.gm = it
        }

        circleMode?.let {
            tempJson.circleMode = it
        }

        isChange?.let {
            tempJson.change = it
        }
        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            sendCCtLibraryOrder(isDirect)
        }
    }

    //cct slice
    fun changeCctSliceModel(tempSlicePair: Pair<Int, Int>? = null, tempType: Int? = null, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        // The pair is applied as a unit: first goes to index and second to temp, so Pair(3, 5600)
        // sets index 3 and temp 5600. Neither can be set without the other. tempType is applied on
        // its own.
        var tempJson: CctSliceJson
        if (isGroup()) {
            tempJson = groupBean.cctSliceJson
        } else {
            tempJson = nodeBean.cctSliceJson
        }
        tempType?.let {
            tempJson.tempType = it
        }
        tempSlicePair?.let {
            tempJson.index = it.first
            tempJson.temp = it.second
        }

        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            sendCctSliceOrder(isDirect)
        }
    }

    //cct selfie
    fun changeCctSelfieModel(temperature: Int? = null, isDirect: Boolean = true, isSendOrder: Boolean = true) {

        // The selfie model is read as nullable here.
        var tempJson: CctSelfieModel? = null
        if (isGroup()) {
            tempJson = groupBean.cctSelfieJson
        } else {
            tempJson = nodeBean.cctSelfieJson
        }
        temperature?.let {
            // If the bean has no selfie model, the temperature is silently dropped, yet the bean
            // is still stored and the order is still sent.
            tempJson?.let { cctSelfieJson ->
                cctSelfieJson.temperature = it
            }
        }

        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            sendCctSelfieOrder(isDirect)
        }
    }

    //hsi
    fun changeHsi(hue: Int, sat: Int, mode: Int = 0, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        // Unlike the other colour methods, hue and sat are required and always overwrite the
        // stored values.
        var tempJson: HSIModel?
        if (isGroup()) {
            tempJson = groupBean.hsiJson
        } else {
            tempJson = nodeBean.hsiJson
        }
        tempJson.hue = hue
        tempJson.sat = sat

        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
        // mode is never stored in the model; it only reaches sendHsiOrder, which takes isDirect
        // first and mode second.
        if (isSendOrder) {
            sendHsiOrder(isDirect, mode)
        }
    }

    //rgb
    fun changeRgb(r: Int?=null,
                  g:Int?=null,
                  b:Int?=null,
                  w:Int?=null,
                  ww:Int?=null,
                  a:Int?=null,
                  c:Int?=null,
                  l:Int?=null,
                  type:Int?=null,
                  rgbDisPlay:Int?=null,
                  isDirect: Boolean = true,
                  isSendOrder: Boolean = true){
        // Each channel argument is optional and only a non-null one is written. Several field
        // names differ from the parameter names: ww maps to warmwhite, a to orange, c to cyan and
        // l to greengrass.
        var tempJson: RgbModel?
        if (isGroup()) {
            tempJson = groupBean.rgbJson
        } else {
            tempJson = nodeBean.rgbJson
        }
        r?.let {
            tempJson.red = it
        }
        g?.let {
            tempJson.green = it
        }
        b?.let {
            tempJson.blue = it
        }
        w?.let {
            tempJson.white = it
        }
        ww?.let {
            tempJson.warmwhite = it
        }
        a?.let {
            tempJson.orange = it
        }
        c?.let {
            tempJson.cyan = it
        }
        l?.let {
            tempJson.greengrass = it
        }
        type?.let {
            tempJson.type = it
        }
        // The rgbDisPlay argument is saved to the model, but the value sent below comes from
        // lightDeviceBean.rgbDisplay instead.
        rgbDisPlay?.let {
            tempJson.rgbDisPlay = it
        }
        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }

        if (isSendOrder) {
            // Parses the device's rgbDisplay string. A non-empty string of digits is converted, so
            // "12" gives 12, and anything else, including "-1", gives 0. The isNotEmpty check
            // stops toInt from running on an empty string. rgbDisplay must be non-null here,
            // because the !! throws otherwise. A digit string too large for Int still makes toInt
            // throw.
            val rgbDisplay = if(lightDeviceBean.rgbDisplay!!.isNotEmpty() && TextUtils.isDigitsOnly(lightDeviceBean.rgbDisplay!!)) {lightDeviceBean.rgbDisplay!!.toInt() } else {0}
            sendRgbOrder(isDirect, rgbDisplay)
        }
    }

    //xy
    fun changeXY(x:Int?=null,y:Int?=null, type:Int?=null, isDirect: Boolean=true, isSendOrder: Boolean = true){
        // The type argument is stored as xyAxisType. Each coordinate is written only when it is
        // given.
        var tempJson: XyModel?
        if (isGroup()) {
            tempJson = groupBean.xyJson
        } else {
            tempJson = nodeBean.xyJson
        }
        x?.let {
            tempJson.x = it
        }
        y?.let {
            tempJson.y = it
        }
        type?.let {
            tempJson.xyAxisType = it
        }
        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            sendXyOrder(isDirect)
        }
    }

    //colorChips
    fun changeChipJson(colorChipVersionIsV3AndAfter: Boolean,
                       brand: Int?=null,
                       sortValue:Int?=null,
                       subclass: Int?=null,
                       newColorChipId: Int?=null,
                       hueOffset: Int?=null,
                       satOffset: Int?=null,
                       index: Int?=null,
                       tempMode: Int?=null,
                       isSendOrder: Boolean = true){
        // Does not take isDirect. The colorChipVersionIsV3AndAfter flag only decides whether
        // subclass is applied at all.
        var tempJson: ColorChipJson?
        if (isGroup()) {
            tempJson = groupBean.colorChipJson
        } else {
            tempJson = nodeBean.colorChipJson
        }
        brand?.let {
            // A brand code of 0 stores "R-GEL" and any other non-null code stores "L-GEL", so 1
            // and 7 both give "L-GEL".
            tempJson.brand = if (it == 0) "R-GEL" else "L-GEL"
        }
        sortValue?.let {
            tempJson.referenceType = it
        }

        if (colorChipVersionIsV3AndAfter) {
            subclass?.let {
                // The test compares the brand argument, not the stored brand. A call that passes
                // subclass without brand therefore always writes lGelSubclass.
                if (brand == 0){
                    tempJson.rGelSubclass = it
                }else {
                    tempJson.lGelSubclass = it
                }
            }
        }

        index?.let {
            tempJson.index = it
        }
        newColorChipId?.let {
            tempJson.number = it
        }
        hueOffset?.let {
            tempJson.hueOffset = it
        }
        satOffset?.let {
            tempJson.satOffset = it
        }
        tempMode?.let {
            tempJson.tempMode = it
        }
        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            // Always sends with true as the only argument, whatever the caller wants for direct
            // sending.
            sendColorChipsOrder(true)
        }

    }

    //old light fx
    fun changeOldLightFx(speed: Int?=null, symbol: Int?=null, isPlay: Boolean=true, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        // Only speed and symbol are stored. isPlay is used just for the order, and
        // onOldLightFxOrder takes isDirect before isPlay, which is the reverse of the FX methods
        // below.
        var tempJson: OldLightModel?
        if (isGroup()) {
            tempJson = groupBean.oldLightJson
        } else {
            tempJson = nodeBean.oldLightJson
        }
        speed?.let {
            tempJson.speed = it
        }
        symbol?.let {
            tempJson.symbol = it
        }
        if (isGroup()) {
            BoxMultiHelper.putGroup(groupBean)
        } else {
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onOldLightFxOrder(isDirect, isPlay)
        }
    }

    //fx
    fun changeFxColorCycle(colorCycleJson: FXRgbCycleJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        // From here on, each FX method assigns the caller's object to the bean property instead of
        // copying fields, so later changes the caller makes to that object are visible through the
        // bean. isPlay is never stored. It is handed to the order call together with isDirect.
        if (isGroup()) {
            groupBean.rgbCycleJson = colorCycleJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbCycleJson = colorCycleJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            // The FX order calls take isPlay first and isDirect second. This differs from
            // onOldLightFxOrder above, so keep the order in mind when changing calls.
            onFxColorCycleOrder(isPlay, isDirect)
        }

    }

    /**
     * Replaces partyJson on the current target, persists it, and sends through
     * onFxLaserLightPartyOrder.
     */
    fun changeFxLaserLightParty(partyJson: FXPartyJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.partyJson = partyJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.partyJson = partyJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onFxLaserLightPartyOrder(isPlay, isDirect)
        }
    }

    /**
     * Replaces cloudyJson, persists the owner and, if asked, sends onFxCloudyOrder with the same
     * play and direct flags.
     */
    fun changeFxCloudy(cloudyJson: FXCloudyJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.cloudyJson = cloudyJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.cloudyJson = cloudyJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onFxCloudyOrder(isPlay, isDirect)
        }
    }

    /**
     * Replaces candleJson on the group or node, then follows the usual store-then-send order.
     */
    fun changeFxCandle(candleJson: FXCandleJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.candleJson = candleJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.candleJson = candleJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onFxCandleOrder(isPlay, isDirect)
        }
    }

    /**
     * Replaces fireJson, persists it and, when isSendOrder is true, sends onFxFireOrder.
     */
    fun changeFxFire(fireJson: FXFireJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.fireJson = fireJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.fireJson = fireJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onFxFireOrder(isPlay, isDirect)
        }
    }

    /**
     * Stores the given object as fireworksJson before sending through onFxFireworkOrder.
     */
    fun changeFxFirework(fireworksJson: FXFireworksJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.fireworksJson = fireworksJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.fireworksJson = fireworksJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onFxFireworkOrder(isPlay, isDirect)
        }
    }

    /**
     * One of the three effects here that also take isTriggerIng. It is passed between isPlay and
     * isDirect and is not stored.
     */
    fun changeFxFlashLight(flashJson: FXFlashJson, isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.flashJson = flashJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.flashJson = flashJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onFlashLightOrder(isPlay, isTriggerIng, isDirect)
        }
    }

    /**
     * Stores lightingJson and sends onLightNingOrder with the trigger flag in the middle position,
     * as in the flash method.
     */
    fun changeFxLightning(lightingJson: FXLightingJson, isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.lightingJson = lightingJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.lightingJson = lightingJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onLightNingOrder(isPlay, isTriggerIng, isDirect)
        }
    }

    /**
     * Replaces brokenBulbJson and sends onBrokenBulbOrder when an order is wanted.
     */
    fun changeFxBrokenBulb(brokenBulbJson: FXBrokenBulbJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.brokenBulbJson = brokenBulbJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.brokenBulbJson = brokenBulbJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onBrokenBulbOrder(isPlay, isDirect)
        }
    }

    /**
     * Stores the television model and sends through onBrokenTV, using the same isPlay then
     * isDirect order.
     */
    fun changeFxTV(televisionJson: FXTelevisionJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.televisionJson = televisionJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.televisionJson = televisionJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onBrokenTV(isPlay, isDirect)
        }
    }

    /**
     * The parameter holds a bombJson model, stored in the bomb property, while the order goes
     * through onStormLightOrder with isTriggerIng in the middle position.
     */
    fun changeFxStormLight(bombJson: FXBombJson, isPlay: Boolean, isTriggerIng: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.bombJson = bombJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.bombJson = bombJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onStormLightOrder(isPlay, isTriggerIng, isDirect)
        }
    }

    /**
     * Replaces weldJson, persists the owner, then optionally sends onWeldingOrder.
     */
    fun changeFxWelding(weldJson: FXWeldJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.weldJson = weldJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.weldJson = weldJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onWeldingOrder(isPlay, isDirect)
        }
    }

    /**
     * Replaces sosJson and sends onSosOrder with the usual flag order.
     */
    fun changeFxSos(sosJson: FXSosJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.sosJson = sosJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.sosJson = sosJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onSosOrder(isPlay, isDirect)
        }
    }

    /**
     * The patrol wagon model is stored in patrolWagonJson, and the order goes through
     * onPoliceCarOrder.
     */
    fun changeFxPoliceCar(patrolWagonJson: FXPatrolWagonJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.patrolWagonJson = patrolWagonJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.patrolWagonJson = patrolWagonJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onPoliceCarOrder(isPlay, isDirect)
        }
    }

    /**
     * The music model is stored in the fxMusicJson property, whose name differs from the
     * parameter, before onMusicOrder is called.
     */
    fun changeFxMusic(musicJson: FXMusicJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.fxMusicJson = musicJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.fxMusicJson = musicJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onMusicOrder(isPlay, isDirect)
        }
    }

    /**
     * Replaces pixelCandleJson and follows the same persist-then-send sequence as the other
     * effects.
     */
    fun changeFxPixelCandle(pixelCandleJson: FXPixelCandleJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.pixelCandleJson = pixelCandleJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.pixelCandleJson = pixelCandleJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onPixelCandleOrder(isPlay, isDirect)
        }
    }

    /**
     * Replaces pixelFireJson and, when isSendOrder is true, calls onPixelFireOrder.
     */
    fun changeFxPixelFire(pixelFireJson: FXPixelFireJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.pixelFireJson = pixelFireJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.pixelFireJson = pixelFireJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onPixelFireOrder(isPlay, isDirect)
        }
    }

    /**
     * Stores the chase model as rgbChaseJson and sends onRgbColorChase with isPlay then isDirect.
     */
    fun changeFxColorChase(rgbChaseJson: FXRgbChaseJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.rgbChaseJson = rgbChaseJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbChaseJson = rgbChaseJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onRgbColorChase(isPlay,isDirect)
        }
    }

    /**
     * Stores rgbFlowJson on the current target and sends onRgbColorFlow when requested.
     */
    fun changeFxColorFlow(rgbFlowJson: FXRgbFlowJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.rgbFlowJson = rgbFlowJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFlowJson = rgbFlowJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onRgbColorFlow(isPlay,isDirect)
        }
    }

    /**
     * Replaces rgbFadeInJson, persists the owner and sends onRgbColorFadeIn. Passing isSendOrder =
     * false only saves the effect.
     */
    fun changeFxColorFadeIn(rgbFadeInJson: FXRgbFadeInJson, isPlay: Boolean, isDirect: Boolean = true, isSendOrder: Boolean = true) {
        if (isGroup()) {
            groupBean.rgbFadeInJson = rgbFadeInJson
            BoxMultiHelper.putGroup(groupBean)
        } else {
            nodeBean.rgbFadeInJson = rgbFadeInJson
            BoxMultiHelper.putDevice(nodeBean)
        }
        if (isSendOrder) {
            onRgbColorFadeIn(isPlay,isDirect)
        }
    }

}
