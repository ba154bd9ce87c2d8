/*
 * Records the chosen control mode on the fragment, then passes it with the stored speed mode to
 * setControlModeParam for the node's address.
 */
package com.lorreto.ble.mesh.ui.home.more

class ControlModeChangeListener(private val fragment: FixtureNodeMoreFragment) :
    Function1<Int, Unit> {

    override fun invoke(controlModeCode: Int) {
        fragment.controlModeCode = controlModeCode
        // Both codes go in each call, so the stored speed mode is sent again unchanged.
        fragment.setControlModeParam(
            fragment.fixtureNode.address,
            fragment.controlModeCode,
            fragment.speedModeCode
        )
    }

}
