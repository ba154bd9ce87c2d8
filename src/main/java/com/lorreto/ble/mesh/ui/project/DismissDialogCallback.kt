/*
 * A no-argument callback that dismisses the AlertDialog it was built with.
 */
package com.lorreto.ble.mesh.ui.project

import com.lorreto.ble.mesh.dialog.AlertDialog

class DismissDialogCallback(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        this.invokeInner()
    }

    private fun invokeInner() {
        dialog.dismiss()
    }
}
