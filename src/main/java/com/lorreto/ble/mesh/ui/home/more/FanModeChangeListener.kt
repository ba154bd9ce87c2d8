package com.lorreto.ble.mesh.ui.home.more

class FanModeChangeListener(private val fragment: FixtureNodeMoreFragment) :
    Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        // Stored before sending, then the whole JSON is persisted.
        fragment.fixtureLightJson.fanMode = p1
        fragment.setFanSettingParamV2(fragment.fixtureNode.address, p1)
        fragment.fixtureLightJson.syncFixtureLightJson2DataBase()
    }

}
