package com.lorreto.ble.mesh.ui.project

/**
 * category is the integer kept in GDSNodeInfo.category; keep these values stable.
 */
enum class DeviceCategoryEnum(val category:Int) {
    LIGHT(0),//电灯
    PITCHAXIS(1),//两轴
    SOFTLIGHT(2),//柔光箱
}
