/*
 * Data class of three integer settings, each zero unless given.
 */
package com.lorreto.ble.mesh.bean.motion

data class SoftLightOfArgs(
    var haze: Int = 0 /*朦胧*/,
    var reduction: Int = 0 /*还原*/,
    var lastType: Int = 0 /*最后一次调节*/
)
