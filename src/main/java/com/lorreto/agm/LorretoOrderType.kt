/*
 * Selects which command family a response frame carries.
 */
package com.lorreto.agm

internal enum class LorretoOrderType(val type: Int) {
    PitchAndSoft(2),
    Light(3),
    Special(5),
    Electronic(7),
}
