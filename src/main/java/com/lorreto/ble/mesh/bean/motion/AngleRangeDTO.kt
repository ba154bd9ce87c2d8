/*
 * Serializable min and max bounds for degree and point, plus a range value, all zero by default.
 */
package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

class AngleRangeDTO : Serializable {

    companion object {
        /**
         * Pinned so Java serialization keeps this ID even when fields change.
         */
        private const val serialVersionUID = 6461224240131693265L
    }

    var range = 0
    var degreeMin = 0
    var degreeMax = 0
    var pointMin = 0
    var pointMax = 0

}
