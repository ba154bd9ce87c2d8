/*
 * Denial callback that does nothing when invoked.
 */
package com.lorreto.ble.mesh.uipad.diagram

private object PadDiagramActivityOnDeniedNoop : () -> Unit {
    override fun invoke() {

    }
}
