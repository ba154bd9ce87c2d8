/*
 * Starts CanvasComponentActivity with the accessory element type in the "componentType" extra, and
 * drops repeat clicks using a timestamp the caller supplies in a Ref.LongRef.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.content.Intent
import android.view.View
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import kotlin.jvm.internal.Ref

class AccessoryClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: DiagramSceneActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis() - lastClick.element
        // The timestamp is saved before the check, so an ignored click still restarts the
        // one-second window. Taps that keep coming less than a second apart are all dropped.
        lastClick.element = System.currentTimeMillis()
        // Ignore clicks within one second of the previous one
        if (clickTime < 1000)
            return

        val intent = Intent(activity, CanvasComponentActivity::class.java)
        intent.putExtra("componentType", ElementType.ACCESSORY.value)
        activity.startActivity(intent)
    }

}
