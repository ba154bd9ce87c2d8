/*
 * Wraps a single undo or redo on the fragment's canvas as a no-argument callback, with isUndo
 * choosing which one runs.
 */
package com.lorreto.ble.mesh.ui.home.mainbase

internal class UndoOrRedoCanvasDoStep(
    private val isUndo: Boolean,
    private val fragment: BaseMainDiagramProjectFragment<*>
) : () -> Unit {
    override fun invoke() {
        applyStep()
    }

    private fun applyStep() {
        if (isUndo) {
            fragment.canvasView.undo()
        } else {
            fragment.canvasView.redo()
        }
    }
}
