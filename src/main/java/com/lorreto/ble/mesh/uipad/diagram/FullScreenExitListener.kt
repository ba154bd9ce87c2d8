/*
 * Debounced click handler that leaves full-screen mode by calling switchFullScreen(false). A tap
 * within 1000 ms of the previous one only refreshes the stored time.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import kotlin.jvm.internal.Ref

class FullScreenExitListener(private val lastClick: Ref.LongRef, private val activity: PadDiagramActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsed = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        if (elapsed < 1000) {
            return
        }
        activity.switchFullScreen(false)
    }

}
