/*
 * Speed and ember settings, both 50 by default, stored as JSON.
 */
package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * F-X 烟花效果
 */
class FXFireworksJson : Serializable {
    var speed: Int = 50
    var ember: Int = 50
}
