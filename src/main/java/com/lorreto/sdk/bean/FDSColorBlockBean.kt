package com.lorreto.sdk.bean

/**
 * One colour block of a pixel effect: the operation, its value (hue or temperature) and saturation.
 */
class FDSColorBlockBean(
    var option: Int = 0,
    var optionValue: Int = 0,
    var sat: Int = 0
)
