/*
 * Opens CanvasComponentActivity with the lighting element type as the "componentType" extra, and
 * ignores clicks that arrive within a second of the time stored in the caller's Ref.LongRef.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.content.Intent
import android.view.View
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import kotlin.jvm.internal.Ref

class LightingClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: DiagramSceneActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis() - lastClick.element
        // Saved before the check, so a rejected click also counts as the latest one. Steady taps
        // less than a second apart never get through.
        lastClick.element = System.currentTimeMillis()
        // Ignore clicks within one second of the previous one
        if (clickTime < 1000)
            return

        val intent = Intent(activity, CanvasComponentActivity::class.java)
        intent.putExtra("componentType", ElementType.LIGHTING.value)
        activity.startActivity(intent)
    }

}
