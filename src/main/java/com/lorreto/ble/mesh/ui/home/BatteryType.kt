/*
 * Pairs each battery kind with an integer code in type, numbered 0 through 7.
 */
package com.lorreto.ble.mesh.ui.home

enum class BatteryType(val type: Int) {
    None(0),
    PercentInlay(1),
    GridLevelInlay(2),
    HourMinuteInlay(3),
    ACDCExternal(4),
    ACDCExternalOrPercentInlay(5),
    ACDCExternalOrGridLevelInlay(6),
    ACDCExternalOrHourMinuteInlay(7),
}
