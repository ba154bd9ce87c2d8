/*
 * Groups a fixture node, its FixtureLightJson and its LightDeviceBean with two boolean display
 * flags.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean

/**
 * Only the two flags have defaults (isCentile true, isGmShow false), so every caller must supply
 * all three table objects.
 */
data class FxParamInfo(var fixtureNode: FixtureNode,
                            var fixtureLightJson: FixtureLightJson,
                            var lightDeviceBean: LightDeviceBean,
                            var isCentile: Boolean = true,
                            var isGmShow: Boolean = false)
