/*
 * Holds an address and a response register address as a mutable integer pair.
 */
package com.lorreto.ble.mesh.ui.fixture_control.bean

data class ElectronicSettingResult(var address: Int, var respRegAddress: Int)
