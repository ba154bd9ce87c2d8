/*
 * Pairs a fixture node with its optional light data, which is null unless given.
 */
package com.lorreto.ble.mesh.ui.fixture_preset.bean

import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode

data class ScenePresetBuildBean(
    /**
     * 灯具信息
     */
    var fixtureNode: FixtureNode,
    /**
     * 灯光信息
     */
    var fixtureLightJson: FixtureLightJson? = null,
)
