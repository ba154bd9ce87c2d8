/*
 * Click handler that calls handShowGuideView unless fewer than time milliseconds have passed since
 * the previous tap. The shared LongRef is updated on every tap, ignored taps included.
 */
package com.lorreto.ble.mesh.uipad.diagram.deviceadd

import android.view.View

import kotlin.jvm.internal.Ref

class GuideViewClickListener(
    private val lastClick: Ref.LongRef,
    private val time: Int,
    private val manager: PadAddDeviceManager
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val drawStartTime = System.currentTimeMillis()
        val duration = drawStartTime - lastClick.element
        lastClick.element = System.currentTimeMillis()
        if (duration < time) {
            return
        }

        manager.handShowGuideView()
    }
}
