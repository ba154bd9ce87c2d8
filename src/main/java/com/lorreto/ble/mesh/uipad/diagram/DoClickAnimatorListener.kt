/*
 * On a tap at least one second after the previous one, this plays the view's click animation. It
 * passes AddDeviceClickCallback to that animation, which opens the add-device flow.
 */
package com.lorreto.ble.mesh.uipad.diagram

import android.view.View
import com.lorreto.ble.mesh.ktx.doClickAnimator
import kotlin.jvm.internal.Ref

class DoClickAnimatorListener(private val lastClick: Ref.LongRef, private val activity: PadDiagramActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val elapsed = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        if (elapsed < 1000) {
            return
        }
        // A null view skips both the animation and the callback.
        v?.doClickAnimator(AddDeviceClickCallback(activity))
    }

}
