/*
 * Callback with a single notification that a migration has completed.
 */
package com.lorreto.ble.mesh.impl

interface OnMigrateCompleteCallback {
    fun onMigrateComplete()
}
