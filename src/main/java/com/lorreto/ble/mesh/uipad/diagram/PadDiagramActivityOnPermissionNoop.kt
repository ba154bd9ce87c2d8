/*
 * Permission callback that does nothing when invoked.
 */
package com.lorreto.ble.mesh.uipad.diagram

private object PadDiagramActivityOnPermissionNoop : () -> Unit {
    override fun invoke() {

    }
}
