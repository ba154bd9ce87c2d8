/*
 * Carries an equipment name and a machine id as a mutable pair.
 */
package com.lorreto.ble.mesh.bean

data class WarmStartModel(
    var equipmentName: String,
    var machineId: String
)
