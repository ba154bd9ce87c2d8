/*
 * Opens CanvasComponentActivity with the prop element type as the "componentType" extra. Repeat
 * clicks are debounced against a Ref.LongRef timestamp that the caller owns.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.content.Intent
import android.view.View
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import kotlin.jvm.internal.Ref

class PropClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: DiagramSceneActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis() - lastClick.element
        // Written before the test, so even an ignored click resets the one-second wait. For
        // example, clicks at 0, 900 and 1800 ms let only the first through.
        lastClick.element = System.currentTimeMillis()
        // Ignore clicks within one second of the previous one
        if (clickTime < 1000)
            return

        val intent = Intent(activity, CanvasComponentActivity::class.java)
        intent.putExtra("componentType", ElementType.PROP.value)
        activity.startActivity(intent)
    }

}
