/*
 * Singleton holding mutable shared values: a hash, a last click time and an interval of 2000.
 */
package com.lorreto.ble.mesh.ktx

object ViewClickDelay {
    var hash = 0
    var lastClickTime: Long = 0
    var SPACE_TIME: Long = 2000
}
