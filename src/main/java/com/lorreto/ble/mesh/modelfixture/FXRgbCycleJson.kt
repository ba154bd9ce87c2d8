/*
 * Speed defaults to 50 and saturation to 100; persisted as JSON text.
 */
package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * F-X 霓虹（RGB循环）效果
 */
class FXRgbCycleJson : Serializable {
    var speed: Int = 50
    var sat: Int = 100
}
