/*
 * Eleven constants naming device parameter item kinds, whose ordinals follow declaration order.
 */
package com.lorreto.ble.mesh.ui.diagrams.bean

enum class DeviceParamItemType {
    INT,
    Temperature,
    GM,
    HUE,
    SAT,
    X,
    Y,
    R,
    G,
    B,
    W
}
