/*
 * Serializable holder of two integers, degree and point, both starting at zero.
 */
package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

// 角度
class AngleDTO : Serializable {
    var degree = 0
    var point = 0
}
