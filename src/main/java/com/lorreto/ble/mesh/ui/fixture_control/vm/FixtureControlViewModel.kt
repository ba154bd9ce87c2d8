package com.lorreto.ble.mesh.ui.fixture_control.vm

import com.lorreto.agm.LorretoCommandApi
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean

import kotlinx.coroutines.delay

//发送外置灯的开关状态，如果灯是开的，先通知并下发当前模式的数据
private suspend fun FixtureControlViewModel.sendOutSideLightSwitchAndSyncModeData(
    oldS: FixtureLightJson,
    self: FixtureControlViewModel,
    fixtureNode: FixtureNode,
    lightBean: LightDeviceBean,
) {
    // Only a light that is on gets its current mode data sent first. The switch command below is
    // sent in either state.
    if (oldS.isSwitch) {
        self.postNotifyFixtureControlEventChange(
            fixtureNode,
            oldS,
            fixtureMode = oldS.modeType
        )
        self.startOrderEvent(
            oldS.modeType,
            FixtureControlViewModel.ControlOrderType.FormSwitch,
            lightBean,
            fixtureNode,
            oldS
        )
        // Leaves a short gap between the mode commands and the switch command.
        delay(50)
    }
    LorretoCommandApi.getInstance()
        .changeLightSwitch(fixtureNode.address, oldS.isSwitch)
}
