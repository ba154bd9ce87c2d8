/*
 * Bundles an address, a motion fixture type, a MotionRequestState and an integer state into one
 * mutable value.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

import com.lorreto.agm.MotionRequestState

data class ElectronicState(
    var address: Int,
    var motionFixtureType: Int,
    var requestState: MotionRequestState,
    var state: Int
)
