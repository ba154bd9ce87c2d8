/*
 * Records one remote assist session with its duration, timestamp and type label.
 */
package com.lorreto.ble.mesh.recordlog.bean

data class EventRemoteAssist(
    var duration: Long = 0,
    var operatingTime: Long = System.currentTimeMillis(),
    var sessionType: String = "Support"
)
