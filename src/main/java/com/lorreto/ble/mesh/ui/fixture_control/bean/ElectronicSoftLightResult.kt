/*
 * Mutable pairing of an integer result type with its integer result value.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

data class ElectronicSoftLightResult(var resultType: Int, var resultValue: Int)
