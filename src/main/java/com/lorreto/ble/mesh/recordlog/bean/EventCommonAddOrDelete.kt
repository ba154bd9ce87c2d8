package com.lorreto.ble.mesh.recordlog.bean

/**
 * @param success 成功：true；失败：false
 * @param operatingTime 操作时间戳
 */
data class EventCommonAddOrDelete(
    var sceneId: Long = 0,
    var name: String = "",
    var sceneType: String = "List",
    var success: Boolean = false,
    var operatingTime: Long = System.currentTimeMillis()
)
