/*
 * Answers per-device questions, keyed by MAC address, that decide which option-menu entries the
 * canvas config offers. The check methods accept a null MAC, so implementations must handle null.
 */
package com.lorreto.ble.mesh.ui.diagrams.canvas.config

interface DeviceInfoProvider {
    /**
     * 判断灯的设备是否在列表里，在列表里的设备才显示开关选项和开关设备的功能
     */
    fun hasLightSwitch(macAddress: String?): Boolean

    /**
     * 判断是否是设备开关类型
     * @param macAddress 灯的mac地址
     */
    fun isLightSwitch(macAddress: String?): Boolean

    /**
     * 判断灯的设备是否在列表里，在列表里的设备才显示更多设置选项，才有跳转详情页功能
     */
    fun hasMoreSetting(macAddress: String?): Boolean

    /**
     * 是不是光组开关类型
     */
    val isLightGroupSwitch: Boolean


    /**
     * 光源组名，有组开关时才会有用，但给了组名，UI也不一定会显示出来
     */
    val groupName: String?

    /**开关同组下所有的光源的macAddress列表*/
    fun getAllFixtureMacAddressInSameGroup(macAddress: String): List<String>?
}
