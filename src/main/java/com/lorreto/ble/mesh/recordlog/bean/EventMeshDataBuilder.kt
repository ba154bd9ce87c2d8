package com.lorreto.ble.mesh.recordlog.bean

/**
 * Every field defaults to zero or an empty string, so an unset value cannot be told from a real
 * zero.
 */
data class EventMeshDataBuilder(
    /**
     * Project ID
     */
    var projectId: Long = 0,

    /**
     * Device Name
     */
    var deviceName:String = "",
    /**
     * Mac address
     */
    var macAddress: String = "",

    /**
     * Signal strength
     */
    var rssi: Int = 0,

    /**
     * Time consumption
     */
    var durationMs:Long = 0,
)
