/*
 * Opens CanvasComponentActivity with the scene element type as the "componentType" extra, and
 * drops clicks less than a second after the time held in the caller's Ref.LongRef.
 */
package com.lorreto.ble.mesh.ui.diagrams

import android.content.Intent
import android.view.View
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import kotlin.jvm.internal.Ref

class SceneClickListener(
    private val lastClick: Ref.LongRef,
    private val activity: DiagramSceneActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis() - lastClick.element
        // The new time is recorded whether or not the click passes, so a rapid run of clicks keeps
        // resetting the window and none of them opens the screen.
        lastClick.element = System.currentTimeMillis()
        // Ignore clicks within one second of the previous one
        if (clickTime < 1000)
            return

        val intent = Intent(activity, CanvasComponentActivity::class.java)
        intent.putExtra("componentType", ElementType.SCENE.value)
        activity.startActivity(intent)
    }

}
