/*
 * Integer codes for a no or yes motion flag.
 */
package com.lorreto.agm

internal enum class MotionState(val type: Int) {
    No(0), Yes(1)
}
