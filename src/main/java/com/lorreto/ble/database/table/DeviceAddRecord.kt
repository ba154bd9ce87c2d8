package com.lorreto.ble.database.table

/**
 * 设备添加记录
 *
 * @property date 添加日期
 * @property deviceCount 添加设备数量
 * @property groupCount 创建组数量
 */
@Deprecated("废弃表，可删")
data class DeviceAddRecord(
    var id: Long = 0,
    var date: String? = null, // 添加日期
    var deviceCount: Int = 0,// 添加设备数量
    var groupCount: Int = 0,
    var deviceNameList: List<String>? = null,
)
