/*
 * Candle speed setting, default 50, saved as JSON by FXCandleJsonConvert.
 */
package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * F-X 蜡烛效果
 */
class FXCandleJson : Serializable {
    var speed: Int = 50
}
