package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * F-X 闪电效果: frequency 0-19 and twinkling 0-10 as the controls give them; trigger 0 loops,
 * 1 fires once, 2 marks a trigger in progress.
 */
class FXLightingJson : Serializable {
    var trigger: Int = 0
    var twinkling: Int = 0
    var frequency: Int = 0
    var temperature: Int = 50
}
