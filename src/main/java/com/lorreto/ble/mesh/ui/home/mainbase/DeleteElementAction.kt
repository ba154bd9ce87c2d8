/*
 * Deletes one canvas element through canvasController, using that element's focusableIndex.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

import com.lorreto.ble.mesh.ui.diagrams.canvas.CanvasElement

internal class DeleteElementAction(private val fragment: BaseMainDiagramProjectFragment<*>, private val selectedElement: CanvasElement) :
    () -> Unit {
    override fun invoke() {
        fragment.canvasController.deleteElement(selectedElement.focusableIndex)
    }
}
