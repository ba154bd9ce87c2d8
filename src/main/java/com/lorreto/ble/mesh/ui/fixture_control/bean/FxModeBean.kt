/*
 * Describes one effect mode entry: optional string and drawable resource ids, a symbol, maximum
 * speed, version and selection flag.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

import com.lorreto.ble.mesh.ui.home.EffectVersion

data class FxModeBean(
    var fxNameStringRes: Int? = null,
    var iconDrawableRes: Int? = null,
    var symbol: Int = 0,
    var speedMax: Int = 0,
    var effectVersion : Int = EffectVersion.OldVersion.ordinal,
    var isSelect: Boolean = false,
)
