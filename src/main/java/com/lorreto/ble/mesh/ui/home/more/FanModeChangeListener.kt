/*
 * Stores the chosen fan mode in the fixture settings, passes it to setFanSettingParamV2 for the
 * node's address, then saves the settings.
 */
package com.lorreto.ble.mesh.ui.home.more

class FanModeChangeListener(private val fragment: FixtureNodeMoreFragment) :
    Function1<Int, Unit> {

    override fun invoke(fanMode: Int) {
        fragment.fixtureLightJson.fanMode = fanMode
        fragment.setFanSettingParamV2(fragment.fixtureNode.address, fanMode)
        fragment.fixtureLightJson.syncFixtureLightJson2DataBase()
    }

}
