/*
 * Speed and lightDark settings, both defaulting to 50, stored as JSON.
 */
package com.lorreto.ble.mesh.modelfixture

import java.io.Serializable

/**
 * F-X 多云效果
 */
class FXCloudyJson : Serializable {
    var speed: Int = 50
    var lightDark: Int = 50
}
