/*
 * Applies a chosen circle mode: writes it into the fixture's CCT settings, starts a control order
 * with the updated settings, then saves those settings to the database.
 */
package com.lorreto.ble.mesh.ui.home.more

import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel

class CircleModeChangeListener(private val fragment: FixtureNodeMoreFragment) :
    Function1<Int, Unit> {

    override fun invoke(circleMode: Int) {
        // With no CCT settings nothing happens: no order is started and nothing is saved.
        fragment.fixtureLightJson.cctJson?.let { cctJson ->
            cctJson.circleMode = circleMode
            fragment.fixtureControlVM.startOrderEvent(
                1,
                FixtureControlViewModel.ControlOrderType.FromControl,
                fragment.lightDeviceBean,
                fragment.fixtureNode,
                fragment.fixtureLightJson
            )
            fragment.fixtureLightJson.syncFixtureLightJson2DataBase()
        }
    }

}
