/*
 * Declares the commands an app sends to a mesh device, each aimed at an integer address given
 * first. Three reads report their value only through the passed callback, because they return
 * nothing. Every other method returns nothing and sets a switch state, a colour mode, a lighting
 * effect or a fan. Most light setters take brightness together with brightness_point before their
 * mode-specific values. isEnableChangeData gives the caller a yes-or-no check that takes no
 * address.
 */
package com.lorreto.sdk.api.interfaces

import com.lorreto.sdk.bean.FDSColorBlockBean
import com.lorreto.sdk.callbacks.FDSBatteryPowerCallBack
import com.lorreto.sdk.callbacks.FDSFirmwareCallBack
import com.lorreto.sdk.callbacks.FDSMCUCallBack

interface FDSCommandReadInterface {

    /**
     * The result reaches the caller only through the callback, since the method returns Unit.
     */
    fun getFirmwareVersion(address: Int, fdsFirmwareCallBack: FDSFirmwareCallBack)
    fun getMcuVersion(address: Int, fdsMCUCallBack: FDSMCUCallBack)
    fun getBatteryPower(address: Int, fdsBatteryPowerCallBack: FDSBatteryPowerCallBack)
    fun changeLightCCT(address: Int, brightness: Int, brightness_point: Int, temperature: Int, gm: Int, circle: Int, mode: Int)
    /**
     * Takes only the on/off flag and no brightness pair.
     */
    fun changeLightSwitch(address: Int, isSwitch: Boolean)

    fun changeLightRGBW(address: Int, brightness: Int, brightness_point: Int, red: Int, green: Int, blue: Int, white: Int)

    fun changeLightHSI(address: Int, brightness: Int, brightness_point: Int, hue: Int, sat: Int, mode: Int)
    fun changeLightXY(address: Int, brightness: Int, brightness_point: Int, x: Int, y: Int)
    /**
     * Sends just the brightness pair with no colour values, unlike the mode setters around it.
     */
    fun changeBrightnessOffset(address: Int, brightness: Int, brightness_point: Int)
    fun changeLightFX(address: Int, brightness: Int, brightness_point: Int, symbol: Int, speed: Int)
    fun changeLightFXCandle(address: Int, brightness: Int, brightness_point: Int, speed: Int)
    fun changeLightFXTV(address: Int, brightness: Int, brightness_point: Int, speed: Int, option: Int)
    fun changeLightFXFire(address: Int, brightness: Int, brightness_point: Int, speed: Int)
    fun changeLightFXLightning(address: Int, brightness: Int, brightness_point: Int, frequency: Int, trigger: Int, twinkling: Int, temperature: Int)
    /**
     * Same shape as the other effect setters, but the second brightness value is spelled
     * brightnessPoint here, so callers passing named arguments must use that spelling.
     */
    fun changeLightFXWelding(address: Int, brightness: Int, brightnessPoint: Int, speed: Int, option: Int, optionValue: Int, gm: Int)
    fun changeLightFXExplode(address: Int, brightness: Int, brightness_point: Int, speed: Int, ember: Int, trigger: Int, option: Int, optionValue: Int, gm: Int)
    fun changeLightFXBrokenBulb(address: Int, brightness: Int, brightness_point: Int, speed: Int, option: Int, optionValue: Int, gm: Int)
    /**
     * colorLength is passed separately from colorBlockList, and nothing in this signature ties it
     * to the list's size.
     */
    fun changeLightFXRGBFlow(address: Int, brightness: Int, brightness_point: Int, speed: Int, direction: Int, colorLength: Int, colorBlockList: List<FDSColorBlockBean>)
    fun changeLightFXSOS(address: Int, brightness: Int, brightness_point: Int, option: Int, optionValue: Int, gm: Int)
    fun changeLightFXRGBChase(address: Int, brightness: Int, brightness_point: Int, speed: Int, direction: Int, mode: Int, colorLength: Int, colorBlockList: List<FDSColorBlockBean>)
    /**
     * backgroundModel is a single block kept apart from colorBlockList.
     */
    fun changeLightFXRGBFadeIn(address: Int, brightness: Int, brightness_point: Int, speed: Int, direction: Int, colorLength: Int, backgroundModel: FDSColorBlockBean, colorBlockList: List<FDSColorBlockBean>)
    fun changeLightFXRGBCycle(address: Int, brightness: Int, brightness_point: Int, speed: Int, sat: Int)
    fun changeLightFXLaser(address: Int, brightness: Int, brightness_point: Int, speed: Int, sat: Int)
    fun changeLightFXPoliceCar(address: Int, brightness: Int, brightness_point: Int, mode: Int, color: Int)
    fun changeLightFXFirework(address: Int, brightness: Int, brightness_point: Int, speed: Int, ember: Int)
    fun changeLightFXFlash(address: Int, brightness: Int, brightness_point: Int, speed: Int, trigger: Int, mode: Int, option: Int, optionValue: Int, gm: Int)
    fun changeLightFXCloudy(address: Int, brightness: Int, brightness_point: Int, speed: Int, lightDark: Int)
    /**
     * Takes the same values as changeLightCard plus a temperature value between number and hue.
     */
    fun changeLightCardEx(address: Int, brightness: Int, brightness_point: Int, brand: Int, number: Int, temperature: Int, hue: Int, sat: Int)
    fun changeLightCard(address: Int, brightness: Int, brightness_point: Int, brand: Int, number: Int, hue: Int, sat: Int)
    fun changeLightRGBWEx(address: Int, brightness: Int, brightness_point: Int, type: Int, red: Int, green: Int, blue: Int, color1: Int, color2: Int, color3: Int)
    /**
     * Like changeLightSwitch, takes no brightness values, only mode and speed.
     */
    fun changeElectricFan(address: Int, mode: Int, speed: Int)

    /**
     * 检测是否可以更改亮色值
     */
    fun isEnableChangeData(): Boolean
}
