package com.lorreto.ble.mesh.recordlog.bean

/**
 * Declaration order fixes the ordinals: Relative is 0 and Absolute is 1.
 */
enum class EventIntensity {
    /**Relative intensity*/
    Relative,

    /**Absolute intensity*/
    Absolute
}
