/*
 * Debounced click handler that shows or hides the canvas component panel for the prop element
 * type. Any tap under 1000 ms after the stored time is ignored, and the stored time is refreshed
 * on every tap.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import kotlin.jvm.internal.Ref

class ComponentPanelPropListener(private val lastClick: Ref.LongRef, private val activity: PadDiagramActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsed = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        if (elapsed < 1000) {
            return
        }
        activity.showHideCanvasComponentPanel(ComponentModel.ELEMENT_TYPE_PROP)
    }

}
