/*
 * Passes the on/off switch state to setLightMotionRecognizeState for the fragment's fixture node
 * address.
 */
package com.lorreto.ble.mesh.ui.home.more

class LightMotionRecognizeListener(private val fragment: FixtureNodeMoreFragment) :
    Function1<Boolean, Unit> {

    override fun invoke(isOpen: Boolean) {
        fragment.setLightMotionRecognizeState(fragment.fixtureNode.address, isOpen)
    }

}
