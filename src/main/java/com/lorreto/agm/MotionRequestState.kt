/*
 * Integer codes for the motion request kinds.
 */
package com.lorreto.agm

enum class MotionRequestState(val type: Int) {
    LinkState(2), DemarcateState(3)
}
