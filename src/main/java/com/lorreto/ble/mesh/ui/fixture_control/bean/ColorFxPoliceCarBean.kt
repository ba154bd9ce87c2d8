/*
 * Holds a color resource, its display name and a selection flag.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

data class ColorFxPoliceCarBean(var colorRes: Int = 0, var colorName: String = "", var isSelect: Boolean = false)
