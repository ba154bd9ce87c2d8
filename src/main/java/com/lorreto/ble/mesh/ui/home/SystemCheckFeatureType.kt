package com.lorreto.ble.mesh.ui.home

/**
 * Names which Bluetooth-related system precondition is being checked.
 */
enum class SystemCheckFeatureType {
    BleSwitchOpen,//是否开启了蓝牙开关
    LocationSwitchOpen,//是否开启了定位开关
    BleRelatedPermission,//是否授予蓝牙相关的权限
    BleBoth//以上两者
}
