/*
 * Describes one entry of a settings list as a DataType tag plus a replaceable payload. Because
 * data is Any?, code reading an entry must cast it to whichever nested holder it expects. Those
 * holders pair option lists with mutable selection indexes or, in one case, hold a mutable flag.
 */
package com.lorreto.ble.mesh.bean

import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.SoftLightBean

@Suppress("ArrayInDataClass")
data class MoreSettingItemBean(val dataType: DataType, var data: Any? = null) {
    enum class DataType {
        DimmingCurve,//调光曲线
        Smoothness,//平滑度
        ControlMode,//控制模式
        FanSetting,//风扇调速
        EditGroup,//编辑群组
        AddFixtureByBLE,//通过蓝牙寻灯
        AddFixtureByNFC,//通过NFC寻灯
        FrequencyRegulation,//频率调节
        AttachmentSupport//附属灯板
    }

    /**
     * 调光曲线
     */
    data class DimmingCurveData(val data: List<Pair<Int, String>>, var selectedIndex: Int = 0)

    /**
     * 平滑度
     */
    data class SmoothnessData(val smoothness: List<LightDeviceBean.OptionDTO>, var selectedIndex: Int = -1)

    /**
     * 控制模式/频率调节
     */
    data class ControlModeData(val controlMode: List<LightDeviceBean.OptionDTO>, var selectedModeIndex: Int = -1, val frequency: List<LightDeviceBean.OptionDTO>, var selectedFrequencyIndex: Int = -1)

    /**
     * 频率调节
     */
    data class FrequencyRegulation(val data: List<SoftLightBean.FrequencyDTO>, var selectedModeIndex: Int = 0, var selectedFrequencyIndex: Int = 0)


    /**
     * 风扇调速
     */
    data class FanSettingData(val fanGear: List<LightDeviceBean.OptionDTO>, var selectedIndex: Int = -1)

    /**
     * 附属灯板
     */
    data class AttachmentSupportData(var isSelect: Boolean = false)
}
