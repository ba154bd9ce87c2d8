package com.lorreto.ble.mesh.ui.diagrams.canvas.config

/**
 * TODO Deprecated 4.0版本已没有此需求
 * */
@Deprecated(message = "4.0版本已没有此需求")
enum class DeviceState {
    //不在设备列表
    NotInList,

    //在设备列表里
    InList,
}
