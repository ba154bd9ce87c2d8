/*
 * Pairs an image resource and a name with a selection flag that starts false.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

data class CctCircleModeBean(var imageRes: Int, var name: String, var isSelect: Boolean = false)
