/*
 * Immutable value holder grouping an order type, MAC address, switch flag, fixture node and source
 * type.
 */
package com.lorreto.ble.mesh.ui.fixture_preset.bean

import com.lorreto.ble.database.table.FixtureNode

data class BuildApplyScenePreset(
    val orderType: String,
    val macAddress: String,
    val isSwitch: Boolean,
    val fixtureNode: FixtureNode,
    val sourceType: Int
)
