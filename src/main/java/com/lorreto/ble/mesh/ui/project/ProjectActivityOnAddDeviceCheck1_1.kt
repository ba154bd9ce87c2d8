/*
 * Callback that only dismisses the given alert dialog.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.dialog.AlertDialog

class ProjectActivityOnAddDeviceCheck1_1(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
