/*
 * Immutable pairing of a display name with an integer mode type; neither field can be reassigned.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

data class ModeTitleBean(val name: String, val modeType: Int)
