/*
 * Callback that hides the activity's canvas component panel, passing index 0 and false.
 */
package com.lorreto.ble.mesh.uipad.diagram

internal class CanvasComponentHideCallback(
    private val activity: PadDiagramActivity
) : () -> Unit {
    override fun invoke() {
        activity.showHideCanvasComponentPanel(0, false)
    }
}
