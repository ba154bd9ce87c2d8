package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * F-X SOS效果: option 0 runs on colour temperature (temp), 1 on hue; optionValue repeats the
 * value of the selected option.
 */
class FXSosJson : Serializable {
    var option: Int = 0
    var optionValue: Int = 50
    var temp: Int = 50
    var hue: Int = 180
    var colorValue: Int = 0
    var speed: Int = 50
}
