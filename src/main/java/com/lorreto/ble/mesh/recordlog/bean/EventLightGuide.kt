package com.lorreto.ble.mesh.recordlog.bean

/**
 * Guide
 */
data class EventLightGuide(
    /**
     * Count
     */
    var count: Int = 0,

    /**
     * last operation time
     */
    var operatingTime: Long = System.currentTimeMillis(),

    )
