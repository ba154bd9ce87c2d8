package com.lorreto.ble.mesh.recordlog.bean

/**
 * connectType and sceneType are plain strings, not enums. connectType defaults to the name "Mesh",
 * and sceneType defaults to "List". Any other text is kept as given.
 */
data class EventMeshFixtureAdd(
    /**
     * Scene ID
     */
    var sceneId: Long = 0,

    /**
     * Success or not
     */
    var success: Boolean = false,

    /**
     * Light name
     */
    var deviceName:String = "",
    /**
     * Signal strength
     */
    var signalIntensity: String = "",

    /**
     * Consuming time
     */
    var duration: Long = 0,

    /**
     * Bluetooth firmware
     */
    var btFirmware: String = "",

    /**
     * MCU Firmware
     */
    var mcuFirmware: String = "",

    /**
     * Cause of failure
     */
    var causeFailure: String = "",

    /**
     * Connection mode
     */
    var connectType: String = EventMeshConnectType.Mesh.name,

    /**
     * Scene type
     */
    var sceneType: String = "List"
)
