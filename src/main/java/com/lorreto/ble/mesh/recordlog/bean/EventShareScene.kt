package com.lorreto.ble.mesh.recordlog.bean

/**
 * Share scene
 */
data class EventShareScene(
    var errorCode: String = "",
    var operatingTime: Long = System.currentTimeMillis(),
    var sceneName: String = "",
    var result: String = "Success"
)
