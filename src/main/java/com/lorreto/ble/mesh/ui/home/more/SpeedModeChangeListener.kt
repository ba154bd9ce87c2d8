/*
 * Records the chosen speed mode on the fragment, then passes it with the stored control mode to
 * setControlModeParam for the node's address.
 */
package com.lorreto.ble.mesh.ui.home.more

class SpeedModeChangeListener(private val fragment: FixtureNodeMoreFragment) :
    Function1<Int, Unit> {

    override fun invoke(speedModeCode: Int) {
        // Stored first, since the call below reads the speed mode back from the fragment.
        fragment.speedModeCode = speedModeCode
        fragment.setControlModeParam(
            fragment.fixtureNode.address,
            fragment.controlModeCode,
            fragment.speedModeCode
        )
    }

}
