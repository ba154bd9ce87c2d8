/*
 * Passes each chosen smoothness code to setSmoothnessParam for the fragment's fixture node
 * address.
 */
package com.lorreto.ble.mesh.ui.home.more

class SmoothnessChangeListener(private val fragment: FixtureNodeMoreFragment) :
    Function1<Int, Unit> {

    override fun invoke(smoothnessCode: Int) {
        fragment.setSmoothnessParam(fragment.fixtureNode.address, smoothnessCode)
    }

}
