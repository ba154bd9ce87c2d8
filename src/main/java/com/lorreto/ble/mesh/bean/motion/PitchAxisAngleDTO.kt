/*
 * Serializable holder of paired minimum and maximum degree and point values, all zero by default.
 */
package com.lorreto.ble.mesh.bean.motion

import java.io.Serializable

class PitchAxisAngleDTO : Serializable {
    var degreeMin 	= 0
    var pointMin 	= 0
    var degreeMax 	= 0
    var pointMax 	= 0

    companion object{
        /**
         * A fixed ID keeps earlier serialized instances readable after compatible class changes.
         */
        private const val serialVersionUID = 6461224240131693265L

    }
}
